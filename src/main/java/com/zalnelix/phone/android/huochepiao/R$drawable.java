package com.zalnelix.phone.android.huochepiao;

/**
 * Drawable resource IDs use type byte 0x02. Entries are numbered by file name in alphabetical
 * order, so adding a drawable can shift the IDs of everything after it.
 */
public final class R$drawable {
    /**
     * This is the first drawable at entry 0x0000, so its ID equals the type base 0x7f020000.
     */
    public static final int action_bar_export=0x7f020000;
    public static final int action_bar_price=0x7f020001;
    public static final int action_bar_refresh=0x7f020002;
    public static final int action_bar_round=0x7f020003;
    public static final int action_bar_time=0x7f020004;
    /**
     * The air_line_* drawables sit next to each other at entries 0x05 to 0x1e because their names
     * sort together. Code that loops over them by ID arithmetic depends on that ordering.
     */
    public static final int air_line_3u=0x7f020005;
    public static final int air_line_8c=0x7f020006;
    public static final int air_line_8l=0x7f020007;
    public static final int air_line_bk=0x7f020008;
    public static final int air_line_ca=0x7f020009;
    public static final int air_line_cn=0x7f02000a;
    public static final int air_line_cz=0x7f02000b;
    public static final int air_line_eu=0x7f02000c;
    public static final int air_line_fm=0x7f02000d;
    public static final int air_line_g5=0x7f02000e;
    public static final int air_line_gs=0x7f02000f;
    public static final int air_line_ho=0x7f020010;
    public static final int air_line_hu=0x7f020011;
    public static final int air_line_jd=0x7f020012;
    public static final int air_line_jr=0x7f020013;
    public static final int air_line_kn=0x7f020014;
    public static final int air_line_ky=0x7f020015;
    public static final int air_line_mf=0x7f020016;
    public static final int air_line_mu=0x7f020017;
    public static final int air_line_ns=0x7f020018;
    public static final int air_line_oq=0x7f020019;
    public static final int air_line_pn=0x7f02001a;
    public static final int air_line_sc=0x7f02001b;
    public static final int air_line_tv=0x7f02001c;
    public static final int air_line_vd=0x7f02001d;
    public static final int air_line_zh=0x7f02001e;
    public static final int arrow_down=0x7f02001f;
    public static final int arrow_down_gray=0x7f020020;
    public static final int arrow_right=0x7f020021;
    public static final int arrow_right_white=0x7f020022;
    public static final int back_bg=0x7f020023;
    public static final int back_money=0x7f020024;
    public static final int bg=0x7f020025;
    public static final int blue_bar=0x7f020026;
    public static final int botton_notice_state=0x7f020027;
    public static final int btn_next=0x7f020028;
    public static final int btn_next_pressed=0x7f020029;
    public static final int btn_prev=0x7f02002a;
    public static final int btn_prev_pressed=0x7f02002b;
    public static final int btn_search_selector=0x7f02002c;
    public static final int button_110x44=0x7f02002d;
    public static final int button_110x44_focused=0x7f02002e;
    public static final int button_110x44_pressed=0x7f02002f;
    /**
     * Names ending in _selector or _triple_state hold the state list that picks among the plain,
     * _focused, _pressed and _disabled images next to them. Views should use the selector ID, not
     * the single-state images.
     */
    public static final int button_110x44_triple_state=0x7f020030;
    public static final int button_136x44=0x7f020031;
    public static final int button_blue_81x44=0x7f020032;
    public static final int button_blue_81x44_pressed=0x7f020033;
    public static final int button_blue_81x44_selector=0x7f020034;
    public static final int button_checked=0x7f020035;
    public static final int button_date_selected_216x45=0x7f020036;
    public static final int button_date_selected_216x45_pressed=0x7f020037;
    public static final int button_date_selected_216x45_selector=0x7f020038;
    public static final int button_next_day_132x45=0x7f020039;
    public static final int button_next_day_132x45_pressed=0x7f02003a;
    public static final int button_next_day_132x45_selector=0x7f02003b;
    public static final int button_next_state=0x7f02003c;
    public static final int button_prev_state=0x7f02003d;
    public static final int button_previous_day_132x45=0x7f02003e;
    public static final int button_previous_day_132x45_pressed=0x7f02003f;
    public static final int button_previous_day_132x45_selector=0x7f020040;
    public static final int button_round_angle_452x62=0x7f020041;
    public static final int button_round_angle_452x62_pressed=0x7f020042;
    public static final int button_round_angle_452x62_selector=0x7f020043;
    public static final int button_square_angle_480x62=0x7f020044;
    public static final int button_square_angle_separated_480x62=0x7f020045;
    public static final int button_square_angle_separated_480x62_pressed=0x7f020046;
    public static final int button_square_angle_separated_480x62_selector=0x7f020047;
    public static final int button_unchecked=0x7f020048;
    public static final int button_yellow_75x40=0x7f020049;
    public static final int button_yellow_75x40_disabled=0x7f02004a;
    public static final int button_yellow_75x40_pressed=0x7f02004b;
    public static final int button_yellow_75x40_selector=0x7f02004c;
    public static final int city_search_bg=0x7f02004d;
    public static final int colonel=0x7f02004e;
    public static final int ctrip_process=0x7f02004f;
    public static final int da_marker_red=0x7f020050;
    /**  dashed line (虚线) 
     */
    public static final int dashed_line=0x7f020051;
    /**
     * Worked example for dashed_line_vertical: 0x7f020052 splits into package 0x7f, type 0x02
     * (drawable) and entry 0x52, which is 82.
     */
    public static final int dashed_line_vertical=0x7f020052;
    public static final int dashed_line_vertical2=0x7f020053;
    public static final int default_shop_image=0x7f020054;
    public static final int delete_item=0x7f020055;
    public static final int flight_bg=0x7f020056;
    public static final int flight_detail_info_bg=0x7f020057;
    public static final int flight_logo=0x7f020058;
    public static final int gd_quick_action_bar_grip_left=0x7f020059;
    public static final int gd_quick_action_bar_grip_right=0x7f02005a;
    public static final int give_ticket=0x7f02005b;
    public static final int green_check=0x7f02005c;
    public static final int happy_travel=0x7f02005d;
    public static final int home_aboutus=0x7f02005e;
    public static final int home_around=0x7f02005f;
    public static final int home_btn_bg_d=0x7f020060;
    public static final int home_btn_bg_s=0x7f020061;
    public static final int home_favor=0x7f020062;
    public static final int home_feedback=0x7f020063;
    public static final int home_hot=0x7f020064;
    public static final int home_item_selector=0x7f020065;
    public static final int home_latest=0x7f020066;
    public static final int home_more=0x7f020067;
    public static final int home_recommed=0x7f020068;
    public static final int home_search=0x7f020069;
    public static final int home_user=0x7f02006a;
    public static final int hotel_default_img=0x7f02006b;
    public static final int hotel_grade_bg=0x7f02006c;
    public static final int hotel_listeitem_bargain_bg=0x7f02006d;
    public static final int hotel_logo=0x7f02006e;
    public static final int hotel_room_info_bg=0x7f02006f;
    public static final int i_gps=0x7f020070;
    public static final int ic_fav=0x7f020071;
    public static final int ic_no_fav=0x7f020072;
    public static final int ic_search=0x7f020073;
    public static final int ic_search_pressed=0x7f020074;
    public static final int ico_bad=0x7f020075;
    public static final int ico_good=0x7f020076;
    public static final int icon=0x7f020077;
    public static final int icon_yuan=0x7f020078;
    public static final int index_grid_selector=0x7f020079;
    public static final int index_userinfo_bg=0x7f02007a;
    public static final int item_arrow=0x7f02007b;
    public static final int item_arrow_down=0x7f02007c;
    public static final int lbs=0x7f02007d;
    public static final int list_color_bg_load_more=0x7f02007e;
    public static final int list_color_bg_state=0x7f02007f;
    public static final int loadmore_bg=0x7f020080;
    public static final int loadmore_bg_focus=0x7f020081;
    public static final int loadmore_selector=0x7f020082;
    public static final int location_refresh=0x7f020083;
    public static final int location_refresh_normal=0x7f020084;
    public static final int location_refresh_pressed=0x7f020085;
    public static final int login_logo=0x7f020086;
    public static final int main_menu_btn_about=0x7f020087;
    public static final int main_menu_btn_about_pressed=0x7f020088;
    public static final int main_menu_btn_about_selector=0x7f020089;
    public static final int main_menu_btn_flight=0x7f02008a;
    public static final int main_menu_btn_flight_pressed=0x7f02008b;
    public static final int main_menu_btn_flight_selector=0x7f02008c;
    public static final int main_menu_btn_hotel=0x7f02008d;
    public static final int main_menu_btn_hotel_pressed=0x7f02008e;
    public static final int main_menu_btn_hotel_selector=0x7f02008f;
    public static final int main_menu_btn_raliway=0x7f020090;
    public static final int main_menu_btn_raliway_pressed=0x7f020091;
    public static final int main_menu_btn_raliway_selector=0x7f020092;
    public static final int main_menu_btn_setting=0x7f020093;
    public static final int main_menu_btn_setting_pressed=0x7f020094;
    public static final int main_menu_btn_setting_selector=0x7f020095;
    public static final int main_menu_btn_subway=0x7f020096;
    public static final int main_menu_btn_subway_pressed=0x7f020097;
    public static final int main_menu_btn_subway_selector=0x7f020098;
    public static final int main_menu_btn_taxi=0x7f020099;
    public static final int main_menu_btn_taxi_pressed=0x7f02009a;
    public static final int main_menu_btn_taxi_selector=0x7f02009b;
    public static final int main_menu_btn_trip=0x7f02009c;
    public static final int main_menu_btn_trip_pressed=0x7f02009d;
    public static final int main_menu_btn_trip_selector=0x7f02009e;
    public static final int main_menu_btn_user=0x7f02009f;
    public static final int main_menu_btn_user_pressed=0x7f0200a0;
    public static final int main_menu_btn_user_selector=0x7f0200a1;
    public static final int map_layers=0x7f0200a2;
    public static final int map_list_alone=0x7f0200a3;
    public static final int map_list_na_alone=0x7f0200a4;
    public static final int map_switch_icon=0x7f0200a5;
    public static final int map_view=0x7f0200a6;
    public static final int marker_gpsvalid=0x7f0200a7;
    public static final int menu_exit=0x7f0200a8;
    public static final int menu_setting=0x7f0200a9;
    public static final int next_day_arrow=0x7f0200aa;
    public static final int notice=0x7f0200ab;
    public static final int notice_hover=0x7f0200ac;
    public static final int num_bg=0x7f0200ad;
    /**
     * The old_umeng_* entries sort ahead of the umeng_* entries by name, so they appear here
     * rather than with that group.
     */
    public static final int old_umeng_analyse_write_feedback_normal=0x7f0200ae;
    public static final int old_umeng_analyse_write_feedback_pressed=0x7f0200af;
    public static final int order_confirm=0x7f0200b0;
    public static final int order_confirm_btn_normal=0x7f0200b1;
    public static final int order_confirm_btn_press=0x7f0200b2;
    public static final int page_indicator=0x7f0200b3;
    public static final int page_indicator_focused=0x7f0200b4;
    public static final int person_info_icon=0x7f0200b5;
    public static final int picture_info_bg=0x7f0200b6;
    /**  Place holder
     */
    public static final int placeholder_loading=0x7f0200b7;
    public static final int prev_day_arrow=0x7f0200b8;
    public static final int pull_default_image=0x7f0200b9;
    public static final int quickcontact_arrow_up=0x7f0200ba;
    /**  QuickContactBadge 
     */
    public static final int quickcontact_bottom_frame=0x7f0200bb;
    public static final int quickcontact_slider_background=0x7f0200bc;
    public static final int quickcontact_slider_grip_left=0x7f0200bd;
    public static final int quickcontact_slider_grip_right=0x7f0200be;
    public static final int quickcontact_top_frame=0x7f0200bf;
    public static final int radio_button_img=0x7f0200c0;
    /**  Radio button 
     */
    public static final int radio_button_selected=0x7f0200c1;
    public static final int rate_bg=0x7f0200c2;
    public static final int rect_round=0x7f0200c3;
    public static final int round_angle_title_bar=0x7f0200c4;
    public static final int sales_promotion=0x7f0200c5;
    public static final int search_bg_selector=0x7f0200c6;
    public static final int search_text_bg_focus=0x7f0200c7;
    public static final int search_text_bg_normal=0x7f0200c8;
    public static final int seekbar_background=0x7f0200c9;
    public static final int seekbar_bg=0x7f0200ca;
    /**  SeekBar Style 
     */
    public static final int seekbar_progress_bg=0x7f0200cb;
    public static final int seekbar_thumb=0x7f0200cc;
    public static final int select_button_normal=0x7f0200cd;
    public static final int select_button_pressed=0x7f0200ce;
    public static final int selected=0x7f0200cf;
    public static final int selector_btn_selector=0x7f0200d0;
    public static final int setting_logo=0x7f0200d1;
    public static final int shape_background=0x7f0200d2;
    public static final int shape_background_bottom=0x7f0200d3;
    public static final int shape_background_state=0x7f0200d4;
    public static final int shape_background_state_bottom=0x7f0200d5;
    public static final int shape_background_state_center=0x7f0200d6;
    public static final int shape_background_state_top=0x7f0200d7;
    public static final int small_btn_green_selector=0x7f0200d8;
    public static final int small_button_green=0x7f0200d9;
    public static final int small_button_green_pressed=0x7f0200da;
    public static final int split_line=0x7f0200db;
    /**
     * star0 through star5 have consecutive IDs 0x7f0200dc to 0x7f0200e1. A rating n in 0..5 maps
     * to star0 + n only while no drawable name sorts in between.
     */
    public static final int star0=0x7f0200dc;
    public static final int star1=0x7f0200dd;
    public static final int star2=0x7f0200de;
    public static final int star3=0x7f0200df;
    public static final int star4=0x7f0200e0;
    public static final int star5=0x7f0200e1;
    /**
     * star_1 sorts after star5 because the underscore comes after the digits, so it is not part of
     * the star0 to star5 run.
     */
    public static final int star_1=0x7f0200e2;
    public static final int submit_layout_bg=0x7f0200e3;
    public static final int tab_bg_center_114x46=0x7f0200e4;
    public static final int tab_bg_center_114x46_selected=0x7f0200e5;
    public static final int tab_bg_left_114x46=0x7f0200e6;
    public static final int tab_bg_left_114x46_selected=0x7f0200e7;
    public static final int tab_bg_left_226x46=0x7f0200e8;
    public static final int tab_bg_left_226x46_selected=0x7f0200e9;
    public static final int tab_bg_right_114x46=0x7f0200ea;
    public static final int tab_bg_right_114x46_selected=0x7f0200eb;
    public static final int tab_bg_right_226x46=0x7f0200ec;
    public static final int tab_bg_right_226x46_selected=0x7f0200ed;
    public static final int takeaway_cell_bg=0x7f0200ee;
    public static final int takeaway_cell_bg_focus=0x7f0200ef;
    public static final int takeaway_cell_selector=0x7f0200f0;
    public static final int ticket_amount_logo=0x7f0200f1;
    public static final int tip_pointer_button=0x7f0200f2;
    public static final int tip_pointer_button_normal=0x7f0200f3;
    public static final int tip_pointer_button_selected=0x7f0200f4;
    public static final int title=0x7f0200f5;
    public static final int title_clear_normal=0x7f0200f6;
    public static final int title_clear_selected=0x7f0200f7;
    public static final int title_clear_selector=0x7f0200f8;
    public static final int title_reload_normal=0x7f0200f9;
    public static final int title_reload_selected=0x7f0200fa;
    public static final int title_reload_selector=0x7f0200fb;
    public static final int top_bg=0x7f0200fc;
    public static final int top_bg_transparent=0x7f0200fd;
    public static final int top_rectangle_shape_background=0x7f0200fe;
    /**  透明图片 32X 32 
     */
    public static final int transparent_32x32=0x7f0200ff;
    public static final int travelproduct_image_bg=0x7f020100;
    public static final int umeng_analyse_blank_selector=0x7f020101;
    public static final int umeng_analyse_bottom_banner=0x7f020102;
    public static final int umeng_analyse_dev_bubble=0x7f020103;
    public static final int umeng_analyse_feedback_bar_bg=0x7f020104;
    public static final int umeng_analyse_feedback_list_item=0x7f020105;
    public static final int umeng_analyse_feedback_list_item_pressed=0x7f020106;
    public static final int umeng_analyse_feedback_list_item_selector=0x7f020107;
    public static final int umeng_analyse_gradient_green=0x7f020108;
    public static final int umeng_analyse_gradient_orange=0x7f020109;
    public static final int umeng_analyse_gray_frame=0x7f02010a;
    public static final int umeng_analyse_point_new=0x7f02010b;
    public static final int umeng_analyse_point_normal=0x7f02010c;
    public static final int umeng_analyse_see_list_normal=0x7f02010d;
    public static final int umeng_analyse_see_list_pressed=0x7f02010e;
    public static final int umeng_analyse_see_list_selector=0x7f02010f;
    public static final int umeng_analyse_submit_selector=0x7f020110;
    public static final int umeng_analyse_top_banner=0x7f020111;
    public static final int umeng_analyse_user_bubble=0x7f020112;
    public static final int umeng_analyse_write_feedback_normal=0x7f020113;
    public static final int umeng_analyse_write_feedback_pressed=0x7f020114;
    public static final int umeng_analyse_write_feedback_selector=0x7f020115;
    /**
     * This is the last drawable at entry 0x116, which is 278, so the class holds 279 drawables.
     */
    public static final int welcome=0x7f020116;
}
