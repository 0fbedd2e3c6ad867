/*
 * Holds view id constants as static final ints. Their values share the high part 0x7f08 and rise
 * in the same order as the names sort as strings, with uppercase letters before lowercase, so the
 * BaseQuickAdapter_ entries come first. Callers only read the fields, and because each is a
 * constant variable the compiler copies its value into every reading class, so changing a value
 * here requires recompiling those classes. Several names also appear in DrawableResources with
 * different values, so the class has to be chosen by the kind of id a call expects.
 */
package app.billing.ui;

/**
 * View 的资源 id。
 */
public final class ViewIdResources {
    
    /**
     * The four BaseQuickAdapter_ ids occupy 0x7f080001 to 0x7f080004; this class has no constant
     * for 0x7f080000, and the next listed id is 0x7f08000b.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f080001;
    
    public static final int BaseQuickAdapter_dragging_support = 0x7f080002;
    
    public static final int BaseQuickAdapter_swiping_support = 0x7f080003;
    
    public static final int BaseQuickAdapter_viewholder_support = 0x7f080004;
    
    /**
     * accessibility_action_clickable_span sorts before the custom action names because 'a' comes
     * before 'c' after the shared "accessibility_".
     */
    public static final int accessibility_action_clickable_span = 0x7f08000b;
    
    /**
     * The custom action ids follow string order of the suffix, not numeric order: _0 is
     * 0x7f08000c, _1 is 0x7f08000d and _10 is 0x7f08000e.
     */
    public static final int accessibility_custom_action_0 = 0x7f08000c;
    
    public static final int accessibility_custom_action_1 = 0x7f08000d;
    
    public static final int accessibility_custom_action_10 = 0x7f08000e;
    
    public static final int accessibility_custom_action_11 = 0x7f08000f;
    
    public static final int accessibility_custom_action_12 = 0x7f080010;
    
    public static final int accessibility_custom_action_13 = 0x7f080011;
    
    public static final int accessibility_custom_action_14 = 0x7f080012;
    
    public static final int accessibility_custom_action_15 = 0x7f080013;
    
    public static final int accessibility_custom_action_16 = 0x7f080014;
    
    public static final int accessibility_custom_action_17 = 0x7f080015;
    
    public static final int accessibility_custom_action_18 = 0x7f080016;
    
    public static final int accessibility_custom_action_19 = 0x7f080017;
    
    /**
     * _2 is 0x7f080018, right after _19 at 0x7f080017, because "2" sorts after "19" as a string;
     * computing action n as the _0 id plus n would be wrong, since 0x7f08000c + 2 gives
     * 0x7f08000e, which is _10.
     */
    public static final int accessibility_custom_action_2 = 0x7f080018;
    
    public static final int accessibility_custom_action_20 = 0x7f080019;
    
    public static final int accessibility_custom_action_21 = 0x7f08001a;
    
    public static final int accessibility_custom_action_22 = 0x7f08001b;
    
    public static final int accessibility_custom_action_23 = 0x7f08001c;
    
    public static final int accessibility_custom_action_24 = 0x7f08001d;
    
    public static final int accessibility_custom_action_25 = 0x7f08001e;
    
    public static final int accessibility_custom_action_26 = 0x7f08001f;
    
    public static final int accessibility_custom_action_27 = 0x7f080020;
    
    public static final int accessibility_custom_action_28 = 0x7f080021;
    
    public static final int accessibility_custom_action_29 = 0x7f080022;
    
    public static final int accessibility_custom_action_3 = 0x7f080023;
    
    public static final int accessibility_custom_action_30 = 0x7f080024;
    
    public static final int accessibility_custom_action_31 = 0x7f080025;
    
    public static final int accessibility_custom_action_4 = 0x7f080026;
    
    public static final int accessibility_custom_action_5 = 0x7f080027;
    
    public static final int accessibility_custom_action_6 = 0x7f080028;
    
    public static final int accessibility_custom_action_7 = 0x7f080029;
    
    public static final int accessibility_custom_action_8 = 0x7f08002a;
    
    /**
     * _9 closes the run: the 32 names _0 to _31 fill 0x7f08000c through 0x7f08002b, and 0x2b -
     * 0x0c + 1 = 32, so no value inside the run is unused.
     */
    public static final int accessibility_custom_action_9 = 0x7f08002b;
    
