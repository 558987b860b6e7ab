/*
 * Lazily builds one shared Retrofit ApiService and one ScheduleRepository on top of it. Both
 * getters synchronize on the class, so concurrent first calls still create a single instance.
 */
package app.data;

import androidx.core.content.ContextCompat;

import com.quavonia.KickApplication;
import com.quavonia.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** App-wide network objects, made on first use. */
public final class DataModule {
    private static ApiService api;
    private static ScheduleRepository scheduleRepository;

    public static synchronized ApiService api() {
        if (api == null) {
            // The base URL is read from app resources, so KickApplication must have its context
            // ready before the first call.
            api = new Retrofit.Builder()
                    .baseUrl(KickApplication.getAppContext().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as Retrofit's Android platform does on a device.
                    .callbackExecutor(ContextCompat.getMainExecutor(KickApplication.getAppContext()))
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }

    public static synchronized ScheduleRepository scheduleRepository() {
        if (scheduleRepository == null) {
            // This calls api() under the same class lock, which Java allows re-entering, so the
            // repository shares the one ApiService.
            scheduleRepository = new ScheduleRepository(api());
        }
        return scheduleRepository;
    }
}
