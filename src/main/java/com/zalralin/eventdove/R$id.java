package com.zalralin.eventdove;

/**
 * 存放控件的id值
 */
public final class R$id {
    /**
     * Every field is a compile-time constant, so the Java compiler copies the number into each
     * class that reads it. A changed value only reaches a caller once that caller is recompiled as
     * well. All values lie between 2131165184 and 2131165711, which is 0x7F060000 to 0x7F06020F in
     * hex. So every constant shares the upper 16 bits 0x7F06, and only the low 16 bits differ.
     * Fields are listed by name, not by value, so neighbouring lines usually hold numbers that are
     * not adjacent. Here, for example, above_sliding_menu_linear is 2131165206 while the next line
     * holds 2131165208.
     */
    public static final int above_sliding_menu_linear = 2131165206;
    public static final int above_sliding_menu_notification_img = 2131165208;
    public static final int above_sliding_menu_title_linear = 2131165207;
    public static final int above_sliding_menu_title_more_img = 2131165210;
    public static final int above_sliding_menu_title_txt = 2131165209;
    /**
     * app_icon (2131165384) and app_name_txt (2131165385) are consecutive.
     */
    public static final int app_icon = 2131165384;
    public static final int app_name_txt = 2131165385;
    /**
     * arrow_img (2131165687) is a separate constant from event_joined_arrow_img and
     * event_organized_detail_arrow_img. Each name maps to its own value.
     */
    public static final int arrow_img = 2131165687;
    /**
     * attendee_all_list is 2131165211 and attendee_all_list_index is 2131165213. The value between
     * them, 2131165212, belongs to attendee_list_check_all_linear, so even ids with the same
     * prefix are not always consecutive.
     */
    public static final int attendee_all_list = 2131165211;
    public static final int attendee_all_list_index = 2131165213;
    public static final int attendee_all_overlay_linear = 2131165214;
    public static final int attendee_all_overlay_txt = 2131165215;
    public static final int attendee_dialog_tip = 2131165299;
    public static final int attendee_dialog_title = 2131165298;
    public static final int attendee_list_add_contact_btn = 2131165217;
    public static final int attendee_list_add_to_contact_img = 2131165238;
    public static final int attendee_list_attendee_name_linear = 2131165233;
    public static final int attendee_list_attendee_name_txt = 2131165234;
    public static final int attendee_list_attendees_section_linear = 2131165226;
    public static final int attendee_list_attendees_section_txt = 2131165227;
    /**
     * The avatar frame (2131165230) and the image inside it (2131165231) are consecutive. That
     * adjacency comes from the values as written, not from any rule in this class.
     */
    public static final int attendee_list_avatar_frame = 2131165230;
    public static final int attendee_list_avatar_img = 2131165231;
    /**
     * The check-all box (2131165216) and its container attendee_list_check_all_linear (2131165212)
     * are four apart. A view id cannot be computed from its container's id by a fixed offset.
     */
    public static final int attendee_list_check_all_cb = 2131165216;
    public static final int attendee_list_check_all_linear = 2131165212;
    public static final int attendee_list_check_box = 2131165229;
    public static final int attendee_list_checkin_body_linear = 2131165228;
    public static final int attendee_list_checkin_flag = 2131165232;
    public static final int attendee_list_detail_info_btn = 2131165240;
    /**
     * attendee_list_do_btn (2131165460) and attendee_list_do_relative (2131165239) share a prefix
     * but are 221 apart.
     */
    public static final int attendee_list_do_btn = 2131165460;
    public static final int attendee_list_do_relative = 2131165239;
    public static final int attendee_list_header_search_edit = 2131165222;
    public static final int attendee_list_info_linear = 2131165339;
    public static final int attendee_list_linkedin_btn = 2131165338;
    public static final int attendee_list_linkedin_img = 2131165236;
    public static final int attendee_list_send_messages_img = 2131165237;
    public static final int attendee_list_sign_in_btn = 2131165218;
    public static final int attendee_list_sina_btn = 2131165337;
    public static final int attendee_list_sina_img = 2131165235;
    public static final int attendee_list_sms_btn = 2131165241;
    public static final int attendee_list_social_linear = 2131165336;
    public static final int attendee_menu_add_contacts_img = 2131165244;
    public static final int attendee_menu_add_contacts_relative = 2131165243;
    public static final int attendee_menu_add_contacts_txt = 2131165245;
    public static final int attendee_menu_linear = 2131165242;
    public static final int attendee_menu_messages_img = 2131165247;
    public static final int attendee_menu_messages_relative = 2131165246;
    public static final int attendee_menu_messages_txt = 2131165248;
    public static final int attendee_menu_sign_img = 2131165250;
    public static final int attendee_menu_sign_relative = 2131165249;
    public static final int attendee_menu_sign_txt = 2131165251;
    public static final int attendee_ticket_cancel_btn = 2131165302;
    /**
     * auto_focus through search_book_contents_succeeded occupy 2131165194 to 2131165205 without
     * gaps. They are plain int ids like every other field here.
     */
    public static final int auto_focus = 2131165194;
    public static final int barcode_operation_add_contact_item = 2131165263;
    public static final int barcode_operation_btn = 2131165266;
    public static final int barcode_operation_check_in_item = 2131165261;
    /**
     * barcode_operation_cp_checkin_item (2131165262) falls between check_in_item (2131165261) and
     * add_contact_item (2131165263). That differs from the alphabetical order of the lines.
     */
    public static final int barcode_operation_cp_checkin_item = 2131165262;
    public static final int barcode_operation_default_box = 2131165265;
    public static final int barcode_operation_default_item = 2131165264;
    public static final int base_dialog_swipe_body_linear = 2131165267;
    public static final int base_swipe_body_linear = 2131165268;
    public static final int behind_menu_events_img = 2131165276;
    public static final int behind_menu_events_relative = 2131165275;
    public static final int behind_menu_events_txt = 2131165277;
    public static final int behind_menu_messages_img = 2131165286;
    public static final int behind_menu_messages_notification_txt = 2131165288;
    public static final int behind_menu_messages_relative = 2131165285;
    public static final int behind_menu_messages_txt = 2131165287;
    public static final int behind_menu_offline_img = 2131165293;
    public static final int behind_menu_offline_relative = 2131165292;
    public static final int behind_menu_offline_txt = 2131165294;
    public static final int behind_menu_settings_img = 2131165290;
    public static final int behind_menu_settings_relative = 2131165289;
    public static final int behind_menu_settings_txt = 2131165291;
    public static final int behind_menu_subscribe_events_flag = 2131165284;
    public static final int behind_menu_subscribe_events_img = 2131165282;
    public static final int behind_menu_subscribe_events_relative = 2131165281;
    public static final int behind_menu_subscribe_events_txt = 2131165283;
    public static final int behind_menu_tickets_img = 2131165279;
    public static final int behind_menu_tickets_relative = 2131165278;
    public static final int behind_menu_tickets_txt = 2131165280;
    public static final int behind_sliding_menu_barcode_img = 2131165274;
    public static final int behind_sliding_menu_bottom_layout = 2131165295;
    public static final int behind_sliding_menu_eventdove_img = 2131165296;
    public static final int behind_sliding_menu_line = 2131165272;
    public static final int behind_sliding_menu_linear = 2131165273;
    public static final int behind_sliding_menu_title_layout = 2131165269;
    public static final int behind_sliding_menu_user_icon_img = 2131165270;
    public static final int behind_sliding_menu_user_name_txt = 2131165271;
    public static final int behind_sliding_menu_version_txt = 2131165297;
    public static final int bmapView = 2131165381;
    /**
     * bottom (2131165191) and top (2131165192) sit in the lowest block of values together with
     * left, right, margin, fullscreen, none, triangle, underline and selected_view. That block
     * covers 2131165184 to 2131165193.
     */
    public static final int bottom = 2131165191;
    public static final int click_to_get_more_text = 2131165303;
    public static final int click_to_refresh_progress = 2131165304;
    public static final int common_event_list_item_event_address_txt = 2131165313;
    public static final int common_event_list_item_event_flag_img = 2131165315;
    public static final int common_event_list_item_event_icon_frame = 2131165310;
    public static final int common_event_list_item_event_icon_img = 2131165311;
    public static final int common_event_list_item_event_organizer_name_txt = 2131165309;
    public static final int common_event_list_item_event_sign_size_txt = 2131165314;
    public static final int common_event_list_item_event_state_background = 2131165316;
    public static final int common_event_list_item_event_time_txt = 2131165312;
    public static final int common_event_list_item_event_title_txt = 2131165308;
    /**
     * common_header_left_image (2131165221) and common_header_left_img (2131165317) are two
     * separate constants whose names differ only in the ending. Using one in place of the other
     * still compiles, but it looks up a different id.
     */
    public static final int common_header_left_image = 2131165221;
    public static final int common_header_left_img = 2131165317;
    public static final int common_header_left_linear = 2131165220;
    public static final int common_header_right_img = 2131165225;
    public static final int common_header_root = 2131165219;
    public static final int common_header_search_img = 2131165224;
    public static final int common_header_title_text = 2131165223;
    public static final int contact_us_comments_edit = 2131165362;
    public static final int contact_us_email_edit = 2131165361;
    public static final int contact_us_message_list = 2131165507;
    /**
     * Java names are case-sensitive, so this name must be written with the capital L. Sorting by
     * character code places the uppercase letter ahead of lowercase ones, which is why this line
     * comes before contact_us_name_edit.
     */
    public static final int contact_us_name_Linear = 2131165358;
    public static final int contact_us_name_edit = 2131165359;
    public static final int contact_us_reply_linear = 2131165496;
    public static final int contact_us_send_btn = 2131165364;
    public static final int contact_us_title_edit = 2131165360;
    public static final int contact_us_words_left_txt = 2131165363;
    public static final int ctvName = 2131165254;
    public static final int daily_webview = 2131165322;
    public static final int decode = 2131165195;
    public static final int decode_failed = 2131165196;
    public static final int decode_succeeded = 2131165197;
    public static final int do_with_topics_edit = 2131165323;
    public static final int do_with_topics_send_btn = 2131165325;
    public static final int do_with_topics_words_left_txt = 2131165324;
    public static final int encode_failed = 2131165198;
    public static final int encode_succeeded = 2131165199;
    public static final int event_attendees_detail_account_address_txt = 2131165356;
    public static final int event_attendees_detail_account_company_txt = 2131165348;
    public static final int event_attendees_detail_account_mail_txt = 2131165345;
    public static final int event_attendees_detail_account_name_txt = 2131165343;
    public static final int event_attendees_detail_account_phone_txt = 2131165353;
    public static final int event_attendees_detail_account_position_txt = 2131165351;
    public static final int event_attendees_detail_address_relative = 2131165355;
    /**
     * event_attendees_detail_card_line (2131165333) comes one before card_relative (2131165334),
     * while the name row has line 2131165341 before relative 2131165342. Both are one apart here,
     * but that holds only for these values.
     */
    public static final int event_attendees_detail_card_line = 2131165333;
    public static final int event_attendees_detail_card_relative = 2131165334;
    public static final int event_attendees_detail_company_line = 2131165349;
    public static final int event_attendees_detail_company_relative = 2131165347;
    /**
     * The confirm button (2131165357) is the highest of the event_attendees_detail ids, which
     * start at 2131165326.
     */
    public static final int event_attendees_detail_confirm_btn = 2131165357;
    public static final int event_attendees_detail_linear = 2131165326;
    public static final int event_attendees_detail_mail_relative = 2131165344;
    public static final int event_attendees_detail_name_line = 2131165341;
    public static final int event_attendees_detail_name_relative = 2131165342;
    public static final int event_attendees_detail_phone_line = 2131165346;
    public static final int event_attendees_detail_phone_relative = 2131165352;
    public static final int event_attendees_detail_position_line = 2131165354;
    public static final int event_attendees_detail_position_relative = 2131165350;
    public static final int event_attendees_detail_scroll = 2131165327;
    public static final int event_attendees_detail_social_txt = 2131165340;
    public static final int event_attendees_detail_title_layout = 2131165328;
    public static final int event_attendees_detail_user_email_txt = 2131165332;
    public static final int event_attendees_detail_user_icon_img = 2131165329;
    public static final int event_attendees_detail_user_linear = 2131165330;
    public static final int event_attendees_detail_user_name_txt = 2131165331;
    public static final int event_joined_arrow_img = 2131165424;
    public static final int event_joined_common_frame = 2131165409;
    public static final int event_joined_common_linear = 2131165425;
    /**
     * The five attendee image ids run in sequence from 2131165419 to 2131165423. So attendee1_img
     * + 4 equals attendee5_img, and code that steps through them by adding an index depends on
     * that spacing. Most other groups sharing a name prefix are not spaced like this, so the same
     * trick is unsound elsewhere in this class.
     */
    public static final int event_joined_detail_attendee1_img = 2131165419;
    public static final int event_joined_detail_attendee2_img = 2131165420;
    public static final int event_joined_detail_attendee3_img = 2131165421;
    public static final int event_joined_detail_attendee4_img = 2131165422;
    public static final int event_joined_detail_attendee5_img = 2131165423;
    public static final int event_joined_detail_attendee_linear = 2131165416;
    /**
     * event_joined_detail_bottom_linear is 2131165319, more than 80 below the other
     * event_joined_detail ids, which start at 2131165405. A range check over "event_joined_detail"
     * values would miss it.
     */
    public static final int event_joined_detail_bottom_linear = 2131165319;
    public static final int event_joined_detail_calendar_linear = 2131165406;
    public static final int event_joined_detail_contact_organizer_img = 2131165436;
    public static final int event_joined_detail_contact_organizer_relative = 2131165435;
    public static final int event_joined_detail_contact_organizer_txt = 2131165437;
    public static final int event_joined_detail_count_down_day_text = 2131165408;
    public static final int event_joined_detail_event_address_img = 2131165410;
    public static final int event_joined_detail_event_address_txt = 2131165411;
    public static final int event_joined_detail_event_map_img = 2131165414;
    public static final int event_joined_detail_event_organizer_img = 2131165412;
    public static final int event_joined_detail_event_organizer_txt = 2131165413;
    public static final int event_joined_detail_event_web_img = 2131165430;
    public static final int event_joined_detail_event_web_relative = 2131165429;
    public static final int event_joined_detail_event_web_txt = 2131165431;
    public static final int event_joined_detail_icon_img = 2131165407;
    public static final int event_joined_detail_invite_btn = 2131165415;
    public static final int event_joined_detail_joined_new_txt = 2131165417;
    public static final int event_joined_detail_linear = 2131165405;
    public static final int event_joined_detail_my_tickets_img = 2131165427;
    public static final int event_joined_detail_my_tickets_relative = 2131165426;
    public static final int event_joined_detail_my_tickets_txt = 2131165428;
    public static final int event_joined_detail_subscribe_img = 2131165433;
    public static final int event_joined_detail_subscribe_relative = 2131165432;
    public static final int event_joined_detail_subscribe_txt = 2131165434;
    /**
     * event_joined_scroll is 2131165404, one below event_joined_detail_linear (2131165405),
     * although the two are listed far apart by name.
     */
    public static final int event_joined_scroll = 2131165404;
    public static final int event_organized_detail_arrow_img = 2131165536;
    /**
     * event_organized_detail_bottom_linear (2131165321) likewise sits well below the rest of its
     * prefix group, which starts at 2131165523.
     */
    public static final int event_organized_detail_bottom_linear = 2131165321;
    public static final int event_organized_detail_count_down_day_txt = 2131165525;
    public static final int event_organized_detail_event_web_img = 2131165531;
    public static final int event_organized_detail_event_web_relative = 2131165530;
    public static final int event_organized_detail_event_web_txt = 2131165532;
    public static final int event_organized_detail_icon_img = 2131165524;
    public static final int event_organized_detail_invite_relative = 2131165528;
    public static final int event_organized_detail_invite_txt = 2131165529;
    public static final int event_organized_detail_leave_messages_img = 2131165538;
    public static final int event_organized_detail_leave_messages_relative = 2131165537;
    public static final int event_organized_detail_leave_messages_txt = 2131165539;
    public static final int event_organized_detail_linear = 2131165523;
    public static final int event_organized_detail_msg_notification_txt = 2131165540;
    public static final int event_organized_detail_send_messages_img = 2131165542;
    public static final int event_organized_detail_send_messages_relative = 2131165541;
    public static final int event_organized_detail_send_messages_txt = 2131165543;
    public static final int event_organized_detail_sign_in_img = 2131165534;
    public static final int event_organized_detail_sign_in_relative = 2131165533;
    public static final int event_organized_detail_sign_in_txt = 2131165535;
    public static final int event_organized_detail_tickets_info_txt = 2131165526;
    public static final int event_organized_detail_total_fee_txt = 2131165527;
    public static final int event_organized_detail_workers_img = 2131165545;
    public static final int event_organized_detail_workers_relative = 2131165544;
    public static final int event_organized_detail_workers_txt = 2131165546;
    public static final int event_organized_scroll = 2131165522;
    public static final int event_recommend_ads_point_img = 2131165365;
    /**
     * event_subscribe_detail_bottom_linear (2131165657) is the lowest of its group, and the other
     * event_subscribe_detail ids follow from 2131165658 to 2131165678.
     */
    public static final int event_subscribe_detail_bottom_linear = 2131165657;
    public static final int event_subscribe_detail_buy_tickets_btn = 2131165678;
    public static final int event_subscribe_detail_calendar_linear = 2131165659;
    public static final int event_subscribe_detail_content_txt = 2131165677;
    public static final int event_subscribe_detail_detail_linear = 2131165675;
    public static final int event_subscribe_detail_detail_txt = 2131165676;
    public static final int event_subscribe_detail_event_address_img = 2131165661;
    public static final int event_subscribe_detail_event_address_txt = 2131165662;
    public static final int event_subscribe_detail_event_map_img = 2131165665;
    public static final int event_subscribe_detail_event_organizer_img = 2131165663;
    public static final int event_subscribe_detail_event_organizer_txt = 2131165664;
    public static final int event_subscribe_detail_icon_img = 2131165660;
    public static final int event_subscribe_detail_linear = 2131165658;
    public static final int event_subscribe_detail_time_day_hour_txt = 2131165671;
    public static final int event_subscribe_detail_time_day_minute_txt = 2131165672;
    public static final int event_subscribe_detail_time_end_day_hour_txt = 2131165673;
    public static final int event_subscribe_detail_time_end_day_minute_txt = 2131165674;
    public static final int event_subscribe_detail_time_linear = 2131165670;
    public static final int event_subscribe_detail_time_txt = 2131165666;
    public static final int event_subscribe_detail_time_year_begin_txt = 2131165668;
    public static final int event_subscribe_detail_time_year_end_txt = 2131165669;
    public static final int event_subscribe_detail_time_year_linear = 2131165667;
    public static final int event_ticket_list_tips2 = 2131165379;
    public static final int event_ticket_status_txt = 2131165377;
    public static final int event_topics_item_avatar_img = 2131165468;
    public static final int event_topics_item_bottom_linear = 2131165472;
    public static final int event_topics_item_nick_txt = 2131165469;
    public static final int event_topics_item_source_txt = 2131165470;
    public static final int event_topics_item_user_linear = 2131165467;
    public static final int event_topics_item_text_txt = 2131165471;
    /**
     * eventdove through eventdove_ver take the values 2131165611 to 2131165617. evnetdove_logo,
     * listed further down, holds 2131165612, which falls inside this run, so value order and
     * listing order disagree here.
     */
    public static final int eventdove = 2131165611;
    public static final int eventdove_phone1 = 2131165613;
    public static final int eventdove_qq = 2131165614;
    public static final int eventdove_sina = 2131165615;
    public static final int eventdove_ver = 2131165617;
    public static final int eventdove_wx = 2131165616;
    public static final int events_detail_browser_progress = 2131165306;
    public static final int events_detail_browser_webview = 2131165307;
    public static final int events_recommend_ads_points_linear = 2131165479;
    /**
     * events_sign_confirm_form is 2131165366, while events_sign_in_tickets_list is 2131165380.
     * Sharing the events_sign prefix says nothing about how close the values are.
     */
    public static final int events_sign_confirm_form = 2131165366;
    public static final int events_sign_form_divider = 2131165368;
    public static final int events_sign_in_tickets_list = 2131165380;
    public static final int events_sign_list_item_btn = 2131165378;
    public static final int events_sign_list_item_price = 2131165375;
    public static final int events_sign_tickets_list_item_member_ticket = 2131165374;
    public static final int evnetdove_logo = 2131165612;
    public static final int fullscreen = 2131165187;
    public static final int indicator = 2131165320;
    public static final int introduce = 2131165382;
    public static final int invite_friends_all_list = 2131165399;
    public static final int invite_friends_bind_btn = 2131165394;
    public static final int invite_friends_bind_linear = 2131165395;
    public static final int invite_friends_bind_txt = 2131165393;
    public static final int invite_friends_contacts_linear = 2131165389;
    public static final int invite_friends_content_frame = 2131165391;
    public static final int invite_friends_eventdove_linear = 2131165390;
    public static final int invite_friends_item_avatar_img = 2131165401;
    public static final int invite_friends_item_body_linear = 2131165400;
    public static final int invite_friends_item_check_box_all = 2131165397;
    public static final int invite_friends_item_check_btn = 2131165403;
    public static final int invite_friends_item_name_txt = 2131165402;
    public static final int invite_friends_linkedin_linear = 2131165388;
    public static final int invite_friends_list_title = 2131165398;
    public static final int invite_friends_select_relative = 2131165396;
    public static final int invite_friends_sina_linear = 2131165387;
    public static final int invite_friends_unbind_relative = 2131165392;
    public static final int ivLogo = 2131165253;
    public static final int launch_product_query = 2131165200;
    /**
     * This is the smallest value in the class, exactly 0x7F060000, so its low 16 bits are all
     * zero. No constant here is zero or negative, so a test for a positive id accepts every value
     * in this class.
     */
    public static final int left = 2131165184;
    public static final int list_view = 2131165301;
    public static final int llItem = 2131165252;
    public static final int loading_error_layout = 2131165439;
    public static final int loading_layout = 2131165440;
    public static final int loading_null_layout = 2131165442;
    public static final int loading_progressBar = 2131165441;
    public static final int lvPlats = 2131165547;
    public static final int margin = 2131165186;
    /**
     * This is the largest value in the class, 2131165711. It sits 527 above the smallest (left,
     * 2131165184), and 527 is 0x20F. It stays about 16.3 million below Integer.MAX_VALUE
     * (2147483647), so adding a small offset to any constant here cannot overflow an int.
     */
    public static final int menu_item_share_action_provider_action_bar = 2131165711;
    public static final int message_detail_list = 2131165443;
    public static final int message_from_txt = 2131165497;
    public static final int message_item_layout = 2131165454;
    public static final int message_me_item_msg_img = 2131165446;
    public static final int message_me_item_msg_txt = 2131165447;
    public static final int message_me_item_name_txt = 2131165448;
    public static final int message_me_item_time_txt = 2131165449;
    public static final int message_send_btn = 2131165445;
    public static final int message_send_edit = 2131165444;
    /**
     * message_to_txt (2131165499) is one above its parent id message_to_txt_parent (2131165498).
     * Here the child's value follows the parent's.
     */
    public static final int message_to_txt = 2131165499;
    public static final int message_to_txt_parent = 2131165498;
    public static final int message_u_item_msg_img = 2131165450;
    public static final int message_u_item_msg_txt = 2131165451;
    public static final int message_u_item_name_txt = 2131165452;
    public static final int message_u_item_time_txt = 2131165453;
    public static final int messages_item_desc = 2131165459;
    public static final int messages_item_icon = 2131165456;
    public static final int messages_item_linear = 2131165455;
    public static final int messages_item_name = 2131165457;
    public static final int messages_item_time = 2131165458;
    public static final int more_main_item_collection = 2131165369;
    public static final int more_main_item_flag = 2131165335;
    public static final int more_main_item_icon = 2131165370;
    public static final int my_event_topics_join_btn = 2131165461;
    public static final int my_event_topics_no_data_txt = 2131165466;
    public static final int my_event_topics_reply_linear = 2131165474;
    public static final int my_event_topics_set_btn = 2131165465;
    public static final int my_event_topics_support_linear = 2131165475;
    public static final int my_event_topics_topic_edit_linear = 2131165462;
    public static final int my_event_topics_topic_edt = 2131165463;
    public static final int my_event_topics_transmit_linear = 2131165473;
    public static final int my_tickets_detail_item_arrow_img = 2131165489;
    public static final int my_tickets_detail_item_barcode = 2131165481;
    public static final int my_tickets_detail_item_barcode_img = 2131165480;
    public static final int my_tickets_detail_item_barcode_txt = 2131165495;
    public static final int my_tickets_detail_item_chekin_flag = 2131165482;
    public static final int my_tickets_detail_item_event_address = 2131165486;
    public static final int my_tickets_detail_item_event_icon = 2131165488;
    public static final int my_tickets_detail_item_event_name = 2131165483;
    public static final int my_tickets_detail_item_event_title_txt = 2131165490;
    public static final int my_tickets_detail_item_header_relative = 2131165487;
    public static final int my_tickets_detail_item_temp_password_txt = 2131165494;
    public static final int my_tickets_detail_item_ticket_name = 2131165484;
    public static final int my_tickets_detail_item_ticket_name_txt = 2131165493;
    public static final int my_tickets_detail_item_username = 2131165485;
    public static final int my_tickets_detail_item_username_txt = 2131165491;
    /**
     * my_tickets_detail_ticket_divider is 2131165700, while the other my_tickets_detail ids fall
     * between 2131165478 and 2131165495.
     */
    public static final int my_tickets_detail_ticket_divider = 2131165700;
    public static final int my_tickets_detail_viewpager = 2131165478;
    public static final int my_tickets_footer_layout = 2131165492;
    public static final int my_tickets_list_view = 2131165476;
    public static final int my_tickets_view_pager_parent = 2131165477;
    public static final int mydove_checkin_barcode = 2131165255;
    public static final int mydove_checkin_barcode_result = 2131165259;
    public static final int mydove_checkin_barcode_scroll = 2131165257;
    public static final int mydove_checkin_view_finder = 2131165256;
    public static final int mydove_list_attendee_person_name_txt = 2131165373;
    public static final int mydove_list_attendee_person_title_txt = 2131165376;
    public static final int mydove_list_header_search_btn = 2131165501;
    public static final int mydove_list_header_search_edit = 2131165502;
    public static final int mydove_login_username = 2131165371;
    public static final int mydove_organized_list_chekcin_body_layout = 2131165372;
    public static final int mydove_organized_list_message_detail_content = 2131165506;
    public static final int mydove_organized_list_message_detail_linear = 2131165503;
    public static final int mydove_organized_list_message_detail_time = 2131165505;
    public static final int mydove_organized_list_message_detail_title = 2131165504;
    public static final int mydove_organized_list_message_item_layout = 2131165508;
    public static final int mydove_organized_list_messages_item_desc = 2131165512;
    public static final int mydove_organized_list_messages_item_icon = 2131165510;
    public static final int mydove_organized_list_messages_item_linear = 2131165509;
    public static final int mydove_organized_list_messages_item_title = 2131165511;
    public static final int mydove_organized_list_worker_call_btn = 2131165515;
    public static final int mydove_organized_list_worker_sms_btn = 2131165516;
    public static final int mydove_organized_list_worker_telephone = 2131165514;
    public static final int mydove_organized_list_workers_list = 2131165513;
    public static final int mydove_send_messages_contacts_select = 2131165517;
    public static final int mydove_send_messages_content_edit = 2131165518;
    public static final int mydove_send_messages_msg_count = 2131165519;
    public static final int mydove_send_messages_msg_words_left = 2131165520;
    /**
     * mydove_send_messages_send_btn (2131165367) is far from the other mydove_send_messages ids
     * (2131165517 to 2131165520).
     */
    public static final int mydove_send_messages_send_btn = 2131165367;
    /**
     * mytickets_list (2131165701) and my_tickets_list_view (2131165476) are different constants
     * with similar names. Choose by the exact name, not by the words in it.
     */
    public static final int mytickets_list = 2131165701;
    public static final int networkStatus = 2131165521;
    public static final int none = 2131165188;
    public static final int page_number_view = 2131165590;
    /**
     * pager (2131165318) and indicator (2131165320) are two apart.
     * event_joined_detail_bottom_linear (2131165319) holds the value between them.
     */
    public static final int pager = 2131165318;
    public static final int personal_center_account_company = 2131165574;
    public static final int personal_center_account_company_txt = 2131165575;
    public static final int personal_center_account_info = 2131165582;
    public static final int personal_center_account_info_txt = 2131165583;
    public static final int personal_center_account_linkedin_name_txt = 2131165566;
    public static final int personal_center_account_linkedin_relative = 2131165565;
    public static final int personal_center_account_name_txt = 2131165568;
    public static final int personal_center_account_phone_txt = 2131165571;
    public static final int personal_center_account_position = 2131165578;
    public static final int personal_center_account_position_txt = 2131165579;
    /**
     * personal_center_account_sina_name (2131165600) and personal_center_account_sina_name_txt
     * (2131165563) are distinct ids 37 apart. Dropping the suffix selects the other one.
     */
    public static final int personal_center_account_sina_name = 2131165600;
    public static final int personal_center_account_sina_name_txt = 2131165563;
    public static final int personal_center_account_sina_relative = 2131165561;
    public static final int personal_center_card_line = 2131165555;
    public static final int personal_center_card_relative = 2131165556;
    public static final int personal_center_company_line = 2131165576;
    public static final int personal_center_company_relative = 2131165573;
    public static final int personal_center_help_and_callback = 2131165558;
    public static final int personal_center_info_relative = 2131165581;
    public static final int personal_center_info_settings_cb = 2131165559;
    public static final int personal_center_linear = 2131165549;
    public static final int personal_center_logout_btn = 2131165584;
    /**
     * The *_line and *_relative ids of one personal_center row are not paired by a fixed gap. The
     * name row has relative 2131165567 and line 2131165569, while the phone row has relative
     * 2131165570 and line 2131165572.
     */
    public static final int personal_center_name_line = 2131165569;
    public static final int personal_center_name_relative = 2131165567;
    public static final int personal_center_phone_line = 2131165572;
    public static final int personal_center_phone_relative = 2131165570;
    public static final int personal_center_position_line = 2131165580;
    public static final int personal_center_position_relative = 2131165577;
    public static final int personal_center_recommend_txt = 2131165608;
    public static final int personal_center_scroll = 2131165548;
    public static final int personal_center_secret_line = 2131165557;
    public static final int personal_center_share_manage_line = 2131165596;
    /**
     * personal_center_social_layout is 2131165418, far below the other personal_center ids, which
     * begin at 2131165548.
     */
    public static final int personal_center_social_layout = 2131165418;
    public static final int personal_center_social_line = 2131165564;
    public static final int personal_center_social_txt = 2131165560;
    public static final int personal_center_title_layout = 2131165550;
    public static final int personal_center_user_email_txt = 2131165554;
    public static final int personal_center_user_icon_img = 2131165551;
    public static final int personal_center_user_linear = 2131165552;
    public static final int personal_center_user_name_txt = 2131165553;
    public static final int personal_sina_bind_img = 2131165562;
    /**
     * preview_view (2131165585) and viewfinder_view (2131165586) are consecutive, followed by
     * query_text_view (2131165587) and query_button (2131165588).
     */
    public static final int preview_view = 2131165585;
    public static final int query_button = 2131165588;
    public static final int query_text_view = 2131165587;
    public static final int quit = 2131165201;
    public static final int rainbow_relative = 2131165383;
    /**
     * Despite the recommend_detail prefix, this value (2131165464) lies among the my_event_topics
     * ids (2131165461 to 2131165475), not near the settings or personal_center recommend ids.
     */
    public static final int recommend_detail_contactus_words_left_txt = 2131165464;
    public static final int restart_preview = 2131165202;
    public static final int result_list_view = 2131165589;
    public static final int return_scan_result = 2131165203;
    public static final int right = 2131165185;
    public static final int scanner_choice = 2131165260;
    public static final int search_book_contents_failed = 2131165204;
    public static final int search_book_contents_succeeded = 2131165205;
    public static final int search_linear = 2131165500;
    public static final int selected_view = 2131165193;
    public static final int send_message_edit = 2131165592;
    public static final int send_message_send_btn = 2131165594;
    public static final int send_message_words_left_txt = 2131165593;
    public static final int settings_check_version_relative = 2131165607;
    public static final int settings_clear_cache_relative = 2131165603;
    public static final int settings_clear_cache_txt = 2131165604;
    public static final int settings_contact_eventdove_relative = 2131165605;
    public static final int settings_event_notification_relative = 2131165599;
    public static final int settings_info_relative = 2131165598;
    public static final int settings_logout_btn = 2131165610;
    public static final int settings_offline_cb = 2131165602;
    public static final int settings_offline_relative = 2131165601;
    public static final int settings_recommend_relative = 2131165609;
    public static final int settings_send_suggestions_relative = 2131165606;
    public static final int settings_share_manage_relative = 2131165597;
    public static final int settings_user_relative = 2131165595;
    /**
     * settings_user_txt (2131165386) is far from settings_user_relative (2131165595). The text id
     * is not found by starting from the settings block's values.
     */
    public static final int settings_user_txt = 2131165386;
    public static final int shopper_button = 2131165258;
    public static final int sign_in_barcode_txt = 2131165619;
    public static final int sign_in_bracode_sign_introduce_img = 2131165635;
    public static final int sign_in_btn = 2131165634;
    public static final int sign_in_eventdove_img = 2131165620;
    public static final int sign_in_header_relative = 2131165618;
    public static final int sign_in_linkedin_btn = 2131165623;
    public static final int sign_in_name_clear_btn = 2131165629;
    public static final int sign_in_or = 2131165625;
    public static final int sign_in_or_frame = 2131165624;
    public static final int sign_in_other_content_linear = 2131165626;
    public static final int sign_in_pwd_clear_btn = 2131165632;
    public static final int sign_in_sina_btn = 2131165622;
    public static final int sign_in_social_linear = 2131165621;
    public static final int sign_in_user_logo_img = 2131165627;
    public static final int sign_in_user_name_edt = 2131165628;
    public static final int sign_in_user_pwd_edt = 2131165631;
    public static final int sign_in_user_pwd_img = 2131165630;
    public static final int sign_up_btn = 2131165633;
    public static final int sign_up_by_third_btn = 2131165647;
    public static final int sign_up_by_third_content_linear = 2131165648;
    public static final int sign_up_by_third_name_clear_btn = 2131165651;
    public static final int sign_up_by_third_pwd_clear_btn = 2131165654;
    public static final int sign_up_by_third_tips = 2131165646;
    public static final int sign_up_by_third_user_logo_img = 2131165649;
    public static final int sign_up_by_third_user_name_edt = 2131165650;
    public static final int sign_up_by_third_user_pwd_edt = 2131165653;
    public static final int sign_up_by_third_user_pwd_img = 2131165652;
    public static final int sign_up_content_linear = 2131165636;
    public static final int sign_up_name_clear_btn = 2131165639;
    public static final int sign_up_pwd_again_clear_btn = 2131165645;
    public static final int sign_up_pwd_clear_btn = 2131165642;
    public static final int sign_up_user_logo_img = 2131165637;
    public static final int sign_up_user_name_edt = 2131165638;
    public static final int sign_up_user_pwd_again_edt = 2131165644;
    public static final int sign_up_user_pwd_again_img = 2131165643;
    public static final int sign_up_user_pwd_edt = 2131165641;
    public static final int sign_up_user_pwd_img = 2131165640;
    public static final int slidingmenumain = 2131165655;
    public static final int snippet_view = 2131165591;
    public static final int speakers_webview = 2131165656;
    public static final int subscribe_organizers_bind_btn = 2131165681;
    public static final int subscribe_organizers_bind_txt = 2131165680;
    /**
     * subscribe_organizers_item_avatar_img (2131165684) comes after body_linear (2131165683). The
     * notification text (2131165685) lies between the avatar and the name text (2131165686).
     */
    public static final int subscribe_organizers_item_avatar_img = 2131165684;
    public static final int subscribe_organizers_item_body_linear = 2131165683;
    /**
     * The name text id is the highest of its item group apart from the unsubscribe button.
     */
    public static final int subscribe_organizers_item_name_txt = 2131165686;
    public static final int subscribe_organizers_item_notification_txt = 2131165685;
    /**
     * The unsubscribe button is 2131165688, two above the name text. arrow_img, listed in a
     * different part of the alphabet, holds 2131165687.
     */
    public static final int subscribe_organizers_item_un_subscribe_btn = 2131165688;
    public static final int subscribe_organizers_list = 2131165682;
    public static final int subscribe_organizers_relative = 2131165679;
    public static final int sync_attendees_list = 2131165689;
    public static final int sync_attendees_list_item_icon = 2131165691;
    public static final int sync_attendees_list_item_layout = 2131165690;
    /**
     * The percent text (2131165694) and the progress bar (2131165696) are two apart, and
     * update_time (2131165695) sits between them.
     */
    public static final int sync_attendees_list_item_percent = 2131165694;
    public static final int sync_attendees_list_item_progressbar = 2131165696;
    public static final int sync_attendees_list_item_title = 2131165692;
    public static final int sync_attendees_list_item_total_count = 2131165693;
    public static final int sync_attendees_list_item_update_time = 2131165695;
    public static final int system_message_btn = 2131165699;
    public static final int system_message_header = 2131165697;
    public static final int system_message_txt = 2131165698;
    public static final int ticket_choice = 2131165300;
    /**
     * title is 2131165438, a single short name among many longer *_title ids. Only this exact name
     * yields this value.
     */
    public static final int title = 2131165438;
    public static final int top = 2131165192;
    public static final int triangle = 2131165189;
    public static final int underline = 2131165190;
    public static final int viewfinder_view = 2131165586;
    public static final int weblinear = 2131165305;
    /**
     * The footer ids run from 2131165702 to 2131165704 and the header ids from 2131165705 to
     * 2131165710. Within the footer, the progress bar (2131165703) comes before the hint text
     * (2131165704) by value, even though it is listed after it by name.
     */
    public static final int xlistview_footer_content = 2131165702;
    public static final int xlistview_footer_hint_textview = 2131165704;
    public static final int xlistview_footer_progressbar = 2131165703;
    /**
     * The header arrow is 2131165709 and the header content is 2131165705. Listing by name puts
     * the arrow first, but by value it is the second highest of the header block.
     */
    public static final int xlistview_header_arrow = 2131165709;
    public static final int xlistview_header_content = 2131165705;
    public static final int xlistview_header_hint_textview = 2131165707;
    public static final int xlistview_header_progressbar = 2131165710;
    public static final int xlistview_header_text = 2131165706;
    public static final int xlistview_header_time = 2131165708;
}
