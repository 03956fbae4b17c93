/*
 * Stand-in for the host preloader's base class of API handlers: it keeps the dispatcher's context
 * and reads the SDKParams that the host puts, serialized, under "sdkParams" in the call bundle.
 */
package cn.uc.gamesdk.preloader.in.abs;

import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;

import cn.uc.gamesdk.shell.param.SDKParams;

public abstract class AbsCommander {
    protected final Context mContext;

    public AbsCommander(Context context) {
        mContext = context;
    }

    /** The SDKParams under "sdkParams", or null when the bundle is null or holds none. */
    @SuppressWarnings("deprecation")
    protected SDKParams readParams(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Serializable value = bundle.getSerializable("sdkParams");
        return value instanceof SDKParams ? (SDKParams) value : null;
    }
}
