/*
 * Runs one of two unrelated jobs, chosen by arg. Case 0 is the delayed playback retry posted by
 * PlayerManager.retryPlayback; owner is the manager and state says whether the channel is HLS. Any
 * other arg sets or clears the app's notification delegate for a Context, then completes a
 * TaskCompletionSource.
 */
package app.player;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.quavonia.ui.main.model.MainChannel;

public final class ChannelApplyRunnable implements Runnable {
    public final int arg;
    public final Object owner;
    public final boolean state;
    public final Object channel;

    public ChannelApplyRunnable(int arg, Object owner, Object channel, boolean state) {
        this.arg = arg;
        this.owner = owner;
        this.state = state;
        this.channel = channel;
    }

    @Override
    public final void run() {
        switch (this.arg) {
            case 0: {
                PlayerManager manager = (PlayerManager) this.owner;
                MainChannel channel = (MainChannel) this.channel;
                ExoPlayer player = manager.player;
                // The player may have been released and nulled before this runs, in which case
                // nothing is restarted.
                if (player != null) {
                    // When state is true, prepare runs on the current source. When it is false, a
                    // freshly built source is set first.
                    if (this.state) {
                        player.prepare();
                    } else {
                        player.setMediaSource(ChannelMediaFactory.createSource(channel));
                        manager.player.prepare();
                    }
                    manager.player.play();
                }
                return;
            }
            default: {
                Context context = (Context) this.owner;
                TaskCompletionSource<Void> completion = (TaskCompletionSource<Void>) this.channel;
                try {
                    // Continues only when the binder caller has this app's own uid. Otherwise it
                    // logs and returns, and the finally block still completes the task.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                        return;
                    }
                    SharedPreferences.Editor editor = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit();
                    // The flag is saved with apply, which writes asynchronously, before the
                    // delegate is changed.
                    editor.putBoolean("proxy_notification_initialized", true);
                    editor.apply();
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    if (this.state) {
                        notificationManager.setNotificationDelegate("com.google.android.gms");
                    } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                        notificationManager.setNotificationDelegate(null);
                    }
                } finally {
                    // trySetResult completes the task on every exit path, including exceptions,
                    // and ignores a second completion.
                    completion.trySetResult(null);
                }
                return;
            }
        }
    }
}
