package com.obtatec.gameservice.utils;

import android.provider.Settings;

import com.obtatec.gameservice.GameServiceManager;

/**
 * The device identifier sent in the statistics parameter: the Android id, "null" when unknown.
 */
public class DeviceIdentifierProvider {

    private static final DeviceIdentifierProvider instance = new DeviceIdentifierProvider();

    public static DeviceIdentifierProvider getInstance() {
        return instance;
    }

    public String getIdentifier() {
        // Read afresh on every call; GameServiceManager must already hold a context.
        String id = Settings.Secure.getString(GameServiceManager.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The four-letter text "null", not a null reference, so callers always get a string.
        return id == null ? "null" : id;
    }
}
