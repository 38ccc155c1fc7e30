/*
 * Maps drawable names to fixed int ids, one public static final field per drawable, for code that
 * needs a drawable resource id. Each field is a compile-time constant with a literal value, so the
 * Java compiler copies the number into every class that reads it. If a value here changes, callers
 * compiled earlier keep the old number until they are rebuilt. There is no mutable state and no
 * required call order. Fields are read statically and never through an instance.
 */
package com.google.android.material;

/**
 * Because every member is static, the class carries no per-instance data; final only stops it from
 * being subclassed.
 */
public final class R$drawable {
  /**
   * Ids rise strictly in declaration order, starting here at 2131230727, so no two fields in this
   * class share a value, and an int compared against them matches at most one name.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

  /**
   * Most neighbours differ by exactly one, as here: 2131230727 is followed by 2131230728. Later
   * runs skip numbers, so never reach one id by adding an offset to another.
   */
  public static final int abc_action_bar_item_background_material = 2131230728;

  public static final int abc_btn_borderless_material = 2131230729;

  public static final int abc_btn_check_material = 2131230730;

  public static final int abc_btn_check_material_anim = 2131230731;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

  public static final int abc_btn_colored_material = 2131230734;

  public static final int abc_btn_default_mtrl_shape = 2131230735;

  public static final int abc_btn_radio_material = 2131230736;

  public static final int abc_btn_radio_material_anim = 2131230737;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

  public static final int abc_cab_background_internal_bg = 2131230742;

  public static final int abc_cab_background_top_material = 2131230743;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

  public static final int abc_control_background_material = 2131230745;

  public static final int abc_dialog_material_background = 2131230746;

  public static final int abc_edit_text_material = 2131230747;

  public static final int abc_ic_ab_back_material = 2131230748;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

  public static final int abc_ic_clear_material = 2131230750;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

  public static final int abc_ic_go_search_api_material = 2131230752;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

  public static final int abc_ic_menu_overflow_material = 2131230755;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

  public static final int abc_ic_search_api_material = 2131230759;

  public static final int abc_ic_voice_search_api_material = 2131230760;

  public static final int abc_item_background_holo_dark = 2131230761;

  public static final int abc_item_background_holo_light = 2131230762;

  public static final int abc_list_divider_material = 2131230763;

  public static final int abc_list_divider_mtrl_alpha = 2131230764;

  public static final int abc_list_focused_holo = 2131230765;

  public static final int abc_list_longpressed_holo = 2131230766;

  public static final int abc_list_pressed_holo_dark = 2131230767;

  public static final int abc_list_pressed_holo_light = 2131230768;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230769;

  public static final int abc_list_selector_background_transition_holo_light = 2131230770;

  public static final int abc_list_selector_disabled_holo_dark = 2131230771;

  public static final int abc_list_selector_disabled_holo_light = 2131230772;

  public static final int abc_list_selector_holo_dark = 2131230773;

  public static final int abc_list_selector_holo_light = 2131230774;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;

  public static final int abc_popup_background_mtrl_mult = 2131230776;

  public static final int abc_ratingbar_indicator_material = 2131230777;

  public static final int abc_ratingbar_material = 2131230778;

  public static final int abc_ratingbar_small_material = 2131230779;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230784;

  public static final int abc_seekbar_thumb_material = 2131230785;

  public static final int abc_seekbar_tick_mark_material = 2131230786;

  public static final int abc_seekbar_track_material = 2131230787;

  public static final int abc_spinner_mtrl_am_alpha = 2131230788;

  public static final int abc_spinner_textfield_background_material = 2131230789;

  /**
   * The sequence jumps from 2131230789 to 2131230792, so 2131230790 and 2131230791 belong to no
   * field of this class. A value in such a gap will not match any name here.
   */
  public static final int abc_switch_thumb_material = 2131230792;

  public static final int abc_switch_track_mtrl_alpha = 2131230793;

  public static final int abc_tab_indicator_material = 2131230794;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230795;

  public static final int abc_text_cursor_material = 2131230796;

  /**
   * A second jump, from 2131230796 to 2131230800, skips three values; code that assumes a
   * contiguous block between abc_text_cursor_material and this field would misread ids.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230800;

  public static final int abc_textfield_default_mtrl_alpha = 2131230801;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;

  public static final int abc_textfield_search_material = 2131230804;

  public static final int abc_vector_test = 2131230805;

  /**
   * The run resumes at 2131230808 after 2131230805, leaving 2131230806 and 2131230807 without a
   * name here.
   */
  public static final int avd_hide_password = 2131230808;

  public static final int avd_show_password = 2131230809;

