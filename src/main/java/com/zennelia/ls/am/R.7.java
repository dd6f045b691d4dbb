package com.zennelia.ls.am;

import com.quicksdk.apiadapter.jinli.ActivityAdapter;

/*
 * Resource ids of the nested dimen holder are resolved by name through
 * ActivityAdapter.getResId at class load time.
 */
public final class R {

    public static final class dimen {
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
}
