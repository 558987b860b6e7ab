package app.common;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.media3.datasource.DataSource;

import app.player.ReconnectingDataSource;

import com.quavonia.R;
import com.quavonia.SocoPlayerActivity;

import java.util.Collections;
import java.util.List;

/**
 * Deferred steps of the app, one class for several kinds. Kind 26 is a data source factory whose
 * sources reconnect (arg: the upstream factory). Kind 27 fetches a soco event page's stream list
 * off the main thread and hands it to the activity (owner: the SocoPlayerActivity, arg: the page
 * URL). Kind 28 scrolls a ScrollView to its bottom, and any other kind hides a view (arg: the
 * view).
 */
public final class TaskRunnable implements Runnable, DataSource.Factory {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public TaskRunnable(int kind, Object arg) {
        this(null, kind, arg);
    }

    public TaskRunnable(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final DataSource createDataSource() {
        return new ReconnectingDataSource(((DataSource.Factory) arg).createDataSource());
    }

    @Override
    public final void run() {
        switch (kind) {
            case 27: {
                SocoPlayerActivity activity = (SocoPlayerActivity) owner;
                List found;
                try {
                    found = activity.fetchStreamList((String) arg);
                } catch (Exception e) {
                    // A page that cannot be loaded or read counts as one without streams.
                    found = Collections.EMPTY_LIST;
                }
                List streams = found;
                activity.handler.post(() -> {
                    // The result is dropped once the screen is closing.
                    if (activity.isFinishing() || activity.isDestroyed()) return;
                    activity.binding.loadingPanel.setVisibility(View.GONE);
                    if (streams.isEmpty()) {
                        Toast.makeText(activity, R.string.soco_no_streams, Toast.LENGTH_LONG).show();
                        return;
                    }
                    activity.streams.clear();
                    activity.streams.addAll(streams);
                    activity.primaryAdapter.items.clear();
                    activity.primaryAdapter.items.addAll(streams);
                    activity.secondaryAdapter.items.clear();
                    activity.secondaryAdapter.items.addAll(streams);
                    activity.primaryAdapter.notifyDataSetChanged();
                    activity.secondaryAdapter.notifyDataSetChanged();
                    // Row 0 is drawn as selected from the start, so it is the stream that plays.
                    activity.selectStream(0);
                });
                break;
            }
            case 28:
                ((ScrollView) arg).fullScroll(View.FOCUS_DOWN);
                break;
            default:
                ((View) arg).setVisibility(View.GONE);
                break;
        }
    }
}
