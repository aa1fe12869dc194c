package com.zalralin.eventdove;

/**
 * Dimension IDs, not sizes. Resources.getDimensionPixelSize turns the stored value into pixels for
 * the current screen density.
 */
public final class R$dimen {
    public static final int default_circle_indicator_radius=0x7f090004;
    public static final int default_circle_indicator_stroke_width=0x7f090005;
    public static final int default_line_indicator_gap_width=0x7f090007;
    public static final int default_line_indicator_line_width=0x7f090006;
    public static final int default_line_indicator_stroke_width=0x7f090008;
    public static final int default_title_indicator_clip_padding=0x7f090009;
    public static final int default_title_indicator_footer_indicator_height=0x7f09000b;
    public static final int default_title_indicator_footer_indicator_underline_padding=0x7f09000c;
    public static final int default_title_indicator_footer_line_height=0x7f09000a;
    public static final int default_title_indicator_footer_padding=0x7f09000d;
    public static final int default_title_indicator_text_size=0x7f09000e;
    public static final int default_title_indicator_title_padding=0x7f09000f;
    public static final int default_title_indicator_top_padding=0x7f090010;
    public static final int shadow_width=0x7f090000;
    public static final int slidingmenu_offset=0x7f090001;
    /** 
     * Titlebar
     */
    public static final int title_height=0x7f090002;
    /**
     * Only the ID lives here. The size itself is in the dimension resource and may differ between
     * screen configurations.
     */
    public static final int title_rightButton_padding=0x7f090003;
}
