package channels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.DataModule;
import app.fixtures.FixturesState;
import app.fixtures.FixturesStatus;

import com.quavonia.ui.main.model.MainResponse;

import errors.ErrorMessages;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The channels tab's list: the channels of the main feed, in FixturesState's events (leagues stay
 * empty), with the error text when a load fails.
 */
public class ChannelViewModel extends ViewModel {
    /** Set once a load has started, so a recreated view keeps the state. */
    public boolean loaded = false;
    public final MutableLiveData<FixturesState> state = new MutableLiveData<>();

    /** Each load (first, pull or retry) goes through LOADING to SUCCESS or ERROR. */
    public void load() {
        loaded = true;
        state.setValue(new FixturesState(FixturesStatus.LOADING, Collections.emptyList(), Collections.emptyList(), null));
        DataModule.api().getMain().enqueue(new Callback<MainResponse>() {
            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                MainResponse body = response.body();
                if (!response.isSuccessful() || body == null) {
                    onFailure(call, null);
                    return;
                }
                state.setValue(new FixturesState(FixturesStatus.SUCCESS, Collections.emptyList(), body.channelsOrEmpty(), null));
            }

            @Override
            public void onFailure(Call<MainResponse> call, Throwable error) {
                String message = ErrorMessages.describe("Couldn't load the channels. Try again.", error);
                state.setValue(new FixturesState(FixturesStatus.ERROR, Collections.emptyList(), Collections.emptyList(), message));
            }
        });
    }
}
