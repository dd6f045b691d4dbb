package com.zennelia.ls.am;

import com.quicksdk.apiadapter.jinli.ActivityAdapter;

/*
 * Resource-identifier holders.
 * Each identifier is resolved at runtime through ActivityAdapter.getResId.
 */
public final class R {

    public static final class styleable {
        public static final int[] zzz_RatioImageView = {
                ActivityAdapter.getResId("zzz_relative", "attr"),
                ActivityAdapter.getResId("zzz_defaultRatio", "attr") };
        public static final int zzz_RatioImageView_zzz_defaultRatio = 1;
        public static final int zzz_RatioImageView_zzz_relative = 0;
        public static final int[] zzz_UserInfoItemView = {
                ActivityAdapter.getResId("type", "attr") };
        public static final int zzz_UserInfoItemView_type = 0;
    }

    public static final class xml {
        public static final int file_paths = ActivityAdapter.getResId("file_paths", "xml");
    }

    public static final class style {
        public static final int AmigoDatePicker = ActivityAdapter.getResId("AmigoDatePicker", "style");
        public static final int gn_account_AnimationUp = ActivityAdapter.getResId("gn_account_AnimationUp", "style");
        public static final int gn_account_AppBaseTheme = ActivityAdapter.getResId("gn_account_AppBaseTheme", "style");
        public static final int gn_account_Button_orange_Style = ActivityAdapter.getResId("gn_account_Button_orange_Style", "style");
        public static final int gn_account_Button_white_Style = ActivityAdapter.getResId("gn_account_Button_white_Style", "style");
        public static final int gn_account_Dialog = ActivityAdapter.getResId("gn_account_Dialog", "style");
        public static final int gn_account_EditText_Style = ActivityAdapter.getResId("gn_account_EditText_Style", "style");
        public static final int gn_account_GnTitleTextStyle = ActivityAdapter.getResId("gn_account_GnTitleTextStyle", "style");
        public static final int gn_account_LightActionBarStyle = ActivityAdapter.getResId("gn_account_LightActionBarStyle", "style");
        public static final int gn_account_MyDialog = ActivityAdapter.getResId("gn_account_MyDialog", "style");
        public static final int gn_account_TextSize_Normal = ActivityAdapter.getResId("gn_account_TextSize_Normal", "style");
        public static final int gn_account_TextSize_small = ActivityAdapter.getResId("gn_account_TextSize_small", "style");
        public static final int gn_account_TextView_Style_Name = ActivityAdapter.getResId("gn_account_TextView_Style_Name", "style");
        public static final int gn_account_TextView_Style_small_title = ActivityAdapter.getResId("gn_account_TextView_Style_small_title", "style");
        public static final int gn_account_Theme_AndroidDevelopers_white = ActivityAdapter.getResId("gn_account_Theme_AndroidDevelopers_white", "style");
        public static final int gn_account_Theme_FloatActivity = ActivityAdapter.getResId("gn_account_Theme_FloatActivity", "style");
        public static final int gn_account_Transparent = ActivityAdapter.getResId("gn_account_Transparent", "style");
        public static final int gn_account_account_anim_down_up_style = ActivityAdapter.getResId("gn_account_account_anim_down_up_style", "style");
        public static final int gn_account_base_content_style = ActivityAdapter.getResId("gn_account_base_content_style", "style");
        public static final int gn_account_sdk_Theme_FloatActivity = ActivityAdapter.getResId("gn_account_sdk_Theme_FloatActivity", "style");
        public static final int gn_account_tv_main_black_style = ActivityAdapter.getResId("gn_account_tv_main_black_style", "style");
        public static final int zzz_Activity_GiftDialog = ActivityAdapter.getResId("zzz_Activity_GiftDialog", "style");
        public static final int zzz_Animation_Amigo_Dialog = ActivityAdapter.getResId("zzz_Animation_Amigo_Dialog", "style");
        public static final int zzz_CircleProgressBar = ActivityAdapter.getResId("zzz_CircleProgressBar", "style");
        public static final int zzz_CircleProgressBarMini = ActivityAdapter.getResId("zzz_CircleProgressBarMini", "style");
        public static final int zzz_CircleProgressBarNormal = ActivityAdapter.getResId("zzz_CircleProgressBarNormal", "style");
        public static final int zzz_Dialog = ActivityAdapter.getResId("zzz_Dialog", "style");
        public static final int zzz_GameHall_CircleProgressBar = ActivityAdapter.getResId("zzz_GameHall_CircleProgressBar", "style");
        public static final int zzz_GameHall_LoadindProgressBar_Horizontal = ActivityAdapter.getResId("zzz_GameHall_LoadindProgressBar_Horizontal", "style");
        public static final int zzz_GameHall_ProgressBar_Horizontal = ActivityAdapter.getResId("zzz_GameHall_ProgressBar_Horizontal", "style");
        public static final int zzz_GiftDialog = ActivityAdapter.getResId("zzz_GiftDialog", "style");
        public static final int zzz_MoneyContentMarginStyle = ActivityAdapter.getResId("zzz_MoneyContentMarginStyle", "style");
        public static final int zzz_MoneyListItemTextViewStyle = ActivityAdapter.getResId("zzz_MoneyListItemTextViewStyle", "style");
        public static final int zzz_activity_dialog = ActivityAdapter.getResId("zzz_activity_dialog", "style");
        public static final int zzz_quit_dialog = ActivityAdapter.getResId("zzz_quit_dialog", "style");
    }

    public static final class string {
        public static final int gn_account_Amigo_hui_yuan_zhu_ce = ActivityAdapter.getResId("gn_account_Amigo_hui_yuan_zhu_ce", "string");
        public static final int gn_account_account = ActivityAdapter.getResId("gn_account_account", "string");
        public static final int gn_account_account_or_password_error = ActivityAdapter.getResId("gn_account_account_or_password_error", "string");
        public static final int gn_account_airplaneMode_cannot_register = ActivityAdapter.getResId("gn_account_airplaneMode_cannot_register", "string");
        public static final int gn_account_amigo_account = ActivityAdapter.getResId("gn_account_amigo_account", "string");
        public static final int gn_account_amigo_account_login = ActivityAdapter.getResId("gn_account_amigo_account_login", "string");
        public static final int gn_account_app_name = ActivityAdapter.getResId("gn_account_app_name", "string");
        public static final int gn_account_area = ActivityAdapter.getResId("gn_account_area", "string");
        public static final int gn_account_auth_code = ActivityAdapter.getResId("gn_account_auth_code", "string");
        public static final int gn_account_auth_code_change = ActivityAdapter.getResId("gn_account_auth_code_change", "string");
        public static final int gn_account_authorization_and_login = ActivityAdapter.getResId("gn_account_authorization_and_login", "string");
        public static final int gn_account_authorization_rompt = ActivityAdapter.getResId("gn_account_authorization_rompt", "string");
        public static final int gn_account_authorizationing = ActivityAdapter.getResId("gn_account_authorizationing", "string");
        public static final int gn_account_camera = ActivityAdapter.getResId("gn_account_camera", "string");
        public static final int gn_account_camera_is_not_use = ActivityAdapter.getResId("gn_account_camera_is_not_use", "string");
        public static final int gn_account_cancel = ActivityAdapter.getResId("gn_account_cancel", "string");
        public static final int gn_account_cancel_bind = ActivityAdapter.getResId("gn_account_cancel_bind", "string");
        public static final int gn_account_change_account = ActivityAdapter.getResId("gn_account_change_account", "string");
        public static final int gn_account_choosing_career = ActivityAdapter.getResId("gn_account_choosing_career", "string");
        public static final int gn_account_confirm = ActivityAdapter.getResId("gn_account_confirm", "string");
        public static final int gn_account_data_error = ActivityAdapter.getResId("gn_account_data_error", "string");
        public static final int gn_account_date_of_birth = ActivityAdapter.getResId("gn_account_date_of_birth", "string");
        public static final int gn_account_date_picker_dialog_title = ActivityAdapter.getResId("gn_account_date_picker_dialog_title", "string");
        public static final int gn_account_error_1009 = ActivityAdapter.getResId("gn_account_error_1009", "string");
        public static final int gn_account_error_1011 = ActivityAdapter.getResId("gn_account_error_1011", "string");
        public static final int gn_account_error_1012 = ActivityAdapter.getResId("gn_account_error_1012", "string");
        public static final int gn_account_error_1020 = ActivityAdapter.getResId("gn_account_error_1020", "string");
        public static final int gn_account_error_1030 = ActivityAdapter.getResId("gn_account_error_1030", "string");
        public static final int gn_account_error_1031 = ActivityAdapter.getResId("gn_account_error_1031", "string");
        public static final int gn_account_error_1040 = ActivityAdapter.getResId("gn_account_error_1040", "string");
        public static final int gn_account_error_1041 = ActivityAdapter.getResId("gn_account_error_1041", "string");
        public static final int gn_account_error_1042 = ActivityAdapter.getResId("gn_account_error_1042", "string");
        public static final int gn_account_error_1042_reset_ready = ActivityAdapter.getResId("gn_account_error_1042_reset_ready", "string");
        public static final int gn_account_error_1050 = ActivityAdapter.getResId("gn_account_error_1050", "string");
        public static final int gn_account_error_1051 = ActivityAdapter.getResId("gn_account_error_1051", "string");
        public static final int gn_account_error_1100 = ActivityAdapter.getResId("gn_account_error_1100", "string");
        public static final int gn_account_error_1101 = ActivityAdapter.getResId("gn_account_error_1101", "string");
        public static final int gn_account_error_1102 = ActivityAdapter.getResId("gn_account_error_1102", "string");
        public static final int gn_account_error_1103 = ActivityAdapter.getResId("gn_account_error_1103", "string");
        public static final int gn_account_error_1104 = ActivityAdapter.getResId("gn_account_error_1104", "string");
        public static final int gn_account_error_1105 = ActivityAdapter.getResId("gn_account_error_1105", "string");
        public static final int gn_account_error_1106 = ActivityAdapter.getResId("gn_account_error_1106", "string");
        public static final int gn_account_error_1107 = ActivityAdapter.getResId("gn_account_error_1107", "string");
        public static final int gn_account_error_1108 = ActivityAdapter.getResId("gn_account_error_1108", "string");
        public static final int gn_account_error_1109 = ActivityAdapter.getResId("gn_account_error_1109", "string");
        public static final int gn_account_error_1110 = ActivityAdapter.getResId("gn_account_error_1110", "string");
        public static final int gn_account_error_1111 = ActivityAdapter.getResId("gn_account_error_1111", "string");
        public static final int gn_account_error_1114 = ActivityAdapter.getResId("gn_account_error_1114", "string");
        public static final int gn_account_error_1115 = ActivityAdapter.getResId("gn_account_error_1115", "string");
        public static final int gn_account_error_1116 = ActivityAdapter.getResId("gn_account_error_1116", "string");
        public static final int gn_account_error_1117 = ActivityAdapter.getResId("gn_account_error_1117", "string");
        public static final int gn_account_error_1118 = ActivityAdapter.getResId("gn_account_error_1118", "string");
        public static final int gn_account_error_1201 = ActivityAdapter.getResId("gn_account_error_1201", "string");
        public static final int gn_account_error_1204 = ActivityAdapter.getResId("gn_account_error_1204", "string");
        public static final int gn_account_error_1220 = ActivityAdapter.getResId("gn_account_error_1220", "string");
        public static final int gn_account_error_1221 = ActivityAdapter.getResId("gn_account_error_1221", "string");
        public static final int gn_account_error_1222 = ActivityAdapter.getResId("gn_account_error_1222", "string");
        public static final int gn_account_error_1223 = ActivityAdapter.getResId("gn_account_error_1223", "string");
        public static final int gn_account_error_1224 = ActivityAdapter.getResId("gn_account_error_1224", "string");
        public static final int gn_account_error_1251 = ActivityAdapter.getResId("gn_account_error_1251", "string");
        public static final int gn_account_error_1253 = ActivityAdapter.getResId("gn_account_error_1253", "string");
        public static final int gn_account_error_9999 = ActivityAdapter.getResId("gn_account_error_9999", "string");
        public static final int gn_account_error_account_or_pwd = ActivityAdapter.getResId("gn_account_error_account_or_pwd", "string");
        public static final int gn_account_error_auth_code = ActivityAdapter.getResId("gn_account_error_auth_code", "string");
        public static final int gn_account_error_old_pwd = ActivityAdapter.getResId("gn_account_error_old_pwd", "string");
        public static final int gn_account_error_pwd = ActivityAdapter.getResId("gn_account_error_pwd", "string");
        public static final int gn_account_error_unknow = ActivityAdapter.getResId("gn_account_error_unknow", "string");
        public static final int gn_account_female = ActivityAdapter.getResId("gn_account_female", "string");
        public static final int gn_account_free_agent = ActivityAdapter.getResId("gn_account_free_agent", "string");
        public static final int gn_account_freelance = ActivityAdapter.getResId("gn_account_freelance", "string");
        public static final int gn_account_gallery = ActivityAdapter.getResId("gn_account_gallery", "string");
        public static final int gn_account_gallery_is_not_use = ActivityAdapter.getResId("gn_account_gallery_is_not_use", "string");
        public static final int gn_account_gender = ActivityAdapter.getResId("gn_account_gender", "string");
        public static final int gn_account_gionee_user = ActivityAdapter.getResId("gn_account_gionee_user", "string");
        public static final int gn_account_gvCode_null = ActivityAdapter.getResId("gn_account_gvCode_null", "string");
        public static final int gn_account_has_logout = ActivityAdapter.getResId("gn_account_has_logout", "string");
        public static final int gn_account_imei_is_null = ActivityAdapter.getResId("gn_account_imei_is_null", "string");
        public static final int gn_account_input_authcode_hint = ActivityAdapter.getResId("gn_account_input_authcode_hint", "string");
        public static final int gn_account_input_password_hint = ActivityAdapter.getResId("gn_account_input_password_hint", "string");
        public static final int gn_account_is_registering_wait = ActivityAdapter.getResId("gn_account_is_registering_wait", "string");
        public static final int gn_account_login_accounts_not_null = ActivityAdapter.getResId("gn_account_login_accounts_not_null", "string");
        public static final int gn_account_login_amigo_account = ActivityAdapter.getResId("gn_account_login_amigo_account", "string");
        public static final int gn_account_login_button = ActivityAdapter.getResId("gn_account_login_button", "string");
        public static final int gn_account_login_edittext_prompt = ActivityAdapter.getResId("gn_account_login_edittext_prompt", "string");
        public static final int gn_account_login_forgetpassword_new = ActivityAdapter.getResId("gn_account_login_forgetpassword_new", "string");
        public static final int gn_account_login_password_not_null = ActivityAdapter.getResId("gn_account_login_password_not_null", "string");
        public static final int gn_account_login_showpassword = ActivityAdapter.getResId("gn_account_login_showpassword", "string");
        public static final int gn_account_login_success = ActivityAdapter.getResId("gn_account_login_success", "string");
        public static final int gn_account_logining = ActivityAdapter.getResId("gn_account_logining", "string");
        public static final int gn_account_logining_prompt = ActivityAdapter.getResId("gn_account_logining_prompt", "string");
        public static final int gn_account_logout = ActivityAdapter.getResId("gn_account_logout", "string");
        public static final int gn_account_male = ActivityAdapter.getResId("gn_account_male", "string");
        public static final int gn_account_manual_register_prompt = ActivityAdapter.getResId("gn_account_manual_register_prompt", "string");
        public static final int gn_account_more = ActivityAdapter.getResId("gn_account_more", "string");
        public static final int gn_account_mts_dirction_download_fail = ActivityAdapter.getResId("gn_account_mts_dirction_download_fail", "string");
        public static final int gn_account_mts_select_area = ActivityAdapter.getResId("gn_account_mts_select_area", "string");
        public static final int gn_account_mts_service_bookingservice_certificate_dialog_title = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_certificate_dialog_title", "string");
        public static final int gn_account_mts_service_bookingservice_certificate_warm_notice_dialog_cancel = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_certificate_warm_notice_dialog_cancel", "string");
        public static final int gn_account_mts_service_bookingservice_certificate_warm_notice_dialog_message = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_certificate_warm_notice_dialog_message", "string");
        public static final int gn_account_mts_service_bookingservice_certificate_warm_notice_dialog_submit = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_certificate_warm_notice_dialog_submit", "string");
        public static final int gn_account_mts_service_bookingservice_certificate_warm_notice_dialog_title = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_certificate_warm_notice_dialog_title", "string");
        public static final int gn_account_mts_service_bookingservice_layout_address = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_address", "string");
        public static final int gn_account_mts_service_bookingservice_layout_address_hint = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_address_hint", "string");
        public static final int gn_account_mts_service_bookingservice_layout_cancel_fail = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_cancel_fail", "string");
        public static final int gn_account_mts_service_bookingservice_layout_certificate = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_certificate", "string");
        public static final int gn_account_mts_service_bookingservice_layout_certificate_def = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_certificate_def", "string");
        public static final int gn_account_mts_service_bookingservice_layout_fail_goback = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_fail_goback", "string");
        public static final int gn_account_mts_service_bookingservice_layout_fail_notice = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_fail_notice", "string");
        public static final int gn_account_mts_service_bookingservice_layout_fail_sc = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_fail_sc", "string");
        public static final int gn_account_mts_service_bookingservice_layout_faulttype = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_faulttype", "string");
        public static final int gn_account_mts_service_bookingservice_layout_faulttype_def = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_faulttype_def", "string");
        public static final int gn_account_mts_service_bookingservice_layout_imei = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_imei", "string");
        public static final int gn_account_mts_service_bookingservice_layout_imei_hint = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_imei_hint", "string");
        public static final int gn_account_mts_service_bookingservice_layout_name = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_name", "string");
        public static final int gn_account_mts_service_bookingservice_layout_name_hint = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_name_hint", "string");
        public static final int gn_account_mts_service_bookingservice_layout_notice = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_notice", "string");
        public static final int gn_account_mts_service_bookingservice_layout_please_choose_certificate = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_please_choose_certificate", "string");
        public static final int gn_account_mts_service_bookingservice_layout_please_choose_faulttype = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_please_choose_faulttype", "string");
        public static final int gn_account_mts_service_bookingservice_layout_please_input_infos = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_please_input_infos", "string");
        public static final int gn_account_mts_service_bookingservice_layout_please_input_name = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_please_input_name", "string");
        public static final int gn_account_mts_service_bookingservice_layout_please_input_phone = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_please_input_phone", "string");
        public static final int gn_account_mts_service_bookingservice_layout_please_input_right_imei = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_please_input_right_imei", "string");
        public static final int gn_account_mts_service_bookingservice_layout_radio_no = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_radio_no", "string");
        public static final int gn_account_mts_service_bookingservice_layout_radio_yes = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_radio_yes", "string");
        public static final int gn_account_mts_service_bookingservice_layout_repair = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_repair", "string");
        public static final int gn_account_mts_service_bookingservice_layout_scheduler_fail = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_scheduler_fail", "string");
        public static final int gn_account_mts_service_bookingservice_layout_star = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_star", "string");
        public static final int gn_account_mts_service_bookingservice_layout_submit_again = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_submit_again", "string");
        public static final int gn_account_mts_service_bookingservice_layout_submit_fail = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_submit_fail", "string");
        public static final int gn_account_mts_service_bookingservice_layout_submit_finish_update = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_submit_finish_update", "string");
    }

