package channels;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.fixtures.Reloadable;

/** A pull on the channel list and the error view's retry both load the channels again. */
public final class ChannelRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Reloadable {
    public final ChannelViewModel viewModel;

    public ChannelRefreshListener(ChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onRefresh() {
        viewModel.load();
    }

    @Override
    public void reload() {
        viewModel.load();
    }
}
