package com.zennelia.ls.am;

import com.quicksdk.apiadapter.jinli.ActivityAdapter;

/*
 * Resource ids are resolved by name through ActivityAdapter.getResId when each nested class is initialized.
 */
public final class R {

    public static final class drawable {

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
    }
}
