package com.syridor.wghdwallpapers.library;

/**
 * One segment of the wheel: its label and its colour.
 */
public class LuckyItem {
    public String text;
    public int color;
}
