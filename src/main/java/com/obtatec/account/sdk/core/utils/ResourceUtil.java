/*
 * Looks up SDK resource ids by name and type with Resources.getIdentifier in a context's own
 * package. The overloads without a context use the SDK application's context. getIdentifier
 * returns 0 when no resource of that name and type exists.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;

/**
 * Resource ids of the account SDK, looked up by name at run time in the host app's package.
 */
public class ResourceUtil {

    private static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Uses GNAccountSDKApplication's context, so its instance must exist before any
     * single-argument lookup.
     */
    private static int getResId(String name, String type) {
        return getResId(GNAccountSDKApplication.getInstance().getContext(), name, type);
    }

    public static int getLayoutId(String name) {
        return getResId(name, "layout");
    }

    public static int getLayoutId(Context context, String name) {
        return getResId(context, name, "layout");
    }

    public static int getId(String name) {
        return getResId(name, "id");
    }

    public static int getId(Context context, String name) {
        return getResId(context, name, "id");
    }

    public static int getStringId(String name) {
        return getResId(name, "string");
    }

    public static int getDrawableId(String name) {
        return getResId(name, "drawable");
    }

    public static int getStyleId(String name) {
        return getResId(name, "style");
    }

    public static int getRawId(String name) {
        return getResId(name, "raw");
    }
}
