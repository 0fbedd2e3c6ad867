/*
 * Holds drawable resource ids as named static final int constants, with every value written as a
 * literal and nothing computed at run time. Values share the high part 0x7f07 and rise in the same
 * order as the names sort as strings, but many values are skipped between neighbours. Callers only
 * read the fields, and because each is a constant variable the compiler copies its value into
 * every class that reads it, so a changed value here reaches only callers that are recompiled.
 */
package app.billing.ui;

/**
 * Drawable 资源 id。
 */
public final class DrawableResources {
    
    /**
     * The ids from here through abc_vector_test run without a break from 0x7f070000 to 0x7f070055,
     * which is 0x55 + 1 = 86 constants, each one step above the previous, in the alphabetical
     * order of their names.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070000;
    
    public static final int abc_action_bar_item_background_material = 0x7f070001;
    
    public static final int abc_btn_borderless_material = 0x7f070002;
    
    public static final int abc_btn_check_material = 0x7f070003;
    
    public static final int abc_btn_check_material_anim = 0x7f070004;
    
    /**
     * The _000 and _015 suffixes are only part of the name; the two ids are plain neighbours,
     * 0x7f070005 and 0x7f070006, so a suffix cannot be turned into an id offset.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070005;
    
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070006;
    
    public static final int abc_btn_colored_material = 0x7f070007;
    
    public static final int abc_btn_default_mtrl_shape = 0x7f070008;
    
    public static final int abc_btn_radio_material = 0x7f070009;
    
    public static final int abc_btn_radio_material_anim = 0x7f07000a;
    
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000b;
    
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07000c;
    
    /**
     * As with the checkbox pair, _00001 and _00012 do not map to distance: the ids are 0x7f07000d
     * and 0x7f07000e.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07000d;
    
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07000e;
    
    public static final int abc_cab_background_internal_bg = 0x7f07000f;
    
    public static final int abc_cab_background_top_material = 0x7f070010;
    
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070011;
    
    public static final int abc_control_background_material = 0x7f070012;
    
    public static final int abc_dialog_material_background = 0x7f070013;
    
    public static final int abc_edit_text_material = 0x7f070014;
    
    /**
     * The abc_ic_ entries sit between abc_edit_text_material (0x7f070014) and the abc_item_
     * entries (from 0x7f070028) because names are compared character by character and 'c' sorts
     * before 't'.
     */
    public static final int abc_ic_ab_back_material = 0x7f070015;
    
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070016;
    
    public static final int abc_ic_clear_material = 0x7f070017;
    
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070018;
    
    public static final int abc_ic_go_search_api_material = 0x7f070019;
    
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001a;
    
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001b;
    
    public static final int abc_ic_menu_overflow_material = 0x7f07001c;
    
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07001d;
    
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07001e;
    
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07001f;
    
    public static final int abc_ic_search_api_material = 0x7f070020;
    
    /**
     * The three abc_ic_star_black_ sizes take 0x7f070021 to 0x7f070023 and the
     * abc_ic_star_half_black_ sizes follow at 0x7f070024 to 0x7f070026, since 'b' sorts before
     * 'h'.
     */
    public static final int abc_ic_star_black_16dp = 0x7f070021;
    
    public static final int abc_ic_star_black_36dp = 0x7f070022;
    
    public static final int abc_ic_star_black_48dp = 0x7f070023;
    
    public static final int abc_ic_star_half_black_16dp = 0x7f070024;
    
    public static final int abc_ic_star_half_black_36dp = 0x7f070025;
    
    public static final int abc_ic_star_half_black_48dp = 0x7f070026;
    
    public static final int abc_ic_voice_search_api_material = 0x7f070027;
    
    public static final int abc_item_background_holo_dark = 0x7f070028;
    
    public static final int abc_item_background_holo_light = 0x7f070029;
    
    public static final int abc_list_divider_material = 0x7f07002a;
    
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
    
