/*
 * Stand-in for the host's callback of a permission request: one call per permission, then
 * finished.
 */
package cn.uc.gamesdk.bridge.permission;

import android.os.Bundle;

public abstract class PermissionResultCallbackBridge {
    public abstract void onGranted(String permission);

    public abstract void onDenied(String permission);

    public abstract void finished(Bundle data);
}
