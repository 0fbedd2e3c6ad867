/*
 * Gives fixed int identifiers to a set of names, one number per field. Every field is a public
 * static final int set to a literal, so each is a compile-time constant. The compiler copies the
 * number into every class that reads it, and any field can be used as a switch case label. Values
 * rise strictly down the file in the character order of the names, so no two fields here share a
 * number. The class holds no state and needs no call order; it only supplies these values.
 */
package app.resources;

/**
 * Holds only static constants, so callers read the fields directly from the class and never need
 * an instance.
 */
public final class DrawableIds
{
    /**
     * Starts an unbroken run: each field from here to abc_vector_test is one higher than the one
     * before, 86 fields from 2131165184 to 2131165269. This value is 16318463 below
     * Integer.MAX_VALUE (2147483647), so it and every value in this run fit a positive int without
     * overflow.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131165184;
    public final static int abc_action_bar_item_background_material = 2131165185;
    public final static int abc_btn_borderless_material = 2131165186;
    public final static int abc_btn_check_material = 2131165187;
    public final static int abc_btn_check_material_anim = 2131165188;
    /**
     * The trailing digits are only part of the name, and the value follows character order:
     * ..._000 is 2131165189 and ..._015 is 2131165190.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 2131165189;
    public final static int abc_btn_check_to_on_mtrl_015 = 2131165190;
    public final static int abc_btn_colored_material = 2131165191;
    public final static int abc_btn_default_mtrl_shape = 2131165192;
    public final static int abc_btn_radio_material = 2131165193;
    public final static int abc_btn_radio_material_anim = 2131165194;
    public final static int abc_btn_radio_to_on_mtrl_000 = 2131165195;
    public final static int abc_btn_radio_to_on_mtrl_015 = 2131165196;
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131165197;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131165198;
    public final static int abc_cab_background_internal_bg = 2131165199;
    public final static int abc_cab_background_top_material = 2131165200;
    public final static int abc_cab_background_top_mtrl_alpha = 2131165201;
    public final static int abc_control_background_material = 2131165202;
    public final static int abc_dialog_material_background = 2131165203;
    public final static int abc_edit_text_material = 2131165204;
    public final static int abc_ic_ab_back_material = 2131165205;
    public final static int abc_ic_arrow_drop_right_black_24dp = 2131165206;
    public final static int abc_ic_clear_material = 2131165207;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131165208;
    public final static int abc_ic_go_search_api_material = 2131165209;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131165210;
    public final static int abc_ic_menu_cut_mtrl_alpha = 2131165211;
    public final static int abc_ic_menu_overflow_material = 2131165212;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131165213;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131165214;
    public final static int abc_ic_menu_share_mtrl_alpha = 2131165215;
    public final static int abc_ic_search_api_material = 2131165216;
    public final static int abc_ic_star_black_16dp = 2131165217;
    public final static int abc_ic_star_black_36dp = 2131165218;
    public final static int abc_ic_star_black_48dp = 2131165219;
    public final static int abc_ic_star_half_black_16dp = 2131165220;
    public final static int abc_ic_star_half_black_36dp = 2131165221;
    public final static int abc_ic_star_half_black_48dp = 2131165222;
    public final static int abc_ic_voice_search_api_material = 2131165223;
    public final static int abc_item_background_holo_dark = 2131165224;
    public final static int abc_item_background_holo_light = 2131165225;
    public final static int abc_list_divider_material = 2131165226;
    /**
     * abc_list_divider_material (2131165226) comes before abc_list_divider_mtrl_alpha because,
     * after the shared prefix, 'a' sorts before 't'.
     */
    public final static int abc_list_divider_mtrl_alpha = 2131165227;
    public final static int abc_list_focused_holo = 2131165228;
    public final static int abc_list_longpressed_holo = 2131165229;
    public final static int abc_list_pressed_holo_dark = 2131165230;
    public final static int abc_list_pressed_holo_light = 2131165231;
    public final static int abc_list_selector_background_transition_holo_dark = 2131165232;
    public final static int abc_list_selector_background_transition_holo_light = 2131165233;
    public final static int abc_list_selector_disabled_holo_dark = 2131165234;
    public final static int abc_list_selector_disabled_holo_light = 2131165235;
    public final static int abc_list_selector_holo_dark = 2131165236;
    public final static int abc_list_selector_holo_light = 2131165237;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    public final static int abc_popup_background_mtrl_mult = 2131165239;
    public final static int abc_ratingbar_indicator_material = 2131165240;
    public final static int abc_ratingbar_material = 2131165241;
    public final static int abc_ratingbar_small_material = 2131165242;
    public final static int abc_scrubber_control_off_mtrl_alpha = 2131165243;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
    public final static int abc_scrubber_primary_mtrl_alpha = 2131165246;
    public final static int abc_scrubber_track_mtrl_alpha = 2131165247;
    public final static int abc_seekbar_thumb_material = 2131165248;
    public final static int abc_seekbar_tick_mark_material = 2131165249;
    public final static int abc_seekbar_track_material = 2131165250;
    public final static int abc_spinner_mtrl_am_alpha = 2131165251;
    public final static int abc_spinner_textfield_background_material = 2131165252;
    public final static int abc_switch_thumb_material = 2131165253;
    public final static int abc_switch_track_mtrl_alpha = 2131165254;
    public final static int abc_tab_indicator_material = 2131165255;
    public final static int abc_tab_indicator_mtrl_alpha = 2131165256;
    public final static int abc_text_cursor_material = 2131165257;
    public final static int abc_text_select_handle_left_mtrl_dark = 2131165258;
    public final static int abc_text_select_handle_left_mtrl_light = 2131165259;
    public final static int abc_text_select_handle_middle_mtrl_dark = 2131165260;
    public final static int abc_text_select_handle_middle_mtrl_light = 2131165261;
    public final static int abc_text_select_handle_right_mtrl_dark = 2131165262;
    public final static int abc_text_select_handle_right_mtrl_light = 2131165263;
    public final static int abc_textfield_activated_mtrl_alpha = 2131165264;
    public final static int abc_textfield_default_mtrl_alpha = 2131165265;
    public final static int abc_textfield_search_activated_mtrl_alpha = 2131165266;
    public final static int abc_textfield_search_default_mtrl_alpha = 2131165267;
    public final static int abc_textfield_search_material = 2131165268;
    /**
     * Ends the first run. The next field, btn_checkbox_checked_mtrl, is 2131165291, which is 22
     * higher. Values therefore do not step by one across the whole class, and no identifier can be
     * found by adding an offset to another; only the field name ties a caller to its number.
     */
    public final static int abc_vector_test = 2131165269;

