/*
 * Stand-in for the host's device identifiers, read from the app context's TelephonyManager and
 * WifiManager. Each is "" when the device gives none or the app may not read it.
 */
package cn.uc.gamesdk.utils.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import cn.uc.gamesdk.utils.base.AppContextHelper;

public final class PhoneInfoUtil {

    private PhoneInfoUtil() {
    }

    public static String getIMSI() {
        TelephonyManager telephony = telephony();
        try {
            return telephony == null ? "" : orEmpty(telephony.getSubscriberId());
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static String getIMEI() {
        TelephonyManager telephony = telephony();
        try {
            return telephony == null ? "" : orEmpty(telephony.getDeviceId());
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static String getMAC() {
        WifiManager wifi = (WifiManager) AppContextHelper.appContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        try {
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null ? "" : orEmpty(info.getMacAddress());
        } catch (SecurityException e) {
            return "";
        }
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) AppContextHelper.appContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
