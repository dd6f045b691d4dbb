package com.zennelia.ls.am;

import com.quicksdk.apiadapter.jinli.ActivityAdapter;

/*
 * Dimen resource identifiers, each looked up by name through ActivityAdapter.
 */
public final class R {
    public static final class dimen {
        public static final int zzz_float_margin = ActivityAdapter.getResId("zzz_float_margin", "dimen");
        public static final int zzz_float_edge_width = ActivityAdapter.getResId("zzz_float_edge_width", "dimen");
        public static final int zzz_float_edge_height = ActivityAdapter.getResId("zzz_float_edge_height", "dimen");
        public static final int zzz_float_float_view_width = ActivityAdapter.getResId("zzz_float_float_view_width", "dimen");
        public static final int zzz_float_float_view_edge_width = ActivityAdapter.getResId("zzz_float_float_view_edge_width", "dimen");
        public static final int zzz_float_real_name_dialog_width = ActivityAdapter.getResId("zzz_float_real_name_dialog_width", "dimen");
        public static final int zzz_float_real_name_dialog_title_height = ActivityAdapter.getResId("zzz_float_real_name_dialog_title_height", "dimen");
        public static final int zzz_float_real_name_dialog_check_result_margin_left = ActivityAdapter.getResId("zzz_float_real_name_dialog_check_result_margin_left", "dimen");
        public static final int zzz_float_real_name_dialog_check_result_margin_top = ActivityAdapter.getResId("zzz_float_real_name_dialog_check_result_margin_top", "dimen");

        public static final int zzz_float_real_name_dialog_check_result_text_size = ActivityAdapter.getResId("zzz_float_real_name_dialog_check_result_text_size", "dimen");
        public static final int zzz_float_real_name_check_loading_bar_size = ActivityAdapter.getResId("zzz_float_real_name_check_loading_bar_size", "dimen");

        public static final int zzz_float_real_name_check_loading_text_margin_top = ActivityAdapter.getResId("zzz_float_real_name_check_loading_text_margin_top", "dimen");

        public static final int zzz_float_real_name_check_loading_body_height = ActivityAdapter.getResId("zzz_float_real_name_check_loading_body_height", "dimen");
        public static final int zzz_float_realname_id_magintop_name = ActivityAdapter.getResId("zzz_float_realname_id_magintop_name", "dimen");

        public static final int zzz_float_realname_edittext_nameview_width = ActivityAdapter.getResId("zzz_float_realname_edittext_nameview_width", "dimen");

        public static final int zzz_float_real_name_title_text_size = ActivityAdapter.getResId("zzz_float_real_name_title_text_size", "dimen");
        public static final int zzz_float_realname_progress_margin_left = ActivityAdapter.getResId("zzz_float_realname_progress_margin_left", "dimen");

        public static final int zzz_float_popup_item_first_margin = ActivityAdapter.getResId("zzz_float_popup_item_first_margin", "dimen");
        public static final int zzz_float_activation_code_view_width = ActivityAdapter.getResId("zzz_float_activation_code_view_width", "dimen");

        public static final int zzz_float_activation_code_view_height = ActivityAdapter.getResId("zzz_float_activation_code_view_height", "dimen");
        public static final int zzz_float_activation_code_cross_icon_width = ActivityAdapter.getResId("zzz_float_activation_code_cross_icon_width", "dimen");

        public static final int zzz_float_activation_code_cross_icon_height = ActivityAdapter.getResId("zzz_float_activation_code_cross_icon_height", "dimen");
        public static final int zzz_float_activation_code_cross_margin_top = ActivityAdapter.getResId("zzz_float_activation_code_cross_margin_top", "dimen");

        public static final int zzz_float_activation_code_cross_icon_margin_right = ActivityAdapter.getResId("zzz_float_activation_code_cross_icon_margin_right", "dimen");

        public static final int zzz_float_activation_code_first_tv_margin_top = ActivityAdapter.getResId("zzz_float_activation_code_first_tv_margin_top", "dimen");

        public static final int zzz_float_activation_code_content_view_height = ActivityAdapter.getResId("zzz_float_activation_code_content_view_height", "dimen");
        public static final int zzz_float_activation_code_second_tv_margin_top = ActivityAdapter.getResId("zzz_float_activation_code_second_tv_margin_top", "dimen");

