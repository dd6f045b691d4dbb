package com.zennelia.ls.am;

import com.quicksdk.apiadapter.jinli.ActivityAdapter;

/*
 * Nested resource-id holder classes for the id and drawable resources,
 * each field resolved through ActivityAdapter.getResId.
 */
public final class R {

	public final static class drawable {
		public static final int gn_account_account_down_selector = ActivityAdapter
				.getResId("gn_account_account_down_selector", "drawable");
		public static final int gn_account_account_list_selector = ActivityAdapter
				.getResId("gn_account_account_list_selector", "drawable");
		public static final int gn_account_account_orange_button_bg_selector = ActivityAdapter
				.getResId("gn_account_account_orange_button_bg_selector",
						"drawable");
		public static final int gn_account_account_white_button_bg_selector = ActivityAdapter
				.getResId("gn_account_account_white_button_bg_selector",
						"drawable");
		public static final int gn_account_amigo_button_default = ActivityAdapter
				.getResId("gn_account_amigo_button_default", "drawable");
		public static final int gn_account_amigo_dialog_full_light = ActivityAdapter
				.getResId("gn_account_amigo_dialog_full_light", "drawable");
		public static final int gn_account_amigo_ic = ActivityAdapter.getResId(
				"gn_account_amigo_ic", "drawable");
		public static final int gn_account_amigo_ic_ab_back_dark = ActivityAdapter
				.getResId("gn_account_amigo_ic_ab_back_dark", "drawable");
		public static final int gn_account_amigo_ic_ab_back_light = ActivityAdapter
				.getResId("gn_account_amigo_ic_ab_back_light", "drawable");
		public static final int gn_account_arrows_right = ActivityAdapter
				.getResId("gn_account_arrows_right", "drawable");
		public static final int gn_account_au_background = ActivityAdapter
				.getResId("gn_account_au_background", "drawable");
		public static final int gn_account_au_down_corners_bg = ActivityAdapter
				.getResId("gn_account_au_down_corners_bg", "drawable");
		public static final int gn_account_au_up_corners_bg = ActivityAdapter
				.getResId("gn_account_au_up_corners_bg", "drawable");
		public static final int gn_account_btn_default_small_normal = ActivityAdapter
				.getResId("gn_account_btn_default_small_normal", "drawable");
		public static final int gn_account_btn_default_small_normal_disable = ActivityAdapter
				.getResId("gn_account_btn_default_small_normal_disable",
						"drawable");
		public static final int gn_account_btn_default_small_pressed = ActivityAdapter
				.getResId("gn_account_btn_default_small_pressed", "drawable");
		public static final int gn_account_btn_radio_light = ActivityAdapter
				.getResId("gn_account_btn_radio_light", "drawable");
		public static final int gn_account_btn_radio_off_disabled_focused_light = ActivityAdapter
				.getResId("gn_account_btn_radio_off_disabled_focused_light",
						"drawable");
		public static final int gn_account_btn_radio_off_disabled_light = ActivityAdapter
				.getResId("gn_account_btn_radio_off_disabled_light",
						"drawable");
		public static final int gn_account_btn_radio_off_focused_light = ActivityAdapter
				.getResId("gn_account_btn_radio_off_focused_light", "drawable");
		public static final int gn_account_btn_radio_off_light = ActivityAdapter
				.getResId("gn_account_btn_radio_off_light", "drawable");
		public static final int gn_account_btn_radio_off_pressed_light = ActivityAdapter
				.getResId("gn_account_btn_radio_off_pressed_light", "drawable");
		public static final int gn_account_btn_radio_on_disabled_focused_light = ActivityAdapter
				.getResId("gn_account_btn_radio_on_disabled_focused_light",
						"drawable");
		public static final int gn_account_btn_radio_on_disabled_light = ActivityAdapter
				.getResId("gn_account_btn_radio_on_disabled_light", "drawable");
		public static final int gn_account_btn_radio_on_focused_light = ActivityAdapter
				.getResId("gn_account_btn_radio_on_focused_light", "drawable");
		public static final int gn_account_btn_radio_on_light = ActivityAdapter
				.getResId("gn_account_btn_radio_on_light", "drawable");
		public static final int gn_account_btn_radio_on_pressed_light = ActivityAdapter
				.getResId("gn_account_btn_radio_on_pressed_light", "drawable");
		public static final int gn_account_button_orange = ActivityAdapter
				.getResId("gn_account_button_orange", "drawable");
		public static final int gn_account_button_orange_disable = ActivityAdapter
				.getResId("gn_account_button_orange_disable", "drawable");
		public static final int gn_account_button_orange_press = ActivityAdapter
				.getResId("gn_account_button_orange_press", "drawable");
		public static final int gn_account_button_white = ActivityAdapter
				.getResId("gn_account_button_white", "drawable");
		public static final int gn_account_button_white_disable = ActivityAdapter
				.getResId("gn_account_button_white_disable", "drawable");
		public static final int gn_account_button_white_press = ActivityAdapter
				.getResId("gn_account_button_white_press", "drawable");
		public static final int gn_account_cancel = ActivityAdapter.getResId(
				"gn_account_cancel", "drawable");
		public static final int gn_account_cancel_light = ActivityAdapter
				.getResId("gn_account_cancel_light", "drawable");
		public static final int gn_account_down = ActivityAdapter.getResId(
				"gn_account_down", "drawable");
		public static final int gn_account_down_press = ActivityAdapter
				.getResId("gn_account_down_press", "drawable");
		public static final int gn_account_numberpicker = ActivityAdapter
				.getResId("gn_account_numberpicker", "drawable");
		public static final int gn_account_numberpicker_divider_down = ActivityAdapter
				.getResId("gn_account_numberpicker_divider_down", "drawable");
		public static final int gn_account_numberpicker_divider_top = ActivityAdapter
				.getResId("gn_account_numberpicker_divider_top", "drawable");
		public static final int gn_account_numberpicker_selection = ActivityAdapter
				.getResId("gn_account_numberpicker_selection", "drawable");
		public static final int gn_account_numberpicker_selection_center = ActivityAdapter
				.getResId("gn_account_numberpicker_selection_center",
						"drawable");
		public static final int gn_account_numberpicker_selection_left = ActivityAdapter
				.getResId("gn_account_numberpicker_selection_left", "drawable");
		public static final int gn_account_numberpicker_selection_right = ActivityAdapter
				.getResId("gn_account_numberpicker_selection_right",
						"drawable");
		public static final int gn_account_pd = ActivityAdapter.getResId(
				"gn_account_pd", "drawable");
		public static final int gn_account_pd_gray = ActivityAdapter.getResId(
				"gn_account_pd_gray", "drawable");
		public static final int gn_account_people = ActivityAdapter.getResId(
				"gn_account_people", "drawable");
		public static final int gn_account_people_land = ActivityAdapter
				.getResId("gn_account_people_land", "drawable");
		public static final int gn_account_progressbar_circle = ActivityAdapter
				.getResId("gn_account_progressbar_circle", "drawable");
		public static final int gn_account_progressbar_circle_gray = ActivityAdapter
				.getResId("gn_account_progressbar_circle_gray", "drawable");
		public static final int gn_account_xf_corners_bg = ActivityAdapter
				.getResId("gn_account_xf_corners_bg", "drawable");
		public static final int zzz_account_icon_foreground = ActivityAdapter
				.getResId("zzz_account_icon_foreground", "drawable");
		public static final int zzz_account_my_message = ActivityAdapter
				.getResId("zzz_account_my_message", "drawable");
		public static final int zzz_account_point_market = ActivityAdapter
				.getResId("zzz_account_point_market", "drawable");
		public static final int zzz_account_point_prize = ActivityAdapter
				.getResId("zzz_account_point_prize", "drawable");
		public static final int zzz_acoin_sub_tab_line_bg = ActivityAdapter
				.getResId("zzz_acoin_sub_tab_line_bg", "drawable");
		public static final int zzz_acoin_sub_tab_line_selected_bg = ActivityAdapter
				.getResId("zzz_acoin_sub_tab_line_selected_bg", "drawable");
		public static final int zzz_acoin_tab_bg = ActivityAdapter.getResId(
				"zzz_acoin_tab_bg", "drawable");
		public static final int zzz_activation_code_banner_default = ActivityAdapter
				.getResId("zzz_activation_code_banner_default", "drawable");
		public static final int zzz_activation_code_copy = ActivityAdapter
				.getResId("zzz_activation_code_copy", "drawable");
		public static final int zzz_activation_code_gift_icon = ActivityAdapter
				.getResId("zzz_activation_code_gift_icon", "drawable");
		public static final int zzz_activation_code_goto_gamehall = ActivityAdapter
				.getResId("zzz_activation_code_goto_gamehall", "drawable");
		public static final int zzz_activation_code_immediately_receive = ActivityAdapter
				.getResId("zzz_activation_code_immediately_receive",
						"drawable");
		public static final int zzz_activation_code_ok = ActivityAdapter
				.getResId("zzz_activation_code_ok", "drawable");
		public static final int zzz_activation_code_receive_progress = ActivityAdapter
				.getResId("zzz_activation_code_receive_progress", "drawable");
		public static final int zzz_activation_code_refresh_retry = ActivityAdapter
				.getResId("zzz_activation_code_refresh_retry", "drawable");
		public static final int zzz_activation_code_show_bg = ActivityAdapter
				.getResId("zzz_activation_code_show_bg", "drawable");
		public static final int zzz_activity_gift_flag = ActivityAdapter
				.getResId("zzz_activity_gift_flag", "drawable");
		public static final int zzz_add = ActivityAdapter.getResId("zzz_add",
				"drawable");
		public static final int zzz_add_attach_normal = ActivityAdapter
				.getResId("zzz_add_attach_normal", "drawable");
		public static final int zzz_add_attach_pressed = ActivityAdapter
				.getResId("zzz_add_attach_pressed", "drawable");
		public static final int zzz_add_attach_selector = ActivityAdapter
				.getResId("zzz_add_attach_selector", "drawable");
		public static final int zzz_amigo_progress_bg_light = ActivityAdapter
				.getResId("zzz_amigo_progress_bg_light", "drawable");
		public static final int zzz_amigo_progress_primary_light = ActivityAdapter
				.getResId("zzz_amigo_progress_primary_light", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_1 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_1", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_10 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_10", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_11 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_11", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_12 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_12", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_13 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_13", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_14 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_14", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_15 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_15", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_16 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_16", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_17 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_17", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_18 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_18", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_19 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_19", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_2 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_2", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_20 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_20", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_21 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_21", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_22 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_22", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_23 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_23", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_3 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_3", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_4 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_4", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_5 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_5", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_6 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_6", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_7 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_7", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_8 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_8", "drawable");
		public static final int zzz_amigo_progressbar_indeterminate_9 = ActivityAdapter
				.getResId("zzz_amigo_progressbar_indeterminate_9", "drawable");
		public static final int zzz_anti_addiction_close = ActivityAdapter
				.getResId("zzz_anti_addiction_close", "drawable");
		public static final int zzz_anti_addiction_left = ActivityAdapter
				.getResId("zzz_anti_addiction_left", "drawable");
		public static final int zzz_anti_addiction_right = ActivityAdapter
				.getResId("zzz_anti_addiction_right", "drawable");
		public static final int zzz_arrow = ActivityAdapter.getResId(
				"zzz_arrow", "drawable");
		public static final int zzz_ask_commit_btn_selector = ActivityAdapter
				.getResId("zzz_ask_commit_btn_selector", "drawable");
		public static final int zzz_ask_input_bg = ActivityAdapter.getResId(
				"zzz_ask_input_bg", "drawable");
		public static final int zzz_ask_module_bg = ActivityAdapter.getResId(
				"zzz_ask_module_bg", "drawable");
		public static final int zzz_ask_must_hint = ActivityAdapter.getResId(
				"zzz_ask_must_hint", "drawable");
		public static final int zzz_back_down_light = ActivityAdapter
				.getResId("zzz_back_down_light", "drawable");
		public static final int zzz_back_light = ActivityAdapter.getResId(
				"zzz_back_light", "drawable");
		public static final int zzz_back_light_white = ActivityAdapter
				.getResId("zzz_back_light_white", "drawable");
		public static final int zzz_back_src_light = ActivityAdapter.getResId(
				"zzz_back_src_light", "drawable");
		public static final int zzz_back_src_white = ActivityAdapter.getResId(
				"zzz_back_src_white", "drawable");
		public static final int zzz_billboard_first_flag = ActivityAdapter
				.getResId("zzz_billboard_first_flag", "drawable");
		public static final int zzz_billboard_ranking_first = ActivityAdapter
				.getResId("zzz_billboard_ranking_first", "drawable");
		public static final int zzz_billboard_ranking_second = ActivityAdapter
				.getResId("zzz_billboard_ranking_second", "drawable");
		public static final int zzz_billboard_ranking_third = ActivityAdapter
				.getResId("zzz_billboard_ranking_third", "drawable");
		public static final int zzz_billboard_second_flag = ActivityAdapter
				.getResId("zzz_billboard_second_flag", "drawable");
		public static final int zzz_billboard_third_flag = ActivityAdapter
				.getResId("zzz_billboard_third_flag", "drawable");
		public static final int zzz_btn_gift_copy = ActivityAdapter.getResId(
				"zzz_btn_gift_copy", "drawable");
		public static final int zzz_btn_gift_copy_normal = ActivityAdapter
				.getResId("zzz_btn_gift_copy_normal", "drawable");
		public static final int zzz_btn_gift_copy_press = ActivityAdapter
				.getResId("zzz_btn_gift_copy_press", "drawable");
		public static final int zzz_button_green_normal = ActivityAdapter
				.getResId("zzz_button_green_normal", "drawable");
		public static final int zzz_button_green_press = ActivityAdapter
				.getResId("zzz_button_green_press", "drawable");
		public static final int zzz_button_grey_normal = ActivityAdapter
				.getResId("zzz_button_grey_normal", "drawable");
		public static final int zzz_button_grey_press = ActivityAdapter
				.getResId("zzz_button_grey_press", "drawable");
		public static final int zzz_check_box_off = ActivityAdapter.getResId(
				"zzz_check_box_off", "drawable");
		public static final int zzz_check_box_on = ActivityAdapter.getResId(
				"zzz_check_box_on", "drawable");
		public static final int zzz_circle_billboard_achieve_prize = ActivityAdapter
				.getResId("zzz_circle_billboard_achieve_prize", "drawable");
		public static final int zzz_circle_progress_bar_mini = ActivityAdapter
				.getResId("zzz_circle_progress_bar_mini", "drawable");
		public static final int zzz_circle_progress_bar_normal = ActivityAdapter
				.getResId("zzz_circle_progress_bar_normal", "drawable");
		public static final int zzz_circle_progress_mini = ActivityAdapter
				.getResId("zzz_circle_progress_mini", "drawable");
		public static final int zzz_circle_progress_normal = ActivityAdapter
				.getResId("zzz_circle_progress_normal", "drawable");
		public static final int zzz_close_normal = ActivityAdapter.getResId(
				"zzz_close_normal", "drawable");
		public static final int zzz_close_press = ActivityAdapter.getResId(
				"zzz_close_press", "drawable");
		public static final int zzz_comment_commit_button_normal = ActivityAdapter
				.getResId("zzz_comment_commit_button_normal", "drawable");
		public static final int zzz_comment_commit_button_press = ActivityAdapter
				.getResId("zzz_comment_commit_button_press", "drawable");
		public static final int zzz_commit_disable = ActivityAdapter.getResId(
				"zzz_commit_disable", "drawable");
		public static final int zzz_commit_normal = ActivityAdapter.getResId(
				"zzz_commit_normal", "drawable");
		public static final int zzz_commit_pressed = ActivityAdapter.getResId(
				"zzz_commit_pressed", "drawable");
		public static final int zzz_common_bg = ActivityAdapter.getResId(
				"zzz_common_bg", "drawable");
		public static final int zzz_common_bg_normal = ActivityAdapter.getResId(
				"zzz_common_bg_normal", "drawable");
		public static final int zzz_common_bg_pressed = ActivityAdapter
				.getResId("zzz_common_bg_pressed", "drawable");
		public static final int zzz_common_progress_red_clip = ActivityAdapter
				.getResId("zzz_common_progress_red_clip", "drawable");
		public static final int zzz_common_progressbar_background = ActivityAdapter
				.getResId("zzz_common_progressbar_background", "drawable");
		public static final int zzz_common_progressbar_progress_clip = ActivityAdapter
				.getResId("zzz_common_progressbar_progress_clip", "drawable");
		public static final int zzz_common_title_close = ActivityAdapter
				.getResId("zzz_common_title_close", "drawable");
		public static final int zzz_common_title_close_normal = ActivityAdapter
				.getResId("zzz_common_title_close_normal", "drawable");
		public static final int zzz_common_title_close_pressed = ActivityAdapter
				.getResId("zzz_common_title_close_pressed", "drawable");
		public static final int zzz_cost_billboard = ActivityAdapter.getResId(
				"zzz_cost_billboard", "drawable");
		public static final int zzz_daily_already_signed_border = ActivityAdapter
				.getResId("zzz_daily_already_signed_border", "drawable");
		public static final int zzz_daily_sign = ActivityAdapter.getResId(
				"zzz_daily_sign", "drawable");
		public static final int zzz_daily_sign_bg = ActivityAdapter.getResId(
				"zzz_daily_sign_bg", "drawable");
		public static final int zzz_daily_sign_btn = ActivityAdapter.getResId(
				"zzz_daily_sign_btn", "drawable");
		public static final int zzz_daily_sign_btn_normal = ActivityAdapter
				.getResId("zzz_daily_sign_btn_normal", "drawable");
		public static final int zzz_daily_sign_btn_press = ActivityAdapter
				.getResId("zzz_daily_sign_btn_press", "drawable");
		public static final int zzz_daily_sign_btn_retry_normal = ActivityAdapter
				.getResId("zzz_daily_sign_btn_retry_normal", "drawable");
		public static final int zzz_daily_sign_btn_retry_press = ActivityAdapter
				.getResId("zzz_daily_sign_btn_retry_press", "drawable");
		public static final int zzz_daily_sign_calendar = ActivityAdapter
				.getResId("zzz_daily_sign_calendar", "drawable");
		public static final int zzz_daily_sign_content_first_bg = ActivityAdapter
				.getResId("zzz_daily_sign_content_first_bg", "drawable");
		public static final int zzz_daily_sign_content_second_bg = ActivityAdapter
				.getResId("zzz_daily_sign_content_second_bg", "drawable");
		public static final int zzz_daily_sign_day_1 = ActivityAdapter
				.getResId("zzz_daily_sign_day_1", "drawable");
		public static final int zzz_daily_sign_day_10 = ActivityAdapter
				.getResId("zzz_daily_sign_day_10", "drawable");
		public static final int zzz_daily_sign_day_11 = ActivityAdapter
				.getResId("zzz_daily_sign_day_11", "drawable");
	}

	public final static class id {
		public static final int zzz_welfare_guide_item_title_layout = ActivityAdapter
				.getResId("zzz_welfare_guide_item_title_layout", "id");
		public static final int zzz_welfare_not_notice = ActivityAdapter
				.getResId("zzz_welfare_not_notice", "id");
		public static final int zzz_width = ActivityAdapter.getResId(
				"zzz_width", "id");
	}

}
