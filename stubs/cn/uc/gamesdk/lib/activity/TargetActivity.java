/*
 * Stand-in for the host's base of plug-in activities: `that` is the activity itself.
 */
package cn.uc.gamesdk.lib.activity;

import android.app.Activity;

public class TargetActivity extends Activity {
    protected final Activity that = this;
}
