package com.zennelia.ls.am;

import com.quicksdk.apiadapter.jinli.ActivityAdapter;

/**
 * Nested resource-id holders for colors, attrs, arrays and anims.
 * Each id is looked up at class load through the adapter's resource lookup.
 */
public final class R {
    public static final class anim {
        public static final int account_enter = ActivityAdapter.getResId("account_enter", "anim");
        public static final int account_exit = ActivityAdapter.getResId("account_exit", "anim");
        public static final int zzz_amigo_dialog_enter = ActivityAdapter.getResId("zzz_amigo_dialog_enter", "anim");
        public static final int zzz_amigo_dialog_exit = ActivityAdapter.getResId("zzz_amigo_dialog_exit", "anim");
        public static final int zzz_amigo_overshoot_interpolator = ActivityAdapter.getResId("zzz_amigo_overshoot_interpolator", "anim");
        //侧滑入
        public static final int zzz_slide_in_right = ActivityAdapter.getResId("zzz_slide_in_right", "anim");
        //侧滑退
        public static final int zzz_slide_out_left = ActivityAdapter.getResId("zzz_slide_out_left", "anim");
    }

    public static final class array {

        public static final int gn_account_mts_string_certificate_array = ActivityAdapter.getResId(
                "gn_account_mts_string_certificate_array", "array");

        public static final int gn_account_mts_string_faulttype_array = ActivityAdapter.getResId(
                "gn_account_mts_string_faulttype_array", "array");

        public static final int zzz_daily_gift_date_corner_icons = ActivityAdapter.getResId("zzz_daily_gift_date_corner_icons", "array");

        public static final int zzz_main_tab_icons = ActivityAdapter.getResId("zzz_main_tab_icons", "array");

        public static final int zzz_tab_names = ActivityAdapter.getResId("zzz_tab_names", "array");
    }

    public static final class attr {

        public static final int gn_account_roundedimageview_border_inside_color = ActivityAdapter.getResId(
                "gn_account_roundedimageview_border_inside_color", "attr");

        public static final int gn_account_roundedimageview_border_outside_color = ActivityAdapter.getResId(
                "gn_account_roundedimageview_border_outside_color", "attr");

        public static final int gn_account_roundedimageview_border_thickness = ActivityAdapter.getResId(
                "gn_account_roundedimageview_border_thickness", "attr");

        public static final int type = ActivityAdapter.getResId("type", "attr");

        public static final int zzz_defaultRatio = ActivityAdapter.getResId("zzz_defaultRatio", "attr");

        public static final int zzz_relative = ActivityAdapter.getResId("zzz_relative", "attr");
    }

    public static final class color {

        public static final int zzz_float_dialog_button_text_hightlight_color = ActivityAdapter.getResId(
                "zzz_float_dialog_button_text_hightlight_color", "color");

        public static final int zzz_float_dialog_content_bg = ActivityAdapter.getResId("zzz_float_dialog_content_bg", "color");

        public static final int zzz_float_dialog_content_text_color = ActivityAdapter.getResId("zzz_float_dialog_content_text_color", "color");

        public static final int zzz_float_dialog_content_text_green = ActivityAdapter.getResId("zzz_float_dialog_content_text_green", "color");

        public static final int zzz_float_dialog_content_text_green_main = ActivityAdapter.getResId("zzz_float_dialog_content_text_green_main", "color");

        public static final int zzz_float_dialog_content_text_orange = ActivityAdapter.getResId("zzz_float_dialog_content_text_orange", "color");

        public static final int zzz_float_dialog_content_text_red_main = ActivityAdapter.getResId("zzz_float_dialog_content_text_red_main", "color");

        public static final int zzz_float_dialog_layout_bg = ActivityAdapter.getResId("zzz_float_dialog_layout_bg", "color");

        public static final int zzz_float_dialog_title_color = ActivityAdapter.getResId("zzz_float_dialog_title_color", "color");

        public static final int zzz_float_dialog_title_text_color = ActivityAdapter.getResId("zzz_float_dialog_title_text_color", "color");

        public static final int zzz_float_dialog_title_view_bg_color = ActivityAdapter.getResId("zzz_float_dialog_title_view_bg_color", "color");

        public static final int zzz_float_install_page_color = ActivityAdapter.getResId("zzz_float_install_page_color", "color");

        public static final int zzz_float_main_color_green = ActivityAdapter.getResId("zzz_float_main_color_green", "color");