    public static final class drawable {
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

        public static final int zzz_single_choice_down;

        public static final int zzz_single_gift;

        public static final int zzz_single_messge;

        public static final int zzz_single_my_arrow;

        public static final int zzz_single_user_center_bg;

        public static final int zzz_single_user_center_text_selector;

        public static final int zzz_spinner_loading;

        public static final int zzz_start_page_landscape;

        public static final int zzz_start_page_portrait;

        public static final int zzz_strategy;

        public static final int zzz_strategy_normal;

        public static final int zzz_strategy_pressed;

        public static final int zzz_sub_tab_item_bg;

        public static final int zzz_sub_tab_line_bg;

        public static final int zzz_sub_tab_line_selected_bg;

        public static final int zzz_supervise;

        public static final int zzz_tabwidget_bg;

        public static final int zzz_tabwidget_divider;

        public static final int zzz_telephone;

        public static final int zzz_ticket_bg;

        public static final int zzz_title_gradient;

        public static final int zzz_upgrade_background;

        public static final int zzz_user_center;

        public static final int zzz_user_center_header_bg;

        public static final int zzz_user_center_item_bottom_bg;

        public static final int zzz_user_center_item_bottom_normal;

        public static final int zzz_user_center_item_bottom_press;

        public static final int zzz_user_center_item_middle_bg;

        public static final int zzz_user_center_item_middle_normal;

        public static final int zzz_user_center_item_middle_press;

        public static final int zzz_user_center_item_top_bg;

        public static final int zzz_user_center_item_top_normal;

        public static final int zzz_user_center_item_top_press;

        public static final int zzz_user_center_normal;

        public static final int zzz_user_center_selected;

        public static final int zzz_user_icon;

        public static final int zzz_user_info_item_indicate;

        public static final int zzz_user_info_item_shape;

        public static final int zzz_vip_gift_flag;

        public static final int zzz_wallet_aticket;

        public static final int zzz_wallet_coin;

        public static final int zzz_wallet_gameticket;

        public static final int zzz_wallet_recharge_button_normal;

        public static final int zzz_wallet_recharge_button_selected;

        public static final int zzz_wallet_recharge_button_selector;

        public static final int zzz_wechat;

        public static final int zzz_welfare;

        public static final int zzz_welfare_guide_close;

        public static final int zzz_welfare_guide_item_close;

        public static final int zzz_welfare_guide_item_normal;

        public static final int zzz_welfare_not_notice;

        public static final int zzz_welfare_pressed;

        static {
            int value;
            value = ActivityAdapter.getResId("zzz_single_choice_down", "drawable");
            zzz_single_choice_down = value;
            value = ActivityAdapter.getResId("zzz_single_gift", "drawable");
            zzz_single_gift = value;
            value = ActivityAdapter.getResId("zzz_single_messge", "drawable");
            zzz_single_messge = value;
            value = ActivityAdapter.getResId("zzz_single_my_arrow", "drawable");
            zzz_single_my_arrow = value;
            value = ActivityAdapter.getResId("zzz_single_user_center_bg", "drawable");
            zzz_single_user_center_bg = value;
            value = ActivityAdapter.getResId("zzz_single_user_center_text_selector", "drawable");
            zzz_single_user_center_text_selector = value;
            value = ActivityAdapter.getResId("zzz_spinner_loading", "drawable");
            zzz_spinner_loading = value;
            value = ActivityAdapter.getResId("zzz_start_page_landscape", "drawable");
            zzz_start_page_landscape = value;
            value = ActivityAdapter.getResId("zzz_start_page_portrait", "drawable");
            zzz_start_page_portrait = value;
            value = ActivityAdapter.getResId("zzz_strategy", "drawable");
            zzz_strategy = value;
            value = ActivityAdapter.getResId("zzz_strategy_normal", "drawable");
            zzz_strategy_normal = value;
            value = ActivityAdapter.getResId("zzz_strategy_pressed", "drawable");
            zzz_strategy_pressed = value;
            value = ActivityAdapter.getResId("zzz_sub_tab_item_bg", "drawable");
            zzz_sub_tab_item_bg = value;
            value = ActivityAdapter.getResId("zzz_sub_tab_line_bg", "drawable");
            zzz_sub_tab_line_bg = value;
            value = ActivityAdapter.getResId("zzz_sub_tab_line_selected_bg", "drawable");
            zzz_sub_tab_line_selected_bg = value;
            value = ActivityAdapter.getResId("zzz_supervise", "drawable");
            zzz_supervise = value;
            value = ActivityAdapter.getResId("zzz_tabwidget_bg", "drawable");
            zzz_tabwidget_bg = value;
            value = ActivityAdapter.getResId("zzz_tabwidget_divider", "drawable");
            zzz_tabwidget_divider = value;
            value = ActivityAdapter.getResId("zzz_telephone", "drawable");
            zzz_telephone = value;
            value = ActivityAdapter.getResId("zzz_ticket_bg", "drawable");
            zzz_ticket_bg = value;
            value = ActivityAdapter.getResId("zzz_title_gradient", "drawable");
            zzz_title_gradient = value;
            value = ActivityAdapter.getResId("zzz_upgrade_background", "drawable");
            zzz_upgrade_background = value;
            value = ActivityAdapter.getResId("zzz_user_center", "drawable");
            zzz_user_center = value;
            value = ActivityAdapter.getResId("zzz_user_center_header_bg", "drawable");
            zzz_user_center_header_bg = value;
            value = ActivityAdapter.getResId("zzz_user_center_item_bottom_bg", "drawable");
            zzz_user_center_item_bottom_bg = value;
            value = ActivityAdapter.getResId("zzz_user_center_item_bottom_normal", "drawable");
            zzz_user_center_item_bottom_normal = value;
            value = ActivityAdapter.getResId("zzz_user_center_item_bottom_press", "drawable");
            zzz_user_center_item_bottom_press = value;
            value = ActivityAdapter.getResId("zzz_user_center_item_middle_bg", "drawable");
            zzz_user_center_item_middle_bg = value;
            value = ActivityAdapter.getResId("zzz_user_center_item_middle_normal", "drawable");
            zzz_user_center_item_middle_normal = value;
            value = ActivityAdapter.getResId("zzz_user_center_item_middle_press", "drawable");
            zzz_user_center_item_middle_press = value;
            value = ActivityAdapter.getResId("zzz_user_center_item_top_bg", "drawable");
            zzz_user_center_item_top_bg = value;
            value = ActivityAdapter.getResId("zzz_user_center_item_top_normal", "drawable");
            zzz_user_center_item_top_normal = value;
            value = ActivityAdapter.getResId("zzz_user_center_item_top_press", "drawable");
            zzz_user_center_item_top_press = value;
            value = ActivityAdapter.getResId("zzz_user_center_normal", "drawable");
            zzz_user_center_normal = value;
            value = ActivityAdapter.getResId("zzz_user_center_selected", "drawable");
            zzz_user_center_selected = value;
            value = ActivityAdapter.getResId("zzz_user_icon", "drawable");
            zzz_user_icon = value;
            value = ActivityAdapter.getResId("zzz_user_info_item_indicate", "drawable");
            zzz_user_info_item_indicate = value;
            value = ActivityAdapter.getResId("zzz_user_info_item_shape", "drawable");
            zzz_user_info_item_shape = value;
            value = ActivityAdapter.getResId("zzz_vip_gift_flag", "drawable");
            zzz_vip_gift_flag = value;
            value = ActivityAdapter.getResId("zzz_wallet_aticket", "drawable");
            zzz_wallet_aticket = value;
            value = ActivityAdapter.getResId("zzz_wallet_coin", "drawable");
            zzz_wallet_coin = value;
            value = ActivityAdapter.getResId("zzz_wallet_gameticket", "drawable");
            zzz_wallet_gameticket = value;
            value = ActivityAdapter.getResId("zzz_wallet_recharge_button_normal", "drawable");
            zzz_wallet_recharge_button_normal = value;
            value = ActivityAdapter.getResId("zzz_wallet_recharge_button_selected", "drawable");
            zzz_wallet_recharge_button_selected = value;
            value = ActivityAdapter.getResId("zzz_wallet_recharge_button_selector", "drawable");
            zzz_wallet_recharge_button_selector = value;
            value = ActivityAdapter.getResId("zzz_wechat", "drawable");
            zzz_wechat = value;
            value = ActivityAdapter.getResId("zzz_welfare", "drawable");
            zzz_welfare = value;
            value = ActivityAdapter.getResId("zzz_welfare_guide_close", "drawable");
            zzz_welfare_guide_close = value;
            value = ActivityAdapter.getResId("zzz_welfare_guide_item_close", "drawable");
            zzz_welfare_guide_item_close = value;
            value = ActivityAdapter.getResId("zzz_welfare_guide_item_normal", "drawable");
            zzz_welfare_guide_item_normal = value;
            value = ActivityAdapter.getResId("zzz_welfare_not_notice", "drawable");
            zzz_welfare_not_notice = value;
            value = ActivityAdapter.getResId("zzz_welfare_pressed", "drawable");
            zzz_welfare_pressed = value;
        }
    }

    public static final class id {
		public static final int zzz_welfare_guide_item_title_layout = ActivityAdapter
				.getResId("zzz_welfare_guide_item_title_layout", "id");
		public static final int zzz_welfare_not_notice = ActivityAdapter
				.getResId("zzz_welfare_not_notice", "id");
		public static final int zzz_width = ActivityAdapter.getResId(
				"zzz_width", "id");
    }

    public static final class dimen {
        public static final int gn_account_account_between_button;

        public static final int gn_account_account_context_buttom;

        public static final int gn_account_account_layout_margin_left_right;

        public static final int gn_account_account_login_auth_buttom;

        public static final int gn_account_account_login_auth_top;

        public static final int gn_account_account_logo_margin;

        public static final int gn_account_account_one_button_height;

        public static final int gn_account_account_security_code_width;