        public static final int zzz_float_activation_code_progress_width = ActivityAdapter.getResId("zzz_float_activation_code_progress_width", "dimen");
        public static final int zzz_float_activation_code_progress_height = ActivityAdapter.getResId("zzz_float_activation_code_progress_height", "dimen");

        public static final int zzz_float_activation_code_progress_margin_left = ActivityAdapter.getResId("zzz_float_activation_code_progress_margin_left", "dimen");
        public static final int zzz_float_activation_code_progress_margin_Bottom = ActivityAdapter.getResId("zzz_float_activation_code_progress_margin_Bottom", "dimen");

        public static final int zzz_float_activation_code_copy_progress_text_magin_left = ActivityAdapter.getResId("zzz_float_activation_code_copy_progress_text_magin_left", "dimen");
        public static final int zzz_float_activation_code_copy_progress_text_magin_right = ActivityAdapter.getResId("zzz_float_activation_code_copy_progress_text_magin_right", "dimen");

        public static final int zzz_float_activation_code_button_width = ActivityAdapter.getResId("zzz_float_activation_code_button_width", "dimen");
        public static final int zzz_float_activation_code_button_margin_bottom = ActivityAdapter.getResId("zzz_float_activation_code_button_margin_bottom", "dimen");
        public static final int zzz_float_activation_code_copy_view_tv1_margin_top = ActivityAdapter.getResId("zzz_float_activation_code_copy_view_tv1_margin_top", "dimen");

        public static final int zzz_float_activation_code_copy_view_tv2_margin_top = ActivityAdapter.getResId("zzz_float_activation_code_copy_view_tv2_margin_top", "dimen");
        public static final int zzz_float_activation_code_copy_text_view_height = ActivityAdapter.getResId("zzz_float_activation_code_copy_text_view_height", "dimen");

        public static final int zzz_float_activation_code_copy_text_view_magin = ActivityAdapter.getResId("zzz_float_activation_code_copy_text_view_magin", "dimen");
        public static final int zzz_float_activation_code_copy_text_view_text_size = ActivityAdapter.getResId("zzz_float_activation_code_copy_text_view_text_size", "dimen");

        public static final int zzz_float_dialog_title_view_height = ActivityAdapter.getResId("zzz_float_dialog_title_view_height", "dimen");
        public static final int zzz_float_dialog_title_icon_margin_left = ActivityAdapter.getResId("zzz_float_dialog_title_icon_margin_left", "dimen");

        public static final int zzz_float_dialog_title_text_margin_left = ActivityAdapter.getResId("zzz_float_dialog_title_text_margin_left", "dimen");
        public static final int zzz_float_dialog_title_cross_icon_margin_right = ActivityAdapter.getResId("zzz_float_dialog_title_cross_icon_margin_right", "dimen");
        public static final int zzz_float_dialog_title_cross_icon_size = ActivityAdapter.getResId("zzz_float_dialog_title_cross_icon_size", "dimen");

        public static final int zzz_float_dialog_title_text_size = ActivityAdapter.getResId("zzz_float_dialog_title_text_size", "dimen");
        public static final int zzz_float_dialog_message_size = ActivityAdapter.getResId("zzz_float_dialog_message_size", "dimen");

        public static final int zzz_float_dialog_message_max_height = ActivityAdapter.getResId("zzz_float_dialog_message_max_height", "dimen");
        public static final int zzz_float_dialog_content_padding_left = ActivityAdapter.getResId("zzz_float_dialog_content_padding_left", "dimen");

        public static final int zzz_float_dialog_content_padding_right = ActivityAdapter.getResId("zzz_float_dialog_content_padding_right", "dimen");
        public static final int zzz_float_dialog_content_padding_top = ActivityAdapter.getResId("zzz_float_dialog_content_padding_top", "dimen");
        public static final int zzz_float_dialog_content_padding_bottom = ActivityAdapter.getResId("zzz_float_dialog_content_padding_bottom", "dimen");

        public static final int zzz_float_dialog_content_height = ActivityAdapter.getResId("zzz_float_dialog_content_height", "dimen");
        public static final int zzz_float_dialog_button_bar_height = ActivityAdapter.getResId("zzz_float_dialog_button_bar_height", "dimen");

        public static final int zzz_float_dialog_button_border_size = ActivityAdapter.getResId("zzz_float_dialog_button_border_size", "dimen");
        public static final int zzz_float_dialog_button_size = ActivityAdapter.getResId("zzz_float_dialog_button_size", "dimen");

