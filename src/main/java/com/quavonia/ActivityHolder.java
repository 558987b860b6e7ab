package com.quavonia;

import com.google.android.material.button.MaterialButton;

/** The grid toggle's checked-change listener: the grid shows while the toggle is checked. */
public final class ActivityHolder implements MaterialButton.OnCheckedChangeListener {
    public final SocoPlayerActivity activity;

    /**
     * Holds the SocoPlayerActivity whose grid overlay the toggle switches.
     */
    public ActivityHolder(SocoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(MaterialButton button, boolean isChecked) {
        activity.binding.gridOverlay.setGridEnabled(isChecked);
    }
}
