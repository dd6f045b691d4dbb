/*
 * Assembles an underscore-separated device description from system properties, display metrics,
 * the channel id and an encrypted device identifier. Properties are read through
 * getSystemProperty, which returns the given default on any failure. Field getters turn
 * underscores into plus signs, so a value cannot add an extra field.
 */
package com.obtatec.gameservice.utils;

import android.util.DisplayMetrics;

import com.obtatec.gameservice.GameServiceManager;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceInfoUtils {
	
	public static String getDeviceId() {
		return AesUtils.encryptWithDefaultKey(getRawDeviceId());
	}
	
	public static String getRawDeviceId() {
		String deviceId = "";
		try {
			deviceId = DeviceIdUtils.getImei(GameServiceManager.getInstance().getContext());
		} catch (Exception e) {
		}
		return deviceId;
	}

	public static String buildDeviceInfo(boolean urlEncode) {
		StringBuffer sb = new StringBuffer();
		// When urlEncode is true, the ROM info field becomes the literal "null", so the field
		// count stays the same.
		String romInfo = urlEncode ? "null" : getRomInfo();
		// Field order: model, channel id, ROM version, Android version, width*height, a "null"
		// placeholder, ROM info, encrypted device id.
		sb.append(getModel()).append(SEPARATOR).append(GameUtils.getChannelId())
				.append(SEPARATOR).append(getRomVersion()).append(SEPARATOR)
				.append(getAndroidVersion()).append(SEPARATOR)
				.append(getScreenSize()[0] + "*" + getScreenSize()[1])
				.append(SEPARATOR).append(getNullPlaceholder())
				.append(SEPARATOR).append(romInfo).append(SEPARATOR)
				.append(getDeviceId());
		return sb.toString();
	}
	
	private static Object getNullPlaceholder() {
		return "null";
	}

	private static String getRomInfo() {
		return RomUtils.getInstance().getRomInfo();
	}
	
	private static String encodeUnderscore(String param) {
		// replaceAll takes a regex, but "_" has no special meaning there, so each underscore
		// becomes "+".
		return param.replaceAll(SEPARATOR, URL_ENCODED_SEPARATOR);
	}

	public static String getModel() {
		String model = getSystemProperty("ro.product.model", "null");
		if (!"null".equals(model)) {
			model = encodeUnderscore(model.trim());
		}
		// The model is URL-encoded only after its underscores are replaced; an unavailable
		// property stays "null" and is still passed to urlEncode.
		return GameUtils.urlEncode(model);
	}

	public static String getRomVersion() {
		String romVersion = getSystemProperty("ro.gn.gnromvernumber", "null");
		if (!"null".equals(romVersion)) {
			Pattern p = Pattern.compile("[0-9]");
			Matcher m = p.matcher(romVersion);
			// Drops any prefix before the first digit, e.g. "V3.1" becomes "3.1"; a value with no
			// digit is kept whole.
			if (m.find()) {
				romVersion = romVersion.substring(m.start());
			}
		}
		return encodeUnderscore(romVersion);
	}

	public static String getAndroidVersion() {
		String androidVersion = getSystemProperty("ro.build.version.release", "null");
		if (!"null".equals(androidVersion)) {
			androidVersion = "Android" + androidVersion;
		}
		return encodeUnderscore(androidVersion);
	}

	public static String getBrand() {
		String brand = getSystemProperty("ro.product.brand", "null");
		return GameUtils.urlEncode(brand);
	}

	public static int[] getScreenSize() {
		DisplayMetrics dm = GameServiceManager.getInstance().getContext().getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		int[] ScreenSize = new int[2];
		// Heights from 700 to 800 are reported as 800 and from 1180 to 1280 as 1280, e.g. 720
		// becomes 800; the width is never changed.
		if (height >= 700 && height <= 800) {
			height = 800;
		}
		if (height >= 1180 && height <= 1280) {
			height = 1280;
		}
		ScreenSize[0] = width;
		ScreenSize[1] = height;
		return ScreenSize;
	}
	
	public static String getSystemProperty(String key, String defValue) {
		String value = defValue;
		try {
			Class<?> clzz = Class.forName("android.os.SystemProperties");
			Method get = clzz.getMethod("get", String.class, String.class);
			// Calls the hidden SystemProperties.get(key, def) by reflection; any failure, such as
			// the class being absent, logs a warning and returns defValue.
			value = (String) (get.invoke(clzz.newInstance(), key, defValue));
		} catch (Exception e) {
			LogUtils.logWarnWithThrowable("SystemPropertiesUtil", LogUtils.getCallerMethodName(), e);
		}
		return value;
	}
	

	private static final String SEPARATOR = "_";
	private static final String URL_ENCODED_SEPARATOR = "+";
}
