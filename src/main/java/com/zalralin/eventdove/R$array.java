package com.zalralin.eventdove;

/**
 * All array IDs share one type range. Fields are listed by name, not by ID, so field order says
 * nothing about which ID comes first.
 */
public final class R$array {
    /** 
     * 侧滑栏子页面标题
     */
    public static final int behind_sliding_menu_list_item_function_strings=0x7f060001;
    /** 
     * 更多
     */
    public static final int behind_sliding_menu_list_item_more_strings=0x7f060003;
    public static final int behind_sliding_menu_list_item_settings_strings=0x7f060002;
    /** 
     * 侧滑栏板块标题
     */
    public static final int behind_sliding_menu_list_item_title_strings=0x7f060000;
    /** 
     * 活动中心折叠推荐活动日期天数
     */
    public static final int events_main_recommend_ads_date_day=0x7f060005;
    /** 
     * 活动中心折叠推荐活动日期月份
     */
    public static final int events_main_recommend_ads_date_month=0x7f060004;
}