        public static final int zzz_float_main_color_red = ActivityAdapter.getResId("zzz_float_main_color_red", "color");

        public static final int zzz_float_notice_bottom_checkbox_text_color = ActivityAdapter.getResId("zzz_float_notice_bottom_checkbox_text_color", "color");

        public static final int zzz_float_notice_bottom_jump_text_color = ActivityAdapter.getResId("zzz_float_notice_bottom_jump_text_color", "color");

        public static final int zzz_float_notice_goldcoin_num_color = ActivityAdapter.getResId("zzz_float_notice_goldcoin_num_color", "color");

        public static final int zzz_float_notice_title_view_bg_color = ActivityAdapter.getResId("zzz_float_notice_title_view_bg_color", "color");

        public static final int zzz_float_plugin_button_border_color = ActivityAdapter.getResId("zzz_float_plugin_button_border_color", "color");

        public static final int zzz_float_plugin_dialog_button_text_highlight_color = ActivityAdapter.getResId("zzz_float_plugin_dialog_button_text_highlight_color", "color");

        public static final int zzz_float_pop_view_text_color = ActivityAdapter.getResId("zzz_float_pop_view_text_color", "color");

        public static final int zzz_float_positive_button_normal_color = ActivityAdapter.getResId("zzz_float_positive_button_normal_color", "color");

        public static final int zzz_float_positive_button_press_color_new = ActivityAdapter.getResId("zzz_float_positive_button_press_color_new", "color");

        public static final int zzz_float_quit_dialog_content_text_color = ActivityAdapter.getResId("zzz_float_quit_dialog_content_text_color", "color");

        public static final int zzz_float_quit_dialog_title_view_bg_color = ActivityAdapter.getResId("zzz_float_quit_dialog_title_view_bg_color", "color");

        public static final int zzz_float_realname_agree_color = ActivityAdapter.getResId("zzz_float_realname_agree_color", "color");

        public static final int zzz_float_realname_agreement_color = ActivityAdapter.getResId("zzz_float_realname_agreement_color", "color");

        public static final int zzz_float_realname_edit_hint_text_color = ActivityAdapter.getResId("zzz_float_realname_edit_hint_text_color", "color");

        public static final int zzz_float_realname_text_color = ActivityAdapter.getResId("zzz_float_realname_text_color", "color");

        public static final int zzz_float_realname_warn_text_color = ActivityAdapter.getResId("zzz_float_realname_warn_text_color", "color");

        public static final int zzz_float_red = ActivityAdapter.getResId("zzz_float_red", "color");

        public static final int zzz_float_supervise_tip_text_color = ActivityAdapter.getResId("zzz_float_supervise_tip_text_color", "color");

        public static final int zzz_float_transparent = ActivityAdapter.getResId("zzz_float_transparent", "color");

        public static final int zzz_float_upgrade_dialog_checkbox_text_color = ActivityAdapter.getResId("zzz_float_upgrade_dialog_checkbox_text_color", "color");

        public static final int zzz_float_upgrade_dialog_title_text_color = ActivityAdapter.getResId("zzz_float_upgrade_dialog_title_text_color", "color");

        public static final int zzz_footer_text_bg_color = ActivityAdapter.getResId("zzz_footer_text_bg_color", "color");

        public static final int zzz_footer_text_color = ActivityAdapter.getResId("zzz_footer_text_color", "color");

        public static final int zzz_game_list_name = ActivityAdapter.getResId("zzz_game_list_name", "color");

        public static final int zzz_game_normal_item_line_background = ActivityAdapter.getResId("zzz_game_normal_item_line_background", "color");

        public static final int zzz_game_ticket_description_text_color = ActivityAdapter.getResId("zzz_game_ticket_description_text_color", "color");

        public static final int zzz_game_ticket_invalide_rule_text_color = ActivityAdapter.getResId("zzz_game_ticket_invalide_rule_text_color", "color");

        public static final int zzz_game_ticket_rule_text_color = ActivityAdapter.getResId("zzz_game_ticket_rule_text_color", "color");

        public static final int zzz_game_ticket_time_text_color = ActivityAdapter.getResId("zzz_game_ticket_time_text_color", "color");

        public static final int zzz_game_ticket_title_color = ActivityAdapter.getResId("zzz_game_ticket_title_color", "color");

        public static final int zzz_game_ticket_title_invalid_text_color = ActivityAdapter.getResId("zzz_game_ticket_title_invalid_text_color", "color");

        public static final int zzz_game_ticket_title_valid_text_color = ActivityAdapter.getResId("zzz_game_ticket_title_valid_text_color", "color");

