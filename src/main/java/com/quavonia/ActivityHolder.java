package com.quavonia;

public final class ActivityHolder {
    public final SocoPlayerActivity activity;

    /**
     * Holds only a final reference to SocoPlayerActivity.
     */
    public ActivityHolder(SocoPlayerActivity activity) {
        this.activity = activity;
    }
}
