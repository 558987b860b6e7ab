package splash;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.compat.CompatWrapper;
import app.data.DataModule;

/** Asks the server for the version info; CompatWrapper's callback posts the outcome to updateStatus. */
public class SplashViewModel extends ViewModel {
    public final MutableLiveData<UpdateState> updateStatus = new MutableLiveData<>();

    public void getVersionInfo() {
        DataModule.api().getVersionInfo().enqueue(new CompatWrapper(15, this));
    }

    public void postState(UpdateState state) {
        updateStatus.postValue(state);
    }
}
