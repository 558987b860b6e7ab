/*
 * Gives the two styleable attribute arrays shorter static names for lookups elsewhere.
 */
package com.quavonia;

public abstract class AttrIds {
    public static final int[] themeAttrs = R.styleable.GridOverlayFrameLayout;
    public static final int[] toolbarAttrs = R.styleable.StatusView;
}