        public static final int zzz_gift_activate_code_text_color = ActivityAdapter.getResId("zzz_gift_activate_code_text_color", "color");

        public static final int zzz_gift_activation = ActivityAdapter.getResId("zzz_gift_activation", "color");

        public static final int zzz_gift_content_background = ActivityAdapter.getResId("zzz_gift_content_background", "color");

        public static final int zzz_gift_content_background_color = ActivityAdapter.getResId("zzz_gift_content_background_color", "color");

        public static final int zzz_gift_list_item_name_text_color = ActivityAdapter.getResId("zzz_gift_list_item_name_text_color", "color");

        public static final int zzz_giftcontent_title = ActivityAdapter.getResId("zzz_giftcontent_title", "color");

        public static final int zzz_gifttext_black = ActivityAdapter.getResId("zzz_gifttext_black", "color");

        public static final int zzz_gifttext_gray = ActivityAdapter.getResId("zzz_gifttext_gray", "color");

        public static final int zzz_grab_game_ticket_header_item_day_text_color = ActivityAdapter.getResId("zzz_grab_game_ticket_header_item_day_text_color", "color");

        public static final int zzz_grap_try_again_text_color = ActivityAdapter.getResId("zzz_grap_try_again_text_color", "color");

        public static final int zzz_green_text_color = ActivityAdapter.getResId("zzz_green_text_color", "color");

        public static final int zzz_help_horizental_line_color = ActivityAdapter.getResId("zzz_help_horizental_line_color", "color");

        public static final int zzz_help_tabwidget_bg_color = ActivityAdapter.getResId("zzz_help_tabwidget_bg_color", "color");

        public static final int zzz_host_ranking_text_color = ActivityAdapter.getResId("zzz_host_ranking_text_color", "color");

        public static final int zzz_host_spend_color = ActivityAdapter.getResId("zzz_host_spend_color", "color");

        public static final int zzz_host_spend_text_color = ActivityAdapter.getResId("zzz_host_spend_text_color", "color");

        public static final int zzz_list_item_pressed_background = ActivityAdapter.getResId("zzz_list_item_pressed_background", "color");

        public static final int zzz_loading_text = ActivityAdapter.getResId("zzz_loading_text", "color");

        public static final int zzz_local_page_bg = ActivityAdapter.getResId("zzz_local_page_bg", "color");

        public static final int zzz_main_green = ActivityAdapter.getResId("zzz_main_green", "color");

        public static final int zzz_main_red = ActivityAdapter.getResId("zzz_main_red", "color");

        public static final int zzz_main_tab_text_color = ActivityAdapter.getResId("zzz_main_tab_text_color", "color");

        public static final int zzz_main_tab_text_normal_color = ActivityAdapter.getResId("zzz_main_tab_text_normal_color", "color");

        public static final int zzz_main_tab_text_selected_color = ActivityAdapter.getResId("zzz_main_tab_text_selected_color", "color");

        public static final int zzz_main_tab_unselected = ActivityAdapter.getResId("zzz_main_tab_unselected", "color");

        public static final int zzz_main_tab_unselected_text_color = ActivityAdapter.getResId("zzz_main_tab_unselected_text_color", "color");

        public static final int zzz_main_text_color = ActivityAdapter.getResId("zzz_main_text_color", "color");

        public static final int zzz_message_content_color = ActivityAdapter.getResId("zzz_message_content_color", "color");

        public static final int zzz_message_time_stamp_color = ActivityAdapter.getResId("zzz_message_time_stamp_color", "color");

        public static final int zzz_message_title_color = ActivityAdapter.getResId("zzz_message_title_color", "color");

        public static final int zzz_mine_service_text_color = ActivityAdapter.getResId("zzz_mine_service_text_color", "color");

        public static final int zzz_mine_user_info_text_color = ActivityAdapter.getResId("zzz_mine_user_info_text_color", "color");

        public static final int zzz_money_header_suffix_color = ActivityAdapter.getResId("zzz_money_header_suffix_color", "color");

        public static final int zzz_money_info_highlight = ActivityAdapter.getResId("zzz_money_info_highlight", "color");

        public static final int zzz_money_info_normal = ActivityAdapter.getResId("zzz_money_info_normal", "color");

        public static final int zzz_money_intro_link_color = ActivityAdapter.getResId("zzz_money_intro_link_color", "color");

        public static final int zzz_money_list_item_color = ActivityAdapter.getResId("zzz_money_list_item_color", "color");

