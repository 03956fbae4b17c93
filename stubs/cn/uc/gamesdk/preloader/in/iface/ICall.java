/*
 * Stand-in for the host preloader's handler of one API call: the class that a dispatcher maps an
 * API id to implements it.
 */
package cn.uc.gamesdk.preloader.in.iface;

import android.content.Context;
import android.os.Bundle;

import cn.uc.gamesdk.open.UCCallbackListener;

public interface ICall {
    Bundle call(int api, Bundle bundle, Context context, UCCallbackListener<?> listener);
}
