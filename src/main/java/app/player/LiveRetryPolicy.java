package app.player;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;

public final class LiveRetryPolicy extends DefaultLoadErrorHandlingPolicy {
    public final boolean live;

    public LiveRetryPolicy(boolean live) {
        super(11);
        this.live = live;
    }

    @Override
    public final int getMinimumLoadableRetryCount(int dataType) {
        // Live streams defer to the base policy. Non-live streams always get 6.
        if (this.live) {
            return super.getMinimumLoadableRetryCount(dataType);
        }
        return 6;
    }

    @Override
    public final long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        if (this.live) {
            return super.getRetryDelayMsFor(loadErrorInfo);
        }
        // Backoff grows by 500 ms per step and is capped at 4 s. For example, errorCount 3 gives
        // 1500 ms and errorCount 10 gives 4000 ms.
        return Math.min(((long) loadErrorInfo.errorCount) * 500, 4000L);
    }
}