        public static final int gn_account_account_textview_edittext;

        public static final int gn_account_account_two_button_height;

        public static final int gn_account_account_two_button_width;

        public static final int gn_account_alert_dialog_list_maxheight;

        public static final int gn_account_amigo_alert_dialog_button_bar_height;

        public static final int gn_account_amigo_textSizeAlertDialogBtn;

        public static final int gn_account_between_widget_big;

        public static final int gn_account_between_widget_small;

        public static final int gn_account_bind_mobile_content_left_right;

        public static final int gn_account_bottom_progressbar_marginbottom;

        public static final int gn_account_btn_padding;

        public static final int gn_account_button_height;

        public static final int gn_account_button_image_length;

        public static final int gn_account_button_left_right;

        public static final int gn_account_button_text_size;

        public static final int gn_account_content_left_right;

        public static final int gn_account_context_menu_list_maxheight;

        public static final int gn_account_datepicker_horizontal;

        public static final int gn_account_datepicker_vertical;

        public static final int gn_account_detail_text_width;

        public static final int gn_account_dialog_bottom_padding;

        public static final int gn_account_dialog_horizontal_padding;

        public static final int gn_account_dialog_top_padding;

        public static final int gn_account_divide_line_height;

        public static final int gn_account_draw_padding;

        public static final int gn_account_editText_height;

        public static final int gn_account_edit_margin;

        public static final int gn_account_edit_text_height;

        public static final int gn_account_editer_margin;

        public static final int gn_account_edittext_width;

        public static final int gn_account_forget_password_button_height;

        public static final int gn_account_framelist_margin;

        public static final int gn_account_gn_mts_service_outlets_search_layout_empty_size;

        public static final int gn_account_gn_mts_service_schedule_query_layout_imei_size;

        public static final int gn_account_layout_height;

        public static final int gn_account_layout_margin_top;

        public static final int gn_account_login_activity_button_margin_left_right;

        public static final int gn_account_login_activity_margin_left_right;

        public static final int gn_account_mts_button_inset_horizontal_material;

        public static final int gn_account_mts_button_inset_vertical_material;

        public static final int gn_account_mts_button_padding_horizontal_material;

        public static final int gn_account_mts_button_padding_vertical_material;

        public static final int gn_account_mts_control_corner_material;

        public static final int gn_account_mts_control_inset_material;

        public static final int gn_account_mts_control_padding_material;

        public static final int gn_account_mts_customer_service_callbtn_size;

        public static final int gn_account_mts_service_bookingservice_layout_height;

        public static final int gn_account_mts_service_bookingservice_layout_notice_height;

        public static final int gn_account_mts_service_bookingservice_layout_notice_ordernum_margin_t;

        public static final int gn_account_mts_service_bookingservice_layout_notice_size;

        public static final int gn_account_mts_service_bookingservice_layout_submit_padding_b;

        public static final int gn_account_mts_service_bookingservice_layout_submit_padding_lr;

        public static final int gn_account_mts_service_bookingservice_layout_submitbt_size;

        public static final int gn_account_mts_service_bookingservice_layout_success_margin_t;

        public static final int gn_account_mts_service_bookingservice_layout_success_notice_size;

        public static final int gn_account_mts_service_bookingservice_layout_success_ordernum_margin_t;

        public static final int gn_account_mts_service_bookingservice_layout_success_ordernum_size;

        public static final int gn_account_mts_service_bookingservice_layout_success_padding;

        public static final int gn_account_mts_service_bookingservice_layout_success_padding_b;

        public static final int gn_account_mts_service_bookingservice_layout_success_padding_lr;

        public static final int gn_account_mts_service_bookingservice_layout_success_sc_drawable_padding;

        public static final int gn_account_mts_service_bookingservice_layout_success_sc_height;

        public static final int gn_account_mts_service_bookingservice_layout_success_size;

        public static final int gn_account_mts_service_bookingservice_layout_text_padding_l;

        public static final int gn_account_mts_service_bookingservice_layout_textsize;

        public static final int gn_account_mts_service_bookingservice_layout_title_width;

        public static final int gn_account_mts_service_bookingservice_line_height;

        public static final int gn_account_mts_service_bookingservice_line_margin_tb;

        public static final int gn_account_mts_service_faulttype_item_height;

        public static final int gn_account_mts_service_faulttype_layout_notice_height;

        public static final int gn_account_mts_service_faulttype_layout_notice_size;

        public static final int gn_account_mts_service_faulttype_layout_okbt_margin_b;

        public static final int gn_account_mts_service_faulttype_layout_other_height;

        public static final int gn_account_mts_service_faulttype_layout_padding_b;

        public static final int gn_account_mts_service_faulttype_layout_padding_lr;

        public static final int gn_account_mts_service_look_route_plan_layout_driver_item_distance_margin_l;

        public static final int gn_account_mts_service_look_route_plan_layout_driver_item_distance_size;

        public static final int gn_account_mts_service_look_route_plan_layout_transit_item_duration_margin_t;

        public static final int gn_account_mts_service_look_route_plan_layout_transit_item_duration_size;

        public static final int gn_account_mts_service_look_route_plan_layout_transit_item_layout_padding_lr;

        public static final int gn_account_mts_service_look_route_plan_layout_transit_item_layout_padding_tb;

        public static final int gn_account_mts_service_look_route_plan_layout_transit_item_line_height;

        public static final int gn_account_mts_service_look_route_plan_layout_transit_item_linenum_padding_b;

        public static final int gn_account_mts_service_look_route_plan_layout_transit_item_linenum_padding_lr;

        public static final int gn_account_mts_service_look_route_plan_layout_transit_item_linenum_size;

        public static final int gn_account_mts_service_look_route_plan_layout_transit_item_padding_b;

        public static final int gn_account_mts_service_look_route_plan_layout_transit_item_padding_lr;

        static {
            int value;
            value = ActivityAdapter.getResId("gn_account_account_between_button", "dimen");
            gn_account_account_between_button = value;
            value = ActivityAdapter.getResId("gn_account_account_context_buttom", "dimen");
            gn_account_account_context_buttom = value;
            value = ActivityAdapter.getResId("gn_account_account_layout_margin_left_right", "dimen");
            gn_account_account_layout_margin_left_right = value;
            value = ActivityAdapter.getResId("gn_account_account_login_auth_buttom", "dimen");
            gn_account_account_login_auth_buttom = value;
            value = ActivityAdapter.getResId("gn_account_account_login_auth_top", "dimen");
            gn_account_account_login_auth_top = value;
            value = ActivityAdapter.getResId("gn_account_account_logo_margin", "dimen");
            gn_account_account_logo_margin = value;
            value = ActivityAdapter.getResId("gn_account_account_one_button_height", "dimen");
            gn_account_account_one_button_height = value;
            value = ActivityAdapter.getResId("gn_account_account_security_code_width", "dimen");
            gn_account_account_security_code_width = value;
            value = ActivityAdapter.getResId("gn_account_account_textview_edittext", "dimen");
            gn_account_account_textview_edittext = value;
            value = ActivityAdapter.getResId("gn_account_account_two_button_height", "dimen");
            gn_account_account_two_button_height = value;
            value = ActivityAdapter.getResId("gn_account_account_two_button_width", "dimen");
            gn_account_account_two_button_width = value;
            value = ActivityAdapter.getResId("gn_account_alert_dialog_list_maxheight", "dimen");
            gn_account_alert_dialog_list_maxheight = value;
            value = ActivityAdapter.getResId("gn_account_amigo_alert_dialog_button_bar_height", "dimen");
            gn_account_amigo_alert_dialog_button_bar_height = value;
            value = ActivityAdapter.getResId("gn_account_amigo_textSizeAlertDialogBtn", "dimen");
            gn_account_amigo_textSizeAlertDialogBtn = value;
            value = ActivityAdapter.getResId("gn_account_between_widget_big", "dimen");
            gn_account_between_widget_big = value;
            value = ActivityAdapter.getResId("gn_account_between_widget_small", "dimen");
            gn_account_between_widget_small = value;
            value = ActivityAdapter.getResId("gn_account_bind_mobile_content_left_right", "dimen");
            gn_account_bind_mobile_content_left_right = value;
            value = ActivityAdapter.getResId("gn_account_bottom_progressbar_marginbottom", "dimen");
            gn_account_bottom_progressbar_marginbottom = value;
            value = ActivityAdapter.getResId("gn_account_btn_padding", "dimen");
            gn_account_btn_padding = value;
            value = ActivityAdapter.getResId("gn_account_button_height", "dimen");
            gn_account_button_height = value;
            value = ActivityAdapter.getResId("gn_account_button_image_length", "dimen");
            gn_account_button_image_length = value;
            value = ActivityAdapter.getResId("gn_account_button_left_right", "dimen");
            gn_account_button_left_right = value;
            value = ActivityAdapter.getResId("gn_account_button_text_size", "dimen");
            gn_account_button_text_size = value;
            value = ActivityAdapter.getResId("gn_account_content_left_right", "dimen");
            gn_account_content_left_right = value;
            value = ActivityAdapter.getResId("gn_account_context_menu_list_maxheight", "dimen");
            gn_account_context_menu_list_maxheight = value;
            value = ActivityAdapter.getResId("gn_account_datepicker_horizontal", "dimen");
            gn_account_datepicker_horizontal = value;
            value = ActivityAdapter.getResId("gn_account_datepicker_vertical", "dimen");
            gn_account_datepicker_vertical = value;
            value = ActivityAdapter.getResId("gn_account_detail_text_width", "dimen");
            gn_account_detail_text_width = value;
            value = ActivityAdapter.getResId("gn_account_dialog_bottom_padding", "dimen");
            gn_account_dialog_bottom_padding = value;
            value = ActivityAdapter.getResId("gn_account_dialog_horizontal_padding", "dimen");
            gn_account_dialog_horizontal_padding = value;
            value = ActivityAdapter.getResId("gn_account_dialog_top_padding", "dimen");
            gn_account_dialog_top_padding = value;
            value = ActivityAdapter.getResId("gn_account_divide_line_height", "dimen");
            gn_account_divide_line_height = value;
            value = ActivityAdapter.getResId("gn_account_draw_padding", "dimen");
            gn_account_draw_padding = value;
            value = ActivityAdapter.getResId("gn_account_editText_height", "dimen");
            gn_account_editText_height = value;
            value = ActivityAdapter.getResId("gn_account_edit_margin", "dimen");
            gn_account_edit_margin = value;
            value = ActivityAdapter.getResId("gn_account_edit_text_height", "dimen");
            gn_account_edit_text_height = value;
            value = ActivityAdapter.getResId("gn_account_editer_margin", "dimen");
            gn_account_editer_margin = value;
            value = ActivityAdapter.getResId("gn_account_edittext_width", "dimen");
            gn_account_edittext_width = value;
            value = ActivityAdapter.getResId("gn_account_forget_password_button_height", "dimen");
            gn_account_forget_password_button_height = value;
            value = ActivityAdapter.getResId("gn_account_framelist_margin", "dimen");
            gn_account_framelist_margin = value;
            value = ActivityAdapter.getResId("gn_account_gn_mts_service_outlets_search_layout_empty_size", "dimen");
            gn_account_gn_mts_service_outlets_search_layout_empty_size = value;
            value = ActivityAdapter.getResId("gn_account_gn_mts_service_schedule_query_layout_imei_size", "dimen");
            gn_account_gn_mts_service_schedule_query_layout_imei_size = value;
            value = ActivityAdapter.getResId("gn_account_layout_height", "dimen");
            gn_account_layout_height = value;
            value = ActivityAdapter.getResId("gn_account_layout_margin_top", "dimen");
            gn_account_layout_margin_top = value;
            value = ActivityAdapter.getResId("gn_account_login_activity_button_margin_left_right", "dimen");
            gn_account_login_activity_button_margin_left_right = value;
            value = ActivityAdapter.getResId("gn_account_login_activity_margin_left_right", "dimen");
            gn_account_login_activity_margin_left_right = value;
            value = ActivityAdapter.getResId("gn_account_mts_button_inset_horizontal_material", "dimen");
            gn_account_mts_button_inset_horizontal_material = value;
            value = ActivityAdapter.getResId("gn_account_mts_button_inset_vertical_material", "dimen");
            gn_account_mts_button_inset_vertical_material = value;
            value = ActivityAdapter.getResId("gn_account_mts_button_padding_horizontal_material", "dimen");
            gn_account_mts_button_padding_horizontal_material = value;
            value = ActivityAdapter.getResId("gn_account_mts_button_padding_vertical_material", "dimen");
            gn_account_mts_button_padding_vertical_material = value;
            value = ActivityAdapter.getResId("gn_account_mts_control_corner_material", "dimen");
            gn_account_mts_control_corner_material = value;
            value = ActivityAdapter.getResId("gn_account_mts_control_inset_material", "dimen");
            gn_account_mts_control_inset_material = value;
            value = ActivityAdapter.getResId("gn_account_mts_control_padding_material", "dimen");
            gn_account_mts_control_padding_material = value;
            value = ActivityAdapter.getResId("gn_account_mts_customer_service_callbtn_size", "dimen");
            gn_account_mts_customer_service_callbtn_size = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_height", "dimen");
            gn_account_mts_service_bookingservice_layout_height = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_notice_height", "dimen");
            gn_account_mts_service_bookingservice_layout_notice_height = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_notice_ordernum_margin_t", "dimen");
            gn_account_mts_service_bookingservice_layout_notice_ordernum_margin_t = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_notice_size", "dimen");
            gn_account_mts_service_bookingservice_layout_notice_size = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_submit_padding_b", "dimen");
            gn_account_mts_service_bookingservice_layout_submit_padding_b = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_submit_padding_lr", "dimen");
            gn_account_mts_service_bookingservice_layout_submit_padding_lr = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_submitbt_size", "dimen");
            gn_account_mts_service_bookingservice_layout_submitbt_size = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_success_margin_t", "dimen");
            gn_account_mts_service_bookingservice_layout_success_margin_t = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_success_notice_size", "dimen");
            gn_account_mts_service_bookingservice_layout_success_notice_size = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_success_ordernum_margin_t", "dimen");
            gn_account_mts_service_bookingservice_layout_success_ordernum_margin_t = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_success_ordernum_size", "dimen");
            gn_account_mts_service_bookingservice_layout_success_ordernum_size = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_success_padding", "dimen");
            gn_account_mts_service_bookingservice_layout_success_padding = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_success_padding_b", "dimen");
            gn_account_mts_service_bookingservice_layout_success_padding_b = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_success_padding_lr", "dimen");
            gn_account_mts_service_bookingservice_layout_success_padding_lr = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_success_sc_drawable_padding", "dimen");
            gn_account_mts_service_bookingservice_layout_success_sc_drawable_padding = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_success_sc_height", "dimen");
            gn_account_mts_service_bookingservice_layout_success_sc_height = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_success_size", "dimen");
            gn_account_mts_service_bookingservice_layout_success_size = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_text_padding_l", "dimen");
            gn_account_mts_service_bookingservice_layout_text_padding_l = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_textsize", "dimen");
            gn_account_mts_service_bookingservice_layout_textsize = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_layout_title_width", "dimen");
            gn_account_mts_service_bookingservice_layout_title_width = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_line_height", "dimen");
            gn_account_mts_service_bookingservice_line_height = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_bookingservice_line_margin_tb", "dimen");
            gn_account_mts_service_bookingservice_line_margin_tb = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_faulttype_item_height", "dimen");
            gn_account_mts_service_faulttype_item_height = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_faulttype_layout_notice_height", "dimen");
            gn_account_mts_service_faulttype_layout_notice_height = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_faulttype_layout_notice_size", "dimen");
            gn_account_mts_service_faulttype_layout_notice_size = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_faulttype_layout_okbt_margin_b", "dimen");
            gn_account_mts_service_faulttype_layout_okbt_margin_b = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_faulttype_layout_other_height", "dimen");
            gn_account_mts_service_faulttype_layout_other_height = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_faulttype_layout_padding_b", "dimen");
            gn_account_mts_service_faulttype_layout_padding_b = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_faulttype_layout_padding_lr", "dimen");
            gn_account_mts_service_faulttype_layout_padding_lr = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_look_route_plan_layout_driver_item_distance_margin_l", "dimen");
            gn_account_mts_service_look_route_plan_layout_driver_item_distance_margin_l = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_look_route_plan_layout_driver_item_distance_size", "dimen");
            gn_account_mts_service_look_route_plan_layout_driver_item_distance_size = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_look_route_plan_layout_transit_item_duration_margin_t", "dimen");
            gn_account_mts_service_look_route_plan_layout_transit_item_duration_margin_t = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_look_route_plan_layout_transit_item_duration_size", "dimen");
            gn_account_mts_service_look_route_plan_layout_transit_item_duration_size = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_look_route_plan_layout_transit_item_layout_padding_lr", "dimen");
            gn_account_mts_service_look_route_plan_layout_transit_item_layout_padding_lr = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_look_route_plan_layout_transit_item_layout_padding_tb", "dimen");
            gn_account_mts_service_look_route_plan_layout_transit_item_layout_padding_tb = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_look_route_plan_layout_transit_item_line_height", "dimen");
            gn_account_mts_service_look_route_plan_layout_transit_item_line_height = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_look_route_plan_layout_transit_item_linenum_padding_b", "dimen");
            gn_account_mts_service_look_route_plan_layout_transit_item_linenum_padding_b = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_look_route_plan_layout_transit_item_linenum_padding_lr", "dimen");
            gn_account_mts_service_look_route_plan_layout_transit_item_linenum_padding_lr = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_look_route_plan_layout_transit_item_linenum_size", "dimen");
            gn_account_mts_service_look_route_plan_layout_transit_item_linenum_size = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_look_route_plan_layout_transit_item_padding_b", "dimen");
            gn_account_mts_service_look_route_plan_layout_transit_item_padding_b = value;
            value = ActivityAdapter.getResId("gn_account_mts_service_look_route_plan_layout_transit_item_padding_lr", "dimen");
            gn_account_mts_service_look_route_plan_layout_transit_item_padding_lr = value;
        }