    public static final int abc_list_focused_holo = 0x7f07002c;
    
    public static final int abc_list_longpressed_holo = 0x7f07002d;
    
    public static final int abc_list_pressed_holo_dark = 0x7f07002e;
    
    public static final int abc_list_pressed_holo_light = 0x7f07002f;
    
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
    
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
    
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
    
    public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
    
    public static final int abc_list_selector_holo_dark = 0x7f070034;
    
    public static final int abc_list_selector_holo_light = 0x7f070035;
    
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
    
    public static final int abc_popup_background_mtrl_mult = 0x7f070037;
    
    public static final int abc_ratingbar_indicator_material = 0x7f070038;
    
    public static final int abc_ratingbar_material = 0x7f070039;
    
    public static final int abc_ratingbar_small_material = 0x7f07003a;
    
    /**
     * The _000 and _005 suffixes again give adjacent ids, 0x7f07003c and 0x7f07003d.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
    
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
    
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
    
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
    
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
    
    public static final int abc_seekbar_thumb_material = 0x7f070040;
    
    public static final int abc_seekbar_tick_mark_material = 0x7f070041;
    
    public static final int abc_seekbar_track_material = 0x7f070042;
    
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
    
    public static final int abc_spinner_textfield_background_material = 0x7f070044;
    
    public static final int abc_switch_thumb_material = 0x7f070045;
    
    public static final int abc_switch_track_mtrl_alpha = 0x7f070046;
    
    public static final int abc_tab_indicator_material = 0x7f070047;
    
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f070048;
    
    /**
     * abc_text_cursor_material and the six abc_text_select_handle_ entries (0x7f070049 to
     * 0x7f07004f) come before the abc_textfield_ entries because an underscore sorts before the
     * letter 'f'.
     */
    public static final int abc_text_cursor_material = 0x7f070049;
    
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004a;
    
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004b;
    
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07004c;
    
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07004d;
    
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07004e;
    
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f07004f;
    
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070050;
    
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070051;
    
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070052;
    
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070053;
    
    public static final int abc_textfield_search_material = 0x7f070054;
    
    /**
     * This closes the unbroken block at 0x7f070055; the next listed id is 0x7f070068, so 0x68 -
     * 0x55 - 1 = 18 values in between have no constant in this class.
     */
    public static final int abc_vector_test = 0x7f070055;
    
    /**
     * The two brvah_ ids are 0x7f070068 and 0x7f070069; btn_checkbox_checked_mtrl then starts at
     * 0x7f07006b, so 0x7f07006a is skipped.
     */
    public static final int brvah_sample_footer_loading = 0x7f070068;
    
    public static final int brvah_sample_footer_loading_progress = 0x7f070069;
    
    /**
     * The btn_checkbox_ and btn_radio_ entries run without a break from 0x7f07006b to 0x7f070072:
     * eight ids for eight constants.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f07006b;
    
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006c;
    
    public static final int btn_checkbox_unchecked_mtrl = 0x7f07006d;
    
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006e;
    
    public static final int btn_radio_off_mtrl = 0x7f07006f;
    
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070070;
    
    public static final int btn_radio_on_mtrl = 0x7f070071;
    
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070072;
    
    /**
     * From here on many neighbours are not adjacent, for example ic_close is 0x7f070090 right
     * after 0x7f07008b, so each id must be read from its own constant and not derived from another
     * by adding an offset.
     */
    public static final int ic_arrow_back_white_24dp = 0x7f07008b;
    
    public static final int ic_close = 0x7f070090;
    
    public static final int ic_delete_white_24dp = 0x7f070093;
    
    public static final int ic_done_white_24dp = 0x7f070094;
    
    public static final int ic_help_white_24dp = 0x7f070099;
    
    public static final int ic_history_white_24dp = 0x7f07009a;
    
    public static final int ic_info_outline_white_24dp = 0x7f07009b;
    
