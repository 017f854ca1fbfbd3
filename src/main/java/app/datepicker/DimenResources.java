/*
 * Holds named int dimension constants in one final class with no methods or state. The names are
 * in ASCII order, so upper-case names come before lower-case ones, and the values rise with them.
 * An entry's position in the list therefore matches its place in value order. Each field is a
 * static final int with a constant initializer, so Java copies its value into any class that reads
 * it at compile time. Callers must be recompiled to see a changed value.
 */
package app.datepicker;

public final class DimenResources {
    /**
     * The four upper-case Wheel entries sort before every lower-case name in ASCII order. They
     * hold the lowest values, 2131165184 through 2131165187.
     */
    public static final int WheelIndicatorSize = 2131165184;
    public static final int WheelItemSpace = 2131165185;
    public static final int WheelItemTextSize = 2131165186;
    public static final int WheelMargins = 2131165187;
    /**
     * The abc_action_bar_ entries run without gaps from 2131165188 to 2131165200. The
     * abc_action_button_ minimums follow directly after.
     */
    public static final int abc_action_bar_content_inset_material = 2131165188;
    public static final int abc_action_bar_content_inset_with_nav = 2131165189;
    public static final int abc_action_bar_default_height_material = 2131165190;
    public static final int abc_action_bar_default_padding_end_material = 2131165191;
    public static final int abc_action_bar_default_padding_start_material = 2131165192;
    public static final int abc_action_bar_elevation_material = 2131165193;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165194;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165195;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165196;
    public static final int abc_action_bar_stacked_max_height = 2131165197;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165198;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165199;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165200;
    public static final int abc_action_button_min_height_material = 2131165201;
    public static final int abc_action_button_min_width_material = 2131165202;
    public static final int abc_action_button_min_width_overflow_material = 2131165203;
    /**
     * The two alert-dialog entries, 2131165204 and 2131165205, sit just before the abc_button_
     * inset and padding entries.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131165204;
    public static final int abc_alert_dialog_button_dimen = 2131165205;
    public static final int abc_button_inset_horizontal_material = 2131165206;
    public static final int abc_button_inset_vertical_material = 2131165207;
    public static final int abc_button_padding_horizontal_material = 2131165208;
    public static final int abc_button_padding_vertical_material = 2131165209;
    public static final int abc_cascading_menus_min_smallest_width = 2131165210;
    public static final int abc_config_prefDialogWidth = 2131165211;
    public static final int abc_control_corner_material = 2131165212;
    public static final int abc_control_inset_material = 2131165213;
    public static final int abc_control_padding_material = 2131165214;
    /**
     * The abc_dialog_ entries cover sizing, padding and a title divider in consecutive values
     * 2131165215 through 2131165226. They come in _major and _minor variants for fixed height,
     * fixed width and minimum width.
     */
    public static final int abc_dialog_corner_radius_material = 2131165215;
    public static final int abc_dialog_fixed_height_major = 2131165216;
    public static final int abc_dialog_fixed_height_minor = 2131165217;
    public static final int abc_dialog_fixed_width_major = 2131165218;
    public static final int abc_dialog_fixed_width_minor = 2131165219;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165220;
    public static final int abc_dialog_list_padding_top_no_title = 2131165221;
    public static final int abc_dialog_min_width_major = 2131165222;
    public static final int abc_dialog_min_width_minor = 2131165223;
    public static final int abc_dialog_padding_material = 2131165224;
    public static final int abc_dialog_padding_top_material = 2131165225;
    public static final int abc_dialog_title_divider_material = 2131165226;
    /**
     * The abc_disabled_alpha pair keeps the usual order of dark before light, with the dark value
     * one less.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165227;
    public static final int abc_disabled_alpha_material_light = 2131165228;
    public static final int abc_dropdownitem_icon_width = 2131165229;
    public static final int abc_dropdownitem_text_padding_left = 2131165230;
    public static final int abc_dropdownitem_text_padding_right = 2131165231;
    public static final int abc_edit_text_inset_bottom_material = 2131165232;
    public static final int abc_edit_text_inset_horizontal_material = 2131165233;
    public static final int abc_edit_text_inset_top_material = 2131165234;
    public static final int abc_floating_window_z = 2131165235;
    /**
     * The three list-item heights are large, default and small, in name order rather than size
     * order, with values 2131165236 through 2131165238.
     */
    public static final int abc_list_item_height_large_material = 2131165236;
    public static final int abc_list_item_height_material = 2131165237;
    public static final int abc_list_item_height_small_material = 2131165238;
    public static final int abc_list_item_padding_horizontal_material = 2131165239;
    public static final int abc_panel_menu_list_width = 2131165240;
    public static final int abc_progress_bar_height_material = 2131165241;
    public static final int abc_search_view_preferred_height = 2131165242;
    public static final int abc_search_view_preferred_width = 2131165243;
    public static final int abc_seekbar_track_background_height_material = 2131165244;
    public static final int abc_seekbar_track_progress_height_material = 2131165245;
    public static final int abc_select_dialog_padding_start_material = 2131165246;
    /**
     * The run breaks here: abc_select_dialog_padding_start_material is 2131165246, but
     * abc_switch_padding is 2131165250.
     */
    public static final int abc_switch_padding = 2131165250;
    /**
     * The eighteen abc_text_size_ entries take consecutive values 2131165251 through 2131165268.
     * Toolbar subtitle and title sizes have their own entries beside the plain ones.
     */
    public static final int abc_text_size_body_1_material = 2131165251;
    public static final int abc_text_size_body_2_material = 2131165252;
    public static final int abc_text_size_button_material = 2131165253;
    public static final int abc_text_size_caption_material = 2131165254;
    public static final int abc_text_size_display_1_material = 2131165255;
    public static final int abc_text_size_display_2_material = 2131165256;
    public static final int abc_text_size_display_3_material = 2131165257;
    public static final int abc_text_size_display_4_material = 2131165258;
    public static final int abc_text_size_headline_material = 2131165259;
    public static final int abc_text_size_large_material = 2131165260;
    public static final int abc_text_size_medium_material = 2131165261;
    public static final int abc_text_size_menu_header_material = 2131165262;
    public static final int abc_text_size_menu_material = 2131165263;
    public static final int abc_text_size_small_material = 2131165264;
    public static final int abc_text_size_subhead_material = 2131165265;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165266;
    public static final int abc_text_size_title_material = 2131165267;
    public static final int abc_text_size_title_material_toolbar = 2131165268;
    /**
     * The seven compat_ entries repeat the abc_ button inset, padding and corner names under
     * another prefix, plus two notification icon limits. Their values run from 2131165289 to
     * 2131165295.
     */
    public static final int compat_button_inset_horizontal_material = 2131165289;
    public static final int compat_button_inset_vertical_material = 2131165290;
    public static final int compat_button_padding_horizontal_material = 2131165291;
    public static final int compat_button_padding_vertical_material = 2131165292;
    public static final int compat_control_corner_material = 2131165293;
    public static final int compat_notification_large_icon_max_height = 2131165294;
    public static final int compat_notification_large_icon_max_width = 2131165295;
    public static final int disabled_alpha_material_dark = 2131165435;
    public static final int disabled_alpha_material_light = 2131165436;
    /**
     * The highlight_alpha_ entries add a _colored variant ahead of dark and light. The hint_
     * entries that follow have plain and _pressed pairs, for 2131165445 through 2131165451 in all.
     */
    public static final int highlight_alpha_material_colored = 2131165445;
    public static final int highlight_alpha_material_dark = 2131165446;
    public static final int highlight_alpha_material_light = 2131165447;
    public static final int hint_alpha_material_dark = 2131165448;
    public static final int hint_alpha_material_light = 2131165449;
    public static final int hint_pressed_alpha_material_dark = 2131165450;
    public static final int hint_pressed_alpha_material_light = 2131165451;
    /**
     * The fifteen notification_ entries take consecutive values 2131166021 through 2131166035.
     */
    public static final int notification_action_icon_size = 2131166021;
    public static final int notification_action_text_size = 2131166022;
    public static final int notification_big_circle_margin = 2131166023;
    public static final int notification_content_margin_start = 2131166024;
    public static final int notification_large_icon_height = 2131166025;
    public static final int notification_large_icon_width = 2131166026;
    public static final int notification_main_column_padding_top = 2131166027;
    public static final int notification_media_narrow_margin = 2131166028;
    public static final int notification_right_icon_size = 2131166029;
    public static final int notification_right_side_padding_top = 2131166030;
    public static final int notification_small_icon_background_padding = 2131166031;
    public static final int notification_small_icon_size_as_large = 2131166032;
    public static final int notification_subtext_size = 2131166033;
    public static final int notification_top_pad = 2131166034;
    public static final int notification_top_pad_large_text = 2131166035;
    public static final int picker_default_divider_height = 2131166038;
    /**
     * The eight tooltip_ entries cover corner radius, padding, margin, anchor tuning and two y
     * offsets. Their values run from 2131166091 to 2131166098.
     */
    public static final int tooltip_corner_radius = 2131166091;
    public static final int tooltip_horizontal_padding = 2131166092;
    public static final int tooltip_margin = 2131166093;
    public static final int tooltip_precise_anchor_extra_offset = 2131166094;
    public static final int tooltip_precise_anchor_threshold = 2131166095;
    public static final int tooltip_vertical_padding = 2131166096;
    public static final int tooltip_y_offset_non_touch = 2131166097;
    public static final int tooltip_y_offset_touch = 2131166098;
    /**
     * These two lower-case wheel entries sort last, since lower-case letters follow upper-case
     * ones in ASCII. wheelSelectorHeight comes before wheel_spacing because 'S' sorts before '_'.
     */
    public static final int wheelSelectorHeight = 2131166103;
    public static final int wheel_spacing = 2131166104;
}
