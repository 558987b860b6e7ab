package app.data;

import com.quavonia.model.AppVersionResponse;
import com.quavonia.ui.main.model.MainResponse;
import com.quavonia.ui.soco.model.SocoResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/** The backend's three feeds, relative to the base URL in R.string.api_base_url. */
public interface ApiService {
    @GET("version")
    Call<AppVersionResponse> getVersionInfo();

    /** Fixtures (leagues with their events) and the channels that show them. */
    @GET("main")
    Call<MainResponse> getMain();

    @GET("soco")
    Call<SocoResponse> getSchedule();
}