        public static final int gn_account_padding_left;
        public static final int gn_account_sns_padding_left;
        public static final int gn_account_single_line_list_height;
        public static final int gn_account_sms_auth_code_btn_width;
        public static final int gn_account_sms_auth_code_edittext_width;
        public static final int gn_account_text_size_title_large;
        public static final int gn_account_text_size_subhead_information;
        public static final int gn_account_text_size_edittext;
        public static final int gn_account_text_size_normal;
        public static final int gn_account_text_size_normal_2;
        public static final int gn_account_text_size_small;
        public static final int gn_account_text_size_middle;
        public static final int gn_account_text_size_prompt;
        public static final int gn_account_text_size_prompt2;
        public static final int gn_account_mts_service_route_plan_layout_top_height;
        public static final int gn_account_mts_service_route_plan_layout_size;
        public static final int gn_account_mts_service_route_plan_layout_drawpadding;
        public static final int gn_account_mts_service_route_plan_popup_layout_height;
        public static final int gn_account_mts_service_route_plan_popup_layout_padding;
        public static final int gn_account_mts_service_route_plan_popup_layout_padding_lr;
        public static final int gn_account_mts_service_route_plan_popup_layout_name_size;
        public static final int gn_account_mts_service_route_plan_popup_layout_navigation_height;
        public static final int gn_account_mts_service_route_plan_popup_layout_navigation_width;
        public static final int gn_account_mts_service_route_plan_popup_layout_navigation_margin_l;
        public static final int gn_account_mts_service_route_plan_popup_layout_navigation_size;
        public static final int gn_account_mts_service_route_plan_popup_layout_navigation_padding_lr;
        public static final int gn_account_mts_service_route_plan_popup_layout_navigation_drawpadding;
        public static final int gn_account_mts_service_route_plan_popup_layout_address_size;
        public static final int gn_account_mts_service_route_plan_popup_layout_address_margin_t;
        public static final int gn_account_mts_service_outlets_layout_width;
        public static final int gn_account_mts_service_outlets_layout_top_linear_height;
        public static final int gn_account_mts_service_outlets_layout_top_linear_padding_lr;
        public static final int gn_account_mts_service_outlets_layout_autosearch_height;
        public static final int gn_account_mts_service_outlets_layout_autosearch_margin_l;
        public static final int gn_account_mts_service_outlets_layout_list_dividheight;
        public static final int gn_account_mts_service_outlets_layout_padding_b;
        public static final int gn_account_mts_service_outlets_layout_city_width;
        public static final int gn_account_mts_service_outlets_layout_city_size;
        public static final int gn_account_mts_service_outlets_layout_city_icon_width;
        public static final int gn_account_mts_service_outlets_layout_city_height;
        public static final int gn_account_mts_service_outlets_layout_city_padding_l;
        public static final int gn_account_mts_service_outlets_layout_city_drawable_padding;
        public static final int gn_account_mts_service_outlets_city_searchview_margin_tb;
        public static final int gn_account_mts_service_outlets_city_layout_city_height;
        public static final int gn_account_mts_service_outlets_city_layout_alphabet_padding_t;
        public static final int gn_account_mts_service_outlets_city_layout_alphabet_padding_r;
        public static final int gn_account_mts_service_outlets_city_layout_alphabet_margin_r;
        public static final int gn_account_mts_service_outlets_city_item_height;
        public static final int gn_account_mts_service_outlets_city_item_size;
        public static final int gn_account_mts_service_outlets_city_padding_lr;
        public static final int gn_account_mts_service_outlets_search_layout_node_num_size;
        public static final int gn_account_mts_service_outlets_search_layout_node_num_padding_lr;
        public static final int gn_account_mts_service_outlets_search_layout_node_num_padding_t;
        public static final int gn_account_mts_service_outlets_search_layout_node_num_padding_b;
        public static final int gn_account_mts_service_outlets_search_layout_empty_margin_t;
        public static final int gn_account_mts_service_outlets_search_layout_empty_margin_draw_padding;
        public static final int gn_account_mts_service_outlets_netnode_layout_margin_h;
        public static final int gn_account_mts_service_outlets_netnode_layout_padding_lr;
        public static final int gn_account_mts_service_outlets_netnode_item_name_size;
        public static final int gn_account_mts_service_outlets_netnode_item_name_margin_t;
        public static final int gn_account_mts_service_outlets_netnode_item_worktime_size;
        public static final int gn_account_mts_service_outlets_netnode_item_worktime_margin_t;
        public static final int gn_account_mts_service_outlets_netnode_item_distance_margin_t;
        public static final int gn_account_mts_service_outlets_netnode_item_distance_size;
        public static final int gn_account_mts_service_outlets_netnode_item_distance_marigin_l;
        public static final int gn_account_mts_service_outlets_netnode_item_address_size;
        public static final int gn_account_mts_service_outlets_netnode_item_address_margin_t;
        public static final int gn_account_mts_service_outlets_netnode_item_bottom_margin_t;
        public static final int gn_account_mts_service_outlets_netnode_item_line_width;
        public static final int gn_account_mts_service_outlets_netnode_item_line_height;
        public static final int gn_account_mts_service_outlets_netnode_item_line_v_height;
        public static final int gn_account_mts_service_outlets_netnode_item_line_margin_lr;
        public static final int gn_account_mts_service_outlets_netnode_item_relation_text_size;
        public static final int gn_account_mts_service_outlets_netnode_item_relation_h;
        public static final int gn_account_mts_service_outlets_netnode_item_ic_padding;
        public static final int gn_account_mts_service_outlets_loading_size;
        public static final int gn_account_mts_service_outlets_loading_margin_t;
        public static final int gn_account_mts_service_outlets_loading_progress_width;
        public static final int gn_account_mts_service_outlets_loading_progress_height;
        public static final int gn_account_mts_service_outlets_loading_progress_margin_t;
        public static final int gn_account_mts_service_look_route_plan_tv_item_size;
        public static final int gn_account_mts_service_look_route_plan_tv_item_height;
        public static final int gn_account_mts_service_look_route_plan_layout_transit_item_text_padding_lr;
        public static final int gn_account_mts_service_look_route_plan_layout_transit_item_title_size;
        public static final int gn_account_mts_service_schedule_query_layout_query_margin_t;
        public static final int gn_account_mts_service_schedule_query_layout_imei_margin_t;
        public static final int gn_account_mts_service_schedule_list_layout_padding_lr;
        public static final int gn_account_mts_service_schedule_list_layout_height;
        public static final int gn_account_mts_service_schedule_list_layout_relation_padding_lr;
        public static final int gn_account_mts_service_schedule_list_layout_relation_margin_t;
        public static final int gn_account_mts_service_schedule_list_item_num_size;
        public static final int gn_account_mts_service_schedule_list_item_date_size;
        public static final int gn_account_mts_service_schedule_list_item_date_margin_t;
        public static final int gn_account_mts_service_schedule_list_notice_height;
        public static final int gn_account_mts_service_schedule_list_notice_size;
        public static final int gn_account_mts_service_schedule_list_empty_margin_t;
        public static final int gn_account_mts_service_schedule_list_empty_draw_padding;
        public static final int gn_account_mts_service_schedule_list_empty_size;
        public static final int gn_account_mts_service_schedule_result_layout_padding_lr;
        public static final int gn_account_mts_service_schedule_result_layout_status_margin_l;
        public static final int gn_account_mts_service_schedule_result_layout_time_width;
        public static final int gn_account_mts_service_schedule_result_layout_time_height;
        public static final int gn_account_mts_service_schedule_result_layout_time_size;
        public static final int gn_account_mts_service_schedule_result_layout_phone_size;
        public static final int gn_account_mts_service_schedule_result_layout_phone_padding_tb;
        public static final int gn_account_mts_service_schedule_result_layout_phone_height;
        public static final int gn_account_mts_service_schedule_result_layout_createremark_size;
        public static final int gn_account_mts_service_schedule_result_layout_progressbar_height;
        public static final int gn_account_mts_service_schedule_result_layout_progressbar_painttextsize;
        public static final int gn_account_mts_service_schedule_result_layout_progressbar_margin_t;
        public static final int gn_account_mts_service_schedule_result_layout_progressbar_datetex_margin_t;
        public static final int gn_account_mts_service_schedule_result_layout_progressbar_remak_margin_t;
        public static final int gn_account_mts_service_schedule_result_layout_progressbar_remak_size;
        public static final int gn_account_mts_service_schedule_result_layout_Information_size;
        public static final int gn_account_mts_service_schedule_result_layout_Information_padding_tb;
        public static final int gn_account_mts_service_schedule_result_relativelayout_height;
        public static final int gn_account_mts_service_schedule_contentview_title_padding_lr;
        public static final int gn_account_mts_service_schedule_contentview_bt_margin_r;
        public static final int gn_account_mts_service_schedule_contentview_bt_padding_lr;
        public static final int gn_account_mts_service_schedule_contentview_bt_small_red_circle_radiu;
        public static final int gn_account_mts_service_query_layout_padding_lr;

