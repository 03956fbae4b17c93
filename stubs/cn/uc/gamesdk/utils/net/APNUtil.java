/*
 * Stand-in for the host's access point name helper, from the ConnectivityManager of the app
 * context: "wifi" on Wi-Fi, the APN (lower case) on mobile data, else the network's type name in
 * lower case; "" without an active network.
 */
package cn.uc.gamesdk.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

import cn.uc.gamesdk.utils.base.AppContextHelper;

public final class APNUtil {

    private APNUtil() {
    }

    @SuppressWarnings("deprecation")
    public static String getApnName() {
        ConnectivityManager manager = (ConnectivityManager) AppContextHelper.appContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        String name = info.getType() == ConnectivityManager.TYPE_MOBILE ? info.getExtraInfo() : info.getTypeName();
        return name == null ? "" : name.toLowerCase(Locale.US);
    }
}