        public static final int zzz_float_dialog_title_text_view_size = ActivityAdapter.getResId("zzz_float_dialog_title_text_view_size", "dimen");
        public static final int zzz_float_dialog_content_text_view_size = ActivityAdapter.getResId("zzz_float_dialog_content_text_view_size", "dimen");

        public static final int zzz_float_dialog_title_icon_width = ActivityAdapter.getResId("zzz_float_dialog_title_icon_width", "dimen");

        public static final int zzz_float_realname_dialog_close_img_margin_right = ActivityAdapter.getResId("zzz_float_realname_dialog_close_img_margin_right", "dimen");
        public static final int zzz_float_notice_title_text_margin_right = ActivityAdapter.getResId("zzz_float_notice_title_text_margin_right", "dimen");

        public static final int zzz_float_realname_commit_width = ActivityAdapter.getResId("zzz_float_realname_commit_width", "dimen");
        public static final int zzz_float_realname_commit_height = ActivityAdapter.getResId("zzz_float_realname_commit_height", "dimen");
        public static final int zzz_float_realname_commit_title_height = ActivityAdapter.getResId("zzz_float_realname_commit_title_height", "dimen");

        public static final int zzz_float_realname_commit_close_icon_margin_right = ActivityAdapter.getResId("zzz_float_realname_commit_close_icon_margin_right", "dimen");
        public static final int zzz_float_realname_commit_close_icon_size = ActivityAdapter.getResId("zzz_float_realname_commit_close_icon_size", "dimen");

        public static final int zzz_float_realname_commit_content_height = ActivityAdapter.getResId("zzz_float_realname_commit_content_height", "dimen");
        public static final int zzz_float_realname_commit_bottom_height = ActivityAdapter.getResId("zzz_float_realname_commit_bottom_height", "dimen");

        public static final int zzz_float_realname_commit_input_bg_height = ActivityAdapter.getResId("zzz_float_realname_commit_input_bg_height", "dimen");
        public static final int zzz_float_realname_commit_input_id_bg_margin_top = ActivityAdapter.getResId("zzz_float_realname_commit_input_id_bg_margin_top", "dimen");

        public static final int zzz_float_realname_commit_input_id_edit_margin_top = ActivityAdapter.getResId("zzz_float_realname_commit_input_id_edit_margin_top", "dimen");
        public static final int zzz_float_realname_commit_input_id_warn_margin_top = ActivityAdapter.getResId("zzz_float_realname_commit_input_id_warn_margin_top", "dimen");

        public static final int zzz_float_realname_commit_warn_text_size = ActivityAdapter.getResId("zzz_float_realname_commit_warn_text_size", "dimen");
        public static final int zzz_float_realname_commit_input_name_margin_top = ActivityAdapter.getResId("zzz_float_realname_commit_input_name_margin_top", "dimen");

        public static final int zzz_float_realname_commit_input_name_warn_margin_top = ActivityAdapter.getResId("zzz_float_realname_commit_input_name_warn_margin_top", "dimen");

        public static final int zzz_float_realname_commit_input_id_margin_top = ActivityAdapter.getResId("zzz_float_realname_commit_input_id_margin_top", "dimen");
        public static final int zzz_float_realname_commit_input_id_margin_left = ActivityAdapter.getResId("zzz_float_realname_commit_input_id_margin_left", "dimen");
        public static final int zzz_float_realname_commit_input_name_margin_left = ActivityAdapter.getResId("zzz_float_realname_commit_input_name_margin_left", "dimen");
        public static final int zzz_float_realname_commit_input_edit_width = ActivityAdapter.getResId("zzz_float_realname_commit_input_edit_width", "dimen");
        public static final int zzz_float_realname_commit_id_size = ActivityAdapter.getResId("zzz_float_realname_commit_id_size", "dimen");
        public static final int zzz_float_realname_commit_name_size = ActivityAdapter.getResId("zzz_float_realname_commit_name_size", "dimen");

        public static final int zzz_float_realname_commit_agree_margin_top = ActivityAdapter.getResId("zzz_float_realname_commit_agree_margin_top", "dimen");
        public static final int zzz_float_realname_commit_agree_margin_checkbox = ActivityAdapter.getResId("zzz_float_realname_commit_agree_margin_checkbox", "dimen");
        public static final int zzz_float_realname_commit_agree_text_size = ActivityAdapter.getResId("zzz_float_realname_commit_agree_text_size", "dimen");
        public static final int zzz_float_realname_agree_checkbox_size = ActivityAdapter.getResId("zzz_float_realname_agree_checkbox_size", "dimen");