    /**
     * The action_ entries through activity_chooser_view_content run without a break from
     * 0x7f08002c to 0x7f08003e, nineteen ids for nineteen constants.
     */
    public static final int action_bar = 0x7f08002c;
    
    public static final int action_bar_activity_content = 0x7f08002d;
    
    public static final int action_bar_container = 0x7f08002e;
    
    public static final int action_bar_root = 0x7f08002f;
    
    public static final int action_bar_spinner = 0x7f080030;
    
    public static final int action_bar_subtitle = 0x7f080031;
    
    public static final int action_bar_title = 0x7f080032;
    
    public static final int action_container = 0x7f080033;
    
    public static final int action_context_bar = 0x7f080034;
    
    public static final int action_divider = 0x7f080035;
    
    public static final int action_image = 0x7f080036;
    
    public static final int action_menu_divider = 0x7f080037;
    
    public static final int action_menu_presenter = 0x7f080038;
    
    public static final int action_mode_bar = 0x7f080039;
    
    public static final int action_mode_bar_stub = 0x7f08003a;
    
    public static final int action_mode_close_button = 0x7f08003b;
    
    public static final int action_text = 0x7f08003c;
    
    /**
     * actions follows every action_ name since an underscore sorts before 's', and
     * activity_chooser_view_content follows it because 'v' sorts after 'o'.
     */
    public static final int actions = 0x7f08003d;
    
    public static final int activity_chooser_view_content = 0x7f08003e;
    
    /**
     * From add onward many neighbours are not adjacent: add is 0x7f08004a after 0x7f08003e,
     * leaving 0x4a - 0x3e - 1 = 11 values with no constant here.
     */
    public static final int add = 0x7f08004a;
    
    public static final int alertTitle = 0x7f08004e;
    
    public static final int async = 0x7f080054;
    
    public static final int blocking = 0x7f08005e;
    
    public static final int bottom = 0x7f08005f;
    
    public static final int buttonPanel = 0x7f08006a;
    
    /**
     * checkbox, checked and chronometer take the three consecutive values 0x7f080071 to
     * 0x7f080073.
     */
    public static final int checkbox = 0x7f080071;
    
    public static final int checked = 0x7f080072;
    
    public static final int chronometer = 0x7f080073;
    
    public static final int content = 0x7f08007a;
    
    public static final int contentPanel = 0x7f08007b;
    
    public static final int currency = 0x7f08007d;
    
    public static final int custom = 0x7f08007e;
    
    public static final int customPanel = 0x7f08007f;
    
    public static final int decor_content_parent = 0x7f080081;
    
    public static final int default_activity_button = 0x7f080082;
    
    public static final int details_content = 0x7f080085;
    
    public static final int dialog_button = 0x7f080086;
    
    public static final int edit_query = 0x7f080090;
    
    public static final int end = 0x7f080093;
    
    public static final int expand_activities_button = 0x7f080096;
    
    public static final int expanded_menu = 0x7f080097;
    
    public static final int extra = 0x7f080098;
    
    public static final int forever = 0x7f0800a0;
    
    public static final int gone = 0x7f0800a5;
    
    public static final int group_divider = 0x7f0800a6;
    
    public static final int home = 0x7f0800ac;
    
    /**
     * iap_card, iap_details and iap_title are consecutive at 0x7f0800ae to 0x7f0800b0, and icon
     * takes the next value, 0x7f0800b1.
     */
    public static final int iap_card = 0x7f0800ae;
    
    public static final int iap_details = 0x7f0800af;
    
    public static final int iap_title = 0x7f0800b0;
    
    public static final int icon = 0x7f0800b1;
    
    /**
     * The drawable of the same name in DrawableResources is 0x7f0700c8, a different value.
     */
    public static final int icon_diamond = 0x7f0800b2;
    
    public static final int icon_group = 0x7f0800b3;
    
    /**
     * icon_pro is 0x7f0800b5, one value past icon_group plus a skipped 0x7f0800b4; the drawable
     * icon_pro is 0x7f0700d2.
     */
    public static final int icon_pro = 0x7f0800b5;
    
