/*
 * Gives fixed int identifiers to a set of names, in the same form as DrawableIds. Each field is a
 * public static final int set to a literal, so the compiler copies each number into the classes
 * that read it, and any field can be a switch case label. Values rise strictly down the file in
 * the character order of the names, so each number belongs to exactly one field. The whole range,
 * 2131230731 to 2131231075, lies above every DrawableIds value and below both StarIds values, so
 * an int from one class never equals one from another. The class holds no state and needs no call
 * order.
 */
package app.resources;

public final class ViewIds
{
    public final static int accessibility_action_clickable_span = 2131230731;
    /**
     * The 32 fields accessibility_custom_action_0 to _31 step by one, from 2131230732 to
     * 2131230763, but in the character order of their names, not in numeric order. _1 is
     * 2131230733, _10 to _19 follow at 2131230734 to 2131230743, and only then does _2 get
     * 2131230744. Adding n to _0 to find action n gives the right field for n of 0 or 1 only; for
     * n = 2 it gives 2131230734, which is _10.
     */
    public final static int accessibility_custom_action_0= 2131230732;

    public final static int accessibility_custom_action_1= 2131230733;
    public final static int accessibility_custom_action_10 = 2131230734;
    public final static int accessibility_custom_action_11 = 2131230735;
    public final static int accessibility_custom_action_12 = 2131230736;
    public final static int accessibility_custom_action_13 = 2131230737;
    public final static int accessibility_custom_action_14 = 2131230738;
    public final static int accessibility_custom_action_15 = 2131230739;
    public final static int accessibility_custom_action_16 = 2131230740;
    public final static int accessibility_custom_action_17 = 2131230741;
    public final static int accessibility_custom_action_18 = 2131230742;
    public final static int accessibility_custom_action_19 = 2131230743;
    /**
     * Comes after _19 because, after the shared prefix, '2' sorts after '1'.
     */
    public final static int accessibility_custom_action_2 = 2131230744;
    public final static int accessibility_custom_action_20 = 2131230745;
    public final static int accessibility_custom_action_21 = 2131230746;
    public final static int accessibility_custom_action_22 = 2131230747;
    public final static int accessibility_custom_action_23 = 2131230748;
    public final static int accessibility_custom_action_24 = 2131230749;
    public final static int accessibility_custom_action_25 = 2131230750;
    public final static int accessibility_custom_action_26 = 2131230751;
    public final static int accessibility_custom_action_27 = 2131230752;
    public final static int accessibility_custom_action_28 = 2131230753;
    public final static int accessibility_custom_action_29 = 2131230754;
    public final static int accessibility_custom_action_3 = 2131230755;
    public final static int accessibility_custom_action_30 = 2131230756;
    public final static int accessibility_custom_action_31 = 2131230757;
    public final static int accessibility_custom_action_4 = 2131230758;
    public final static int accessibility_custom_action_5 = 2131230759;
    public final static int accessibility_custom_action_6 = 2131230760;
    public final static int accessibility_custom_action_7 = 2131230761;
    public final static int accessibility_custom_action_8 = 2131230762;
    public final static int accessibility_custom_action_9 = 2131230763;


    /**
     * The nineteen fields from action_bar to activity_chooser_view_content step by one, from
     * 2131230764 to 2131230782.
     */
    public final static int action_bar = 2131230764;

    public final static int action_bar_activity_content = 2131230765;
    public final static int action_bar_container = 2131230766;
    public final static int action_bar_root = 2131230767;
    public final static int action_bar_spinner = 2131230768;

    public final static int action_bar_subtitle = 2131230769;
    public final static int action_bar_title = 2131230770;

    public final static int action_container = 2131230771;
    public final static int action_context_bar = 2131230772;
    public final static int action_divider = 2131230773;

    public final static int action_image = 2131230774;
    public final static int action_menu_divider = 2131230775;
    public final static int action_menu_presenter = 2131230776;
    public final static int action_mode_bar = 2131230777;

    public final static int action_mode_bar_stub = 2131230778;
    public final static int action_mode_close_button = 2131230779;
    public final static int action_text = 2131230780;
    public final static int actions = 2131230781;

    public final static int activity_chooser_view_content = 2131230782;

    /**
     * From add onward the spacing is uneven (2131230794, 2131230798, 2131230804), so callers must
     * use the names and never rely on the gaps.
     */
    public final static int add = 2131230794;
    /**
     * alertTitle follows add because 'l' sorts after 'd'. Case inside a name only decides the
     * order when the earlier characters match, as with listMode below.
     */
    public final static int alertTitle = 2131230798;

    public final static int async = 2131230804;
    public final static int blocking = 2131230814;
    public final static int buttonPanel = 2131230826;

