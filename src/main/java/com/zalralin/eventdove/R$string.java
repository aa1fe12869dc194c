package com.zalralin.eventdove;

/**
 * String resource IDs. Each constant is an int key, not the text. Resolve it with
 * Context.getString or pass it to setText(int), so the current locale chooses the wording. The
 * fields are static final, so javac copies each value into every class that reads it, and the
 * fields can serve as switch case labels. A changed number here reaches those classes only when
 * they are rebuilt. The numbers are assigned per build and move when strings are added or removed.
 * Never store one in preferences, a database or a saved Intent and read it back after an update;
 * store the name or the text instead.
 */
public final class R$string {
    /**
     * Each ID packs three parts. The top byte 0x7f marks the app's own package, the next byte 0x0a
     * is the string type, and the low 16 bits are the entry index. For account_setting, 0x7f0a013e
     * gives type 0x0a and entry 0x013e, which is 318. Fields are listed by name, not by value, so
     * a neighbour in this list is not a neighbour in number.
     */
    public static final int account_setting = 0x7f0a013e;
    /**
     * A field name equals the resource name. Renaming only one side leaves the other unresolved,
     * so rename the resource and every reference together, keeping the spelling exactly as it
     * stands.
     */
    public static final int add_to_contact = 0x7f0a0101;
    public static final int address = 0x7f0a0104;
    public static final int agenda = 0x7f0a0146;
    public static final int all_events = 0x7f0a005b;
    public static final int app_crashed = 0x7f0a0144;
    public static final int app_name = 0x7f0a0033;
    public static final int attend_weibo = 0x7f0a010b;
    /**
     * By name, check_in_title sorts before check_no_ticket and check_out_title. The values run
     * check_in 0x0067, check_out 0x0068, check_no_ticket 0x0069, so value order does not follow
     * the alphabet.
     */
    public static final int attendee_dialog_check_in_title = 0x7f0a0067;
    public static final int attendee_dialog_check_no_ticket = 0x7f0a0069;
    public static final int attendee_dialog_check_out_title = 0x7f0a0068;
    public static final int attendee_information = 0x7f0a0103;
    public static final int attendee_search_result_tips = 0x7f0a0053;
    public static final int auth_page = 0x7f0a012b;
    public static final int barcode_dialog_cp_check = 0x7f0a00c6;
    public static final int barcode_dialog_operation_add_to_contacts = 0x7f0a00c7;
    public static final int barcode_dialog_operation_check = 0x7f0a00c5;
    public static final int barcode_dialog_operation_default = 0x7f0a00c4;
    public static final int barcode_dialog_operation_title = 0x7f0a00c3;
    public static final int bind_failed = 0x7f0a007e;
    public static final int bind_linkedin_now = 0x7f0a0116;
    public static final int bind_sina_now = 0x7f0a0115;
    public static final int bind_success = 0x7f0a007d;
    public static final int bookmark_picker_name = 0x7f0a014b;
    public static final int business_card = 0x7f0a0102;
    /**
     * The button_ entries run from 0x014c to 0x0167, one apart and in the same order as their
     * names, 28 in all. That run belongs to this build only. Reference each by name and never
     * compute one as button_add_calendar plus an offset.
     */
    public static final int button_add_calendar = 0x7f0a014c;
    public static final int button_add_contact = 0x7f0a014d;
    public static final int button_back = 0x7f0a014e;
    public static final int button_book_search = 0x7f0a014f;
    /**
     * button_cancel (0x0150), cancel (0x0000) and dialog_cancel (0x00ba) are three separate
     * resources. Editing the text of one leaves the other two unchanged, and swapping one ID for
     * another changes which wording appears.
     */
    public static final int button_cancel = 0x7f0a0150;
    public static final int button_clipboard_empty = 0x7f0a0151;
    public static final int button_custom_product_search = 0x7f0a0152;
    public static final int button_dial = 0x7f0a0153;
    public static final int button_done = 0x7f0a0154;
    public static final int button_email = 0x7f0a0155;
    public static final int button_get_directions = 0x7f0a0156;
    public static final int button_google_shopper = 0x7f0a0157;
    public static final int button_mms = 0x7f0a0158;
    public static final int button_ok = 0x7f0a0159;
    public static final int button_open_browser = 0x7f0a015a;
    public static final int button_product_search = 0x7f0a015b;
    public static final int button_read_book = 0x7f0a015c;
    public static final int button_search_book_contents = 0x7f0a015d;
    public static final int button_share_app = 0x7f0a015e;
    public static final int button_share_bookmark = 0x7f0a015f;
    public static final int button_share_by_email = 0x7f0a0160;
    public static final int button_share_by_sms = 0x7f0a0161;
    public static final int button_share_clipboard = 0x7f0a0162;
    public static final int button_share_contact = 0x7f0a0163;
    public static final int button_show_map = 0x7f0a0164;
    public static final int button_sms = 0x7f0a0165;
    public static final int button_web_search = 0x7f0a0166;
    public static final int button_wifi = 0x7f0a0167;
    public static final int buy_tickets = 0x7f0a013c;
    /**
     * cancel holds entry 0x0000, the lowest in this class. Its full value 0x7f0a0000 is still
     * nonzero because the package and type bytes are set, so a test for 0 meaning "no resource"
     * never matches a field here.
     */
    public static final int cancel = 0x7f0a0000;
    /**
     * check_in (0x00f2) and attendee_dialog_check_in_title (0x0067) are separate entries. The same
     * holds for check_out (0x00fe) and its dialog title (0x0068).
     */
    public static final int check_in = 0x7f0a00f2;
    public static final int check_in_failed = 0x7f0a0109;
    public static final int check_out = 0x7f0a00fe;
    public static final int check_success = 0x7f0a0105;
    /**
     * clear_cache (0x004f) and settings_clear_cache (0x00f6) are distinct entries; a screen
     * showing one is unaffected by edits to the other.
     */
    public static final int clear_cache = 0x7f0a004f;
    public static final int click_for_more = 0x7f0a012a;
    public static final int click_to_get_more = 0x7f0a00ce;
    public static final int click_to_loading = 0x7f0a00cf;
    public static final int company = 0x7f0a00d3;
    public static final int contact_us_btn_txt = 0x7f0a0092;
    public static final int contact_us_can_not_be_empty = 0x7f0a008d;
    public static final int contact_us_comments = 0x7f0a0089;
    public static final int contact_us_comments_limits = 0x7f0a008a;
    public static final int contact_us_comments_words = 0x7f0a008b;
    public static final int contact_us_edit_hint = 0x7f0a0093;
    public static final int contact_us_email = 0x7f0a0088;
    public static final int contact_us_email_invalid = 0x7f0a008e;
    public static final int contact_us_name = 0x7f0a0086;
    public static final int contact_us_send_failed = 0x7f0a0090;
    public static final int contact_us_send_success = 0x7f0a008f;
    public static final int contact_us_send_text = 0x7f0a008c;
    public static final int contact_us_title = 0x7f0a0087;
    /**
     * contact_us_title (0x0087) and contact_us_title2 (0x0091) are ten entries apart, so one
     * cannot be reached from the other by adding 1.
     */
    public static final int contact_us_title2 = 0x7f0a0091;
    public static final int contacts = 0x7f0a0112;
    public static final int contents_contact = 0x7f0a0168;
    public static final int contents_email = 0x7f0a0169;
    public static final int contents_location = 0x7f0a016a;
    public static final int contents_phone = 0x7f0a016b;
    public static final int contents_sms = 0x7f0a016c;
    public static final int contents_text = 0x7f0a016d;
    public static final int details = 0x7f0a00ff;
    public static final int dialog_all = 0x7f0a00bf;
    public static final int dialog_cancel = 0x7f0a00ba;
    public static final int dialog_choice_title = 0x7f0a00c1;
    public static final int dialog_delete_message = 0x7f0a00b8;
    public static final int dialog_end = 0x7f0a0126;
    public static final int dialog_info_title = 0x7f0a00c0;
    public static final int dialog_no = 0x7f0a00bc;
    public static final int dialog_ok = 0x7f0a00b9;
    public static final int dialog_processing = 0x7f0a00c2;
    public static final int dialog_take_effect_next_time = 0x7f0a00be;
    public static final int dialog_take_effect_now = 0x7f0a00bd;
    public static final int dialog_yes = 0x7f0a00bb;
    public static final int douban = 0x7f0a0020;
    public static final int dropbox = 0x7f0a002b;
    /**
     * email (0x001c), contact_us_email (0x0088) and button_email (0x0155) are three distinct
     * entries.
     */
    public static final int email = 0x7f0a001c;
    public static final int error = 0x7f0a00f7;
    public static final int error_get_ticket = 0x7f0a0054;
    public static final int event_address = 0x7f0a0148;
    public static final int event_detail = 0x7f0a013b;
    public static final int event_time = 0x7f0a013d;
    public static final int event_website = 0x7f0a00e9;
    public static final int eventdove_friends = 0x7f0a011a;
    public static final int events = 0x7f0a0034;
    public static final int events_tickets_list_begin_time = 0x7f0a009f;
    public static final int events_tickets_list_btn_buy = 0x7f0a00a0;
    public static final int events_tickets_list_btn_has_finished = 0x7f0a00a4;
    public static final int events_tickets_list_btn_ing = 0x7f0a00a2;
    public static final int events_tickets_list_btn_join = 0x7f0a009c;
    public static final int events_tickets_list_btn_not_begin = 0x7f0a00a1;
    public static final int events_tickets_list_btn_sold_out = 0x7f0a00a3;
    public static final int events_tickets_list_end_time = 0x7f0a009e;
    public static final int events_tickets_list_tips1 = 0x7f0a00a5;
    public static final int events_tickets_list_tips2 = 0x7f0a00a6;
    public static final int events_tickets_list_title = 0x7f0a009d;
    public static final int events_tickets_list_title_name = 0x7f0a00a7;
    public static final int events_tickets_list_title_status = 0x7f0a00a8;
    public static final int events_tickets_order_btn_txt = 0x7f0a00ac;
    public static final int events_tickets_order_receiver_info = 0x7f0a00aa;
    public static final int events_tickets_order_receiver_info_null = 0x7f0a00ab;
    public static final int events_tickets_order_submit_ensure_msg = 0x7f0a00b6;
    public static final int events_tickets_order_submit_failed = 0x7f0a00b2;
    public static final int events_tickets_order_submit_length_error = 0x7f0a00b4;
    public static final int events_tickets_order_submit_no_receiver = 0x7f0a00b7;
    public static final int events_tickets_order_submit_not_null = 0x7f0a00b3;
    public static final int events_tickets_order_submit_reg_error = 0x7f0a00b5;
    public static final int events_tickets_order_submit_success = 0x7f0a00b1;
    /**
     * The four order tips sit at 0x00ad through 0x00b0 in order, and the two list tips at 0x00a5
     * and 0x00a6. Refer to each by name, because adding a string can separate them in a later
     * build.
     */
    public static final int events_tickets_order_tips1 = 0x7f0a00ad;
    public static final int events_tickets_order_tips2 = 0x7f0a00ae;
    public static final int events_tickets_order_tips3 = 0x7f0a00af;
    public static final int events_tickets_order_tips4 = 0x7f0a00b0;
    public static final int events_tickets_order_title = 0x7f0a00a9;
    public static final int evernote = 0x7f0a0022;
    public static final int facebook = 0x7f0a0018;
    public static final int failed = 0x7f0a0134;
    public static final int feedback_info = 0x7f0a012d;
    public static final int finish = 0x7f0a0001;
    public static final int flickr = 0x7f0a0029;
    public static final int forward = 0x7f0a0113;
    public static final int forward_weibo = 0x7f0a011c;
    public static final int foursquare = 0x7f0a0025;
    public static final int from = 0x7f0a0121;
    public static final int from_start = 0x7f0a00e7;
    public static final int get_linkedin_info = 0x7f0a0142;
    public static final int get_weibo_info = 0x7f0a0143;
    public static final int google_plus_client_inavailable = 0x7f0a000f;
    public static final int googleplus = 0x7f0a0024;
    public static final int guests = 0x7f0a0147;
    public static final int has = 0x7f0a0128;
    public static final int hint_pwd = 0x7f0a003f;
    public static final int hint_pwd_again = 0x7f0a0040;
    public static final int hint_user_name = 0x7f0a003e;
    public static final int history_clear_text = 0x7f0a016e;
    public static final int history_email_title = 0x7f0a016f;
    public static final int history_send = 0x7f0a0170;
    public static final int history_title = 0x7f0a0171;
    public static final int holder = 0x7f0a0120;
    public static final int if_stay = 0x7f0a004b;
    public static final int in_clickboard = 0x7f0a0138;
    public static final int income = 0x7f0a00fc;
    public static final int instagram = 0x7f0a002d;
    public static final int instagram_client_inavailable = 0x7f0a0030;
    public static final int internal_message_account_running_low = 0x7f0a005a;
    public static final int invite_friends = 0x7f0a0111;
    public static final int invite_info = 0x7f0a0117;
    public static final int is_bound = 0x7f0a0082;
    public static final int joined_contact_organizer = 0x7f0a00eb;
    public static final int joined_event_info = 0x7f0a00ef;
    public static final int joined_event_tickets = 0x7f0a00f0;
    public static final int joined_invite = 0x7f0a00e1;
    public static final int joined_new_attend = 0x7f0a00e8;
    public static final int joined_other_events = 0x7f0a00ea;
    public static final int just = 0x7f0a00fa;
    public static final int kaixin = 0x7f0a001b;
    public static final int linkedin = 0x7f0a0023;
    public static final int linkedin_friends = 0x7f0a0119;
    public static final int list_friends = 0x7f0a0009;
    public static final int local = 0x7f0a0131;
    public static final int logging = 0x7f0a00f9;
    public static final int login_now = 0x7f0a0145;
    public static final int logout = 0x7f0a0041;
    public static final int mail_need_confirm = 0x7f0a013a;
    public static final int menu_about = 0x7f0a0172;
    public static final int menu_help = 0x7f0a0173;
    public static final int menu_history = 0x7f0a0174;
    public static final int menu_settings = 0x7f0a0175;
    public static final int menu_share = 0x7f0a0176;
    public static final int message = 0x7f0a0122;
    public static final int messages = 0x7f0a0037;
    public static final int msg_about = 0x7f0a0177;
    public static final int msg_buggy = 0x7f0a0178;
    public static final int msg_bulk_mode_scanned = 0x7f0a0179;
    public static final int msg_camera_framework_bug = 0x7f0a017a;
    public static final int msg_default_contents = 0x7f0a017b;
    public static final int msg_default_format = 0x7f0a017c;
    public static final int msg_default_meta = 0x7f0a017d;
    public static final int msg_default_mms_subject = 0x7f0a017e;
    public static final int msg_default_status = 0x7f0a017f;
    public static final int msg_default_time = 0x7f0a0180;
    public static final int msg_default_type = 0x7f0a0181;
    public static final int msg_encode_barcode_failed = 0x7f0a0182;
    public static final int msg_encode_contents_failed = 0x7f0a0183;
    public static final int msg_google_shopper_missing = 0x7f0a0184;
    public static final int msg_install_google_shopper = 0x7f0a0185;
    public static final int msg_intent_failed = 0x7f0a0186;
    /**
     * msg_launch_app_error is 0x01c5, the highest entry in this class, though by name it sits
     * between 0x0186 and 0x0187. Finding the largest ID needs a scan of the values, not a look at
     * the last field.
     */
    public static final int msg_launch_app_error = 0x7f0a01c5;
    public static final int msg_loading_apps = 0x7f0a0187;
    public static final int msg_not_our_results = 0x7f0a0188;
    public static final int msg_redirect = 0x7f0a0189;
    public static final int msg_sbc_book_not_searchable = 0x7f0a018a;
    public static final int msg_sbc_failed = 0x7f0a018b;
    public static final int msg_sbc_no_page_returned = 0x7f0a018c;
    public static final int msg_sbc_page = 0x7f0a018d;
    public static final int msg_sbc_searching_book = 0x7f0a018e;
    public static final int msg_sbc_snippet_unavailable = 0x7f0a018f;
    public static final int msg_sbc_unknown_page = 0x7f0a0190;
    public static final int msg_share_explanation = 0x7f0a0191;
    public static final int msg_share_subject_line = 0x7f0a0192;
    public static final int msg_share_text = 0x7f0a0193;
    public static final int msg_unmount_usb = 0x7f0a0194;
    public static final int multi_share = 0x7f0a0005;
    public static final int my_joined_events = 0x7f0a005c;
    public static final int my_organized_events = 0x7f0a005d;
    public static final int my_subscribe_organizers = 0x7f0a0133;
    public static final int mydove_bound_failed_1 = 0x7f0a0071;
    public static final int mydove_bound_failed_2 = 0x7f0a0072;
    public static final int mydove_bound_success = 0x7f0a006f;
    /**
     * mydove_bound_success (0x006f) and mydove_bound_success1 (0x0070) differ only by the trailing
     * digit but are separate strings.
     */
    public static final int mydove_bound_success1 = 0x7f0a0070;
    public static final int mydove_confirm_unbound = 0x7f0a0076;
    public static final int mydove_do_bounding = 0x7f0a0078;
    public static final int mydove_do_unbound = 0x7f0a0075;
    public static final int mydove_do_unbounding = 0x7f0a0077;
    public static final int mydove_msg_detail_delete_failed = 0x7f0a0057;
    public static final int mydove_msg_detail_delete_success = 0x7f0a0056;
    public static final int mydove_msg_send_failed = 0x7f0a0059;
    public static final int mydove_msg_send_success = 0x7f0a0058;
    public static final int mydove_need_to_choose_one = 0x7f0a0079;
    /**
     * The suffixes _1, _2, _22, _3 and _33 are part of the names, not indexes. For example, _22 is
     * 0x006c, between _2 at 0x006b and _3 at 0x006d, so no ID here can be built from a number in
     * its name.
     */
    public static final int mydove_register_sina_failed_1 = 0x7f0a006a;
    public static final int mydove_register_sina_failed_2 = 0x7f0a006b;
    public static final int mydove_register_sina_failed_22 = 0x7f0a006c;
    public static final int mydove_register_sina_failed_3 = 0x7f0a006d;
    public static final int mydove_register_sina_failed_33 = 0x7f0a006e;
    public static final int mydove_share_to_weibo = 0x7f0a007a;
    public static final int mydove_share_to_weibo_failed = 0x7f0a007c;
    public static final int mydove_share_to_weibo_success = 0x7f0a007b;
    public static final int mydove_unbound_failed = 0x7f0a0074;
    public static final int mydove_unbound_success = 0x7f0a0073;
    public static final int name = 0x7f0a00d1;
    public static final int neteasemicroblog = 0x7f0a001f;
    public static final int network_is_unavailable = 0x7f0a0063;
    public static final int never_synced_before = 0x7f0a012f;
    public static final int nick_name = 0x7f0a0139;
    public static final int no = 0x7f0a012e;
    public static final int no_data = 0x7f0a0055;
    public static final int no_network = 0x7f0a00f8;
    public static final int no_organized_event = 0x7f0a010a;
    public static final int not_bound = 0x7f0a0081;
    public static final int offline_download = 0x7f0a0039;
    public static final int organized_attendees_manage = 0x7f0a00ed;
    public static final int organized_email_attendees = 0x7f0a00f4;
    public static final int organized_event_manage = 0x7f0a00ec;
    public static final int organized_events_check_in_barcode_tips = 0x7f0a0094;
    public static final int organized_events_menu_contact_us_messages = 0x7f0a009b;
    public static final int organized_events_send_message_contacts_select = 0x7f0a0095;
    public static final int organized_events_send_message_edit_hint = 0x7f0a0097;
    public static final int organized_events_send_message_no_receivers = 0x7f0a0096;
    public static final int organized_events_send_message_tips = 0x7f0a0099;
    public static final int organized_events_send_message_word = 0x7f0a009a;
    public static final int organized_events_send_message_words_left = 0x7f0a0098;
    public static final int organized_ticket_count = 0x7f0a00f1;
    public static final int organized_visitor_messages = 0x7f0a00f3;
    public static final int organized_work_mates = 0x7f0a00f5;
    public static final int organizer = 0x7f0a0132;
    public static final int other_error = 0x7f0a0108;
    public static final int personal = 0x7f0a0085;
    public static final int personal_title = 0x7f0a0084;
    public static final int pinterest = 0x7f0a0028;
    public static final int pinterest_client_inavailable = 0x7f0a0011;
    public static final int position = 0x7f0a00d4;
    public static final int preferences_actions_title = 0x7f0a0195;
    public static final int preferences_bulk_mode_summary = 0x7f0a0196;
    public static final int preferences_bulk_mode_title = 0x7f0a0197;
    public static final int preferences_copy_to_clipboard_title = 0x7f0a0198;
    public static final int preferences_custom_product_search_summary = 0x7f0a0199;
    public static final int preferences_custom_product_search_title = 0x7f0a019a;
    /**
     * Letter case in a field name matches the resource, so preferences_decode_1D_title and
     * preferences_decode_Data_Matrix_title must keep those capitals.
     */
    public static final int preferences_decode_1D_title = 0x7f0a019b;
    public static final int preferences_decode_Data_Matrix_title = 0x7f0a019c;
    public static final int preferences_decode_QR_title = 0x7f0a019d;
    public static final int preferences_front_light_summary = 0x7f0a019e;
    public static final int preferences_front_light_title = 0x7f0a019f;
    public static final int preferences_general_title = 0x7f0a01a0;
    public static final int preferences_name = 0x7f0a01a1;
    public static final int preferences_play_beep_title = 0x7f0a01a2;
    public static final int preferences_remember_duplicates_summary = 0x7f0a01a3;
    public static final int preferences_remember_duplicates_title = 0x7f0a01a4;
    /**
     * By name, preferences_result_title comes before the reverse_image pair, yet its value 0x01a7
     * is above their 0x01a5 and 0x01a6.
     */
    public static final int preferences_result_title = 0x7f0a01a7;
    public static final int preferences_reverse_image_summary = 0x7f0a01a5;
    public static final int preferences_reverse_image_title = 0x7f0a01a6;
    public static final int preferences_scanning_title = 0x7f0a01a8;
    public static final int preferences_supplemental_summary = 0x7f0a01a9;
    public static final int preferences_supplemental_title = 0x7f0a01aa;
    public static final int preferences_vibrate_title = 0x7f0a01ab;
    public static final int preload_new_apk_download_error = 0x7f0a0066;
    public static final int preload_new_apk_downloading = 0x7f0a0064;
    public static final int preload_version_check_error = 0x7f0a0065;
    public static final int preload_version_check_no_new_version = 0x7f0a0060;
    public static final int preload_version_update_immediately = 0x7f0a0061;
    public static final int preload_version_update_message = 0x7f0a005f;
    public static final int preload_version_update_remind_later = 0x7f0a0062;
    /**
     * The preload_ strings span 0x005e to 0x0066 in an order unrelated to their names:
     * update_title is 0x005e, update_message 0x005f and no_new_version 0x0060.
     */
    public static final int preload_version_update_title = 0x7f0a005e;
    public static final int press_again_exit = 0x7f0a004a;
    public static final int qq = 0x7f0a0026;
    public static final int qq_client_inavailable = 0x7f0a0010;
    public static final int qzone = 0x7f0a0014;
    /**
     * recommend_list_sync_failed (0x0050) and recommend_list_sync_failed_2 (0x0051) are two
     * messages. The _2 form is not a fallback the platform picks by itself; code must choose it.
     */
    public static final int recommend_list_sync_failed = 0x7f0a0050;
    public static final int recommend_list_sync_failed_2 = 0x7f0a0051;
    public static final int recommend_list_sync_success = 0x7f0a0052;
    public static final int reg = 0x7f0a00fb;
    public static final int register_email_invalid = 0x7f0a0045;
    public static final int register_failed = 0x7f0a014a;
    public static final int register_info_can_not_be_empty = 0x7f0a0044;
    public static final int register_info_less = 0x7f0a0043;
    public static final int register_password_invalid = 0x7f0a0046;
    public static final int register_password_not_match = 0x7f0a0047;
    public static final int register_success = 0x7f0a0149;
    public static final int renren = 0x7f0a001a;
    public static final int repeat_check_in = 0x7f0a0107;
    public static final int reply = 0x7f0a0114;
    public static final int reply_failed = 0x7f0a0123;
    public static final int reply_weibo = 0x7f0a011d;
    public static final int result_address_book = 0x7f0a01ac;
    public static final int result_calendar = 0x7f0a01ad;
    public static final int result_email_address = 0x7f0a01ae;
    public static final int result_geo = 0x7f0a01af;
    public static final int result_isbn = 0x7f0a01b0;
    public static final int result_product = 0x7f0a01b1;
    public static final int result_sms = 0x7f0a01b2;
    public static final int result_tel = 0x7f0a01b3;
    public static final int result_text = 0x7f0a01b4;
    public static final int result_uri = 0x7f0a01b5;
    public static final int result_wifi = 0x7f0a01b6;
    public static final int return_sign_in_txt = 0x7f0a003d;
    public static final int sbc_name = 0x7f0a01b7;
    public static final int search_attendee = 0x7f0a0110;
    public static final int select_one_plat_at_least = 0x7f0a0008;
    public static final int send = 0x7f0a0042;
    public static final int send_linkedin_message = 0x7f0a0140;
    public static final int send_messages = 0x7f0a011e;
    public static final int send_weibo = 0x7f0a011b;
    public static final int set_topic = 0x7f0a010c;
    public static final int set_topic_failed = 0x7f0a010f;
    public static final int set_topic_success = 0x7f0a010e;
    public static final int set_weibo_topic = 0x7f0a010d;
    public static final int settings = 0x7f0a0038;
    public static final int settings_about_eventdove = 0x7f0a00dc;
    public static final int settings_account = 0x7f0a00d8;
    public static final int settings_account_info = 0x7f0a00d9;
    public static final int settings_clear_cache = 0x7f0a00f6;
    public static final int settings_contact_us = 0x7f0a00dd;
    public static final int settings_manage_share = 0x7f0a00da;
    public static final int settings_offline_checkin = 0x7f0a00db;
    public static final int settings_recommend = 0x7f0a00df;
    public static final int settings_recommend_apps = 0x7f0a00e0;
    public static final int settings_suggestion = 0x7f0a00de;
    public static final int share = 0x7f0a0004;
    public static final int share_canceled = 0x7f0a0007;
    public static final int share_completed = 0x7f0a0006;
    public static final int share_event = 0x7f0a0141;
    public static final int share_failed = 0x7f0a000a;
    public static final int share_name = 0x7f0a01b8;
    public static final int share_to = 0x7f0a0003;
    public static final int share_to_qzone = 0x7f0a0032;
    public static final int sharing = 0x7f0a0002;
    public static final int shortmessage = 0x7f0a001d;
    public static final int sign_in_account_or_password_error = 0x7f0a0048;
    public static final int sign_in_need_mail_error = 0x7f0a0049;
    public static final int sign_in_txt = 0x7f0a003c;
    public static final int sign_up_txt = 0x7f0a003b;
    public static final int sina_unbind = 0x7f0a013f;
    public static final int sina_weibo = 0x7f0a00d0;
    public static final int sina_weibo_friends = 0x7f0a0118;
    /**
     * sinaweibo (0x0012) and sina_weibo (0x00d0) are different resources despite the
     * near-identical names, and sina_weibo_friends (0x0118) is a third.
     */
    public static final int sinaweibo = 0x7f0a0012;
    /**
     * sms (0x0100), shortmessage (0x001d) and button_sms (0x0165) are three entries; changing one
     * wording does not change the others.
     */
    public static final int sms = 0x7f0a0100;
    public static final int social = 0x7f0a0083;
    public static final int sohumicroblog = 0x7f0a001e;
    public static final int sohusuishenkan = 0x7f0a0027;
    public static final int stay_eventdove = 0x7f0a004c;
    public static final int stay_here = 0x7f0a004d;
    public static final int subscribe_events = 0x7f0a011f;
    public static final int subscriptions = 0x7f0a0036;
    public static final int success = 0x7f0a0135;
    public static final int suggest_an_good_event = 0x7f0a00e6;
    public static final int summary = 0x7f0a00d5;
    public static final int sync_finish = 0x7f0a004e;
    public static final int system_notification_not_reply = 0x7f0a0127;
    public static final int system_notifications = 0x7f0a0124;
    public static final int telephone = 0x7f0a00d2;
    public static final int tencentweibo = 0x7f0a0013;
    public static final int tickets = 0x7f0a0035;
    public static final int time_day = 0x7f0a00e5;
    /**
     * time_today, time_over, time_on and time_day run 0x00e2 to 0x00e5 in that order, which is not
     * alphabetical.
     */
    public static final int time_on = 0x7f0a00e4;
    public static final int time_over = 0x7f0a00e3;
    public static final int time_today = 0x7f0a00e2;
    public static final int title_about = 0x7f0a01b9;
    public static final int to_sign_up_txt = 0x7f0a003a;
    public static final int topic_not_set = 0x7f0a0137;
    public static final int total = 0x7f0a0130;
    public static final int tumblr = 0x7f0a002a;
    public static final int twitter = 0x7f0a0019;
    public static final int unauthorized = 0x7f0a012c;
    public static final int unbind_failed = 0x7f0a007f;
    public static final int unbind_success = 0x7f0a0080;
    public static final int unread_messages = 0x7f0a0129;
    public static final int unsubscribe = 0x7f0a0136;
    public static final int upload_offline_failed = 0x7f0a00d7;
    public static final int upload_offline_success = 0x7f0a00d6;
    public static final int user_no_exsit = 0x7f0a0106;
    public static final int vkontakte = 0x7f0a002c;
    public static final int wa_name = 0x7f0a01ba;
    public static final int website = 0x7f0a000c;
    public static final int website_messages = 0x7f0a00fd;
    public static final int wechat = 0x7f0a0015;
    public static final int wechat_client_inavailable = 0x7f0a000e;
    public static final int wechatfavorite = 0x7f0a0017;
    public static final int wechatmoments = 0x7f0a0016;
    public static final int weibo_oauth_regiseter = 0x7f0a000b;
    public static final int weibo_topic = 0x7f0a00ee;
    public static final int weibo_upload_content = 0x7f0a000d;
    public static final int wifi_changing_network = 0x7f0a01bb;
    public static final int wifi_connect_failed = 0x7f0a01c1;
    public static final int wifi_connected = 0x7f0a01bc;
    public static final int wifi_creating_network = 0x7f0a01bd;
    public static final int wifi_modifying_network = 0x7f0a01be;
    public static final int wifi_ssid_label = 0x7f0a01c2;
    public static final int wifi_ssid_missing = 0x7f0a01bf;
    public static final int wifi_type_incorrect = 0x7f0a01c0;
    public static final int wifi_type_label = 0x7f0a01c3;
    public static final int with = 0x7f0a0125;
    /**
     * The xlistview hints occupy 0x00c8 to 0x00cd in this order: header normal, ready, loading,
     * then last_time, then footer normal and ready. Header and footer hints with the same suffix
     * are separate strings, so each state must be set from its own ID.
     */
    public static final int xlistview_footer_hint_normal = 0x7f0a00cc;
    public static final int xlistview_footer_hint_ready = 0x7f0a00cd;
    public static final int xlistview_header_hint_loading = 0x7f0a00ca;
    public static final int xlistview_header_hint_normal = 0x7f0a00c8;
    public static final int xlistview_header_hint_ready = 0x7f0a00c9;
    public static final int xlistview_header_last_time = 0x7f0a00cb;
    public static final int yixin = 0x7f0a002e;
    public static final int yixin_client_inavailable = 0x7f0a0031;
    public static final int yixinmoments = 0x7f0a002f;
    public static final int youdao = 0x7f0a0021;
    /**
     * zxing_url is 0x01c4. It is the last field by name but not the highest value;
     * msg_launch_app_error at 0x01c5 is.
     */
    public static final int zxing_url = 0x7f0a01c4;
}
