package com.zalnelix.phone.android.huochepiao;

/**
 * Color resource IDs use type byte 0x07. Entries are numbered in declaration order, from 0x0000
 * (tabcolor) to 0x0018 (transparent_background).
 */
public final class R$color {
    public static final int tabcolor=0x7f070000;
    public static final int yellow=0x7f070001;
    public static final int white=0x7f070002;
    public static final int black=0x7f070003;
    public static final int dark_gray=0x7f070004;
    public static final int light_gray2=0x7f070005;
    public static final int gray=0x7f070006;
    public static final int lighter_gray=0x7f070007;
    public static final int transparent=0x7f070008;
    public static final int blue=0x7f070009;
    /**  light blue color 
     */
    public static final int light_blue=0x7f07000a;
    /**
     * Entry index 0x0b is 11, so dark_orange is the twelfth color.
     */
    public static final int dark_orange=0x7f07000b;
    public static final int orange=0x7f07000c;
    public static final int red=0x7f07000d;
    public static final int brown=0x7f07000e;
    public static final int light_gray3=0x7f07000f;
    public static final int light_gray=0x7f070010;
    public static final int light_gray1=0x7f070011;
    public static final int list_dark=0x7f070012;
    public static final int list_light=0x7f070013;
    public static final int list_arrive=0x7f070014;
    public static final int list_late=0x7f070015;
    public static final int list_cancel=0x7f070016;
    public static final int promotion_bg=0x7f070017;
    /**
     * This is the last color at entry 0x18, which is 24, so the class holds 25 colors. A new color
     * would take 0x7f070019 unless the build renumbers the entries.
     */
    public static final int transparent_background=0x7f070018;
}
