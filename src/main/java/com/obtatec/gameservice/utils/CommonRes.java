/*
 * Holds the service layer's resource ids as static final ints in nested holder classes, all filled
 * through the private id helper. Because the values come from a method call, they are not
 * compile-time constants. Callers read them at run time, and they cannot serve as case labels in a
 * switch. Reading any field of a holder initialises that holder once, resolving every field it
 * declares in that step under the JVM's class-initialisation lock.
 */
package com.obtatec.gameservice.utils;

/**
 * Resource ids of the service layer, each resolved at run time by name through one lookup
 * (GameUtils.getResourceId): a field's resource carries the field's own name. A holder's ids are
 * resolved when it is first used, so the service layer must be initialised before.
 */
public final class CommonRes {

    /**
     * The only path to GameUtils.getResourceId; a holder's ids are exactly what that lookup
     * returns for the name and type passed.
     */
    private static int id(String name, String type) {
        return GameUtils.getResourceId(name, type);
    }

    /**
     * Read by UpgradeManager and DialogThemeBaseFragment through contentColor; the first such read
     * also resolves windowBackground.
     */
    public static final class ColorIds {
        public static final int contentColor = id("contentColor", "color");
        public static final int windowBackground = id("windowBackground", "color");
    }

    /**
     * The lookup uses only name and type, not the holder, so ColorKeys.WINDOW_BACKGROUND and
     * ColorIds.windowBackground are separate lookups of different names and can point at different
     * colours.
     */
    public static final class ColorKeys {
        public static final int BUTTON_TEXT = id("BUTTON_TEXT", "color");
        public static final int CONTENT_BACKGROUND = id("CONTENT_BACKGROUND", "color");
        public static final int FOOTER_BACKGROUND = id("FOOTER_BACKGROUND", "color");
        public static final int TEXT_PRIMARY = id("TEXT_PRIMARY", "color");
        public static final int WINDOW_BACKGROUND = id("WINDOW_BACKGROUND", "color");
    }

    /**
     * Names are passed exactly as written, so dialog_background and a camelCase dialogBackground
     * would be different resources.
     */
    public static final class Colors {
        public static final int dialog_background = id("dialog_background", "color");
        public static final int dialog_button_background = id("dialog_button_background", "color");
        public static final int dialog_message_text = id("dialog_message_text", "color");
        public static final int dialog_negative_text = id("dialog_negative_text", "color");
    }

    /**
     * A holder named like its resource type; it still holds plain ints and adds nothing to the
     * lookup.
     */
    public static final class color {
        public static final int negativeButtonText = id("negativeButtonText", "color");
        public static final int positiveButtonText = id("positiveButtonText", "color");
        public static final int quitButtonText = id("quitButtonText", "color");
        public static final int quitDialogBackground = id("quitDialogBackground", "color");
        public static final int quitMessageText = id("quitMessageText", "color");
        public static final int quitPanelBackground = id("quitPanelBackground", "color");
    }

    /**
     * Twelve dimens resolved together: whichever caller first reads a field, such as
     * CustomDialog.createCloseButton reading closeIconSize, runs all twelve lookups at once.
     */
    public static final class DimenIds {
        public static final int bottomHeight = id("bottomHeight", "dimen");
        public static final int bottomPaddingTop = id("bottomPaddingTop", "dimen");
        public static final int buttonHeight = id("buttonHeight", "dimen");
        public static final int buttonLeftMargin = id("buttonLeftMargin", "dimen");
        public static final int buttonRightMargin = id("buttonRightMargin", "dimen");
        public static final int buttonSpacing = id("buttonSpacing", "dimen");
        public static final int buttonTextSize = id("buttonTextSize", "dimen");
        public static final int closeIconSize = id("closeIconSize", "dimen");
        public static final int closeRightMargin = id("closeRightMargin", "dimen");
        public static final int closeTopMargin = id("closeTopMargin", "dimen");
        public static final int dialogWidth = id("dialogWidth", "dimen");
        public static final int headerHeight = id("headerHeight", "dimen");
    }

