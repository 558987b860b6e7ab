/*
 * A FrameLayout that draws a grid of 1-pixel lines on top of its children, since the grid is
 * painted after super.dispatchDraw. Spacing, color and on/off come from attributes in
 * AttrIds.themeAttrs at indices 2, 0 and 1. The defaults are 8 dp spacing, a semi-transparent red
 * and enabled. Each setter stores its value and invalidates, so the next draw shows the change.
 */
package com.quavonia.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quavonia.AttrIds;

public class GridOverlayFrameLayout extends FrameLayout {

    public static final int DEFAULT_GRID_COLOR;
    public final Paint gridPaint;
    public boolean gridEnabled;
    public int gridSpacingPx;

    public GridOverlayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gridEnabled = true;
        setWillNotDraw(false);

        this.gridPaint = new Paint();
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setStrokeWidth(1.0f);

        // Example: at density 2.625, 8 dp gives round(21.0) = 21 px.
        int defaultSpacingPx = Math.round(8 * getResources().getDisplayMetrics().density);
        int spacing = defaultSpacingPx;
        int color = DEFAULT_GRID_COLOR;

        if (attrs != null) {
            TypedArray styled = context.getTheme()
                    .obtainStyledAttributes(attrs, AttrIds.themeAttrs, 0, 0);
            try {
                // getDimension returns pixels as a float, and the cast drops the fraction, so 20.9
                // becomes 20.
                spacing = (int) styled.getDimension(2, defaultSpacingPx);
                color = styled.getColor(0, DEFAULT_GRID_COLOR);
                gridEnabled = styled.getBoolean(1, true);
            } finally {
                styled.recycle();
            }
        }

        this.gridSpacingPx = spacing;
        this.gridPaint.setColor(color);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A non-positive spacing would never advance the loops below.
        if (!gridEnabled || gridSpacingPx <= 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Lines run from 0 up to and including the edge. Example: width 100 with spacing 21 draws
        // x = 0, 21, 42, 63 and 84.
        for (int x = 0; x <= width; x += gridSpacingPx) {
            canvas.drawLine(x, 0.0f, x, height, gridPaint);
        }
        for (int y = 0; y <= height; y += gridSpacingPx) {
            canvas.drawLine(0.0f, y, width, y, gridPaint);
        }
    }

    public void setGridColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    public void setGridEnabled(boolean enabled) {
        this.gridEnabled = enabled;
        invalidate();
    }

    public void setGridSpacingDp(float dpValue) {
        // The result is rounded, so a small value such as 0.2 dp at density 2 becomes 0 px and the
        // draw guard then hides the grid.
        gridSpacingPx = Math.round(dpValue * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setGridSpacingPx(int px) {
        // No range check here, so 0 or a negative value turns the grid off at draw time.
        this.gridSpacingPx = px;
        invalidate();
    }

    static {
        DEFAULT_GRID_COLOR = Color.argb(60, 255, 0, 0);
    }
}
