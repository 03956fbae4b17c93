package cn.uc.gamesdk.wdj;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "cn.uc.gamesdk.wdj";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 3146881;
    public static final String VERSION_NAME = "6.0.9";
    public static final long WANDOU_VERSION = 614L;
    public static final boolean ENABLE_MONKEY_TEST = false;
}