    public final static int checkbox = 2131230833;
    public final static int checked = 2131230834;
    public final static int chronometer = 2131230835;

    public final static int content = 2131230842;
    public final static int contentPanel = 2131230843;

    public final static int custom = 2131230846;
    public final static int customPanel = 2131230847;

    public final static int decor_content_parent = 2131230849;
    public final static int default_activity_button = 2131230850;

    public final static int dialog_button = 2131230854;

    public final static int edit_query = 2131230864;

    public final static int expand_activities_button = 2131230870;
    public final static int expanded_menu = 2131230871;

    public final static int forever = 2131230880;

    public final static int group_divider = 2131230886;
    public final static int home = 2131230892;

    public final static int icon = 2131230897;
    public final static int icon_group = 2131230899;

    public final static int image = 2131230903;
    public final static int info = 2131230905;
    public final static int italic = 2131230907;
    public final static int line1 = 2131230912;
    public final static int line3 = 2131230913;
    /**
     * listMode (2131230914) comes before list_item (2131230915) because uppercase 'M' sorts before
     * '_'.
     */
    public final static int listMode = 2131230914;
    public final static int list_item = 2131230915;

    public final static int message = 2131230938;
    public final static int multiply = 2131230941;
    public final static int none = 2131230947;
    public final static int normal = 2131230948;
    public final static int notification_background = 2131230949;
    public final static int notification_main_column = 2131230950;
    public final static int notification_main_column_container = 2131230951;


    public final static int off = 2131230953;
    public final static int on = 2131230954;


    public final static int parentPanel = 2131230959;


    public final static int progress_circular = 2131230971;
    public final static int progress_horizontal = 2131230972;

    public final static int radio = 2131230976;
    public final static int rating_bar = 2131230977;

    public final static int right_icon = 2131230986;
    public final static int right_side = 2131230987;

    public final static int screen = 2131230990;
    public final static int scrollIndicatorDown = 2131230991;
    public final static int scrollIndicatorUp = 2131230992;
    public final static int scrollView = 2131230993;
    /**
     * The ten search_ fields step by one, from 2131230995 to 2131231004.
     */
    public final static int search_badge = 2131230995;
    public final static int search_bar = 2131230996;
    public final static int search_button = 2131230997;
    public final static int search_close_btn = 2131230998;
    public final static int search_edit_frame = 2131230999;
    public final static int search_go_btn = 2131231000;
    public final static int search_mag_icon = 2131231001;
    public final static int search_plate = 2131231002;
    public final static int search_src_text = 2131231003;
    public final static int search_voice_btn = 2131231004;
    public final static int select_dialog_listview = 2131231006;
    public final static int shortcut = 2131231008;
    public final static int spacer = 2131231017;
    public final static int split_action_bar = 2131231018;
    public final static int src_atop = 2131231021;
    public final static int src_in = 2131231022;
    public final static int src_over = 2131231023;
    public final static int submenuarrow = 2131231027;
    public final static int submit_area = 2131231028;
    public final static int tabMode = 2131231030;
    /**
     * The tag_ fields form two runs that each step by one: 2131231031 to 2131231034, and
     * 2131231040 to 2131231044.
     */
    public final static int tag_accessibility_actions = 2131231031;
    public final static int tag_accessibility_clickable_spans = 2131231032;
    public final static int tag_accessibility_heading = 2131231033;
    public final static int tag_accessibility_pane_title = 2131231034;
    public final static int tag_screen_reader_focusable = 2131231040;
    public final static int tag_touch_conditional = 2131231041;
    public final static int tag_transition_group = 2131231042;
    public final static int tag_unhandled_key_event_manager = 2131231043;
    public final static int tag_unhandled_key_listeners = 2131231044;
    public final static int text = 2131231045;
    /**
     * text2 (2131231046) lies between text and textSpacerNoButtons. A name sorts before any longer
     * name it begins, and '2' sorts before 'S'.
     */
    public final static int text2 = 2131231046;
    public final static int textSpacerNoButtons = 2131231047;
    public final static int textSpacerNoTitle = 2131231048;
    public final static int time = 2131231049;

    /**
     * title (2131231051) comes before titleDividerNoCustom and title_template, which begin with
     * it. Of those two, 'D' sorts before '_'.
     */
    public final static int title = 2131231051;
    public final static int titleDividerNoCustom = 2131231052;
    public final static int title_template = 2131231053;
    public final static int toolbar = 2131231054;

    public final static int topPanel = 2131231056;
    public final static int unchecked = 2131231060;
    public final static int uniform = 2131231061;
    public final static int up = 2131231063;

    /**
     * Highest value in the class, 2131231075. It is 16252572 below Integer.MAX_VALUE, so every
     * value here fits a positive int.
     */
    public final static int wrap_content = 2131231075;
}
