package com.zalnelix.phone.android.huochepiao;

/**
 * Animation resource IDs. Each value packs three fields as 0xPPTTEEEE: PP is the package (0x7f for
 * the app), TT is the resource type (0x04 here for anim), and EEEE is the entry index. These
 * fields must stay unique across all resources.
 */
public final class R$anim {
    /**
     * Entry indexes in this class run 0x0000 to 0x0003 in name order. Adding or removing an
     * animation can shift every later ID.
     */
    public static final int listview_animationlayout=0x7f040000;
    public static final int listview_animatonset=0x7f040001;
    public static final int popup_enter=0x7f040002;
    public static final int popup_exit=0x7f040003;
}
