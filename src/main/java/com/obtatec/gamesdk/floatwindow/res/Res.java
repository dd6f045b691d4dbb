package com.obtatec.gamesdk.floatwindow.res;

import com.obtatec.gameservice.utils.GameUtils;

/**
 * Resource ids of the game centre's feature screens (gifts, and the pages, rows and tabs the
 * features add), each resolved at run time by its own name in the host package's resources. The
 * nested classes are loaded on first use, which must come after GameServiceManager.init3.
 */
public final class Res {

    private static int get(String name, String type) {
        return GameUtils.getResourceId(name, type);
    }

    public static final class Colors {
        public static final int gift_disabled_text = get("gift_disabled_text", "color");
        public static final int gift_grab_text = get("gift_grab_text", "color");
        public static final int gift_retry_text = get("gift_retry_text", "color");
    }

    public static final class Drawables {
        public static final int gift_disabled_button_bg = get("gift_disabled_button_bg", "drawable");
        public static final int gift_grab_button_bg = get("gift_grab_button_bg", "drawable");
        public static final int gift_retry_button_bg = get("gift_retry_button_bg", "drawable");
        public static final int gift_default_icon = get("gift_default_icon", "drawable");
    }

    public static final class Ids {
        public static final int dialog_gift_key_text = get("dialog_gift_key_text", "id");
        public static final int gift_card_layout = get("gift_card_layout", "id");
        public static final int gift_copy_button = get("gift_copy_button", "id");
        public static final int gift_detail_list = get("gift_detail_list", "id");
        public static final int gift_grab_button = get("gift_grab_button", "id");
        public static final int gift_grab_state = get("gift_grab_state", "id");
        public static final int gift_icon = get("gift_icon", "id");
        public static final int gift_item_content = get("gift_item_content", "id");
        public static final int gift_item_title = get("gift_item_title", "id");
        public static final int gift_key_text = get("gift_key_text", "id");
        public static final int gift_name_text = get("gift_name_text", "id");
        public static final int gift_progress_frame = get("gift_progress_frame", "id");
        public static final int gift_progress_icon = get("gift_progress_icon", "id");
        public static final int gift_status_text = get("gift_status_text", "id");
        public static final int gift_detail_container = get("gift_detail_container", "id");
        public static final int gift_list_icon = get("gift_list_icon", "id");
        public static final int gift_list_name = get("gift_list_name", "id");
        public static final int gift_list_desc = get("gift_list_desc", "id");
        public static final int gift_list_grab = get("gift_list_grab", "id");
        public static final int gift_list_loading = get("gift_list_loading", "id");
        public static final int feedback_date = get("feedback_date", "id");
        public static final int feedback_question = get("feedback_question", "id");
        public static final int feedback_answer = get("feedback_answer", "id");
        public static final int message_title = get("message_title", "id");
        public static final int message_content = get("message_content", "id");
        public static final int message_time = get("message_time", "id");
        public static final int record_time = get("record_time", "id");
        public static final int record_subject = get("record_subject", "id");
        public static final int record_description = get("record_description", "id");
        public static final int page_content = get("page_content", "id");
    }

    public static final class Layouts {
        public static final int gift_detail_fragment = get("gift_detail_fragment", "layout");
        public static final int gift_detail_view = get("gift_detail_view", "layout");
        public static final int gift_detail_header = get("gift_detail_header", "layout");
        public static final int gift_detail_item = get("gift_detail_item", "layout");
        public static final int gift_key_dialog = get("gift_key_dialog", "layout");
        public static final int gift_list_game_view = get("gift_list_game_view", "layout");
        public static final int gift_list_item = get("gift_list_item", "layout");
        public static final int my_gift_list_item = get("my_gift_list_item", "layout");
        public static final int pager_fragment = get("pager_fragment", "layout");
        public static final int page_fragment = get("page_fragment", "layout");
        public static final int grab_ticket_fragment = get("grab_ticket_fragment", "layout");
        public static final int game_ticket_page = get("game_ticket_page", "layout");
        public static final int cost_billboard = get("cost_billboard", "layout");
        public static final int daily_sign = get("daily_sign", "layout");
    }

    public static final class Strings {
        public static final int gift_copy = get("gift_copy", "string");
        public static final int gift_grab = get("gift_grab", "string");
        public static final int gift_grab_failed = get("gift_grab_failed", "string");
        public static final int gift_grabbed = get("gift_grabbed", "string");
        public static final int gift_grabbed_status = get("gift_grabbed_status", "string");
        public static final int gift_key_copied = get("gift_key_copied", "string");
        public static final int gift_key_dialog_title = get("gift_key_dialog_title", "string");
        public static final int gift_login_failed = get("gift_login_failed", "string");
        public static final int gift_remaining_format = get("gift_remaining_format", "string");
        public static final int gift_retry = get("gift_retry", "string");
        public static final int gift_sold_out = get("gift_sold_out", "string");
        public static final int gift_sold_out_status = get("gift_sold_out_status", "string");
        public static final int gift_vip_level_low = get("gift_vip_level_low", "string");
        public static final int network_unavailable = get("network_unavailable", "string");
        public static final int gift_valid_time_format = get("gift_valid_time_format", "string");
        public static final int gift_page_title = get("gift_page_title", "string");
        public static final int event_page_title = get("event_page_title", "string");
        public static final int message_page_title = get("message_page_title", "string");
        public static final int acoin_page_title = get("acoin_page_title", "string");
        public static final int recharge_record = get("recharge_record", "string");
        public static final int consume_record = get("consume_record", "string");
        public static final int ticket_page_title = get("ticket_page_title", "string");
        public static final int valid_ticket = get("valid_ticket", "string");
        public static final int invalid_ticket = get("invalid_ticket", "string");
        public static final int grab_ticket_title = get("grab_ticket_title", "string");
    }
}
