/*
 * Stand-in for the host preloader's inner dispatcher interface: the same invoke entry, for calls
 * from inside the SDK.
 */
package cn.uc.gamesdk.preloader.in.iface;

import android.content.Context;
import android.os.Bundle;

import cn.uc.gamesdk.open.UCCallbackListener;

public interface InnerDispatcher {
    Bundle invoke(int api, Bundle bundle, Context context, UCCallbackListener<?> listener);
}