        static {
            gn_account_padding_left = ActivityAdapter.getResId("gn_account_padding_left", "dimen");
            gn_account_sns_padding_left = ActivityAdapter.getResId("gn_account_sns_padding_left", "dimen");
            gn_account_single_line_list_height = ActivityAdapter.getResId("gn_account_single_line_list_height", "dimen");
            gn_account_sms_auth_code_btn_width = ActivityAdapter.getResId("gn_account_sms_auth_code_btn_width", "dimen");
            gn_account_sms_auth_code_edittext_width = ActivityAdapter.getResId("gn_account_sms_auth_code_edittext_width", "dimen");
            gn_account_text_size_title_large = ActivityAdapter.getResId("gn_account_text_size_title_large", "dimen");
            gn_account_text_size_subhead_information = ActivityAdapter.getResId("gn_account_text_size_subhead_information", "dimen");

            gn_account_text_size_edittext = ActivityAdapter.getResId("gn_account_text_size_edittext", "dimen");
            gn_account_text_size_normal = ActivityAdapter.getResId("gn_account_text_size_normal", "dimen");
            gn_account_text_size_normal_2 = ActivityAdapter.getResId("gn_account_text_size_normal_2", "dimen");
            gn_account_text_size_small = ActivityAdapter.getResId("gn_account_text_size_small", "dimen");
            gn_account_text_size_middle = ActivityAdapter.getResId("gn_account_text_size_middle", "dimen");
            gn_account_text_size_prompt = ActivityAdapter.getResId("gn_account_text_size_prompt", "dimen");
            gn_account_text_size_prompt2 = ActivityAdapter.getResId("gn_account_text_size_prompt2", "dimen");
            gn_account_mts_service_route_plan_layout_top_height = ActivityAdapter.getResId("gn_account_mts_service_route_plan_layout_top_height", "dimen");
            gn_account_mts_service_route_plan_layout_size = ActivityAdapter.getResId("gn_account_mts_service_route_plan_layout_size", "dimen");
            gn_account_mts_service_route_plan_layout_drawpadding = ActivityAdapter.getResId("gn_account_mts_service_route_plan_layout_drawpadding", "dimen");
            gn_account_mts_service_route_plan_popup_layout_height = ActivityAdapter.getResId("gn_account_mts_service_route_plan_popup_layout_height", "dimen");
            gn_account_mts_service_route_plan_popup_layout_padding = ActivityAdapter.getResId("gn_account_mts_service_route_plan_popup_layout_padding", "dimen");
            gn_account_mts_service_route_plan_popup_layout_padding_lr = ActivityAdapter.getResId("gn_account_mts_service_route_plan_popup_layout_padding_lr", "dimen");
            gn_account_mts_service_route_plan_popup_layout_name_size = ActivityAdapter.getResId("gn_account_mts_service_route_plan_popup_layout_name_size", "dimen");
            gn_account_mts_service_route_plan_popup_layout_navigation_height = ActivityAdapter.getResId("gn_account_mts_service_route_plan_popup_layout_navigation_height", "dimen");
            gn_account_mts_service_route_plan_popup_layout_navigation_width = ActivityAdapter.getResId("gn_account_mts_service_route_plan_popup_layout_navigation_width", "dimen");
            gn_account_mts_service_route_plan_popup_layout_navigation_margin_l = ActivityAdapter.getResId("gn_account_mts_service_route_plan_popup_layout_navigation_margin_l", "dimen");
            gn_account_mts_service_route_plan_popup_layout_navigation_size = ActivityAdapter.getResId("gn_account_mts_service_route_plan_popup_layout_navigation_size", "dimen");
            gn_account_mts_service_route_plan_popup_layout_navigation_padding_lr = ActivityAdapter.getResId("gn_account_mts_service_route_plan_popup_layout_navigation_padding_lr", "dimen");
            gn_account_mts_service_route_plan_popup_layout_navigation_drawpadding = ActivityAdapter.getResId("gn_account_mts_service_route_plan_popup_layout_navigation_drawpadding", "dimen");
            gn_account_mts_service_route_plan_popup_layout_address_size = ActivityAdapter.getResId("gn_account_mts_service_route_plan_popup_layout_address_size", "dimen");
            gn_account_mts_service_route_plan_popup_layout_address_margin_t = ActivityAdapter.getResId("gn_account_mts_service_route_plan_popup_layout_address_margin_t", "dimen");


            gn_account_mts_service_outlets_layout_width = ActivityAdapter.getResId("gn_account_mts_service_outlets_layout_width", "dimen");
            gn_account_mts_service_outlets_layout_top_linear_height = ActivityAdapter.getResId("gn_account_mts_service_outlets_layout_top_linear_height", "dimen");
            gn_account_mts_service_outlets_layout_top_linear_padding_lr = ActivityAdapter.getResId("gn_account_mts_service_outlets_layout_top_linear_padding_lr", "dimen");
            gn_account_mts_service_outlets_layout_autosearch_height = ActivityAdapter.getResId("gn_account_mts_service_outlets_layout_autosearch_height", "dimen");
            gn_account_mts_service_outlets_layout_autosearch_margin_l = ActivityAdapter.getResId("gn_account_mts_service_outlets_layout_autosearch_margin_l", "dimen");
            gn_account_mts_service_outlets_layout_list_dividheight = ActivityAdapter.getResId("gn_account_mts_service_outlets_layout_list_dividheight", "dimen");
            gn_account_mts_service_outlets_layout_padding_b = ActivityAdapter.getResId("gn_account_mts_service_outlets_layout_padding_b", "dimen");
            gn_account_mts_service_outlets_layout_city_width = ActivityAdapter.getResId("gn_account_mts_service_outlets_layout_city_width", "dimen");
            gn_account_mts_service_outlets_layout_city_size = ActivityAdapter.getResId("gn_account_mts_service_outlets_layout_city_size", "dimen");
            gn_account_mts_service_outlets_layout_city_icon_width = ActivityAdapter.getResId("gn_account_mts_service_outlets_layout_city_icon_width", "dimen");
            gn_account_mts_service_outlets_layout_city_height = ActivityAdapter.getResId("gn_account_mts_service_outlets_layout_city_height", "dimen");
            gn_account_mts_service_outlets_layout_city_padding_l = ActivityAdapter.getResId("gn_account_mts_service_outlets_layout_city_padding_l", "dimen");
            gn_account_mts_service_outlets_layout_city_drawable_padding = ActivityAdapter.getResId("gn_account_mts_service_outlets_layout_city_drawable_padding", "dimen");
            gn_account_mts_service_outlets_city_searchview_margin_tb = ActivityAdapter.getResId("gn_account_mts_service_outlets_city_searchview_margin_tb", "dimen");
            gn_account_mts_service_outlets_city_layout_city_height = ActivityAdapter.getResId("gn_account_mts_service_outlets_city_layout_city_height", "dimen");
            gn_account_mts_service_outlets_city_layout_alphabet_padding_t = ActivityAdapter.getResId("gn_account_mts_service_outlets_city_layout_alphabet_padding_t", "dimen");
            gn_account_mts_service_outlets_city_layout_alphabet_padding_r = ActivityAdapter.getResId("gn_account_mts_service_outlets_city_layout_alphabet_padding_r", "dimen");
            gn_account_mts_service_outlets_city_layout_alphabet_margin_r = ActivityAdapter.getResId("gn_account_mts_service_outlets_city_layout_alphabet_margin_r", "dimen");
            gn_account_mts_service_outlets_city_item_height = ActivityAdapter.getResId("gn_account_mts_service_outlets_city_item_height", "dimen");
            gn_account_mts_service_outlets_city_item_size = ActivityAdapter.getResId("gn_account_mts_service_outlets_city_item_size", "dimen");
            gn_account_mts_service_outlets_city_padding_lr = ActivityAdapter.getResId("gn_account_mts_service_outlets_city_padding_lr", "dimen");
            gn_account_mts_service_outlets_search_layout_node_num_size = ActivityAdapter.getResId("gn_account_mts_service_outlets_search_layout_node_num_size", "dimen");
            gn_account_mts_service_outlets_search_layout_node_num_padding_lr = ActivityAdapter.getResId("gn_account_mts_service_outlets_search_layout_node_num_padding_lr", "dimen");
            gn_account_mts_service_outlets_search_layout_node_num_padding_t = ActivityAdapter.getResId("gn_account_mts_service_outlets_search_layout_node_num_padding_t", "dimen");
            gn_account_mts_service_outlets_search_layout_node_num_padding_b = ActivityAdapter.getResId("gn_account_mts_service_outlets_search_layout_node_num_padding_b", "dimen");
            gn_account_mts_service_outlets_search_layout_empty_margin_t = ActivityAdapter.getResId("gn_account_mts_service_outlets_search_layout_empty_margin_t", "dimen");
            gn_account_mts_service_outlets_search_layout_empty_margin_draw_padding = ActivityAdapter.getResId("gn_account_mts_service_outlets_search_layout_empty_margin_draw_padding", "dimen");
            gn_account_mts_service_outlets_netnode_layout_margin_h = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_layout_margin_h", "dimen");
            gn_account_mts_service_outlets_netnode_layout_padding_lr = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_layout_padding_lr", "dimen");
            gn_account_mts_service_outlets_netnode_item_name_size = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_name_size", "dimen");
            gn_account_mts_service_outlets_netnode_item_name_margin_t = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_name_margin_t", "dimen");
            gn_account_mts_service_outlets_netnode_item_worktime_size = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_worktime_size", "dimen");
            gn_account_mts_service_outlets_netnode_item_worktime_margin_t = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_worktime_margin_t", "dimen");
            gn_account_mts_service_outlets_netnode_item_distance_margin_t = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_distance_margin_t", "dimen");
            gn_account_mts_service_outlets_netnode_item_distance_size = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_distance_size", "dimen");
            gn_account_mts_service_outlets_netnode_item_distance_marigin_l = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_distance_marigin_l", "dimen");
            gn_account_mts_service_outlets_netnode_item_address_size = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_address_size", "dimen");
            gn_account_mts_service_outlets_netnode_item_address_margin_t = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_address_margin_t", "dimen");
            gn_account_mts_service_outlets_netnode_item_bottom_margin_t = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_bottom_margin_t", "dimen");
            gn_account_mts_service_outlets_netnode_item_line_width = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_line_width", "dimen");
            gn_account_mts_service_outlets_netnode_item_line_height = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_line_height", "dimen");
            gn_account_mts_service_outlets_netnode_item_line_v_height = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_line_v_height", "dimen");
            gn_account_mts_service_outlets_netnode_item_line_margin_lr = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_line_margin_lr", "dimen");
            gn_account_mts_service_outlets_netnode_item_relation_text_size = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_relation_text_size", "dimen");
            gn_account_mts_service_outlets_netnode_item_relation_h = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_relation_h", "dimen");
            gn_account_mts_service_outlets_netnode_item_ic_padding = ActivityAdapter.getResId("gn_account_mts_service_outlets_netnode_item_ic_padding", "dimen");
            gn_account_mts_service_outlets_loading_size = ActivityAdapter.getResId("gn_account_mts_service_outlets_loading_size", "dimen");
            gn_account_mts_service_outlets_loading_margin_t = ActivityAdapter.getResId("gn_account_mts_service_outlets_loading_margin_t", "dimen");
            gn_account_mts_service_outlets_loading_progress_width = ActivityAdapter.getResId("gn_account_mts_service_outlets_loading_progress_width", "dimen");
            gn_account_mts_service_outlets_loading_progress_height = ActivityAdapter.getResId("gn_account_mts_service_outlets_loading_progress_height", "dimen");
            gn_account_mts_service_outlets_loading_progress_margin_t = ActivityAdapter.getResId("gn_account_mts_service_outlets_loading_progress_margin_t", "dimen");

            gn_account_mts_service_look_route_plan_tv_item_size = ActivityAdapter.getResId("gn_account_mts_service_look_route_plan_tv_item_size", "dimen");
            gn_account_mts_service_look_route_plan_tv_item_height = ActivityAdapter.getResId("gn_account_mts_service_look_route_plan_tv_item_height", "dimen");
            gn_account_mts_service_look_route_plan_layout_transit_item_text_padding_lr = ActivityAdapter.getResId("gn_account_mts_service_look_route_plan_layout_transit_item_text_padding_lr", "dimen");
            gn_account_mts_service_look_route_plan_layout_transit_item_title_size = ActivityAdapter.getResId("gn_account_mts_service_look_route_plan_layout_transit_item_title_size", "dimen");


            gn_account_mts_service_schedule_query_layout_query_margin_t = ActivityAdapter.getResId("gn_account_mts_service_schedule_query_layout_query_margin_t", "dimen");
            gn_account_mts_service_schedule_query_layout_imei_margin_t = ActivityAdapter.getResId("gn_account_mts_service_schedule_query_layout_imei_margin_t", "dimen");
            gn_account_mts_service_schedule_list_layout_padding_lr = ActivityAdapter.getResId("gn_account_mts_service_schedule_list_layout_padding_lr", "dimen");
            gn_account_mts_service_schedule_list_layout_height = ActivityAdapter.getResId("gn_account_mts_service_schedule_list_layout_height", "dimen");
            gn_account_mts_service_schedule_list_layout_relation_padding_lr = ActivityAdapter.getResId("gn_account_mts_service_schedule_list_layout_relation_padding_lr", "dimen");
            gn_account_mts_service_schedule_list_layout_relation_margin_t = ActivityAdapter.getResId("gn_account_mts_service_schedule_list_layout_relation_margin_t", "dimen");
            gn_account_mts_service_schedule_list_item_num_size = ActivityAdapter.getResId("gn_account_mts_service_schedule_list_item_num_size", "dimen");
            gn_account_mts_service_schedule_list_item_date_size = ActivityAdapter.getResId("gn_account_mts_service_schedule_list_item_date_size", "dimen");
            gn_account_mts_service_schedule_list_item_date_margin_t = ActivityAdapter.getResId("gn_account_mts_service_schedule_list_item_date_margin_t", "dimen");
            gn_account_mts_service_schedule_list_notice_height = ActivityAdapter.getResId("gn_account_mts_service_schedule_list_notice_height", "dimen");
            gn_account_mts_service_schedule_list_notice_size = ActivityAdapter.getResId("gn_account_mts_service_schedule_list_notice_size", "dimen");
            gn_account_mts_service_schedule_list_empty_margin_t = ActivityAdapter.getResId("gn_account_mts_service_schedule_list_empty_margin_t", "dimen");
            gn_account_mts_service_schedule_list_empty_draw_padding = ActivityAdapter.getResId("gn_account_mts_service_schedule_list_empty_draw_padding", "dimen");
            gn_account_mts_service_schedule_list_empty_size = ActivityAdapter.getResId("gn_account_mts_service_schedule_list_empty_size", "dimen");
            gn_account_mts_service_schedule_result_layout_padding_lr = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_padding_lr", "dimen");
            gn_account_mts_service_schedule_result_layout_status_margin_l = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_status_margin_l", "dimen");
            gn_account_mts_service_schedule_result_layout_time_width = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_time_width", "dimen");
            gn_account_mts_service_schedule_result_layout_time_height = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_time_height", "dimen");
            gn_account_mts_service_schedule_result_layout_time_size = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_time_size", "dimen");
            gn_account_mts_service_schedule_result_layout_phone_size = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_phone_size", "dimen");
            gn_account_mts_service_schedule_result_layout_phone_padding_tb = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_phone_padding_tb", "dimen");
            gn_account_mts_service_schedule_result_layout_phone_height = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_phone_height", "dimen");
            gn_account_mts_service_schedule_result_layout_createremark_size = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_createremark_size", "dimen");
            gn_account_mts_service_schedule_result_layout_progressbar_height = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_progressbar_height", "dimen");
            gn_account_mts_service_schedule_result_layout_progressbar_painttextsize = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_progressbar_painttextsize", "dimen");
            gn_account_mts_service_schedule_result_layout_progressbar_margin_t = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_progressbar_margin_t", "dimen");
            gn_account_mts_service_schedule_result_layout_progressbar_datetex_margin_t = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_progressbar_datetex_margin_t", "dimen");
            gn_account_mts_service_schedule_result_layout_progressbar_remak_margin_t = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_progressbar_remak_margin_t", "dimen");
            gn_account_mts_service_schedule_result_layout_progressbar_remak_size = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_progressbar_remak_size", "dimen");
            gn_account_mts_service_schedule_result_layout_Information_size = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_Information_size", "dimen");
            gn_account_mts_service_schedule_result_layout_Information_padding_tb = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_layout_Information_padding_tb", "dimen");
            gn_account_mts_service_schedule_result_relativelayout_height = ActivityAdapter.getResId("gn_account_mts_service_schedule_result_relativelayout_height", "dimen");
            gn_account_mts_service_schedule_contentview_title_padding_lr = ActivityAdapter.getResId("gn_account_mts_service_schedule_contentview_title_padding_lr", "dimen");
            gn_account_mts_service_schedule_contentview_bt_margin_r = ActivityAdapter.getResId("gn_account_mts_service_schedule_contentview_bt_margin_r", "dimen");
            gn_account_mts_service_schedule_contentview_bt_padding_lr = ActivityAdapter.getResId("gn_account_mts_service_schedule_contentview_bt_padding_lr", "dimen");
            gn_account_mts_service_schedule_contentview_bt_small_red_circle_radiu = ActivityAdapter.getResId("gn_account_mts_service_schedule_contentview_bt_small_red_circle_radiu", "dimen");

            gn_account_mts_service_query_layout_padding_lr = ActivityAdapter.getResId("gn_account_mts_service_query_layout_padding_lr", "dimen");
        }

