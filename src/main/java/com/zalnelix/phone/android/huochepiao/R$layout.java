package com.zalnelix.phone.android.huochepiao;

/**
 * Layout resource IDs use type byte 0x03. Entries follow name order, from 0x0000
 * (agent_around_mapmode) to 0x0067 (welcome).
 */
public final class R$layout {
    /**  Agent 附近景点 
     */
    public static final int agent_around_mapmode=0x7f030000;
    /**  Agent detail 
     */
    public static final int agent_detail=0x7f030001;
    /**  Agnet 收藏 
     */
    public static final int agent_favorite=0x7f030002;
    /**  Agent A-Z List 
     */
    public static final int agent_list=0x7f030003;
    /**  Agent A-Z List Item 
     */
    public static final int agent_list_item=0x7f030004;
    /**  Customized Spinner 
     */
    public static final int agent_myspinner=0x7f030005;
    /**
     * An entry index is unique only within its type. welcome exists both as drawable 0x7f020116
     * and as layout 0x7f030067, so callers must pick the right R class.
     */
    public static final int agent_myspinner_range=0x7f030006;
    /**  Agent 搜索列表 
     */
    public static final int agent_search_list=0x7f030007;
    /**  Agent 搜索页(中间显示的结果页面) 
     */
    public static final int agent_search_result=0x7f030008;
    /**  Agent Tab item 
     */
    public static final int agent_tab_item=0x7f030009;
    /**  Agent Tab main布局文件 
     */
    public static final int agent_tab_main=0x7f03000a;
    /**  city select list view item 
     */
    public static final int city_list_item_city=0x7f03000b;
    public static final int city_list_item_city_index=0x7f03000c;
    /**  Common City Select Layout 
     */
    public static final int city_select_layout=0x7f03000d;
    /**  Credit card layout 
     */
    public static final int credit_card_layout=0x7f03000e;
    /**  航班airline 页面 
     */
    public static final int flight_airline_list_item=0x7f03000f;
    /**  航班 class 
     */
    public static final int flight_class_list_item=0x7f030010;
    /**  航班详情页 
     */
    public static final int flight_detail=0x7f030011;
    public static final int flight_detail_layout=0x7f030012;
    public static final int flight_info_view=0x7f030013;
    /**  航班列表 
     */
    public static final int flight_list=0x7f030014;
    /**  航班 list item 
     */
    public static final int flight_list_item=0x7f030015;
    /**  航班筛选层 
     */
    public static final int flight_popup_airline_select=0x7f030016;
    public static final int flight_popup_class_select=0x7f030017;
    /**  航班搜索页 
     */
    public static final int flight_search=0x7f030018;
    /**  Main Page 
     */
    public static final int gridview_main=0x7f030019;
    /**
     * gridview_main and gridviewpage_main are separate layouts with separate IDs, 0x19 and 0x1a.
     */
    public static final int gridviewpage_main=0x7f03001a;
    /**  Hotel Comment item 
     */
    public static final int hotel_comment_item=0x7f03001b;
    /**  Hotel comment layout 
     */
    public static final int hotel_comment_layout=0x7f03001c;
    /**  顾客信息 Item 
     */
    public static final int hotel_customer_info_item=0x7f03001d;
    /**  酒店详情 
     */
    public static final int hotel_detail=0x7f03001e;
    public static final int hotel_detail_info=0x7f03001f;
    /**  酒店列表页 
     */
    public static final int hotel_list=0x7f030020;
    /**  酒店列表 item 
     */
    public static final int hotel_list_item=0x7f030021;
    /**  列表页更多项 
     */
    public static final int hotel_list_load_more=0x7f030022;
    public static final int hotel_map_view=0x7f030023;
    /**  订单确认页 
     */
    public static final int hotel_order_confirm=0x7f030024;
    public static final int hotel_order_item=0x7f030025;
    public static final int hotel_order_layout=0x7f030026;
    public static final int hotel_order_list_layout=0x7f030027;
    public static final int hotel_order_popup_item=0x7f030028;
    public static final int hotel_order_popup_layout=0x7f030029;
    /**  下单结果页 
     */
    public static final int hotel_order_result_layout=0x7f03002a;
    /**  酒店图片 gallery 
     */
    public static final int hotel_picture_gallery=0x7f03002b;
    public static final int hotel_picture_gallery_item=0x7f03002c;
    public static final int hotel_picture_layout=0x7f03002d;
    public static final int hotel_popup_filtering=0x7f03002e;
    /**  筛选浮层 -价格 
     */
    public static final int hotel_popup_price_select=0x7f03002f;
    /**  筛选浮层 
     */
    public static final int hotel_popup_star_select=0x7f030030;
    public static final int hotel_room_info=0x7f030031;
    public static final int hotel_room_item=0x7f030032;
    /**  酒店条件页 
     */
    public static final int hotel_search=0x7f030033;
    /**  酒店星级 list item 
     */
    public static final int hotel_star_list_item=0x7f030034;
    /**  WebView 
     */
    public static final int hotel_web_view_layout=0x7f030035;
    public static final int index_view_layout=0x7f030036;
    public static final int list_position=0x7f030037;
    public static final int loading=0x7f030038;
    public static final int login_layout=0x7f030039;
    /**  Logout layout 
     */
    public static final int login_out_layout=0x7f03003a;
    /**
     * main is entry 0x3b, which is 59, followed by main_page_1 and main_page_2 at 60 and 61.
     */
    public static final int main=0x7f03003b;
    public static final int main_page_1=0x7f03003c;
    public static final int main_page_2=0x7f03003d;
    public static final int more=0x7f03003e;
    /**  酒店详情页 
     */
    public static final int order_hotel_detail=0x7f03003f;
    public static final int popup=0x7f030040;
    public static final int pull_loading=0x7f030041;
    public static final int pull_notification_details=0x7f030042;
    public static final int pull_recommend_app_list=0x7f030043;
    public static final int pull_recommend_app_list_item=0x7f030044;
    public static final int quickaction=0x7f030045;
    /**  注册 页面 
     */
    public static final int regist_layout=0x7f030046;
    /**  地铁附近景点 
     */
    public static final int subway_around_mapmode=0x7f030047;
    /**  地铁 地图模式 
     */
    public static final int subway_map_view=0x7f030048;
    /**  地铁搜索列表 
     */
    public static final int subway_search_list=0x7f030049;
    /**  地铁站 list item 
     */
    public static final int subway_station_list_item=0x7f03004a;
    /**  地铁附近 
     */
    public static final int subway_station_list_nearby=0x7f03004b;
    /**  地铁Tab Item 
     */
    public static final int subway_tab_item=0x7f03004c;
    /**  地铁Tab main布局文件 
     */
    public static final int subway_tab_main=0x7f03004d;
    /**  设置界面 
     */
    public static final int system_set_layout=0x7f03004e;
    /**  城市列表页
     */
    public static final int taxi_city_list=0x7f03004f;
    public static final int taxi_dist_list_item=0x7f030050;
    /**  出租车省地市列表 
     */
    public static final int taxi_province_list=0x7f030051;
    public static final int taxi_webview=0x7f030052;
    /**  旅游收藏 
     */
    public static final int trip_favorite=0x7f030053;
    /**  旅游热点列表页 
     */
    public static final int trip_hot_list=0x7f030054;
    /**  旅游帖子详情页 
     */
    public static final int trip_post_detail=0x7f030055;
    /**  旅游帖子搜索列表 
     */
    public static final int trip_post_list=0x7f030056;
    /**  旅游帖子搜索列表 item 
     */
    public static final int trip_post_list_item=0x7f030057;
    /**  旅游搜索列表 
     */
    public static final int trip_search_list=0x7f030058;
    /**  列表 item 
     */
    public static final int trip_search_list_item=0x7f030059;
    /**  旅游搜索页的结果页面 
     */
    public static final int trip_search_result=0x7f03005a;
    /**  旅游推荐Tab子项 
     */
    public static final int trip_tab_item=0x7f03005b;
    /**  旅游推荐main布局文件 
     */
    public static final int trip_tab_main=0x7f03005c;
    /**  原子级布局 
     */
    public static final int umeng_analyse_feedback_atom=0x7f03005d;
    /**  会话界面 
     */
    public static final int umeng_analyse_feedback_conversation=0x7f03005e;
    public static final int umeng_analyse_feedback_conversation_item=0x7f03005f;
    /**  多文档界面 
     */
    public static final int umeng_analyse_feedback_conversations=0x7f030060;
    public static final int umeng_analyse_feedback_conversations_item=0x7f030061;
    /**  反馈意见 list item 
     */
    public static final int umeng_analyse_feedback_list_item=0x7f030062;
    public static final int umeng_analyse_new_reply_alert_dialog=0x7f030063;
    /**  反馈Activity 
     */
    public static final int umeng_analyse_send_feedback=0x7f030064;
    public static final int umeng_download_notification=0x7f030065;
    public static final int userinfo_layout=0x7f030066;
    /**
     * This is the last layout at entry 0x67, which is 103, so the class holds 104 layouts.
     */
    public static final int welcome=0x7f030067;
}
