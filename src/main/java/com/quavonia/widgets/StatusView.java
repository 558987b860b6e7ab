/*
 * A status panel that shows one of three states: progress with a message, an error icon with a
 * message, or a warning icon with a message and a retry button. Its layout is inflated and added
 * as the only child, and every required child must exist or construction throws. The state methods
 * change only the visibility of the progress bar, icon and button through setVisibleViews, plus
 * the text, icon and button content, so the most recent call decides what is shown.
 */
package com.quavonia.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.fixtures.Reloadable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.quavonia.AttrIds;

import layouts.StatusViewBinding;

import listeners.ActionClickListener;

public class StatusView extends FrameLayout {
    public static final int DEFAULT_ICON = 0;

    public final StatusViewBinding binding;

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflated with attachToRoot false and then added, so the inflated LinearLayout becomes
        // the binding root.
        View view = LayoutInflater.from(context).inflate(2131558573, this, false);
        addView(view);
        // missingId follows the child being checked (icon, message, progress, retry button in that
        // order), so the exception names the first one that is absent.
        int missingId = 2131362111;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131362111);
        if (icon != null) {
            missingId = 2131362184;
            TextView message = (TextView) ViewBindings.findChildViewById(view, 2131362184);
            if (message != null) {
                missingId = 2131362279;
                ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, 2131362279);
                if (progress != null) {
                    missingId = 2131362294;
                    MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362294);
                    if (retryButton != null) {
                        this.binding = new StatusViewBinding((LinearLayout) view, icon, message, progress, retryButton);
                        if (attrs != null) {
                            // Index 0 holds the initial message, and a missing value becomes "".
                            // With attrs the view starts in the progress state; without them it
                            // keeps the visibility set in the layout.
                            TypedArray styleableArray = context.obtainStyledAttributes(attrs, AttrIds.toolbarAttrs);
                            try {
                                String messageText = styleableArray.getString(0);
                                if (messageText == null) {
                                    messageText = "";
                                }
                                showProgress(messageText);
                            } finally {
                                styleableArray.recycle();
                            }
                        }
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 0 is VISIBLE and 8 is GONE. The message view is never hidden here, so every state keeps its
     * text.
     */
    public final void setVisibleViews(boolean progress, boolean icon, boolean retry) {
        ((ProgressBar) this.binding.progress).setVisibility(progress ? 0 : 8);
        ((ImageView) this.binding.icon).setVisibility(icon ? 0 : 8);
        ((MaterialButton) this.binding.retryButton).setVisibility(retry ? 0 : 8);
    }

    public final void showError(String message) {
        setVisibleViews(false, true, false);
        ((TextView) this.binding.message).setText(message);
        ImageView imageView = (ImageView) this.binding.icon;
        imageView.setImageResource(2131230997);
        // Falls back to 0 when colorOnSurface is not set, which turns the tint into
        // semi-transparent black.
        int color = MaterialColors.getColor(this.getContext(), com.google.android.material.R.attr.colorOnSurface, 0);
        // -2147483648 is 0x80000000, so the color's RGB is kept and its alpha is forced to 0x80.
        // Example: 0xFF1C1B1F becomes 0x801C1B1F.
        imageView.setImageTintList(ColorStateList.valueOf(-2147483648 | (color & 0xFFFFFF)));
    }

    public final void showRetry(String message, Reloadable retryAction) {
        Context context = this.getContext();
        String actionText = context.getString(2132017473);
        this.setVisibleViews(false, true, true);
        ((TextView) this.binding.message).setText(message);
        ImageView imageView = (ImageView) this.binding.icon;
        imageView.setImageResource(2131230991);
        imageView.setImageTintList(ColorStateList.valueOf(MaterialColors.getColor(this, com.google.android.material.R.attr.colorError)));
        MaterialButton retryButton = (MaterialButton) this.binding.retryButton;
        retryButton.setText(actionText);
        // setOnClickListener replaces the earlier listener, so after repeated calls only the
        // latest retryAction runs.
        retryButton.setOnClickListener(new ActionClickListener(6, retryAction));
    }

    public final void showProgress(String messageText) {
        // Only the progress bar and the message stay visible, and the icon and retry button are
        // hidden.
        setVisibleViews(true, false, false);
        ((TextView) this.binding.message).setText(messageText);
    }
}