		public static final int zzz_big_title_height = ActivityAdapter.getResId("zzz_big_title_height", "dimen");
		public static final int gn_account_two_button_width = ActivityAdapter.getResId("gn_account_two_button_width", "dimen");
		public static final int gn_account_widget_padding = ActivityAdapter.getResId("gn_account_widget_padding", "dimen");
		public static final int gn_account_three_list_height = ActivityAdapter.getResId("gn_account_three_list_height", "dimen");
		public static final int gn_account_title_left_right = ActivityAdapter.getResId("gn_account_title_left_right", "dimen");
		public static final int gn_account_two_lines_text_margin = ActivityAdapter.getResId("gn_account_two_lines_text_margin", "dimen");
		public static final int gn_account_two_line_list_height = ActivityAdapter.getResId("gn_account_two_line_list_height", "dimen");
		public static final int zzz_ball_icon_size = ActivityAdapter.getResId("zzz_ball_icon_size", "dimen");
		public static final int zzz_common_title_height = ActivityAdapter.getResId("zzz_common_title_height", "dimen");
		public static final int zzz_common_title_close_btn_margin_right = ActivityAdapter.getResId("zzz_common_title_close_btn_margin_right", "dimen");
		public static final int zzz_common_title_text_size = ActivityAdapter.getResId("zzz_common_title_text_size", "dimen");
		public static final int zzz_common_float_quit_dialog_width = ActivityAdapter.getResId("zzz_common_float_quit_dialog_width", "dimen");
		public static final int zzz_common_float_upgrade_bg_height = ActivityAdapter.getResId("zzz_common_float_upgrade_bg_height", "dimen");
		public static final int zzz_activation_key_margin_left = ActivityAdapter.getResId("zzz_activation_key_margin_left", "dimen");
		public static final int zzz_activation_key_paddingleft = ActivityAdapter.getResId("zzz_activation_key_paddingleft", "dimen");
		public static final int zzz_activation_key_paddingright = ActivityAdapter.getResId("zzz_activation_key_paddingright", "dimen");
		public static final int zzz_activation_progress_height = ActivityAdapter.getResId("zzz_activation_progress_height", "dimen");
		public static final int zzz_activation_progress_marginright = ActivityAdapter.getResId("zzz_activation_progress_marginright", "dimen");
		public static final int zzz_activation_progress_margintop = ActivityAdapter.getResId("zzz_activation_progress_margintop", "dimen");
		public static final int zzz_activation_key_copy_width = ActivityAdapter.getResId("zzz_activation_key_copy_width", "dimen");
		public static final int zzz_ask_content_input_margin_left = ActivityAdapter.getResId("zzz_ask_content_input_margin_left", "dimen");
		public static final int zzz_ask_content_input_margin_right = ActivityAdapter.getResId("zzz_ask_content_input_margin_right", "dimen");
		public static final int zzz_ask_content_input_padding_left = ActivityAdapter.getResId("zzz_ask_content_input_padding_left", "dimen");
		public static final int zzz_ask_content_delete_attach_size = ActivityAdapter.getResId("zzz_ask_content_delete_attach_size", "dimen");
		public static final int zzz_ask_content_attach_text_margin_left = ActivityAdapter.getResId("zzz_ask_content_attach_text_margin_left", "dimen");
		public static final int zzz_ask_content_attach_name_margin_left = ActivityAdapter.getResId("zzz_ask_content_attach_name_margin_left", "dimen");
		public static final int zzz_ask_content_attach_btn_margin_left = ActivityAdapter.getResId("zzz_ask_content_attach_btn_margin_left", "dimen");
		public static final int zzz_ask_content_attach_name_max_width = ActivityAdapter.getResId("zzz_ask_content_attach_name_max_width", "dimen");
		public static final int zzz_ask_content_attach_limit_margin_left = ActivityAdapter.getResId("zzz_ask_content_attach_limit_margin_left", "dimen");
		public static final int zzz_ask_content_input_text_size = ActivityAdapter.getResId("zzz_ask_content_input_text_size", "dimen");
		public static final int zzz_ask_content_attach_limit_text_size = ActivityAdapter.getResId("zzz_ask_content_attach_limit_text_size", "dimen");
		public static final int zzz_ask_content_attach_name_text_size = ActivityAdapter.getResId("zzz_ask_content_attach_name_text_size", "dimen");
		public static final int zzz_ask_content_attach_text_size = ActivityAdapter.getResId("zzz_ask_content_attach_text_size", "dimen");
		public static final int zzz_ask_content_title_text_size = ActivityAdapter.getResId("zzz_ask_content_title_text_size", "dimen");
		public static final int zzz_ask_content_input_padding_top = ActivityAdapter.getResId("zzz_ask_content_input_padding_top", "dimen");
		public static final int zzz_ask_content_must_hint_size = ActivityAdapter.getResId("zzz_ask_content_must_hint_size", "dimen");
		public static final int zzz_ask_content_attach_add_text_size = ActivityAdapter.getResId("zzz_ask_content_attach_add_text_size", "dimen");
		public static final int zzz_ask_content_margin_left = ActivityAdapter.getResId("zzz_ask_content_margin_left", "dimen");
		public static final int zzz_ask_content_margin_right = ActivityAdapter.getResId("zzz_ask_content_margin_right", "dimen");
		public static final int zzz_ask_content_title_margin_left = ActivityAdapter.getResId("zzz_ask_content_title_margin_left", "dimen");
		public static final int zzz_ask_content_margin_top = ActivityAdapter.getResId("zzz_ask_content_margin_top", "dimen");
		public static final int zzz_ask_content_input_margin_top = ActivityAdapter.getResId("zzz_ask_content_input_margin_top", "dimen");
		public static final int zzz_ask_content_input_height = ActivityAdapter.getResId("zzz_ask_content_input_height", "dimen");
		public static final int zzz_ask_content_attach_limit_margin_top = ActivityAdapter.getResId("zzz_ask_content_attach_limit_margin_top", "dimen");
		public static final int zzz_ask_content_attach_text_margin_top = ActivityAdapter.getResId("zzz_ask_content_attach_text_margin_top", "dimen");
		public static final int zzz_ask_content_attach_btn_margin_top = ActivityAdapter.getResId("zzz_ask_content_attach_btn_margin_top", "dimen");
		public static final int zzz_ask_content_title_margin_top = ActivityAdapter.getResId("zzz_ask_content_title_margin_top", "dimen");
		public static final int zzz_ask_content_must_hint_margin_top = ActivityAdapter.getResId("zzz_ask_content_must_hint_margin_top", "dimen");
		public static final int zzz_ask_content_must_hint_margin_left = ActivityAdapter.getResId("zzz_ask_content_must_hint_margin_left", "dimen");
		public static final int zzz_ask_must_hint_size = ActivityAdapter.getResId("zzz_ask_must_hint_size", "dimen");
		public static final int zzz_ask_must_hint_margin_top = ActivityAdapter.getResId("zzz_ask_must_hint_margin_top", "dimen");
		public static final int zzz_ask_must_hint_margin_left = ActivityAdapter.getResId("zzz_ask_must_hint_margin_left", "dimen");
		public static final int zzz_ask_content_attach_btn_width = ActivityAdapter.getResId("zzz_ask_content_attach_btn_width", "dimen");
		public static final int zzz_ask_content_attach_btn_height = ActivityAdapter.getResId("zzz_ask_content_attach_btn_height", "dimen");
		public static final int zzz_ask_content_height = ActivityAdapter.getResId("zzz_ask_content_height", "dimen");
		public static final int zzz_ask_commit_height = ActivityAdapter.getResId("zzz_ask_commit_height", "dimen");
		public static final int zzz_ask_commit_width = ActivityAdapter.getResId("zzz_ask_commit_width", "dimen");
		public static final int zzz_ask_commit_margin_bottom = ActivityAdapter.getResId("zzz_ask_commit_margin_bottom", "dimen");
		public static final int zzz_ask_commit_margin_top = ActivityAdapter.getResId("zzz_ask_commit_margin_top", "dimen");
		public static final int zzz_ask_commit_text_size = ActivityAdapter.getResId("zzz_ask_commit_text_size", "dimen");
		public static final int zzz_ask_content_delete_attach_margin_top = ActivityAdapter.getResId("zzz_ask_content_delete_attach_margin_top", "dimen");
		public static final int zzz_ask_contact_textview_phone_margin_top = ActivityAdapter.getResId("zzz_ask_contact_textview_phone_margin_top", "dimen");
		public static final int zzz_ask_contact_edittext_qq_width = ActivityAdapter.getResId("zzz_ask_contact_edittext_qq_width", "dimen");
		public static final int zzz_ask_contact_edittext_phone_width = ActivityAdapter.getResId("zzz_ask_contact_edittext_phone_width", "dimen");
		public static final int zzz_ask_contact_edittext_qq_padding_left = ActivityAdapter.getResId("zzz_ask_contact_edittext_qq_padding_left", "dimen");
		public static final int zzz_ask_contact_edittext_qq_height = ActivityAdapter.getResId("zzz_ask_contact_edittext_qq_height", "dimen");
		public static final int zzz_ask_contact_edittext_qq_margin_left = ActivityAdapter.getResId("zzz_ask_contact_edittext_qq_margin_left", "dimen");
		public static final int zzz_ask_contact_edittext_qq_margin_top = ActivityAdapter.getResId("zzz_ask_contact_edittext_qq_margin_top", "dimen");
		public static final int zzz_ask_contact_edittext_qq_margin_right = ActivityAdapter.getResId("zzz_ask_contact_edittext_qq_margin_right", "dimen");
		public static final int zzz_contact_edittext_phone_text_size = ActivityAdapter.getResId("zzz_contact_edittext_phone_text_size", "dimen");
		public static final int zzz_ask_contact_edittext_phone_padding_left = ActivityAdapter.getResId("zzz_ask_contact_edittext_phone_padding_left", "dimen");
		public static final int zzz_ask_contact_edittext_phone_height = ActivityAdapter.getResId("zzz_ask_contact_edittext_phone_height", "dimen");
		public static final int zzz_ask_contact_edittext_phone_margin_top = ActivityAdapter.getResId("zzz_ask_contact_edittext_phone_margin_top", "dimen");
		public static final int zzz_ask_contact_textview_qq_margin_left = ActivityAdapter.getResId("zzz_ask_contact_textview_qq_margin_left", "dimen");
		public static final int zzz_ask_contact_textview_qq_margin_top = ActivityAdapter.getResId("zzz_ask_contact_textview_qq_margin_top", "dimen");
		public static final int zzz_ask_contact_textview_qq_text_size = ActivityAdapter.getResId("zzz_ask_contact_textview_qq_text_size", "dimen");
		public static final int zzz_ask_contact_textview_phone_text_size = ActivityAdapter.getResId("zzz_ask_contact_textview_phone_text_size", "dimen");
		public static final int zzz_ask_contact_margin_right = ActivityAdapter.getResId("zzz_ask_contact_margin_right", "dimen");
		public static final int zzz_ask_contact_margin_left = ActivityAdapter.getResId("zzz_ask_contact_margin_left", "dimen");
		public static final int zzz_ask_contact_margin_top = ActivityAdapter.getResId("zzz_ask_contact_margin_top", "dimen");
		public static final int zzz_ask_contact_height = ActivityAdapter.getResId("zzz_ask_contact_height", "dimen");
		public static final int zzz_a_coin_list_item_height = ActivityAdapter.getResId("zzz_a_coin_list_item_height", "dimen");
		public static final int zzz_acoin_num_text_size = ActivityAdapter.getResId("zzz_acoin_num_text_size", "dimen");
		public static final int zzz_activity_height = ActivityAdapter.getResId("zzz_activity_height", "dimen");
		public static final int zzz_activity_width = ActivityAdapter.getResId("zzz_activity_width", "dimen");
		public static final int zzz_activity_horizontal_margin = ActivityAdapter.getResId("zzz_activity_horizontal_margin", "dimen");
		public static final int zzz_activity_vertical_margin = ActivityAdapter.getResId("zzz_activity_vertical_margin", "dimen");
		public static final int zzz_billboard_banner_height = ActivityAdapter.getResId("zzz_billboard_banner_height", "dimen");
		public static final int zzz_billboard_content_margin_top = ActivityAdapter.getResId("zzz_billboard_content_margin_top", "dimen");
		public static final int zzz_billboard_item_height = ActivityAdapter.getResId("zzz_billboard_item_height", "dimen");
		public static final int zzz_billboard_item_user_name_margin_bottom = ActivityAdapter.getResId("zzz_billboard_item_user_name_margin_bottom", "dimen");
		public static final int zzz_billboard_desc_padding = ActivityAdapter.getResId("zzz_billboard_desc_padding", "dimen");
		public static final int zzz_billboard_day_item_margin = ActivityAdapter.getResId("zzz_billboard_day_item_margin", "dimen");
		// 领奖按钮
		public static final int zzz_billboard_achieve_prize_btn_margin_right = ActivityAdapter.getResId("zzz_billboard_achieve_prize_btn_margin_right", "dimen");
		public static final int zzz_billboard_achieve_prize_btn_width = ActivityAdapter.getResId("zzz_billboard_achieve_prize_btn_width", "dimen");
		public static final int zzz_billboard_achieve_prize_btn_height = ActivityAdapter.getResId("zzz_billboard_achieve_prize_btn_height", "dimen");
		public static final int zzz_billboard_margin = ActivityAdapter.getResId("zzz_billboard_margin", "dimen");
		public static final int zzz_billboard_ranking_desc_width = ActivityAdapter.getResId("zzz_billboard_ranking_desc_width", "dimen");
		public static final int zzz_billboard_ranking_desc_height = ActivityAdapter.getResId("zzz_billboard_ranking_desc_height", "dimen");
		public static final int zzz_billboard_ranking_user_item_height = ActivityAdapter.getResId("zzz_billboard_ranking_user_item_height", "dimen");
		public static final int zzz_billboard_user_rank_margin = ActivityAdapter.getResId("zzz_billboard_user_rank_margin", "dimen");
		public static final int zzz_billboard_user_name_margin = ActivityAdapter.getResId("zzz_billboard_user_name_margin", "dimen");
		public static final int zzz_billboard_user_name_text_size = ActivityAdapter.getResId("zzz_billboard_user_name_text_size", "dimen");
		public static final int zzz_billboard_spend_text_size = ActivityAdapter.getResId("zzz_billboard_spend_text_size", "dimen");
		public static final int zzz_billboard_user_spend_margin = ActivityAdapter.getResId("zzz_billboard_user_spend_margin", "dimen");
		public static final int zzz_billboard_belong_text_height = ActivityAdapter.getResId("zzz_billboard_belong_text_height", "dimen");
		// 奖品
		public static final int zzz_billboard_prize_img_height = ActivityAdapter.getResId("zzz_billboard_prize_img_height", "dimen");
		public static final int zzz_billboard_prize_img_width = ActivityAdapter.getResId("zzz_billboard_prize_img_width", "dimen");
		public static final int zzz_billboard_prize_margin = ActivityAdapter.getResId("zzz_billboard_prize_margin", "dimen");
		public static final int zzz_billboard_prize_text_width = ActivityAdapter.getResId("zzz_billboard_prize_text_width", "dimen");
		public static final int zzz_billboard_prize_head_text_size = ActivityAdapter.getResId("zzz_billboard_prize_head_text_size", "dimen");
		public static final int zzz_billboard_prize_rank_text_size = ActivityAdapter.getResId("zzz_billboard_prize_rank_text_size", "dimen");
		public static final int zzz_billboard_prize_name_text_size = ActivityAdapter.getResId("zzz_billboard_prize_name_text_size", "dimen");
		public static final int zzz_billboard_prize_ranking_height = ActivityAdapter.getResId("zzz_billboard_prize_ranking_height", "dimen");
		public static final int zzz_billboard_prize_desc_height = ActivityAdapter.getResId("zzz_billboard_prize_desc_height", "dimen");
		public static final int zzz_billboard_prize_name_margin_top = ActivityAdapter.getResId("zzz_billboard_prize_name_margin_top", "dimen");
		public static final int zzz_billboard_event_desc_icon_margin_right = ActivityAdapter.getResId("zzz_billboard_event_desc_icon_margin_right", "dimen");
		public static final int zzz_billboard_host_icon_size = ActivityAdapter.getResId("zzz_billboard_host_icon_size", "dimen");
		public static final int zzz_billboard_day_icon_size = ActivityAdapter.getResId("zzz_billboard_day_icon_size", "dimen");
		public static final int zzz_billboard_host_icon_margin = ActivityAdapter.getResId("zzz_billboard_host_icon_margin", "dimen");
		public static final int zzz_billboard_head_blank_margin_top = ActivityAdapter.getResId("zzz_billboard_head_blank_margin_top", "dimen");
		public static final int zzz_billboard_head_margin_top = ActivityAdapter.getResId("zzz_billboard_head_margin_top", "dimen");
		public static final int zzz_billboard_host_spend_margin_top = ActivityAdapter.getResId("zzz_billboard_host_spend_margin_top", "dimen");
		public static final int zzz_billboard_rank_three_flag_view_margin_top = ActivityAdapter.getResId("zzz_billboard_rank_three_flag_view_margin_top", "dimen");
		public static final int zzz_billboard_rank_first_flag_view_margin_top = ActivityAdapter.getResId("zzz_billboard_rank_first_flag_view_margin_top", "dimen");
		public static final int zzz_billboard_rank_view_margin_top = ActivityAdapter.getResId("zzz_billboard_rank_view_margin_top", "dimen");
		public static final int zzz_billboard_rank_name_margin_top = ActivityAdapter.getResId("zzz_billboard_rank_name_margin_top", "dimen");
		public static final int zzz_billboard_rank_other_margin_top = ActivityAdapter.getResId("zzz_billboard_rank_other_margin_top", "dimen");
		public static final int zzz_billboard_host_spend_text_size = ActivityAdapter.getResId("zzz_billboard_host_spend_text_size", "dimen");
		public static final int zzz_billboard_rank_spend_margin_top = ActivityAdapter.getResId("zzz_billboard_rank_spend_margin_top", "dimen");
		public static final int zzz_billboard_rank_first_spend_margin_top = ActivityAdapter.getResId("zzz_billboard_rank_first_spend_margin_top", "dimen");
		public static final int zzz_billboard_host_ranking_text_size = ActivityAdapter.getResId("zzz_billboard_host_ranking_text_size", "dimen");
		public static final int zzz_billboard_item_rank_text_size = ActivityAdapter.getResId("zzz_billboard_item_rank_text_size", "dimen");
		public static final int zzz_billboard_count_down_view_margin_top = ActivityAdapter.getResId("zzz_billboard_count_down_view_margin_top", "dimen");
		public static final int zzz_billboard_count_down_item_width = ActivityAdapter.getResId("zzz_billboard_count_down_item_width", "dimen");
		public static final int zzz_billboard_count_down_item_height = ActivityAdapter.getResId("zzz_billboard_count_down_item_height", "dimen");
		public static final int zzz_billboard_count_down_number_text_size = ActivityAdapter.getResId("zzz_billboard_count_down_number_text_size", "dimen");
		public static final int zzz_billboard_rank_size = ActivityAdapter.getResId("zzz_billboard_rank_size", "dimen");
		public static final int zzz_billboard_rank_first_icon_size = ActivityAdapter.getResId("zzz_billboard_rank_first_icon_size", "dimen");
		public static final int zzz_billboard_count_down_end_text_margin_top = ActivityAdapter.getResId("zzz_billboard_count_down_end_text_margin_top", "dimen");
		public static final int zzz_billboard_count_down_end_text_size = ActivityAdapter.getResId("zzz_billboard_count_down_end_text_size", "dimen");
		public static final int zzz_add_info_item_time_text_size = ActivityAdapter.getResId("zzz_add_info_item_time_text_size", "dimen");
		public static final int zzz_add_info_item_summary_text_size = ActivityAdapter.getResId("zzz_add_info_item_summary_text_size", "dimen");
		public static final int zzz_add_info_item_summary_margin_top = ActivityAdapter.getResId("zzz_add_info_item_summary_margin_top", "dimen");
		public static final int zzz_add_info_item_title_text_size = ActivityAdapter.getResId("zzz_add_info_item_title_text_size", "dimen");
		public static final int zzz_add_info_item_title_margin_left = ActivityAdapter.getResId("zzz_add_info_item_title_margin_left", "dimen");
		public static final int zzz_add_info_item_title_margin_right = ActivityAdapter.getResId("zzz_add_info_item_title_margin_right", "dimen");
		public static final int zzz_add_info_item_time_margin_right = ActivityAdapter.getResId("zzz_add_info_item_time_margin_right", "dimen");
		public static final int zzz_address_dialog_edittext_item_height = ActivityAdapter.getResId("zzz_address_dialog_edittext_item_height", "dimen");
		public static final int zzz_address_submit_dialog_margin_left = ActivityAdapter.getResId("zzz_address_submit_dialog_margin_left", "dimen");
		public static final int zzz_address_submit_dialog_margin_right = ActivityAdapter.getResId("zzz_address_submit_dialog_margin_right", "dimen");
		public static final int zzz_address_submit_dialog_margin_top = ActivityAdapter.getResId("zzz_address_submit_dialog_margin_top", "dimen");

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

