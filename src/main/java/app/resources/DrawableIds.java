/*
 * Holds int identifiers for drawable resources as public static final fields, one per name. Most
 * fields get a compile-time constant inline, while four are blank finals that the static block
 * assigns, which changes how other classes see them. The names run in ASCII alphabetical order and
 * the values rise strictly with them, so no two fields share a value.
 */
package app.resources;

/**
 * The class declares no constructor, so the compiler supplies a public no-argument one. final only
 * stops subclassing, and because every field is static an instance would hold nothing.
 */
public final  class DrawableIds {
    /**
     * Every field initialized inline here is a compile-time constant, so javac copies its value
     * into each class that reads it. A changed value reaches those classes only after they are
     * recompiled. These fields can also serve as switch case labels. From here through
     * action_gray_button, the fields take every value from 0x7f080029 to 0x7f080079 with none
     * skipped.
     */
    public static final  int abc_ab_share_pack_mtrl_alpha = 0x7f080029;
    public static final  int abc_action_bar_item_background_material = 0x7f08002a;
    public static final  int abc_btn_borderless_material = 0x7f08002b;
    public static final  int abc_btn_check_material = 0x7f08002c;
    public static final  int abc_btn_check_material_anim = 0x7f08002d;
    public static final  int abc_btn_check_to_on_mtrl_000 = 0x7f08002e;
    public static final  int abc_btn_check_to_on_mtrl_015 = 0x7f08002f;
    public static final  int abc_btn_colored_material = 0x7f080030;
    public static final  int abc_btn_default_mtrl_shape = 0x7f080031;
    public static final  int abc_btn_radio_material = 0x7f080032;
    public static final  int abc_btn_radio_material_anim = 0x7f080033;
    public static final  int abc_btn_radio_to_on_mtrl_000 = 0x7f080034;
    public static final  int abc_btn_radio_to_on_mtrl_015 = 0x7f080035;
    public static final  int abc_btn_switch_to_on_mtrl_00001 = 0x7f080036;
    public static final  int abc_btn_switch_to_on_mtrl_00012 = 0x7f080037;
    public static final  int abc_cab_background_internal_bg = 0x7f080038;
    public static final  int abc_cab_background_top_material = 0x7f080039;
    public static final  int abc_cab_background_top_mtrl_alpha = 0x7f08003a;
    public static final  int abc_control_background_material = 0x7f08003b;
    public static final  int abc_dialog_material_background = 0x7f08003c;
    public static final  int abc_edit_text_material = 0x7f08003d;
    public static final  int abc_ic_ab_back_material = 0x7f08003e;
    public static final  int abc_ic_arrow_drop_right_black_24dp = 0x7f08003f;
    public static final  int abc_ic_clear_material = 0x7f080040;
    public static final  int abc_ic_commit_search_api_mtrl_alpha = 0x7f080041;
    public static final  int abc_ic_go_search_api_material = 0x7f080042;
    public static final  int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080043;
    public static final  int abc_ic_menu_cut_mtrl_alpha = 0x7f080044;
    public static final  int abc_ic_menu_overflow_material = 0x7f080045;
    public static final  int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080046;
    public static final  int abc_ic_menu_selectall_mtrl_alpha = 0x7f080047;
    public static final  int abc_ic_menu_share_mtrl_alpha = 0x7f080048;
    public static final  int abc_ic_search_api_material = 0x7f080049;
    public static final  int abc_ic_voice_search_api_material = 0x7f08004a;
    public static final  int abc_item_background_holo_dark = 0x7f08004b;
    public static final  int abc_item_background_holo_light = 0x7f08004c;
    public static final  int abc_list_divider_material = 0x7f08004d;
    public static final  int abc_list_divider_mtrl_alpha = 0x7f08004e;
    public static final  int abc_list_focused_holo = 0x7f08004f;
    public static final  int abc_list_longpressed_holo = 0x7f080050;
    public static final  int abc_list_pressed_holo_dark = 0x7f080051;
    public static final  int abc_list_pressed_holo_light = 0x7f080052;
    public static final  int abc_list_selector_background_transition_holo_dark = 0x7f080053;
    public static final  int abc_list_selector_background_transition_holo_light = 0x7f080054;
    public static final  int abc_list_selector_disabled_holo_dark = 0x7f080055;
    public static final  int abc_list_selector_disabled_holo_light = 0x7f080056;
    public static final  int abc_list_selector_holo_dark = 0x7f080057;
    public static final  int abc_list_selector_holo_light = 0x7f080058;
    public static final  int abc_menu_hardkey_panel_mtrl_mult = 0x7f080059;
    public static final  int abc_popup_background_mtrl_mult = 0x7f08005a;
    public static final  int abc_ratingbar_indicator_material = 0x7f08005b;
    public static final  int abc_ratingbar_material = 0x7f08005c;
    public static final  int abc_ratingbar_small_material = 0x7f08005d;
    public static final  int abc_scrubber_control_off_mtrl_alpha = 0x7f08005e;
    public static final  int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005f;
    public static final  int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080060;
    public static final  int abc_scrubber_primary_mtrl_alpha = 0x7f080061;
    public static final  int abc_scrubber_track_mtrl_alpha = 0x7f080062;
    public static final  int abc_seekbar_thumb_material = 0x7f080063;
    public static final  int abc_seekbar_tick_mark_material = 0x7f080064;
    public static final  int abc_seekbar_track_material = 0x7f080065;
    public static final  int abc_spinner_mtrl_am_alpha = 0x7f080066;
    public static final  int abc_spinner_textfield_background_material = 0x7f080067;
    public static final  int abc_star_black_48dp = 0x7f080068;
    public static final  int abc_star_half_black_48dp = 0x7f080069;
    public static final  int abc_switch_thumb_material = 0x7f08006a;
    public static final  int abc_switch_track_mtrl_alpha = 0x7f08006b;
    public static final  int abc_tab_indicator_material = 0x7f08006c;
    public static final  int abc_tab_indicator_mtrl_alpha = 0x7f08006d;
    public static final  int abc_text_cursor_material = 0x7f08006e;
    public static final  int abc_text_select_handle_left_mtrl = 0x7f08006f;
    public static final  int abc_text_select_handle_middle_mtrl = 0x7f080070;
    public static final  int abc_text_select_handle_right_mtrl = 0x7f080071;
    public static final  int abc_textfield_activated_mtrl_alpha = 0x7f080072;
    public static final  int abc_textfield_default_mtrl_alpha = 0x7f080073;
    public static final  int abc_textfield_search_activated_mtrl_alpha = 0x7f080074;
    public static final  int abc_textfield_search_default_mtrl_alpha = 0x7f080075;
    public static final  int abc_textfield_search_material = 0x7f080076;
    public static final  int abc_vector_test = 0x7f080077;
    public static final  int action_button_bg = 0x7f080078;
    public static final  int action_gray_button = 0x7f080079;
    /**
     * The values stop being contiguous here, jumping from 0x7f080079 to 0x7f08008b, and similar
     * gaps recur further down. A field's value therefore cannot be worked out from its position in
     * the list.
     */
    public static final  int assist_background = 0x7f08008b;
    public static final  int baseline_remove_red_eye_black_18dp = 0x7f08009a;
    public static final  int bg_btn_saved_id = 0x7f0800a2;
    public static final  int btn_checkbox_checked_mtrl = 0x7f0800b0;
    public static final  int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b1;
    public static final  int btn_checkbox_unchecked_mtrl = 0x7f0800b2;
    public static final  int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800b3;
    public static final  int btn_radio_off_mtrl = 0x7f0800b7;
    public static final  int btn_radio_off_to_on_mtrl_animation = 0x7f0800b8;
    public static final  int btn_radio_on_mtrl = 0x7f0800b9;
    public static final  int btn_radio_on_to_off_mtrl_animation = 0x7f0800ba;
    public static final  int btn_submit_otp = 0x7f0800bb;
    public static final  int button_brown = 0x7f0800c0;
    public static final  int button_brown_disabled = 0x7f0800c1;
    public static final  int button_grey = 0x7f0800c2;
    public static final  int checked = 0x7f0800f3;
    public static final  int checkmark_selected = 0x7f0800f4;
    public static final  int custom_checkbox = 0x7f080135;
    public static final  int down_arrow_hide = 0x7f08015a;
    public static final  int drop_shadow = 0x7f08015e;
    public static final  int ic_arrow_down_24px = 0x7f0801bd;
    public static final  int ic_arrow_up_24px = 0x7f0801c1;
    public static final  int ic_assist_banner = 0x7f0801c3;
    /**
     * A blank final with no initializer, so the static block below must assign it exactly once or
     * the class does not compile. Because it is not a compile-time constant, it cannot be a switch
     * case label, and other classes read its value at run time instead of having it copied in.
     */
    public static final  int ic_checkbox_selected;
    /**
     * Also assigned in the static block. Its value, 0x7f0801df, follows ic_checkbox_selected and
     * comes before ic_close_otp in the rising order.
     */
    public static final  int ic_checkbox_unselected;
    public static final  int ic_close_otp = 0x7f0801e6;
    public static final  int ic_collapse_copy_2 = 0x7f0801e7;
    public static final  int ic_collapse_copy_3 = 0x7f0801e8;
    /**
     * Assigned in the static block. Its value, 0x7f080208, falls between ic_collapse_copy_3 at
     * 0x7f0801e8 and ic_pause_black_24dp at 0x7f080259.
     */
    public static final  int ic_hide_passcode;
    public static final  int ic_pause_black_24dp = 0x7f080259;
    public static final  int ic_paytm_assist_revamp = 0x7f08025a;
    public static final  int ic_paytm_logo = 0x7f08025b;
    /**
     * Assigned in the static block. Its value, 0x7f080270, sits directly before ic_slide_down_copy
     * at 0x7f080271.
     */
    public static final  int ic_show_passcode;
    public static final  int ic_slide_down_copy = 0x7f080271;
    public static final  int ic_slide_up_copy = 0x7f080272;
    public static final  int layout_progress_bg = 0x7f0802a5;
    public static final  int layout_shadow = 0x7f0802a6;
    /**
     * The notification_* fields take every value from 0x7f08030a to 0x7f080314.
     * notify_panel_notification_icon_bg then skips to 0x7f080316.
     */
    public static final  int notification_action_background = 0x7f08030a;
    public static final  int notification_bg = 0x7f08030b;
    public static final  int notification_bg_low = 0x7f08030c;
    public static final  int notification_bg_low_normal = 0x7f08030d;
    public static final  int notification_bg_low_pressed = 0x7f08030e;
    public static final  int notification_bg_normal = 0x7f08030f;
    public static final  int notification_bg_normal_pressed = 0x7f080310;
    public static final  int notification_icon_background = 0x7f080311;
    public static final  int notification_template_icon_bg = 0x7f080312;
    public static final  int notification_template_icon_low_bg = 0x7f080313;
    public static final  int notification_tile_bg = 0x7f080314;
    public static final  int notify_panel_notification_icon_bg = 0x7f080316;
    public static final  int passcode_background = 0x7f080324;
    public static final  int paytm_assist = 0x7f080326;
    public static final  int paytm_assist_icon = 0x7f080327;
    public static final  int paytm_assist_logo = 0x7f080328;
    public static final  int progress_bar_states = 0x7f080350;
    public static final  int tooltip_frame_dark = 0x7f0803f2;
    public static final  int tooltip_frame_light = 0x7f0803f3;
    public static final  int top_round_corner = 0x7f0803f4;
    public static final  int unchecked = 0x7f080402;
    public static final  int up_arrow_show = 0x7f080406;

    static {
        // The static block runs once, when the class is initialized. Reading any of these four
        // fields from another class triggers that initialization first, so callers never see the
        // default zero.
        ic_checkbox_selected = 0x7f0801de;
        ic_checkbox_unselected = 0x7f0801df;
        // Each value assigned here keeps the same rising order as the inline values around it. For
        // example, 0x7f080208 lands between 0x7f0801e8 and 0x7f080259.
        ic_hide_passcode = 0x7f080208;
        ic_show_passcode = 0x7f080270;
    }
}