        public static final int zzz_money_list_item_time_color = ActivityAdapter.getResId("zzz_money_list_item_time_color", "color");

        public static final int zzz_money_num_color = ActivityAdapter.getResId("zzz_money_num_color", "color");

        public static final int zzz_more_game_ticks_color = ActivityAdapter.getResId("zzz_more_game_ticks_color", "color");

        public static final int zzz_more_hot_gift_color = ActivityAdapter.getResId("zzz_more_hot_gift_color", "color");

        public static final int zzz_my_feedback_list_bg = ActivityAdapter.getResId("zzz_my_feedback_list_bg", "color");

        public static final int zzz_my_question_text = ActivityAdapter.getResId("zzz_my_question_text", "color");

        public static final int zzz_my_question_time_text = ActivityAdapter.getResId("zzz_my_question_time_text", "color");

        public static final int zzz_negative_button_background_normal = ActivityAdapter.getResId("zzz_negative_button_background_normal", "color");

        public static final int zzz_negative_button_color = ActivityAdapter.getResId("zzz_negative_button_color", "color");

        public static final int zzz_negative_button_color_new = ActivityAdapter.getResId("zzz_negative_button_color_new", "color");

        public static final int zzz_negative_button_normal_color = ActivityAdapter.getResId("zzz_negative_button_normal_color", "color");

        public static final int zzz_negative_button_press_color = ActivityAdapter.getResId("zzz_negative_button_press_color", "color");

        public static final int zzz_negative_button_press_color_new = ActivityAdapter.getResId("zzz_negative_button_press_color_new", "color");

        public static final int zzz_no_gift_des_color = ActivityAdapter.getResId("zzz_no_gift_des_color", "color");

        public static final int zzz_no_question_tip_color = ActivityAdapter.getResId("zzz_no_question_tip_color", "color");

        public static final int zzz_normal_tabwidget_bg = ActivityAdapter.getResId("zzz_normal_tabwidget_bg", "color");

        public static final int zzz_offline_hint_text_color = ActivityAdapter.getResId("zzz_offline_hint_text_color", "color");

        public static final int zzz_offline_list_button_color = ActivityAdapter.getResId("zzz_offline_list_button_color", "color");

        public static final int zzz_offline_list_button_press_color = ActivityAdapter.getResId("zzz_offline_list_button_press_color", "color");

        public static final int zzz_offline_list_color = ActivityAdapter.getResId("zzz_offline_list_color", "color");

        public static final int zzz_offline_list_green_button_color = ActivityAdapter.getResId("zzz_offline_list_green_button_color", "color");

        public static final int zzz_offline_list_green_button_press_color = ActivityAdapter.getResId("zzz_offline_list_green_button_press_color", "color");

        public static final int zzz_offline_title_text_color = ActivityAdapter.getResId("zzz_offline_title_text_color", "color");

        public static final int zzz_permission_button_text_green = ActivityAdapter.getResId("zzz_permission_button_text_green", "color");

        public static final int zzz_permission_button_text_grey = ActivityAdapter.getResId("zzz_permission_button_text_grey", "color");

        public static final int zzz_permission_text_color = ActivityAdapter.getResId("zzz_permission_text_color", "color");

        public static final int zzz_positive_button_background_normal = ActivityAdapter.getResId("zzz_positive_button_background_normal", "color");

        public static final int zzz_positive_button_color = ActivityAdapter.getResId("zzz_positive_button_color", "color");

        public static final int zzz_positive_button_color_new = ActivityAdapter.getResId("zzz_positive_button_color_new", "color");

        public static final int zzz_positive_button_normal_color = ActivityAdapter.getResId("zzz_positive_button_normal_color", "color");

        public static final int zzz_positive_button_press_color = ActivityAdapter.getResId("zzz_positive_button_press_color", "color");

        public static final int zzz_positive_button_press_color_new = ActivityAdapter.getResId("zzz_positive_button_press_color_new", "color");

        public static final int zzz_rank_name_color = ActivityAdapter.getResId("zzz_rank_name_color", "color");

        public static final int zzz_rank_spend_color = ActivityAdapter.getResId("zzz_rank_spend_color", "color");

        public static final int zzz_realname_dialog_title_view_bg_color = ActivityAdapter.getResId("zzz_realname_dialog_title_view_bg_color", "color");

        public static final int zzz_recharge_btn_bg_color = ActivityAdapter.getResId("zzz_recharge_btn_bg_color", "color");

