package com.quavonia;

public abstract class AttrIds {
    /**
     * Abstract holder of constant attribute id arrays, never instantiated directly.
     */
    public static final int[] themeAttrs = {2130969145, 2130969146, 2130969147};
    public static final int[] toolbarAttrs = {2130969727};
}
