package app.jobs;

import app.callback.ValueConsumer;
import app.schedule.ScheduleViewModel;

import com.quavonia.ui.soco.model.SocoResponse;

import errors.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Callback of the soco schedule call (kind 22): the leagues go to onSuccess, any failure's text to onError. */
public final class LoadJob implements Callback<SocoResponse> {
    public final ScheduleViewModel viewModel;
    public final ValueConsumer onError;
    public final ValueConsumer onSuccess;
    public final int kind;

    public LoadJob(ScheduleViewModel viewModel, ValueConsumer onError, ValueConsumer onSuccess, int kind) {
        this.viewModel = viewModel;
        this.onError = onError;
        this.onSuccess = onSuccess;
        this.kind = kind;
        // A load under way marks the model loaded, so the host and its tabs fetch once and a
        // recreated view keeps the state.
        viewModel.loaded = true;
    }

    @Override
    public void onResponse(Call<SocoResponse> call, Response<SocoResponse> response) {
        SocoResponse body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFailure(call, null);
            return;
        }
        onSuccess.accept(body.leaguesOrEmpty());
    }

    @Override
    public void onFailure(Call<SocoResponse> call, Throwable error) {
        onError.accept(ErrorMessages.describe("Couldn't load the schedule. Try again.", error));
    }
}
