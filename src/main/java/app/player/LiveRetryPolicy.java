package app.player;

import C4.m_2;

import S4.f_2;

public final class LiveRetryPolicy extends f_2 {
    public final boolean live;

    public LiveRetryPolicy(boolean live2) {
        super(11);
        this.live = live2;
    }

    @Override
    public final int l(int dataType) {
        // Live streams defer to the base policy. Non-live streams always get 6 from l.
        if (this.live) {
            return super.l(dataType);
        }
        return 6;
    }

    @Override
    public final long m(m_2 loadErrorInfo) {
        if (this.live) {
            return super.m(loadErrorInfo);
        }
        // Backoff grows by 500 ms per step and is capped at 4 s. For example, p=3 gives 1500 ms
        // and p=10 gives 4000 ms.
        return Math.min(((long) loadErrorInfo.p) * 500, 4000L);
    }
}
