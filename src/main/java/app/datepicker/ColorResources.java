/*
 * Holds named int color constants in one final class, with no methods or state beyond them. The
 * names are in alphabetical order and the values rise with them, so an entry's position in the
 * list matches its place in value order. Each field is a static final int with a constant
 * initializer, so Java copies its value into any class that reads it at compile time. A changed
 * value reaches those classes only after they are recompiled. Most names come in _dark and _light
 * pairs, where the dark value is always one less than the light value.
 */
package app.datepicker;

public final class ColorResources {
    /**
     * The abc_ entries come first and hold the lowest values. Their pairs start with 2131099649
     * for dark and 2131099650 for light.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    public static final int abc_btn_colored_borderless_text_material = 2131099651;
    public static final int abc_btn_colored_text_material = 2131099652;
    public static final int abc_color_highlight_material = 2131099653;
    public static final int abc_hint_foreground_material_dark = 2131099656;
    public static final int abc_hint_foreground_material_light = 2131099657;
    public static final int abc_primary_text_disable_only_material_dark = 2131099658;
    public static final int abc_primary_text_disable_only_material_light = 2131099659;
    public static final int abc_primary_text_material_dark = 2131099660;
    public static final int abc_primary_text_material_light = 2131099661;
    /**
     * The four abc_search_url_text entries are a base name plus normal, pressed and selected
     * variants, with consecutive values 2131099662 through 2131099665.
     */
    public static final int abc_search_url_text = 2131099662;
    public static final int abc_search_url_text_normal = 2131099663;
    public static final int abc_search_url_text_pressed = 2131099664;
    public static final int abc_search_url_text_selected = 2131099665;
    public static final int abc_secondary_text_material_dark = 2131099666;
    public static final int abc_secondary_text_material_light = 2131099667;
    /**
     * The six abc_tint_ entries hold consecutive values 2131099668 through 2131099673. Values are
     * not contiguous across groups, though: after accent_material_light at 2131099675 the next
     * value is 2131099690.
     */
    public static final int abc_tint_btn_checkable = 2131099668;
    public static final int abc_tint_default = 2131099669;
    public static final int abc_tint_edittext = 2131099670;
    public static final int abc_tint_seek_thumb = 2131099671;
    public static final int abc_tint_spinner = 2131099672;
    public static final int abc_tint_switch_track = 2131099673;
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    public static final int background_floating_material_dark = 2131099690;
    public static final int background_floating_material_light = 2131099691;
    public static final int background_material_dark = 2131099692;
    public static final int background_material_light = 2131099693;
    public static final int bright_foreground_disabled_material_dark = 2131099706;
    public static final int bright_foreground_disabled_material_light = 2131099707;
    public static final int bright_foreground_inverse_material_dark = 2131099708;
    public static final int bright_foreground_inverse_material_light = 2131099709;
    public static final int bright_foreground_material_dark = 2131099710;
    public static final int bright_foreground_material_light = 2131099711;
    public static final int button_material_dark = 2131099718;
    public static final int button_material_light = 2131099719;
    public static final int date_picker_am_pm_text_selector = 2131099761;
    public static final int dim_foreground_disabled_material_dark = 2131099802;
    public static final int dim_foreground_disabled_material_light = 2131099803;
    public static final int dim_foreground_material_dark = 2131099804;
    public static final int dim_foreground_material_light = 2131099805;
    /**
     * The two double_date_picker_button_text_selector entries differ only by the _ios suffix and
     * take neighbouring values 2131099806 and 2131099807.
     */
    public static final int double_date_picker_button_text_selector = 2131099806;
    public static final int double_date_picker_button_text_selector_ios = 2131099807;
    public static final int error_color_material_dark = 2131099812;
    public static final int error_color_material_light = 2131099813;
    public static final int foreground_material_dark = 2131099817;
    public static final int foreground_material_light = 2131099818;
    public static final int highlighted_text_material_dark = 2131099831;
    public static final int highlighted_text_material_light = 2131099832;
    /**
     * The material_ palette entries are sorted by name as text. So material_grey_50 comes after
     * material_grey_300, and its value 2131100266 falls between 2131100265 and 2131100267.
     */
    public static final int material_blue_grey_800 = 2131100192;
    public static final int material_blue_grey_900 = 2131100193;
    public static final int material_blue_grey_950 = 2131100194;
    public static final int material_deep_teal_200 = 2131100196;
    public static final int material_deep_teal_500 = 2131100197;
    public static final int material_grey_100 = 2131100264;
    public static final int material_grey_300 = 2131100265;
    public static final int material_grey_50 = 2131100266;
    public static final int material_grey_600 = 2131100267;
    public static final int material_grey_800 = 2131100268;
    public static final int material_grey_850 = 2131100269;
    public static final int material_grey_900 = 2131100270;
    public static final int notification_action_color_filter = 2131100381;
    public static final int notification_icon_bg_color = 2131100382;
    /**
     * The eight picker_ entries take consecutive values 2131100393 through 2131100400.
     * picker_button_background sits next to its _innactive and _selected variants.
     */
    public static final int picker_background = 2131100393;
    public static final int picker_button_background = 2131100394;
    public static final int picker_button_background_innactive = 2131100395;
    public static final int picker_button_background_selected = 2131100396;
    public static final int picker_default_divider_color = 2131100397;
    public static final int picker_default_selected_text_color = 2131100398;
    public static final int picker_default_selector_color = 2131100399;
    public static final int picker_default_text_color = 2131100400;
    public static final int primary_dark_material_dark = 2131100431;
    public static final int primary_dark_material_light = 2131100432;
    public static final int primary_material_dark = 2131100434;
    public static final int primary_material_light = 2131100435;
    public static final int primary_text_default_material_dark = 2131100437;
    public static final int primary_text_default_material_light = 2131100438;
    public static final int primary_text_disabled_material_dark = 2131100439;
    public static final int primary_text_disabled_material_light = 2131100440;
    public static final int ripple_material_dark = 2131100794;
    public static final int ripple_material_light = 2131100795;
    public static final int secondary_text_default_material_dark = 2131100797;
    public static final int secondary_text_default_material_light = 2131100798;
    public static final int secondary_text_disabled_material_dark = 2131100799;
    public static final int secondary_text_disabled_material_light = 2131100800;
    /**
     * The three switch_thumb_ pairs fill the consecutive run 2131100812 through 2131100817, each
     * dark entry followed by its light one.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100812;
    public static final int switch_thumb_disabled_material_light = 2131100813;
    public static final int switch_thumb_material_dark = 2131100814;
    public static final int switch_thumb_material_light = 2131100815;
    public static final int switch_thumb_normal_material_dark = 2131100816;
    public static final int switch_thumb_normal_material_light = 2131100817;
    /**
     * The tooltip_background pair closes the class and holds its two highest values, 2131100820
     * and 2131100821.
     */
    public static final int tooltip_background_dark = 2131100820;
    public static final int tooltip_background_light = 2131100821;
}
