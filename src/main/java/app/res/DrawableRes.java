/*
 * Holds named int constants and has no instance members. The values rise strictly in declaration
 * order, so no two are equal. Each is a static final int set from a literal, which makes it a
 * compile-time constant: the compiler copies the value into every class that uses it. That lets a
 * value serve as a switch case label, but an edited value only reaches callers once they are
 * recompiled. The class is final, so it cannot be subclassed, and all access is static.
 */
package app.res;

public final class DrawableRes {

    /**
     * The first run goes from 2131230764 to 2131230838 with gaps; for example, the values ending
     * in 765, 768 and 769 have no name here. A new entry must not reuse any value in the list.
     */
    public final static int abc_btn_check_material = 2131230764;
    public final static int abc_btn_check_to_on_mtrl_000 = 2131230766;
    public final static int abc_btn_check_to_on_mtrl_015 = 2131230767;
    public final static int abc_btn_radio_material = 2131230770;
    public final static int abc_btn_radio_to_on_mtrl_000 = 2131230772;
    public final static int abc_btn_radio_to_on_mtrl_015 = 2131230773;
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230774;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230775;
    public final static int abc_cab_background_internal_bg = 2131230776;
    public final static int abc_cab_background_top_material = 2131230777;
    public final static int abc_cab_background_top_mtrl_alpha = 2131230778;
    public final static int abc_edit_text_material = 2131230781;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230785;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230787;
    public final static int abc_ic_menu_cut_mtrl_alpha = 2131230788;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230790;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230791;
    public final static int abc_ic_menu_share_mtrl_alpha = 2131230792;
    public final static int abc_item_background_holo_dark = 2131230795;
    public final static int abc_item_background_holo_light = 2131230796;
    public final static int abc_list_divider_mtrl_alpha = 2131230798;
    public final static int abc_list_focused_holo = 2131230799;
    public final static int abc_list_longpressed_holo = 2131230800;
    public final static int abc_list_pressed_holo_dark = 2131230801;
    public final static int abc_list_pressed_holo_light = 2131230802;
    public final static int abc_list_selector_background_transition_holo_dark = 2131230803;
    public final static int abc_list_selector_background_transition_holo_light = 2131230804;
    public final static int abc_list_selector_disabled_holo_dark = 2131230805;
    public final static int abc_list_selector_disabled_holo_light = 2131230806;
    public final static int abc_list_selector_holo_dark = 2131230807;
    public final static int abc_list_selector_holo_light = 2131230808;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230809;
    public final static int abc_popup_background_mtrl_mult = 2131230810;
    public final static int abc_spinner_mtrl_am_alpha = 2131230822;
    public final static int abc_switch_thumb_material = 2131230826;
    public final static int abc_switch_track_mtrl_alpha = 2131230827;
    public final static int abc_tab_indicator_material = 2131230828;
    public final static int abc_tab_indicator_mtrl_alpha = 2131230829;
    public final static int abc_textfield_activated_mtrl_alpha = 2131230834;
    public final static int abc_textfield_default_mtrl_alpha = 2131230835;
    public final static int abc_textfield_search_activated_mtrl_alpha = 2131230836;
    public final static int abc_textfield_search_default_mtrl_alpha = 2131230837;
    public final static int abc_textfield_search_material = 2131230838;
    /**
     * The seek_thumb values start 838 above the last abc_ value (2131231676 − 2131230838 = 838)
     * and then run one after another.
     */
    public final static int seek_thumb_disabled = 2131231676;
    public final static int seek_thumb_normal = 2131231677;
    public final static int seek_thumb_pressed = 2131231678;
}