  /**
   * The checkbox and radio entries that follow run contiguously from 2131230810 through
   * 2131230817, eight consecutive values.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230810;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230811;

  public static final int btn_checkbox_unchecked_mtrl = 2131230812;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230813;

  public static final int btn_radio_off_mtrl = 2131230814;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230815;

  public static final int btn_radio_on_mtrl = 2131230816;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230817;

  /**
   * The widest gap in the class sits here: 2131230817 jumps to 2131230860, so 42 values between
   * them have no field.
   */
  public static final int design_fab_background = 2131230860;

  public static final int design_ic_visibility = 2131230861;

  public static final int design_ic_visibility_off = 2131230862;

  public static final int design_password_eye = 2131230863;

  public static final int design_snackbar_background = 2131230864;

  /**
   * 2131230864 jumps to 2131230877, so twelve values are skipped before this entry.
   */
  public static final int ic_clock_black_24dp = 2131230877;

  /**
   * Another jump, from 2131230877 to 2131230888, skips ten values; the two ic_*_24dp fields are
   * not neighbours in the numbering.
   */
  public static final int ic_keyboard_black_24dp = 2131230888;

  /**
   * 2131230888 is followed by 2131230891, skipping two values; from here through 2131230897 the
   * ids are contiguous again.
   */
  public static final int ic_m3_chip_check = 2131230891;

  public static final int ic_m3_chip_checked_circle = 2131230892;

  public static final int ic_m3_chip_close = 2131230893;

  public static final int ic_mtrl_checked_circle = 2131230894;

  public static final int ic_mtrl_chip_checked_black = 2131230895;

  public static final int ic_mtrl_chip_checked_circle = 2131230896;

  public static final int ic_mtrl_chip_close_circle = 2131230897;

  /**
   * 2131230897 jumps to 2131230924, so 26 values are unnamed here before the m3_ entries begin.
   */
  public static final int m3_appbar_background = 2131230924;

  public static final int m3_popupmenu_background_overlay = 2131230925;

  public static final int m3_radiobutton_ripple = 2131230926;

  public static final int m3_selection_control_ripple = 2131230927;

  public static final int m3_tabs_background = 2131230928;

  public static final int m3_tabs_line_indicator = 2131230929;

  public static final int m3_tabs_rounded_line_indicator = 2131230930;

  public static final int m3_tabs_transparent_background = 2131230931;

  /**
   * The entries run contiguously from 2131230924 to 2131230941, eighteen consecutive values.
   */
  public static final int material_cursor_drawable = 2131230932;

  public static final int material_ic_calendar_black_24dp = 2131230933;

  public static final int material_ic_clear_black_24dp = 2131230934;

  public static final int material_ic_edit_black_24dp = 2131230935;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230936;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131230937;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131230938;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230939;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131230940;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131230941;

  /**
   * The run breaks between 2131230941 and 2131230951, skipping nine values.
   */
  public static final int mtrl_dialog_background = 2131230951;

  public static final int mtrl_dropdown_arrow = 2131230952;

  public static final int mtrl_ic_arrow_drop_down = 2131230953;

  public static final int mtrl_ic_arrow_drop_up = 2131230954;

  public static final int mtrl_ic_cancel = 2131230955;

  public static final int mtrl_ic_error = 2131230956;

  public static final int mtrl_navigation_bar_item_background = 2131230957;

  public static final int mtrl_popupmenu_background = 2131230958;

  public static final int mtrl_popupmenu_background_overlay = 2131230959;

  public static final int mtrl_tabs_default_indicator = 2131230960;

  public static final int navigation_empty_icon = 2131230961;

  /**
   * From mtrl_dialog_background at 2131230951 up to notify_panel_notification_icon_bg at
   * 2131230973, every value is used, twenty-three in a row.
   */
  public static final int notification_action_background = 2131230962;

  public static final int notification_bg = 2131230963;

  public static final int notification_bg_low = 2131230964;

  public static final int notification_bg_low_normal = 2131230965;

  public static final int notification_bg_low_pressed = 2131230966;

  public static final int notification_bg_normal = 2131230967;

  public static final int notification_bg_normal_pressed = 2131230968;

  public static final int notification_icon_background = 2131230969;

  public static final int notification_template_icon_bg = 2131230970;

  public static final int notification_template_icon_low_bg = 2131230971;

  public static final int notification_tile_bg = 2131230972;

  public static final int notify_panel_notification_icon_bg = 2131230973;

  /**
   * 2131230973 jumps to 2131230988, skipping fourteen values before this field.
   */
  public static final int test_custom_background = 2131230988;

  /**
   * One value, 2131230989, is skipped between test_custom_background and this field.
   */
  public static final int tooltip_frame_dark = 2131230990;

  /**
   * The last and highest id in the class is 2131230991. Since all fields are constant expressions,
   * any of them can serve as a case label in a switch over an int id.
   */
  public static final int tooltip_frame_light = 2131230991;
}
