package com.zalralin.eventdove;

/**
 * These are color resource IDs, not color values. Passing one where an ARGB int is expected paints
 * the wrong color without any error, so resolve it through Resources first.
 */
public final class R$color {
    public static final int behind_sliding_background=0x7f080009;
    public static final int black=0x7f080004;
    public static final int blue=0x7f080002;
    public static final int btn_back_normal_color=0x7f08000b;
    public static final int btn_back_pressed_color=0x7f08000a;
    /**
     * Field names mirror resource names character for character. Renaming this field means
     * renaming the color resource and every reference to it in code and layouts.
     */
    public static final int bule_color=0x7f08003d;
    public static final int contents_text=0x7f08001d;
    public static final int custom_tab_unselected_color=0x7f080039;
    public static final int default_circle_indicator_fill_color=0x7f080014;
    public static final int default_circle_indicator_page_color=0x7f080015;
    public static final int default_circle_indicator_stroke_color=0x7f080016;
    public static final int default_line_indicator_selected_color=0x7f080017;
    public static final int default_line_indicator_unselected_color=0x7f080018;
    public static final int default_title_indicator_footer_color=0x7f080019;
    public static final int default_title_indicator_selected_color=0x7f08001a;
    public static final int default_title_indicator_text_color=0x7f08001b;
    public static final int default_underline_indicator_selected_color=0x7f08001c;
    public static final int divider=0x7f080007;
    public static final int encode_view=0x7f08001e;
    public static final int event_info_txt_color=0x7f080006;
    public static final int event_list_text_color=0x7f08003b;
    public static final int gray=0x7f080005;
    public static final int green=0x7f080001;
    public static final int green_color=0x7f08003c;
    public static final int help_button_view=0x7f08001f;
    public static final int help_view=0x7f080020;
    /**
     * Referenced under exactly this name. A resource named differently would produce a different
     * field, and existing references would stop compiling.
     */
    public static final int login_bacground=0x7f080035;
    public static final int login_panel_border_color=0x7f08003a;
    public static final int possible_result_points=0x7f080021;
    public static final int purple=0x7f080008;
    public static final int red=0x7f080000;
    public static final int result_image_border=0x7f080022;
    public static final int result_minor_text=0x7f080023;
    public static final int result_points=0x7f080024;
    public static final int result_text=0x7f080025;
    public static final int result_view=0x7f080026;
    public static final int sbc_header_text=0x7f080027;
    public static final int sbc_header_view=0x7f080028;
    public static final int sbc_layout_view=0x7f08002a;
    public static final int sbc_list_item=0x7f080029;
    public static final int sbc_page_number_text=0x7f08002b;
    public static final int sbc_snippet_text=0x7f08002c;
    public static final int share_text=0x7f08002d;
    public static final int share_view=0x7f08002e;
    public static final int status_text=0x7f080030;
    public static final int status_view=0x7f08002f;
    public static final int tab_select_text_color=0x7f080038;
    public static final int text_color=0x7f080036;
    public static final int transparent=0x7f080031;
    public static final int viewfinder_frame=0x7f080032;
    public static final int viewfinder_laser=0x7f080033;
    public static final int viewfinder_mask=0x7f080034;
    /**
     * The double underscore is part of the resource name, and the field name keeps it unchanged.
     */
    public static final int vpi__background_holo_dark=0x7f08000c;
    public static final int vpi__background_holo_light=0x7f08000d;
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f080010;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f080011;
    public static final int vpi__bright_foreground_holo_dark=0x7f08000e;
    public static final int vpi__bright_foreground_holo_light=0x7f08000f;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f080012;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f080013;
    public static final int vpi__dark_theme=0x7f08003e;
    public static final int vpi__light_theme=0x7f08003f;
    public static final int white=0x7f080003;
    public static final int white_color=0x7f080037;
}
