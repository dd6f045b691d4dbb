/*
 * Decides which message types the list accepts by matching a lower-cased type against fixed lists
 * that are built once when the class loads. Each list is filled through normalize, so stored
 * entries and incoming types share the same case. isSupportedType consults only supportedTypes.
 */
package com.obtatec.gamesdk.business.message;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 消息类型过滤器
 */
public class MessageTypeFilter {

    private static ArrayList<String> supportedTypes;
    private static ArrayList<String> allTypes;
    private static ArrayList<String> generalTypes;
    private static ArrayList<String> ticketTypes;
    private static ArrayList<String> textTypes;

    static {
        // Runs once on class load, so the lists are filled before any call to isSupportedType.
        initSupportedTypes();
        initAllTypes();
        initGeneralTypes();
        initTicketTypes();
        initTextTypes();
    }

    private static void initSupportedTypes() {
        supportedTypes = new ArrayList<String>();
        supportedTypes.add(normalize("custom"));
        supportedTypes.add(normalize("ATickExpire"));
        supportedTypes.add(normalize("ATickGive"));
        supportedTypes.add(normalize("PointGive"));
        supportedTypes.add(normalize("msgPush"));
        supportedTypes.add(normalize("msgInstalled"));
        supportedTypes.add(normalize("msgFavor"));
        supportedTypes.add(normalize("expire"));
        supportedTypes.add(normalize("give"));
        supportedTypes.add(normalize("msgText"));
        supportedTypes.add(normalize("giftGive"));
        supportedTypes.add(normalize("gameTickExpire"));
    }

    /**
     * Holds the same twelve entries as supportedTypes.
     */
    private static void initAllTypes() {
        allTypes = new ArrayList<String>();
        allTypes.add(normalize("custom"));
        allTypes.add(normalize("ATickExpire"));
        allTypes.add(normalize("ATickGive"));
        allTypes.add(normalize("PointGive"));
        allTypes.add(normalize("msgPush"));
        allTypes.add(normalize("msgInstalled"));
        allTypes.add(normalize("msgFavor"));
        allTypes.add(normalize("expire"));
        allTypes.add(normalize("give"));
        allTypes.add(normalize("msgText"));
        allTypes.add(normalize("giftGive"));
        allTypes.add(normalize("gameTickExpire"));
    }

    /**
     * Same as allTypes without msgPush, msgInstalled and msgFavor.
     */
    private static void initGeneralTypes() {
        generalTypes = new ArrayList<String>();
        generalTypes.add(normalize("custom"));
        generalTypes.add(normalize("ATickExpire"));
        generalTypes.add(normalize("ATickGive"));
        generalTypes.add(normalize("PointGive"));
        generalTypes.add(normalize("expire"));
        generalTypes.add(normalize("give"));
        generalTypes.add(normalize("msgText"));
        generalTypes.add(normalize("giftGive"));
        generalTypes.add(normalize("gameTickExpire"));
    }

    /**
     * The entries of generalTypes except custom and msgText, which make up textTypes.
     */
    private static void initTicketTypes() {
        ticketTypes = new ArrayList<String>();
        ticketTypes.add(normalize("ATickExpire"));
        ticketTypes.add(normalize("ATickGive"));
        ticketTypes.add(normalize("PointGive"));
        ticketTypes.add(normalize("expire"));
        ticketTypes.add(normalize("give"));
        ticketTypes.add(normalize("giftGive"));
        ticketTypes.add(normalize("gameTickExpire"));
    }

    private static void initTextTypes() {
        textTypes = new ArrayList<String>();
        textTypes.add(normalize("custom"));
        textTypes.add(normalize("msgText"));
    }

    /**
     * Null or empty input yields false without touching the lists. Otherwise the match ignores
     * case, so "MsgPush" becomes "msgpush" and is found, while an unknown "news" is not.
     */
    public static boolean isSupportedType(String type) {
        boolean isSupported = false;
        if (TextUtils.isEmpty(type)) {
            isSupported = false;
        } else {
            String mainType = MessageTypeFilter.normalize(type);
            isSupported = supportedTypes.contains(mainType);
        }
        return isSupported;
    }

    private static String normalize(String type) {
        return type.toLowerCase(Locale.US);
    }

}
