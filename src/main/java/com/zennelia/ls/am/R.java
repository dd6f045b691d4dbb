package com.zennelia.ls.am;

import com.quicksdk.apiadapter.jinli.ActivityAdapter;

/*
 * Resource-identifier holders for styleable, xml, style and string entries.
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
}