    /**
     * If any lookup in a holder throws, that holder's initialisation fails with
     * ExceptionInInitializerError, and every later read of it throws NoClassDefFoundError, so one
     * bad name disables all its siblings.
     */
    public static final class DimenKeys {
        public static final int BUTTON_HEIGHT = id("BUTTON_HEIGHT", "dimen");
        public static final int BUTTON_MARGIN = id("BUTTON_MARGIN", "dimen");
        public static final int MARGIN = id("MARGIN", "dimen");
        public static final int MARGIN_LEFT = id("MARGIN_LEFT", "dimen");
        public static final int PADDING_HORIZONTAL = id("PADDING_HORIZONTAL", "dimen");
        public static final int PADDING_VERTICAL = id("PADDING_VERTICAL", "dimen");
        public static final int ROOT_WIDTH = id("ROOT_WIDTH", "dimen");
        public static final int ROW_HEIGHT = id("ROW_HEIGHT", "dimen");
        public static final int TEXT_SIZE = id("TEXT_SIZE", "dimen");
    }

    /**
     * Dimens and Sizes are separate holders, so reading Sizes.button_padding does not resolve the
     * six ids here, and the reverse.
     */
    public static final class Dimens {
        public static final int buttonPadding = id("buttonPadding", "dimen");
        public static final int dialog_message_padding_bottom = id("dialog_message_padding_bottom", "dimen");
        public static final int dialog_message_padding_left = id("dialog_message_padding_left", "dimen");
        public static final int dialog_message_padding_right = id("dialog_message_padding_right", "dimen");
        public static final int dialog_message_padding_top = id("dialog_message_padding_top", "dimen");
        public static final int dialog_title_margin_left = id("dialog_title_margin_left", "dimen");
    }

    /**
     * A one-field holder: its single lookup happens on the first read of button_padding.
     */
    public static final class Sizes {
        public static final int button_padding = id("button_padding", "dimen");
    }

    /**
     * Fifteen lookups run in one go on the first read of any field here, on whichever thread reads
     * first.
     */
    public static final class dimen {
        public static final int quitButtonBarHeight = id("quitButtonBarHeight", "dimen");
        public static final int quitButtonHeight = id("quitButtonHeight", "dimen");
        public static final int quitButtonInnerMargin = id("quitButtonInnerMargin", "dimen");
        public static final int quitButtonOuterMargin = id("quitButtonOuterMargin", "dimen");
        public static final int quitButtonTextSize = id("quitButtonTextSize", "dimen");
        public static final int quitCloseSize = id("quitCloseSize", "dimen");
        public static final int quitContentTopMargin = id("quitContentTopMargin", "dimen");
        public static final int quitDialogWidth = id("quitDialogWidth", "dimen");
        public static final int quitImageAreaHeight = id("quitImageAreaHeight", "dimen");
        public static final int quitImageSideMargin = id("quitImageSideMargin", "dimen");
        public static final int quitImageTopMargin = id("quitImageTopMargin", "dimen");
        public static final int quitMessageLeftMargin = id("quitMessageLeftMargin", "dimen");
        public static final int quitMessagePaddingTop = id("quitMessagePaddingTop", "dimen");
        public static final int quitMessageRightMargin = id("quitMessageRightMargin", "dimen");
        public static final int quitTopBarHeight = id("quitTopBarHeight", "dimen");
    }

    /**
     * closeNormal and closePressed repeat names from the drawable holder, so both holders resolve
     * the same two ids; close_normal and close_pressed are different names and are looked up
     * separately. DialogThemeBaseFragment reads headerBackground from here but its close icons
     * from drawable.
     */
    public static final class DrawableIds {
        public static final int BUTTON_NORMAL = id("BUTTON_NORMAL", "drawable");
        public static final int BUTTON_PRESSED = id("BUTTON_PRESSED", "drawable");
        public static final int bottomBackground = id("bottomBackground", "drawable");
        public static final int cancelButtonBackground = id("cancelButtonBackground", "drawable");
        public static final int closeNormal = id("closeNormal", "drawable");
        public static final int closePressed = id("closePressed", "drawable");
        public static final int close_normal = id("close_normal", "drawable");
        public static final int close_pressed = id("close_pressed", "drawable");
        public static final int confirmButtonBackground = id("confirmButtonBackground", "drawable");
        public static final int headerBackground = id("headerBackground", "drawable");
        public static final int iconOverlay = id("iconOverlay", "drawable");
    }

    /**
     * A read from CustomDialog.applyButtonBackground or from either close icon build resolves all
     * eight drawables here, if none was read before.
     */
    public static final class drawable {
        public static final int closeNormal = id("closeNormal", "drawable");
        public static final int closePressed = id("closePressed", "drawable");
        public static final int continueButtonNormal = id("continueButtonNormal", "drawable");
        public static final int continueButtonPressed = id("continueButtonPressed", "drawable");
        public static final int quitButtonNormal = id("quitButtonNormal", "drawable");
        public static final int quitButtonPressed = id("quitButtonPressed", "drawable");
        public static final int quitImageDefault = id("quitImageDefault", "drawable");
        public static final int singleButtonBackground = id("singleButtonBackground", "drawable");
    }

