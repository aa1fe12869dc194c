package com.zalralin.eventdove;

/**
 * Style IDs use type byte 0x0b. Order here is not value order: MyCheckBox is entry 0x0000 yet is
 * listed third.
 */
public final class R$style {
    public static final int ActivityDialog = 0x7f0b0002;
    public static final int MyDialog = 0x7f0b0001;
    public static final int MyCheckBox = 0x7f0b0000;
    public static final int MyCheckBox2 = 0x7f0b0003;
    public static final int title_text_with_shadow = 0x7f0b0004;
    public static final int title_text_with_white_shadow = 0x7f0b0005;
    public static final int title_right_button = 0x7f0b0006;
    public static final int CustomTabPageIndicator = 0x7f0b0007;
    public static final int CustomTabPageIndicator_Text = 0x7f0b0008;
    public static final int StyledIndicators = 0x7f0b0009;
    public static final int CustomTitlePageIndicator = 0x7f0b000a;
    public static final int CustomLinePageIndicator = 0x7f0b000b;
    public static final int CustomCirclePageIndicator = 0x7f0b000c;
    public static final int CustomUnderlinePageIndicator = 0x7f0b000d;
    public static final int AppTheme = 0x7f0b000e;
    /**
     * Underscores stand for dots in the resource name, so this field names the style
     * Theme.PageIndicatorDefaults.
     */
    public static final int Theme_PageIndicatorDefaults = 0x7f0b000f;
    public static final int Widget = 0x7f0b0010;
    public static final int Widget_TabPageIndicator = 0x7f0b0011;
    public static final int TextAppearance_TabPageIndicator = 0x7f0b0012;
    public static final int Widget_IconPageIndicator = 0x7f0b0013;
}
