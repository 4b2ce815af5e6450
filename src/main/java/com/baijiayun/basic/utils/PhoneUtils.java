/*
 * Phone helpers: builds a device identifier string and checks mainland China mobile number format.
 * getIMEI tries the telephony device ID first and falls back to ANDROID_ID. isMobileNO matches a
 * precompiled pattern.
 */
package com.baijiayun.basic.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 设备与手机号相关工具
 */
public class PhoneUtils {

    /**
     * 11位、以1开头、第二位为3-9的中国大陆手机号
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static PhoneUtils newInstance() {
        return new PhoneUtils();
    }

    /**
     * 设备标识：能读取 IMEI 时用 IMEI，否则(无权限或系统不允许)用 ANDROID_ID；都没有时为空串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getIMEI(Context context) {
        // Any exception from the telephony lookup, such as a denied permission, leaves id null so
        // the fallback below takes over.
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (Exception e) {
            id = null;
        }
        // This covers both a null and an empty device ID, so an empty IMEI also falls through to
        // ANDROID_ID.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Callers never receive null; when no identifier is available they get an empty string.
        return id == null ? "" : id;
    }

    public boolean isMobileNO(String mobile) {
        // For example, 13812345678 matches, while 12812345678 fails on its second digit and
        // 1381234567 fails on its length.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