        //公用
        public static final int zzz_one_dip  = ActivityAdapter.getResId("zzz_one_dip","dimen");
        public static final int zzz_two_dip_width  = ActivityAdapter.getResId("zzz_two_dip_width","dimen");
        public static final int zzz_two_pix  = ActivityAdapter.getResId("zzz_two_pix","dimen");
        public static final int zzz_one_pixel = ActivityAdapter.getResId("zzz_one_pixel","dimen");
        //充值按钮
        public static final int zzz_recharge_btn_width  = ActivityAdapter.getResId("zzz_recharge_btn_width","dimen");
        public static final int zzz_recharge_btn_height  = ActivityAdapter.getResId("zzz_recharge_btn_height","dimen");
        public static final int zzz_recharge_btn_text_size = ActivityAdapter.getResId("zzz_recharge_btn_text_size","dimen");
        public static final int zzz_recharge_btn_margin_bottom  = ActivityAdapter.getResId("zzz_recharge_btn_margin_bottom","dimen");
        //我要充值按钮(用户中心)
        public static final int zzz_user_recharge_btn_width  = ActivityAdapter.getResId("zzz_user_recharge_btn_width","dimen");
        public static final int zzz_user_recharge_btn_height  = ActivityAdapter.getResId("zzz_user_recharge_btn_height","dimen");
        public static final int zzz_user_recharge_expand_width  = ActivityAdapter.getResId("zzz_user_recharge_expand_width","dimen");
        public static final int zzz_user_recharge_btn_margin_right  = ActivityAdapter.getResId("zzz_user_recharge_btn_margin_right","dimen");
        public static final int zzz_user_recharge_btn_text_size = ActivityAdapter.getResId("zzz_user_recharge_btn_text_size","dimen");
        public static final int zzz_wallet_item_height = ActivityAdapter.getResId("zzz_wallet_item_height","dimen");
        public static final int zzz_wallet_item_margin_left  = ActivityAdapter.getResId("zzz_wallet_item_margin_left","dimen");
        public static final int zzz_wallet_item_name = ActivityAdapter.getResId("zzz_wallet_item_name","dimen");
        
        
        //分隔线
        public static final int zzz_seperate_line_height  = ActivityAdapter.getResId("zzz_seperate_line_height","dimen");
        
        //我要充值中充值按钮容器
        public static final int zzz_rechange_btn_parent_height  = ActivityAdapter.getResId("zzz_rechange_btn_parent_height","dimen");
        //菜单项
        public static final int zzz_popup_width  = ActivityAdapter.getResId("zzz_popup_width","dimen");
        public static final int zzz_popup_height  = ActivityAdapter.getResId("zzz_popup_height","dimen");
        public static final int zzz_popup_item_width = ActivityAdapter.getResId("zzz_popup_item_width","dimen");
        public static final int zzz_popup_item_height = ActivityAdapter.getResId("zzz_popup_item_height","dimen");
        public static final int zzz_popup_first_child_left_margin_left = ActivityAdapter.getResId("zzz_popup_first_child_left_margin_left","dimen");
        public static final int zzz_popup_first_child_right_margin_left = ActivityAdapter.getResId("zzz_popup_first_child_right_margin_left","dimen");
        public static final int zzz_popup_item_margin = ActivityAdapter.getResId("zzz_popup_item_margin","dimen");
        public static final int zzz_popup_icon_height = ActivityAdapter.getResId("zzz_popup_icon_height","dimen");
        public static final int zzz_popup_icon_margin_top  = ActivityAdapter.getResId("zzz_popup_icon_margin_top","dimen");
        public static final int zzz_popup_hint_margin_top = ActivityAdapter.getResId("zzz_popup_hint_margin_top","dimen");
        public static final int zzz_popup_hint_margin_right = ActivityAdapter.getResId("zzz_popup_hint_margin_right","dimen");
        public static final int zzz_popup_icon_size  = ActivityAdapter.getResId("zzz_popup_icon_size","dimen");
        public static final int zzz_popup_hint_size = ActivityAdapter.getResId("zzz_popup_hint_size","dimen");
        public static final int zzz_popup_textsize  = ActivityAdapter.getResId("zzz_popup_textsize","dimen");
        
        //公共标题
        public static final int zzz_status_bar_height = ActivityAdapter.getResId("zzz_status_bar_height","dimen");
        public static final int zzz_title_height = ActivityAdapter.getResId("zzz_title_height","dimen");
        public static final int zzz_title_close_height = ActivityAdapter.getResId("zzz_title_close_height","dimen");
        public static final int zzz_title_gradient_height = ActivityAdapter.getResId("zzz_title_gradient_height","dimen");
        public static final int zzz_title_textsize = ActivityAdapter.getResId("zzz_title_textsize","dimen");
        public static final int zzz_padding_view_width = ActivityAdapter.getResId("zzz_padding_view_width","dimen");
        
        // refresh layout
        public static final int zzz_refreshing_content_height = ActivityAdapter.getResId("zzz_refreshing_content_height","dimen");
        
        public static final int zzz_offline_game_item_title_text_size = ActivityAdapter.getResId("zzz_offline_game_item_title_text_size","dimen");
        
        //进入游戏按钮
        public static final int zzz_offline_game_item_button_width = ActivityAdapter.getResId("zzz_offline_game_item_button_width","dimen");
        public static final int zzz_offline_game_item_button_height = ActivityAdapter.getResId("zzz_offline_game_item_button_height","dimen");
        public static final int zzz_offline_game_remain_text_size = ActivityAdapter.getResId("zzz_offline_game_remain_text_size","dimen");
        public static final int zzz_offline_game_recommend_item_title_margin_top = ActivityAdapter.getResId("zzz_offline_game_recommend_item_title_margin_top","dimen");
        
        public static final int zzz_offline_game_list_item_height = ActivityAdapter.getResId("zzz_offline_game_list_item_height","dimen");
        public static final int zzz_offline_game_list_item_margin_leftright = ActivityAdapter.getResId("zzz_offline_game_list_item_margin_leftright","dimen");
        public static final int zzz_offline_game_list_item_hint_margin_left = ActivityAdapter.getResId("zzz_offline_game_list_item_hint_margin_left","dimen");
        public static final int zzz_offline_game_list_item_hint_text_size = ActivityAdapter.getResId("zzz_offline_game_list_item_hint_text_size","dimen");
        public static final int zzz_offline_game_list_item_hint_height = ActivityAdapter.getResId("zzz_offline_game_list_item_hint_height","dimen");
        public static final int zzz_offline_game_list_line_height = ActivityAdapter.getResId("zzz_offline_game_list_line_height","dimen");
        
        //权限列表
        public static final int zzz_permission_text_size_14  = ActivityAdapter.getResId("zzz_permission_text_size_14","dimen");
        public static final int zzz_permission_text_size_13 = ActivityAdapter.getResId("zzz_permission_text_size_13","dimen");
        public static final int zzz_permission_content_margin_top   = ActivityAdapter.getResId("zzz_permission_content_margin_top","dimen");
        
