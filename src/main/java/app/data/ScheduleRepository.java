package app.data;

import com.quavonia.ui.soco.model.SocoResponse;

import retrofit2.Call;

/** Source of the soco schedule; each call is a new request. */
public final class ScheduleRepository {
    public final ApiService api;

    public ScheduleRepository(ApiService api) {
        this.api = api;
    }

    public Call<SocoResponse> fetchSchedule() {
        return api.getSchedule();
    }
}
