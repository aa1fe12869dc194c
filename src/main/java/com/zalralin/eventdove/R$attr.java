package com.zalralin.eventdove;

/**
 * Custom view attribute IDs. This class is regenerated from the resource declarations on every
 * build, so hand edits here are lost. Add or change attributes in the resource files instead.
 */
public final class R$attr {
    /** 
     * 侧滑栏左边缘距离滑出后离屏幕左边缘的距离
     */
    public static final int behindOffset=0x7f010003;
    /** 
     * 侧滑栏滑动幅度
     */
    public static final int behindScrollScale=0x7f010005;
    /** 
     * 侧滑栏滑动初始化宽度
     */
    public static final int behindWidth=0x7f010004;
    /**
     * Attributes without a comment have no comment in their resource declaration. The comments on
     * the others are carried over from those declarations when the class is generated.
     */
    public static final int centered=0x7f010014;
    public static final int clipPadding=0x7f01001f;
    public static final int fadeDegree=0x7f01000b;
    public static final int fadeDelay=0x7f01002b;
    /** 
     * 侧滑栏背景是否渐变
     */
    public static final int fadeEnabled=0x7f01000a;
    public static final int fadeLength=0x7f01002c;
    public static final int fades=0x7f01002a;
    public static final int fillColor=0x7f010018;
    public static final int footerColor=0x7f010020;
    public static final int footerIndicatorHeight=0x7f010023;
    public static final int footerIndicatorStyle=0x7f010022;
    public static final int footerIndicatorUnderlinePadding=0x7f010024;
    public static final int footerLineHeight=0x7f010021;
    public static final int footerPadding=0x7f010025;
    public static final int gapWidth=0x7f01001e;
    public static final int linePosition=0x7f010026;
    public static final int lineWidth=0x7f01001d;
    /** 
     * 设置侧滑模式
     */
    public static final int mode=0x7f010000;
    public static final int pageColor=0x7f010019;
    public static final int radius=0x7f01001a;
    public static final int selectedBold=0x7f010027;
    public static final int selectedColor=0x7f010015;
    /** 
     * 侧滑栏中选择器实体
     */
    public static final int selectorDrawable=0x7f01000d;
    /** 
     * 侧滑栏中选中View是否可以触摸不滑动
     */
    public static final int selectorEnabled=0x7f01000c;
    /** 
     * 侧滑栏阴影的图片
     */
    public static final int shadowDrawable=0x7f010008;
    /** 
     * 侧滑栏阴影的宽度
     */
    public static final int shadowWidth=0x7f010009;
    public static final int snap=0x7f01001b;
    public static final int strokeColor=0x7f01001c;
    public static final int strokeWidth=0x7f010016;
    public static final int titlePadding=0x7f010028;
    public static final int topPadding=0x7f010029;
    public static final int touchModeAbove=0x7f010006;
    public static final int touchModeBehind=0x7f010007;
    public static final int unselectedColor=0x7f010017;
    /** 
     * 侧滑栏在屏幕内要滑动的View
     */
    public static final int viewAbove=0x7f010001;
    /** 
     * 侧滑栏要显示在屏幕外的View
     */
    public static final int viewBehind=0x7f010002;
    /**
     * Each field name matches its declared attribute name exactly. Renaming the attribute renames
     * the field and breaks every code reference to it.
     */
    public static final int vpiCirclePageIndicatorStyle=0x7f01000e;
    public static final int vpiIconPageIndicatorStyle=0x7f01000f;
    public static final int vpiLinePageIndicatorStyle=0x7f010010;
    public static final int vpiTabPageIndicatorStyle=0x7f010012;
    public static final int vpiTitlePageIndicatorStyle=0x7f010011;
    public static final int vpiUnderlinePageIndicatorStyle=0x7f010013;
}