        //权限弹出框
        public static final int zzz_permission_dialog_height = ActivityAdapter.getResId("zzz_permission_dialog_height","dimen");
        public static final int zzz_permission_dialog_width = ActivityAdapter.getResId("zzz_permission_dialog_width","dimen");
        public static final int zzz_permission_button_width = ActivityAdapter.getResId("zzz_permission_button_width","dimen");
        public static final int zzz_permission_button_height = ActivityAdapter.getResId("zzz_permission_button_height","dimen");
        public static final int zzz_permission_button_margin_top = ActivityAdapter.getResId("zzz_permission_button_margin_top","dimen");
        
        public static final int zzz_permission_dialog_padding_horizon = ActivityAdapter.getResId("zzz_permission_dialog_padding_horizon","dimen");
        public static final int zzz_permission_dialog_padding_vertical = ActivityAdapter.getResId("zzz_permission_dialog_padding_vertical","dimen");
        public static final int zzz_permission_button_corner = ActivityAdapter.getResId("zzz_permission_button_corner","dimen");
        public static final int zzz_permission_button_radius = ActivityAdapter.getResId("zzz_permission_button_radius","dimen");
        
        //无网络提示
        public static final int zzz_unnetwork_icon_width = ActivityAdapter.getResId("zzz_unnetwork_icon_width","dimen");
        public static final int zzz_unnetwork_icon_height = ActivityAdapter.getResId("zzz_unnetwork_icon_height","dimen");
        public static final int zzz_unnetwork_margin_top = ActivityAdapter.getResId("zzz_unnetwork_margin_top","dimen");
        public static final int zzz_unnetwork_word_size = ActivityAdapter.getResId("zzz_unnetwork_word_size","dimen");
        
        //tab
        public static final int zzz_tab_height  = ActivityAdapter.getResId("zzz_tab_height","dimen");
        public static final int zzz_tab_line_margin_top  = ActivityAdapter.getResId("zzz_tab_line_margin_top","dimen");
        public static final int zzz_tabwidget_divider_padding = ActivityAdapter.getResId("zzz_tabwidget_divider_padding","dimen");
        public static final int zzz_sub_tab_item_width = ActivityAdapter.getResId("zzz_sub_tab_item_width","dimen");
        public static final int zzz_sub_tab_line_height  = ActivityAdapter.getResId("zzz_sub_tab_line_height","dimen");
        
        //圆角标题栏
        public static final int zzz_round_header_footer_top_padding  = ActivityAdapter.getResId("zzz_round_header_footer_top_padding","dimen");
        public static final int zzz_round_header_footer_bottom_padding  = ActivityAdapter.getResId("zzz_round_header_footer_bottom_padding","dimen");
        
        //个人信息 user_info
        public static final int zzz_select_image_layout_height  = ActivityAdapter.getResId("zzz_select_image_layout_height","dimen");
        public static final int zzz_select_image_layout_margin_top = ActivityAdapter.getResId("zzz_select_image_layout_margin_top","dimen");
        public static final int zzz_select_image_margin_left  = ActivityAdapter.getResId("zzz_select_image_margin_left","dimen");
        public static final int zzz_select_image_text_padding = ActivityAdapter.getResId("zzz_select_image_text_padding","dimen");
        public static final int zzz_user_info_margin_horiz = ActivityAdapter.getResId("zzz_user_info_margin_horiz","dimen");
        public static final int zzz_user_info_margin_top = ActivityAdapter.getResId("zzz_user_info_margin_top","dimen");
        public static final int zzz_user_info_padding = ActivityAdapter.getResId("zzz_user_info_padding","dimen");
        public static final int zzz_user_info_text_size = ActivityAdapter.getResId("zzz_user_info_text_size","dimen");
        public static final int zzz_user_info_item_high = ActivityAdapter.getResId("zzz_user_info_item_high","dimen");
        
        //子tab
        public static final int zzz_sub_tab_padding_left = ActivityAdapter.getResId("zzz_sub_tab_padding_left","dimen");
        public static final int zzz_sub_tab_padding_right = ActivityAdapter.getResId("zzz_sub_tab_padding_right","dimen");
        public static final int zzz_sub_tab_margin = ActivityAdapter.getResId("zzz_sub_tab_margin","dimen");
        public static final int zzz_sub_tab_text_size = ActivityAdapter.getResId("zzz_sub_tab_text_size","dimen");
        
        //我要充值tab
        public static final int zzz_view_pager_tab_width = ActivityAdapter.getResId("zzz_view_pager_tab_width","dimen");
        
        //公告标题
        public static final int zzz_notice_title_text_margin_left = ActivityAdapter.getResId("zzz_notice_title_text_margin_left","dimen");
        public static final int zzz_notice_title_text_view_size = ActivityAdapter.getResId("zzz_notice_title_text_view_size","dimen");
        public static final int zzz_notice_title_view_height = ActivityAdapter.getResId("zzz_notice_title_view_height","dimen");
        public static final int zzz_single_choice_button_size = ActivityAdapter.getResId("zzz_single_choice_button_size","dimen");
        //单选
        public static final int zzz_single_choice_padding_left = ActivityAdapter.getResId("zzz_single_choice_padding_left","dimen");
        public static final int zzz_single_choice_padding_right = ActivityAdapter.getResId("zzz_single_choice_padding_right","dimen");
        public static final int zzz_single_choice_padding_top_bottom = ActivityAdapter.getResId("zzz_single_choice_padding_top_bottom","dimen");
        
        //个人信息
        public static final int zzz_user_info_item_layout_margin = ActivityAdapter.getResId("zzz_user_info_item_layout_margin","dimen");
        public static final int zzz_user_info_item_title_margin_top = ActivityAdapter.getResId("zzz_user_info_item_title_margin_top","dimen");
        public static final int zzz_user_info_item_title_size = ActivityAdapter.getResId("zzz_user_info_item_title_size","dimen");
        public static final int zzz_user_info_item_text_margin = ActivityAdapter.getResId("zzz_user_info_item_text_margin","dimen");
        public static final int zzz_user_info_item_width = ActivityAdapter.getResId("zzz_user_info_item_width","dimen");
        public static final int zzz_user_info_item_radius = ActivityAdapter.getResId("zzz_user_info_item_radius","dimen");
        public static final int zzz_user_info_item_margin_top = ActivityAdapter.getResId("zzz_user_info_item_margin_top","dimen");
        public static final int zzz_user_info_vip_level_text_size = ActivityAdapter.getResId("zzz_user_info_vip_level_text_size","dimen");
        public static final int zzz_user_info_item_arrow_margin_right = ActivityAdapter.getResId("zzz_user_info_item_arrow_margin_right","dimen");
        
        //我的礼券
        public static final int zzz_ticket_height = ActivityAdapter.getResId("zzz_ticket_height","dimen");
        public static final int zzz_ticket_num_margin_left = ActivityAdapter.getResId("zzz_ticket_num_margin_left","dimen");
        public static final int zzz_ticket_num_margin_bottom = ActivityAdapter.getResId("zzz_ticket_num_margin_bottom","dimen");
        public static final int zzz_ticket_suffix_margin_left = ActivityAdapter.getResId("zzz_ticket_suffix_margin_left","dimen");
        public static final int zzz_ticket_num_text_size = ActivityAdapter.getResId("zzz_ticket_num_text_size","dimen");
        public static final int zzz_ticket_suffix_text_size = ActivityAdapter.getResId("zzz_ticket_suffix_text_size","dimen");
        
        //game ticket
        public static final int zzz_see_more_game_ticket_bg_width = ActivityAdapter.getResId("zzz_see_more_game_ticket_bg_width","dimen");
        public static final int zzz_see_more_game_ticket_layout_padding_tb = ActivityAdapter.getResId("zzz_see_more_game_ticket_layout_padding_tb","dimen");
        public static final int zzz_see_more_game_ticket_text_size = ActivityAdapter.getResId("zzz_see_more_game_ticket_text_size","dimen");
        public static final int zzz_see_more_margin_right = ActivityAdapter.getResId("zzz_see_more_margin_right","dimen");
        public static final int zzz_see_more_textsize = ActivityAdapter.getResId("zzz_see_more_textsize","dimen");
        
        //个人中心
        public static final int zzz_user_center_header_height = ActivityAdapter.getResId("zzz_user_center_header_height","dimen");
        public static final int zzz_user_icon_margin_left = ActivityAdapter.getResId("zzz_user_icon_margin_left","dimen");
        public static final int zzz_user_icon_size  = ActivityAdapter.getResId("zzz_user_icon_size","dimen");
        public static final int zzz_user_drawable_padding_left  = ActivityAdapter.getResId("zzz_user_drawable_padding_left","dimen");
        public static final int zzz_user_center_list_margin_top  = ActivityAdapter.getResId("zzz_user_center_list_margin_top","dimen");
        public static final int zzz_user_center_item_icon_margin_left  = ActivityAdapter.getResId("zzz_user_center_item_icon_margin_left","dimen");
        public static final int zzz_user_center_item_name_margin_left  = ActivityAdapter.getResId("zzz_user_center_item_name_margin_left","dimen");
        public static final int zzz_user_center_item_name_size  = ActivityAdapter.getResId("zzz_user_center_item_name_size","dimen");
        public static final int zzz_user_center_hint_margin_top  = ActivityAdapter.getResId("zzz_user_center_hint_margin_top","dimen");
        public static final int zzz_user_center_item_info_size  = ActivityAdapter.getResId("zzz_user_center_item_info_size","dimen");
        public static final int zzz_user_center_item_info_margin_right  = ActivityAdapter.getResId("zzz_user_center_item_info_margin_right","dimen");
		public static final int zzz_user_name_margin_left = ActivityAdapter.getResId("zzz_user_name_margin_left","dimen");
		public static final int zzz_user_name_margin_right = ActivityAdapter.getResId("zzz_user_name_margin_right","dimen");
		public static final int zzz_user_name_max_width = ActivityAdapter.getResId("zzz_user_name_max_width","dimen");
		public static final int zzz_user_name_text_size  = ActivityAdapter.getResId("zzz_user_name_text_size","dimen");
		        
        //个人中心
        public static final int zzz_single_usercenter_header_height = ActivityAdapter.getResId("zzz_single_usercenter_header_height","dimen");
        public static final int zzz_single_usercenter_icon_width  = ActivityAdapter.getResId("zzz_single_usercenter_icon_width","dimen");
        public static final int zzz_single_usercenter_username_margin_top  = ActivityAdapter.getResId("zzz_single_usercenter_username_margin_top","dimen");
        public static final int zzz_single_usercenter_switch_account_margin_bottom  = ActivityAdapter.getResId("zzz_single_usercenter_switch_account_margin_bottom","dimen");
        public static final int zzz_single_usercenter_username_text_size  = ActivityAdapter.getResId("zzz_single_usercenter_username_text_size","dimen");
        public static final int zzz_single_usercenter_switch_account_text_size  = ActivityAdapter.getResId("zzz_single_usercenter_switch_account_text_size","dimen");
        public static final int zzz_single_usercenter_item_height  = ActivityAdapter.getResId("zzz_single_usercenter_item_height","dimen");
        public static final int zzz_single_usercenter_item_margin_left  = ActivityAdapter.getResId("zzz_single_usercenter_item_margin_left","dimen");
        public static final int zzz_single_usercenter_item_margin_right  = ActivityAdapter.getResId("zzz_single_usercenter_item_margin_right","dimen");
        public static final int zzz_single_usercenter_item_text_size  = ActivityAdapter.getResId("zzz_single_usercenter_item_text_size","dimen");
        public static final int zzz_single_usercenter_separate_line_height  = ActivityAdapter.getResId("zzz_single_usercenter_separate_line_height","dimen");
        public static final int zzz_single_usercenter_arrow_margin_right  = ActivityAdapter.getResId("zzz_single_usercenter_arrow_margin_right","dimen");
		public static final int zzz_second_title_back_marginLeft = ActivityAdapter.getResId("zzz_second_title_back_marginLeft","dimen");
		public static final int zzz_second_title_back_marginRight = ActivityAdapter.getResId("zzz_second_title_back_marginRight","dimen");
		        
		//usercenter
		public static final int zzz_usercenter_item_margin_left  = ActivityAdapter.getResId("zzz_usercenter_item_margin_left","dimen");
		public static final int zzz_usercenter_arrow_margin_right = ActivityAdapter.getResId("zzz_usercenter_arrow_margin_right","dimen");
		public static final int zzz_usercenter_item_value_margin_right = ActivityAdapter.getResId("zzz_usercenter_item_value_margin_right","dimen");
		
		//service cs
        public static final int zzz_service_img_size = ActivityAdapter.getResId("zzz_service_img_size","dimen");
        public static final int zzz_service_answer_content_margin_top  = ActivityAdapter.getResId("zzz_service_answer_content_margin_top","dimen");
        public static final int zzz_service_answer_time_margin_top = ActivityAdapter.getResId("zzz_service_answer_time_margin_top","dimen");
        public static final int zzz_service_answer_layout_margin_top = ActivityAdapter.getResId("zzz_service_answer_layout_margin_top","dimen");
        public static final int zzz_service_answer_layout_padding_left  = ActivityAdapter.getResId("zzz_service_answer_layout_padding_left","dimen");
        public static final int zzz_service_answer_layout_padding_right = ActivityAdapter.getResId("zzz_service_answer_layout_padding_right","dimen");
        public static final int zzz_service_answer_layout_padding_top = ActivityAdapter.getResId("zzz_service_answer_layout_padding_top","dimen");
        public static final int zzz_service_answer_layout_padding_bottom = ActivityAdapter.getResId("zzz_service_answer_layout_padding_bottom","dimen");
        public static final int zzz_service_answer_text_size = ActivityAdapter.getResId("zzz_service_answer_text_size","dimen");
        
        //service cs record
        public static final int zzz_record_item_channel_text_size = ActivityAdapter.getResId("zzz_record_item_channel_text_size","dimen");
        public static final int zzz_record_item_height = ActivityAdapter.getResId("zzz_record_item_height","dimen");
        public static final int zzz_record_item_channel_margin_right  = ActivityAdapter.getResId("zzz_record_item_channel_margin_right","dimen");
        public static final int zzz_record_item_num_margin_top  = ActivityAdapter.getResId("zzz_record_item_num_margin_top","dimen");
        public static final int zzz_record_item_num_margin_left  = ActivityAdapter.getResId("zzz_record_item_num_margin_left","dimen");
        public static final int zzz_record_item_num_text_size = ActivityAdapter.getResId("zzz_record_item_num_text_size","dimen");
        public static final int zzz_record_item_time_padding_bottom  = ActivityAdapter.getResId("zzz_record_item_time_padding_bottom","dimen");
        public static final int zzz_record_item_time_margin_top  = ActivityAdapter.getResId("zzz_record_item_time_margin_top","dimen");
        public static final int zzz_record_item_time_text_size = ActivityAdapter.getResId("zzz_record_item_time_text_size","dimen");
    }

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
