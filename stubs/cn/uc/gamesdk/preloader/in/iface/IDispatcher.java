/*
 * Stand-in for the host preloader's dispatcher interface, through which the host invokes the
 * plug-in's APIs by id.
 */
package cn.uc.gamesdk.preloader.in.iface;

import android.content.Context;
import android.os.Bundle;

import cn.uc.gamesdk.open.UCCallbackListener;

public interface IDispatcher {
    Bundle invoke(int api, Bundle bundle, Context context, UCCallbackListener<?> listener);
}
