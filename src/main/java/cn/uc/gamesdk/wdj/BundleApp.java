/*
 * Module entry point that stores itself as the process-wide instance in onCreate and builds a
 * short tag from the application id and version code. With the shown constants,
 * getPackageSimpleName returns "wdj_3146881".
 */
package cn.uc.gamesdk.wdj;

import cn.ninegame.genericframework.basic.RegisterModuleApp;
import cn.ninegame.genericframework.module.ModuleApplication;

@RegisterModuleApp
public class BundleApp extends ModuleApplication {

    private static BundleApp sInstance;
    private String mSimplePackageName;

    @Override
    public void onCreate() {
        super.onCreate();

        // getInstance returns null until onCreate has run.
        sInstance = this;

        String packageName = BuildConfig.APPLICATION_ID;
        // Keeps the text after the last dot, so "cn.uc.gamesdk.wdj" becomes "wdj".
        mSimplePackageName = packageName.substring(packageName.lastIndexOf('.') + 1, packageName.length());
    }

    public static BundleApp getInstance() {
        return sInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public String getPackageSimpleName() {
        return mSimplePackageName + "_" + BuildConfig.VERSION_CODE;
    }
}