    public static final int ic_more_vert_white_24dp = 0x7f0700a1;
    
    public static final int ic_no_data_48dp = 0x7f0700a3;
    
    public static final int ic_permission_48dp = 0x7f0700aa;
    
    public static final int ic_send_white_24dp = 0x7f0700b5;
    
    public static final int ic_settings_white_24dp = 0x7f0700b6;
    
    public static final int ic_share_white_24dp = 0x7f0700b7;
    
    /**
     * ic_shopping_cart (0x7f0700b8) directly follows ic_share_white_24dp (0x7f0700b7) because 'a'
     * sorts before 'o' at the first differing character.
     */
    public static final int ic_shopping_cart = 0x7f0700b8;
    
    public static final int ic_stars_black_24dp = 0x7f0700bb;
    
    /**
     * The icon_ names come after every ic_ name since, after the shared "ic", an underscore sorts
     * before 'o'.
     */
    public static final int icon_arrow_right = 0x7f0700c1;
    
    public static final int icon_arrow_right_compat = 0x7f0700c2;
    
    public static final int icon_check_box = 0x7f0700c4;
    
    public static final int icon_checked_off = 0x7f0700c5;
    
    public static final int icon_checked_on = 0x7f0700c6;
    
    /**
     * ViewIdResources also has an icon_diamond, with the value 0x7f0800b2; the name alone does not
     * say which kind of id is meant, so the class must be chosen by the call that takes the id.
     */
    public static final int icon_diamond = 0x7f0700c8;
    
    /**
     * Likewise, the view id icon_pro in ViewIdResources is 0x7f0800b5, not this 0x7f0700d2.
     */
    public static final int icon_pro = 0x7f0700d2;
    
    public static final int icon_star = 0x7f0700d4;
    
    public static final int icon_toolbar_back = 0x7f0700d5;
    
    /**
     * The five lucky_box entries run from 0x7f0700d8 to 0x7f0700dc; the same-named view ids in
     * ViewIdResources start at 0x7f0800ca, so passing one where the other is expected refers to a
     * different resource. lucky_box_ad has no same-named view id.
     */
    public static final int lucky_box = 0x7f0700d8;
    
    public static final int lucky_box_ad = 0x7f0700d9;
    
    public static final int lucky_box_happy = 0x7f0700da;
    
    public static final int lucky_box_sad = 0x7f0700db;
    
    public static final int lucky_box_shaking = 0x7f0700dc;
    
    /**
     * The notification_ and notify_ entries fill 0x7f0700dd to 0x7f0700e8 without a break, twelve
     * ids for twelve constants, with notify_ last because 'c' sorts before 'y'.
     */
    public static final int notification_action_background = 0x7f0700dd;
    
    public static final int notification_bg = 0x7f0700de;
    
    public static final int notification_bg_low = 0x7f0700df;
    
    public static final int notification_bg_low_normal = 0x7f0700e0;
    
    public static final int notification_bg_low_pressed = 0x7f0700e1;
    
    public static final int notification_bg_normal = 0x7f0700e2;
    
    public static final int notification_bg_normal_pressed = 0x7f0700e3;
    
    public static final int notification_icon_background = 0x7f0700e4;
    
    public static final int notification_template_icon_bg = 0x7f0700e5;
    
    public static final int notification_template_icon_low_bg = 0x7f0700e6;
    
    public static final int notification_tile_bg = 0x7f0700e7;
    
    public static final int notify_panel_notification_icon_bg = 0x7f0700e8;
    
    /**
     * The two tooltip_ ids end the table; after 0x7f0700e8, the values 0x7f0700e9 to 0x7f0700ec
     * (0xed - 0xe8 - 1 = 4 values) have no constant here.
     */
    public static final int tooltip_frame_dark = 0x7f0700ed;
    
    public static final int tooltip_frame_light = 0x7f0700ee;
}