    /**
     * The eight btn_ fields step by one, from 2131165291 to 2131165298.
     */
    public final static int btn_checkbox_checked_mtrl = 2131165291;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165292;
    public final static int btn_checkbox_unchecked_mtrl = 2131165293;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165294;
    public final static int btn_radio_off_mtrl = 2131165295;
    public final static int btn_radio_off_to_on_mtrl_animation = 2131165296;
    public final static int btn_radio_on_mtrl = 2131165297;
    public final static int btn_radio_on_to_off_mtrl_animation = 2131165298;


    /**
     * From here the values are spaced unevenly (2131165323, then 2131165328, 2131165331,
     * 2131165332), so their spacing carries no meaning for callers.
     */
    public final static int ic_arrow_back_white_24dp = 2131165323;

    public final static int ic_close = 2131165328;
    public final static int ic_delete_white_24dp = 2131165331;
    public final static int ic_done_white_24dp = 2131165332;
    public final static int ic_help_white_24dp = 2131165337;
    public final static int ic_history_white_24dp = 2131165338;
    public final static int ic_info_outline_white_24dp = 2131165339;
    public final static int ic_more_vert_white_24dp = 2131165345;
    public final static int ic_no_data_48dp = 2131165347;
    public final static int ic_permission_48dp = 2131165354;
    public final static int ic_send_white_24dp = 2131165365;
    public final static int ic_settings_white_24dp = 2131165366;
    public final static int ic_share_white_24dp = 2131165367;
    public final static int ic_shopping_cart = 2131165368;
    /**
     * ic_stars_black_24dp (2131165371) is lower than icon_arrow_right (2131165377) because, after
     * the shared "ic", '_' sorts before 'o' in character order.
     */
    public final static int ic_stars_black_24dp = 2131165371;
    public final static int icon_arrow_right = 2131165377;
    public final static int icon_arrow_right_compat = 2131165378;

    public final static int icon_check_box = 2131165380;
    public final static int icon_checked_off = 2131165381;
    public final static int icon_checked_on = 2131165382;
    public final static int icon_pro = 2131165394;
    public final static int icon_star = 2131165396;
    public final static int icon_toolbar_back = 2131165397;



    /**
     * The twelve fields from here to notify_panel_notification_icon_bg step by one, from
     * 2131165405 to 2131165416. notification_ names come before notify_ because 'i' sorts before
     * 'y'.
     */
    public final static int notification_action_background = 2131165405;
    public final static int notification_bg = 2131165406;
    public final static int notification_bg_low = 2131165407;
    public final static int notification_bg_low_normal = 2131165408;
    public final static int notification_bg_low_pressed = 2131165409;
    public final static int notification_bg_normal = 2131165410;
    public final static int notification_bg_normal_pressed = 2131165411;
    public final static int notification_icon_background = 2131165412;
    public final static int notification_template_icon_bg = 2131165413;
    public final static int notification_template_icon_low_bg = 2131165414;
    public final static int notification_tile_bg = 2131165415;
    public final static int notify_panel_notification_icon_bg = 2131165416;

    public final static int tooltip_frame_dark = 2131165421;
    /**
     * Highest value in the class, 2131165422. It is below the lowest ViewIds value (2131230731),
     * so a number from this class never equals one from ViewIds.
     */
    public final static int tooltip_frame_light = 2131165422;
}
