/*
 * Drives the channel tab's views from each FixturesState. A loading state shows progress unless a
 * pull is in progress. A success fills the adapter and shows either the list or an empty message.
 * Any other status shows the error with a retry that loads again.
 */
package channels;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.fixtures.FixturesState;

import com.quavonia.databinding.MainOrListBinding;
import com.quavonia.R;
import com.quavonia.ui.channel.ChannelFragment;
import com.quavonia.widgets.StatusView;

/** Kind 0: the channel list's reaction to each state of ChannelViewModel. */
public final class ChannelStateObserver implements Observer<FixturesState> {
    public final ChannelFragment fragment;
    public final int kind;

    public ChannelStateObserver(ChannelFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(FixturesState state) {
        MainOrListBinding binding = (MainOrListBinding) fragment.binding;
        // Updates that arrive after onDestroyView find no binding and are dropped.
        if (binding == null) {
            return;
        }
        // The binding's general-purpose view slots are cast to this screen's list, status view and
        // swipe layout; the casts fail if the layout puts other views in those slots.
        RecyclerView list = (RecyclerView) binding.appBarOrList;
        StatusView statusView = (StatusView) binding.navOrStatus;
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) binding.toolbarOrRefresh;
        switch (state.status) {
            case LOADING:
                // During a pull the list stays; other loads show the progress view.
                if (!swipe.isRefreshing()) {
                    list.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    statusView.showProgress(fragment.getString(R.string.channels_loading));
                }
                return;
            case SUCCESS:
                // Stopping the spinner here and on error lets a later LOADING show progress again,
                // instead of being mistaken for an ongoing pull.
                swipe.setRefreshing(false);
                // The adapter is filled even when the result is empty, so old rows are cleared.
                fragment.adapter.setChannels(state.events);
                if (state.events.isEmpty()) {
                    list.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    statusView.showError(fragment.getString(R.string.channels_empty));
                    return;
                }
                statusView.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                return;
            default:
                swipe.setRefreshing(false);
                list.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                // A new ChannelRefreshListener is built for each error; its reload calls
                // viewModel.load, which emits LOADING again.
                statusView.showRetry(state.error, new ChannelRefreshListener(fragment.viewModel));
        }
    }
}