        public static final int zzz_float_realname_commit_button_margin_bottom = ActivityAdapter.getResId("zzz_float_realname_commit_button_margin_bottom", "dimen");
        public static final int zzz_float_realname_commit_button_margin_horizon = ActivityAdapter.getResId("zzz_float_realname_commit_button_margin_horizon", "dimen");
        public static final int zzz_float_realname_commit_button_height = ActivityAdapter.getResId("zzz_float_realname_commit_button_height", "dimen");

        public static final int zzz_float_realname_commit_content_margin_top = ActivityAdapter.getResId("zzz_float_realname_commit_content_margin_top", "dimen");
        public static final int zzz_float_realname_commit_content_margin_horizon = ActivityAdapter.getResId("zzz_float_realname_commit_content_margin_horizon", "dimen");

        public static final int zzz_float_realname_result_bottom_margin_bottom = ActivityAdapter.getResId("zzz_float_realname_result_bottom_margin_bottom", "dimen");
        public static final int zzz_float_realname_result_button_margin_bottom = ActivityAdapter.getResId("zzz_float_realname_result_button_margin_bottom", "dimen");

        public static final int zzz_float_realname_result_button_margin_horizon = ActivityAdapter.getResId("zzz_float_realname_result_button_margin_horizon", "dimen");
        public static final int zzz_float_realname_result_button_height = ActivityAdapter.getResId("zzz_float_realname_result_button_height", "dimen");
        public static final int zzz_float_realname_result_content_height = ActivityAdapter.getResId("zzz_float_realname_result_content_height", "dimen");

        public static final int zzz_float_anti_addiction_tip_width = ActivityAdapter.getResId("zzz_float_anti_addiction_tip_width", "dimen");
        public static final int zzz_float_anti_addiction_tip_height = ActivityAdapter.getResId("zzz_float_anti_addiction_tip_height", "dimen");
        public static final int zzz_float_anti_addiction_content_size = ActivityAdapter.getResId("zzz_float_anti_addiction_content_size", "dimen");

        public static final int zzz_float_anti_addiction_title_margin_left = ActivityAdapter.getResId("zzz_float_anti_addiction_title_margin_left", "dimen");
        public static final int zzz_float_anti_addiction_content_margin_top = ActivityAdapter.getResId("zzz_float_anti_addiction_content_margin_top", "dimen");

        public static final int zzz_float_anti_addiction_container_margin = ActivityAdapter.getResId("zzz_float_anti_addiction_container_margin", "dimen");
        public static final int zzz_float_anti_addiction_title_margin_right = ActivityAdapter.getResId("zzz_float_anti_addiction_title_margin_right", "dimen");

        public static final int zzz_float_quit_dialog_width = ActivityAdapter.getResId("zzz_float_quit_dialog_width", "dimen");
        public static final int zzz_float_quit_dialog_title_view_height = ActivityAdapter.getResId("zzz_float_quit_dialog_title_view_height", "dimen");
        public static final int zzz_float_quit_dialog_title_close_icon_size = ActivityAdapter.getResId("zzz_float_quit_dialog_title_close_icon_size", "dimen");

        public static final int zzz_float_quit_dialog_button_bar_height = ActivityAdapter.getResId("zzz_float_quit_dialog_button_bar_height", "dimen");
        public static final int zzz_float_quit_dialog_button_margin_left = ActivityAdapter.getResId("zzz_float_quit_dialog_button_margin_left", "dimen");

        public static final int zzz_float_quit_dialog_button_margin_right = ActivityAdapter.getResId("zzz_float_quit_dialog_button_margin_right", "dimen");
        public static final int zzz_float_quit_dialog_content_margin_left = ActivityAdapter.getResId("zzz_float_quit_dialog_content_margin_left", "dimen");

        public static final int zzz_float_quit_dialog_content_margin_right = ActivityAdapter.getResId("zzz_float_quit_dialog_content_margin_right", "dimen");
        public static final int zzz_float_quit_dialog_button_height = ActivityAdapter.getResId("zzz_float_quit_dialog_button_height", "dimen");

        public static final int zzz_float_quit_dialog_content_image_margin_horizon = ActivityAdapter.getResId("zzz_float_quit_dialog_content_image_margin_horizon", "dimen");
        public static final int zzz_float_quit_dialog_content_image_margin_top = ActivityAdapter.getResId("zzz_float_quit_dialog_content_image_margin_top", "dimen");
        public static final int zzz_float_quit_dialog_content_margin_top = ActivityAdapter.getResId("zzz_float_quit_dialog_content_margin_top", "dimen");