    public static final int image = 0x7f0800b7;
    
    public static final int info = 0x7f0800b9;
    
    public static final int invisible = 0x7f0800ba;
    
    public static final int italic = 0x7f0800bb;
    
    public static final int item_touch_helper_previous_elevation = 0x7f0800bc;
    
    public static final int left = 0x7f0800be;
    
    /**
     * line1 and line3 are adjacent ids, 0x7f0800c0 and 0x7f0800c1; ids follow only the listed
     * names, so numbers inside a name say nothing about spacing.
     */
    public static final int line1 = 0x7f0800c0;
    
    public static final int line3 = 0x7f0800c1;
    
    public static final int listMode = 0x7f0800c2;
    
    public static final int list_item = 0x7f0800c3;
    
    public static final int load_more_load_end_view = 0x7f0800c4;
    
    public static final int load_more_load_fail_view = 0x7f0800c5;
    
    public static final int load_more_loading_view = 0x7f0800c6;
    
    public static final int loading_progress = 0x7f0800c7;
    
    public static final int loading_text = 0x7f0800c8;
    
    /**
     * The six lucky_ view ids fill 0x7f0800ca to 0x7f0800cf without a break; the drawable
     * lucky_box in DrawableResources is 0x7f0700d8, so the same name yields different values
     * depending on the class read.
     */
    public static final int lucky_box = 0x7f0800ca;
    
    public static final int lucky_box_happy = 0x7f0800cb;
    
    public static final int lucky_box_sad = 0x7f0800cc;
    
    public static final int lucky_box_shaking = 0x7f0800cd;
    
    public static final int lucky_container = 0x7f0800ce;
    
    public static final int lucky_view = 0x7f0800cf;
    
    public static final int message = 0x7f0800da;
    
    public static final int multiply = 0x7f0800dd;
    
    public static final int none = 0x7f0800e3;
    
    public static final int normal = 0x7f0800e4;
    
    /**
     * These three notification_ ids, 0x7f0800e5 to 0x7f0800e7, share names with entries in
     * DrawableResources but not values.
     */
    public static final int notification_background = 0x7f0800e5;
    
    public static final int notification_main_column = 0x7f0800e6;
    
    public static final int notification_main_column_container = 0x7f0800e7;
    
    /**
     * off and on are consecutive at 0x7f0800e9 and 0x7f0800ea.
     */
    public static final int off = 0x7f0800e9;
    
    public static final int on = 0x7f0800ea;
    
    public static final int packed = 0x7f0800ed;
    
    public static final int parent = 0x7f0800ee;
    
    public static final int parentPanel = 0x7f0800ef;
    
    public static final int percent = 0x7f0800f0;
    
    public static final int price = 0x7f0800f3;
    
    /**
     * pro_feature1 to pro_feature3, pro_features and pro_view run consecutively from 0x7f0800f5 to
     * 0x7f0800f9; pro_feature3 sorts before pro_features because '3' comes before 's'.
     */
    public static final int pro_feature1 = 0x7f0800f5;
    
    public static final int pro_feature2 = 0x7f0800f6;
    
    public static final int pro_feature3 = 0x7f0800f7;
    
    public static final int pro_features = 0x7f0800f8;
    
    public static final int pro_view = 0x7f0800f9;
    
    public static final int progress_bar = 0x7f0800fa;
    
    public static final int progress_circular = 0x7f0800fb;
    
    public static final int progress_horizontal = 0x7f0800fc;
    
    /**
     * purchase_id and purchase_time are 0x7f0800fe and 0x7f0800ff, so the next value, radio,
     * carries into 0x7f080100.
     */
    public static final int purchase_id = 0x7f0800fe;
    
    public static final int purchase_time = 0x7f0800ff;
    
    public static final int radio = 0x7f080100;
    
    public static final int rating_bar = 0x7f080101;
    
    public static final int recycler_view = 0x7f080107;
    
    public static final int right = 0x7f080109;
    
    public static final int right_icon = 0x7f08010a;
    
    public static final int right_side = 0x7f08010b;
    
    public static final int screen = 0x7f08010e;
    
    /**
     * scrollIndicatorDown and scrollIndicatorUp come before scrollView because uppercase 'I' sorts
     * before 'V'.
     */
    public static final int scrollIndicatorDown = 0x7f08010f;
    
