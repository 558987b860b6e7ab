/*
 * Renders updates for one ScheduleFragment. Type 0 handles ViewState values from statusLiveData;
 * any other type shows refreshTrigger strings as a Snackbar. ViewState type 1 shows the progress
 * view, 2 fills the adapter and shows either the list or an empty message, and 3 shows a retry
 * prompt with the error text. Nothing happens once the fragment's binding has been cleared.
 */
package app.schedule;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.fixtures.ScheduleAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.quavonia.R;
import com.quavonia.databinding.MainOrListBinding;
import com.quavonia.ui.soco.model.SocoEvent;
import com.quavonia.ui.soco.model.SocoLeague;
import com.quavonia.widgets.StatusView;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleObserver implements Observer {
    /**
     * The fragment passes 0 for statusLiveData and 1 for refreshTrigger.
     */
    public final int type;
    public final ScheduleFragment fragment;

    public ScheduleObserver(ScheduleFragment scheduleFragment, int type) {
        this.type = type;
        this.fragment = scheduleFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ViewState viewState = (ViewState) obj;
                ScheduleFragment scheduleFragment = this.fragment;
                // The binding is null after onDestroyView, and updates arriving then are ignored.
                if (scheduleFragment.binding != null) {
                    // Shifted so ViewState type 1 maps to 0 (loading), 2 to 1 (content) and 3 to 2
                    // (error); other types change nothing.
                    int stateIndex = viewState.type - 1;
                    if (stateIndex != 0) {
                        if (stateIndex != 1) {
                            // Error: stop the refresh spinner and replace the list with a retry
                            // prompt that restarts the load through RetryRefreshAction.
                            if (stateIndex == 2) {
                                ((SwipeRefreshLayout) scheduleFragment.binding.toolbarOrRefresh).setRefreshing(false);
                                scheduleFragment.binding.appBarOrList.setVisibility(View.GONE);
                                scheduleFragment.binding.navOrStatus.setVisibility(View.VISIBLE);
                                ((StatusView) scheduleFragment.binding.navOrStatus).showRetry(viewState.message, new RetryRefreshAction(scheduleFragment));
                            }
                        } else {
                            ((SwipeRefreshLayout) scheduleFragment.binding.toolbarOrRefresh).setRefreshing(false);
                            List leagues = viewState.leagues;
                            // Tabs other than the first only show leagues with live events.
                            if (scheduleFragment.selectedTab != 1) {
                                ArrayList liveLeagues = new ArrayList<>();
                                for (SocoLeague socoLeague : (List<SocoLeague>) leagues) {
                                    // A league with three events, one of them live, is kept with
                                    // just that event after withEvents; a league with no live
                                    // events is dropped.
                                    ArrayList<SocoEvent> liveEvents = new ArrayList<>();
                                    for (SocoEvent socoEvent : socoLeague.eventsOrEmpty()) {
                                        if (socoEvent.isLive()) {
                                            liveEvents.add(socoEvent);
                                        }
                                    }
                                    if (!liveEvents.isEmpty()) {
                                        liveLeagues.add(socoLeague.withEvents(liveEvents));
                                    }
                                }
                                leagues = liveLeagues;
                            }
                            ScheduleAdapter scheduleAdapter = scheduleFragment.adapter;
                            // The adapter keeps the leagues and a flat rows list, each league
                            // followed by its events. Both are rebuilt fully before a single
                            // notifyDataSetChanged.
                            scheduleAdapter.leagues.clear();
                            scheduleAdapter.leagues.addAll(leagues);
                            ArrayList rows = scheduleAdapter.rows;
                            rows.clear();
                            // Leagues L1 with events a and b and L2 with event c give rows L1, a,
                            // b, L2, c.
                            int size = scheduleAdapter.leagues.size();
                            for (int index = 0; index < size; index++) {
                                SocoLeague league = (SocoLeague) scheduleAdapter.leagues.get(index);
                                rows.add(league);
                                rows.addAll(league.eventsOrEmpty());
                            }
                            scheduleAdapter.notifyDataSetChanged();
                            // Emptiness is tested after filtering, so loaded leagues with no live
                            // events still show the empty message, worded by whether selectedTab
                            // is 2.
                            if (leagues.isEmpty()) {
                                scheduleFragment.binding.appBarOrList.setVisibility(View.GONE);
                                scheduleFragment.binding.navOrStatus.setVisibility(View.VISIBLE);
                                ((StatusView) scheduleFragment.binding.navOrStatus).showError(scheduleFragment.getString(scheduleFragment.selectedTab == 2 ? R.string.fixtures_no_live_matches : R.string.fixtures_empty));
                            } else {
                                scheduleFragment.binding.navOrStatus.setVisibility(View.GONE);
                                scheduleFragment.binding.appBarOrList.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        MainOrListBinding binding = scheduleFragment.binding;
                        // The full-screen progress view is skipped while the SwipeRefreshLayout is
                        // refreshing; the list then stays as it was.
                        if (!((SwipeRefreshLayout) binding.toolbarOrRefresh).isRefreshing()) {
                            ((StatusView) binding.navOrStatus).setVisibility(View.VISIBLE);
                            scheduleFragment.binding.appBarOrList.setVisibility(View.GONE);
                            ((StatusView) scheduleFragment.binding.navOrStatus).showProgress(scheduleFragment.getString(scheduleFragment.selectedTab == 2 ? R.string.fixtures_fetching_live : R.string.fixtures_fetching));
                        }
                    }
                }
                break;
            default:
                String message = (String) obj;
                ScheduleFragment owner = this.fragment;
                // Skipped once the view is gone; otherwise the refresh spinner is stopped before
                // the Snackbar shows the message.
                if (owner.binding != null) {
                    ((SwipeRefreshLayout) owner.binding.toolbarOrRefresh).setRefreshing(false);
                    Snackbar.make((ConstraintLayout) owner.binding.root, message, Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }
}