        public static final int zzz_float_quit_dialog_image_view_height = ActivityAdapter.getResId("zzz_float_quit_dialog_image_view_height", "dimen");
        public static final int zzz_float_quit_dialog_content_text_size = ActivityAdapter.getResId("zzz_float_quit_dialog_content_text_size", "dimen");

        public static final int zzz_float_quit_dialog_content_text_margin_top = ActivityAdapter.getResId("zzz_float_quit_dialog_content_text_margin_top", "dimen");
        public static final int zzz_float_quit_dialog_button_general_padding = ActivityAdapter.getResId("zzz_float_quit_dialog_button_general_padding", "dimen");

        public static final int zzz_float_quit_dialog_general_margin_right = ActivityAdapter.getResId("zzz_float_quit_dialog_general_margin_right", "dimen");
        public static final int zzz_float_quit_dialog_positive_button_margin_left = ActivityAdapter.getResId("zzz_float_quit_dialog_positive_button_margin_left", "dimen");

        public static final int zzz_float_plugin_dialog_title_view_height = ActivityAdapter.getResId("zzz_float_plugin_dialog_title_view_height", "dimen");
        public static final int zzz_float_plugin_dialog_button_bar_height = ActivityAdapter.getResId("zzz_float_plugin_dialog_button_bar_height", "dimen");

        public static final int zzz_float_plugin_dialog_message_text_size = ActivityAdapter.getResId("zzz_float_plugin_dialog_message_text_size", "dimen");
        public static final int zzz_float_plugin_dialog_button_text_size = ActivityAdapter.getResId("zzz_float_plugin_dialog_button_text_size", "dimen");
        public static final int zzz_float_click_goto_lottery_draw_view_close_size = ActivityAdapter.getResId("zzz_float_click_goto_lottery_draw_view_close_size", "dimen");
        public static final int zzz_float_lottery_draw_text_size = ActivityAdapter.getResId("zzz_float_lottery_draw_text_size", "dimen");
        public static final int zzz_float_lottery_draw_text_number_size = ActivityAdapter.getResId("zzz_float_lottery_draw_text_number_size", "dimen");

        public static final int zzz_float_lottery_draw_img_margin_left = ActivityAdapter.getResId("zzz_float_lottery_draw_img_margin_left", "dimen");
        public static final int zzz_float_download_bg_content_margin_top = ActivityAdapter.getResId("zzz_float_download_bg_content_margin_top", "dimen");

        public static final int zzz_float_download_bg_title_margin_top = ActivityAdapter.getResId("zzz_float_download_bg_title_margin_top", "dimen");
        public static final int zzz_float_download_dialog_progress_bar_height = ActivityAdapter.getResId("zzz_float_download_dialog_progress_bar_height", "dimen");

        public static final int zzz_float_download_dialog_progress_bar_width = ActivityAdapter.getResId("zzz_float_download_dialog_progress_bar_width", "dimen");
        public static final int zzz_float_download_dialog_progress_bar_margin_bottom = ActivityAdapter.getResId("zzz_float_download_dialog_progress_bar_margin_bottom", "dimen");

        public static final int zzz_float_download_dialog_title_margin_bottom = ActivityAdapter.getResId("zzz_float_download_dialog_title_margin_bottom", "dimen");
        public static final int zzz_float_click_goto_lottery_draw_view_width = ActivityAdapter.getResId("zzz_float_click_goto_lottery_draw_view_width", "dimen");

        public static final int zzz_float_click_goto_lottery_draw_view_height = ActivityAdapter.getResId("zzz_float_click_goto_lottery_draw_view_height", "dimen");
        public static final int zzz_float_click_goto_lottery_draw_view_gift_size = ActivityAdapter.getResId("zzz_float_click_goto_lottery_draw_view_gift_size", "dimen");

        public static final int zzz_float_lottery_draw_icon_width = ActivityAdapter.getResId("zzz_float_lottery_draw_icon_width", "dimen");
        public static final int zzz_float_lottery_draw_icon_height = ActivityAdapter.getResId("zzz_float_lottery_draw_icon_height", "dimen");

        public static final int zzz_float_lottery_draw_view_margin = ActivityAdapter.getResId("zzz_float_lottery_draw_view_margin", "dimen");
    }
}
