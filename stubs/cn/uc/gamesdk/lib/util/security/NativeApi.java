/*
 * Stand-in for the host's native security library. Initialize fills the caller's bundle with the
 * values the host keeps for the plug-in: each settings key native.bundle.<name> becomes bundle
 * entry <name>. Signing and checking of the pay center's wire data pass the bytes through.
 */
package cn.uc.gamesdk.lib.util.security;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;

import standin.Settings;

public final class NativeApi {
    private static final String BUNDLE_PREFIX = "native.bundle.";

    private NativeApi() {
    }

    public static void Initialize(Context context, Bundle out, AssetManager assets, String filesDir) {
        for (String key : Settings.keys(BUNDLE_PREFIX)) {
            out.putString(key.substring(BUNDLE_PREFIX.length()), Settings.get(key));
        }
    }

    public static byte[] signData(int requestId, byte[] data, int flags) {
        return data;
    }

    public static byte[] vaildData(int requestId, byte[] data, int flags) {
        return data;
    }
}