    public static final int scrollIndicatorUp = 0x7f080110;
    
    public static final int scrollView = 0x7f080111;
    
    /**
     * The ten search_ ids run without a break from 0x7f080113 to 0x7f08011c.
     */
    public static final int search_badge = 0x7f080113;
    
    public static final int search_bar = 0x7f080114;
    
    public static final int search_button = 0x7f080115;
    
    public static final int search_close_btn = 0x7f080116;
    
    public static final int search_edit_frame = 0x7f080117;
    
    public static final int search_go_btn = 0x7f080118;
    
    public static final int search_mag_icon = 0x7f080119;
    
    public static final int search_plate = 0x7f08011a;
    
    public static final int search_src_text = 0x7f08011b;
    
    public static final int search_voice_btn = 0x7f08011c;
    
    public static final int select_dialog_listview = 0x7f08011e;
    
    public static final int shortcut = 0x7f080120;
    
    public static final int sku_title = 0x7f080127;
    
    public static final int spacer = 0x7f080129;
    
    public static final int split_action_bar = 0x7f08012a;
    
    public static final int spread = 0x7f08012b;
    
    public static final int spread_inside = 0x7f08012c;
    
    /**
     * src_atop, src_in and src_over are consecutive at 0x7f08012d to 0x7f08012f.
     */
    public static final int src_atop = 0x7f08012d;
    
    public static final int src_in = 0x7f08012e;
    
    public static final int src_over = 0x7f08012f;
    
    public static final int stars = 0x7f080131;
    
    public static final int start = 0x7f080132;
    
    public static final int submenuarrow = 0x7f080133;
    
    public static final int submit_area = 0x7f080134;
    
    public static final int tabMode = 0x7f080136;
    
    /**
     * The tag_ entries are not all adjacent: the four tag_accessibility_ ids end at 0x7f08013a,
     * tag_ad_transition is 0x7f08013c, and tag_screen_reader_focusable jumps to 0x7f080140,
     * skipping 0x140 - 0x13c - 1 = 3 values.
     */
    public static final int tag_accessibility_actions = 0x7f080137;
    
    public static final int tag_accessibility_clickable_spans = 0x7f080138;
    
    public static final int tag_accessibility_heading = 0x7f080139;
    
    public static final int tag_accessibility_pane_title = 0x7f08013a;
    
    public static final int tag_ad_transition = 0x7f08013c;
    
    public static final int tag_screen_reader_focusable = 0x7f080140;
    
    public static final int tag_touch_conditional = 0x7f080141;
    
    public static final int tag_transition_group = 0x7f080142;
    
    public static final int tag_unhandled_key_event_manager = 0x7f080143;
    
    public static final int tag_unhandled_key_listeners = 0x7f080144;
    
    /**
     * text, text2 and textSpacerNoButtons are consecutive; text2 sorts before textSpacerNoButtons
     * because '2' comes before uppercase 'S'.
     */
    public static final int text = 0x7f080145;
    
    public static final int text2 = 0x7f080146;
    
    public static final int textSpacerNoButtons = 0x7f080147;
    
    public static final int textSpacerNoTitle = 0x7f080148;
    
    public static final int time = 0x7f080149;
    
    /**
     * titleDividerNoCustom (0x7f08014c) comes before title_template (0x7f08014d) because uppercase
     * 'D' sorts before an underscore.
     */
    public static final int title = 0x7f08014b;
    
    public static final int titleDividerNoCustom = 0x7f08014c;
    
    public static final int title_template = 0x7f08014d;
    
    public static final int toolbar = 0x7f08014e;
    
    public static final int top = 0x7f08014f;
    
    public static final int topPanel = 0x7f080150;
    
    public static final int tv_prompt = 0x7f080153;
    
    public static final int unchecked = 0x7f080154;
    
    public static final int uniform = 0x7f080155;
    
    public static final int up = 0x7f080157;
    
    /**
     * wrap and wrap_content close the table at 0x7f080162 and 0x7f080163; the shorter name sorts
     * first because it is a prefix of the longer one.
     */
    public static final int wrap = 0x7f080162;
    
    public static final int wrap_content = 0x7f080163;
}