    /**
     * Ids and id both look up the id type, but their fields are different names, so no value is
     * shared between them; CustomDialog asks for its close icon's id by name directly, not through
     * either holder.
     */
    public static final class Ids {
        public static final int CANCEL_BUTTON = id("CANCEL_BUTTON", "id");
        public static final int CLOSE_BUTTON = id("CLOSE_BUTTON", "id");
        public static final int SETTINGS_BUTTON = id("SETTINGS_BUTTON", "id");
        public static final int container = id("container", "id");
    }

    /**
     * Inside this holder, id(...) still calls the outer helper: Java keeps method names apart from
     * type names, so the class name does not hide the method.
     */
    public static final class id {
        public static final int buttonPanel = id("buttonPanel", "id");
        public static final int dialogContent = id("dialogContent", "id");
        public static final int dialogMessage = id("dialogMessage", "id");
        public static final int dialogTitle = id("dialogTitle", "id");
        public static final int negativeButton = id("negativeButton", "id");
        public static final int positiveButton = id("positiveButton", "id");
    }

    /**
     * Layout, Layouts and layout are three holders, each resolved on its own first read.
     */
    public static final class Layout {
        public static final int holder = id("holder", "layout");
    }

    public static final class Layouts {
        public static final int OVERLAY_PERMISSION_DIALOG = id("OVERLAY_PERMISSION_DIALOG", "layout");
    }

    public static final class layout {
        public static final int bottomDialog = id("bottomDialog", "layout");
        public static final int permissionDialog = id("permissionDialog", "layout");
    }

    /**
     * Twenty string lookups in one step; several pairs differ only in spelling, such as
     * requestFailed and request_failed, and each spelling is a lookup of its own.
     */
    public static final class StringKeys {
        public static final int CONFIRM_TEXT = id("CONFIRM_TEXT", "string");
        public static final int DOWNLOAD_FAILED = id("DOWNLOAD_FAILED", "string");
        public static final int DOWNLOAD_FINISHED_SUFFIX = id("DOWNLOAD_FINISHED_SUFFIX", "string");
        public static final int DOWNLOAD_FINISHED_TITLE = id("DOWNLOAD_FINISHED_TITLE", "string");
        public static final int NETWORK_ERROR = id("NETWORK_ERROR", "string");
        public static final int OVERLAY_PERMISSION_DENIED = id("OVERLAY_PERMISSION_DENIED", "string");
        public static final int OVERLAY_PERMISSION_GRANTED = id("OVERLAY_PERMISSION_GRANTED", "string");
        public static final int cache_dir_unavailable = id("cache_dir_unavailable", "string");
        public static final int downloadComplete = id("downloadComplete", "string");
        public static final int downloadError = id("downloadError", "string");
        public static final int load_data_failed = id("load_data_failed", "string");
        public static final int login_failed = id("login_failed", "string");
        public static final int networkError = id("networkError", "string");
        public static final int network_unavailable = id("network_unavailable", "string");
        public static final int noImagePicker = id("noImagePicker", "string");
        public static final int no_storage_permission = id("no_storage_permission", "string");
        public static final int notificationTitle = id("notificationTitle", "string");
        public static final int requestFailed = id("requestFailed", "string");
        public static final int request_failed = id("request_failed", "string");
        public static final int storagePermissionDenied = id("storagePermissionDenied", "string");
    }

    /**
     * A one-field holder, so reading timeoutTip costs one lookup.
     */
    public static final class Strings {
        public static final int timeoutTip = id("timeoutTip", "string");
    }

    public static final class string {
        public static final int bind_account_title = id("bind_account_title", "string");
        public static final int defaultQuitContent = id("defaultQuitContent", "string");
        public static final int defaultQuitText = id("defaultQuitText", "string");
        public static final int open_game_failed = id("open_game_failed", "string");
        public static final int quitGame = id("quitGame", "string");
    }

    /**
     * Styles and style are separate holders with different names inside, each resolved on its own
     * first read.
     */
    public static final class Styles {
        public static final int PERMISSION_DIALOG = id("PERMISSION_DIALOG", "style");
    }

    public static final class style {
        public static final int bottomDialog = id("bottomDialog", "style");
        public static final int permissionDialog = id("permissionDialog", "style");
    }
}