        public static final int zzz_recharge_parent_top_line_color = ActivityAdapter.getResId("zzz_recharge_parent_top_line_color", "color");

        public static final int zzz_secondary_text_color = ActivityAdapter.getResId("zzz_secondary_text_color", "color");

        public static final int zzz_see_more_game_ticket_text_color = ActivityAdapter.getResId("zzz_see_more_game_ticket_text_color", "color");

        public static final int zzz_see_more_text_color = ActivityAdapter.getResId("zzz_see_more_text_color", "color");

        public static final int zzz_seperate_line_color = ActivityAdapter.getResId("zzz_seperate_line_color", "color");

        public static final int zzz_service_answer_text = ActivityAdapter.getResId("zzz_service_answer_text", "color");

        public static final int zzz_share_item_press_bg_color = ActivityAdapter.getResId("zzz_share_item_press_bg_color", "color");

        public static final int zzz_single_seperate_line_color = ActivityAdapter.getResId("zzz_single_seperate_line_color", "color");

        public static final int zzz_single_user_center_text_pressed = ActivityAdapter.getResId("zzz_single_user_center_text_pressed", "color");

        public static final int zzz_single_usercenter_item_text_color = ActivityAdapter.getResId("zzz_single_usercenter_item_text_color", "color");

        public static final int zzz_status_bar_color = ActivityAdapter.getResId("zzz_status_bar_color", "color");

        public static final int zzz_sub_tab_text_color = ActivityAdapter.getResId("zzz_sub_tab_text_color", "color");

        public static final int zzz_submit_button_color = ActivityAdapter.getResId("zzz_submit_button_color", "color");

        public static final int zzz_subtab_text_selected = ActivityAdapter.getResId("zzz_subtab_text_selected", "color");

        public static final int zzz_subtab_text_unselected = ActivityAdapter.getResId("zzz_subtab_text_unselected", "color");

        public static final int zzz_tabwidget_divider = ActivityAdapter.getResId("zzz_tabwidget_divider", "color");

        public static final int zzz_time_layout_line_color = ActivityAdapter.getResId("zzz_time_layout_line_color", "color");

        public static final int zzz_title_color = ActivityAdapter.getResId("zzz_title_color", "color");

        public static final int zzz_title_gradient = ActivityAdapter.getResId("zzz_title_gradient", "color");

        public static final int zzz_title_gradient_transparent = ActivityAdapter.getResId("zzz_title_gradient_transparent", "color");

        public static final int zzz_title_text_color = ActivityAdapter.getResId("zzz_title_text_color", "color");

        public static final int zzz_transparent_half = ActivityAdapter.getResId("zzz_transparent_half", "color");

        public static final int zzz_unnetwork_word_color = ActivityAdapter.getResId("zzz_unnetwork_word_color", "color");

        public static final int zzz_user_center_item_name_color = ActivityAdapter.getResId("zzz_user_center_item_name_color", "color");

        public static final int zzz_user_info = ActivityAdapter.getResId("zzz_user_info", "color");

        public static final int zzz_user_info_color = ActivityAdapter.getResId("zzz_user_info_color", "color");

        public static final int zzz_user_info_title_color = ActivityAdapter.getResId("zzz_user_info_title_color", "color");

        public static final int zzz_user_my_wallet_more_game_ticket_color = ActivityAdapter.getResId("zzz_user_my_wallet_more_game_ticket_color", "color");

        public static final int zzz_user_name_text_color = ActivityAdapter.getResId("zzz_user_name_text_color", "color");

        public static final int zzz_wallet_line_color = ActivityAdapter.getResId("zzz_wallet_line_color", "color");

        public static final int zzz_wanka_list_item_title_text_color = ActivityAdapter.getResId("zzz_wanka_list_item_title_text_color", "color");

        public static final int zzz_welfare_guide_item_content_text_color = ActivityAdapter.getResId("zzz_welfare_guide_item_content_text_color", "color");

        public static final int zzz_welfare_guide_item_detail_button_text_color = ActivityAdapter.getResId("zzz_welfare_guide_item_detail_button_text_color", "color");

        public static final int zzz_welfare_guide_item_line_color = ActivityAdapter.getResId("zzz_welfare_guide_item_line_color", "color");

        public static final int zzz_welfare_guide_title_color = ActivityAdapter.getResId("zzz_welfare_guide_title_color", "color");

        public static final int zzz_white = ActivityAdapter.getResId("zzz_white", "color");
    }
}
