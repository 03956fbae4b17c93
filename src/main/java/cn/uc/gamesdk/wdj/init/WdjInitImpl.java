/*
 * Starts the WDJ game plugin: init gets the app key and secret key through WdjConfigReader,
 * refreshes the plugin APK on storage and builds a WandouGamesApi, handing the ready instance to
 * InitCallback. WdjConfigReader prefers a JSON copy cached in Prefs and otherwise posts a
 * system.getGameChConfig request. A cached copy is used at once while a low-priority task fetches
 * and recaches a fresh one, so a changed config takes effect on a later read. Missing config, an
 * unusable app key or a plugin init error each report null.
 */
package cn.uc.gamesdk.wdj.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import cn.uc.gamesdk.lib.gson.JsonObject;
import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;
import cn.uc.gamesdk.lib.json.GsonUtil;
import cn.uc.gamesdk.lib.network.ok.Response;
import cn.uc.gamesdk.lib.network.ok.SDKHttpRequest;
import cn.uc.gamesdk.lib.path.Path;
import cn.uc.gamesdk.lib.task.TaskPool;
import cn.uc.gamesdk.utils.base.AppContextHelper;
import cn.uc.gamesdk.utils.settings.Prefs;
import cn.uc.gamesdk.utils.stream.FileUtil;
import cn.uc.gamesdk.wdj.BuildConfig;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;
import cn.uc.gamesdk.wdj.commanders.WdjApiBridge;

import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;

public class WdjInitImpl {

    /**
     * Receives the ready WandouGamesApi, or null when the config is missing, the app key is zero
     * or not a number, or the plugin reports an init error.
     */
    public interface InitCallback {
        public void initCompleted(WandouGamesApi wandouGameApi);
    }

    public void init(final Activity activity, final InitCallback callback) {
        // Returns without calling the callback when WdjApiBridge already holds an SDK or activity
        // is null, so callers get no result in these cases.
        if (WdjApiBridge.instance().getSdk() != null) {
            return;
        }

        if (activity == null) {
            return;
        }

        final Application application = activity.getApplication();
        WdjConfigReader configReader = new WdjConfigReader();
        // On a cache miss this call blocks on a network request before returning.
        GetGameChConfigResp config = configReader.read();
        if (config == null) {
            callback.initCompleted(null);
            return;
        }

        // The raw key string is stored before it is checked, so even an unusable key reaches
        // AccountBaseInfo.
        AccountBaseInfo.instance().setAppKey(config.appKey);

        long appKey = 0;
        try {
            appKey = Long.valueOf(config.appKey);
        } catch (NumberFormatException e) {
            // 缺少或非数字的 appKey 与 0 一样视为未配置
        }
        if (appKey == 0) {

            callback.initCompleted(null);
            return;
        }
        // Refreshes the plugin APK on storage before initPlugin runs.
        checkUpdate(appKey);
        WandouGamesApi.initPlugin(application.getBaseContext(), appKey, config.secretKey);

        WandouGamesApi.Builder builder = new WandouGamesApi.Builder(
                application, appKey, config.secretKey);

        builder.create(new WandouGamesApi.Builder.InitListener() {
            @Override
            public void initComplete(WandouGamesApi sdk) {
                // Logging is switched on and the SDK is bound to the activity before the callback
                // sees it.
                sdk.setLogEnabled(true);
                sdk.init(activity);
                callback.initCompleted(sdk);
            }

            @Override
            public void initError() {
                callback.initCompleted(null);
            }
        });
    }

    private static class GetGameChConfigReqParam {

        @Expose
        @SerializedName("gameCh")
        String gameCh = "WDJ";
    }

    private static class GetGameChConfigResp {

        @Expose
        @SerializedName("appKey")
        String appKey;
        @Expose
        @SerializedName("secretKey")
        String secretKey;
    }

    static class WdjConfigReader {

        public WdjConfigReader() {
        }

        private static final String GAME_CH_CONFIG_CACHE = "game.ch.config.cache";

        /**
         * Returns the cached config if one parses, else the result of a synchronous request, which
         * is null when the request fails. When parsing the cache throws, nothing is posted and
         * null is returned.
         */
        public GetGameChConfigResp read() {

            String responseString = Prefs.get(GAME_CH_CONFIG_CACHE, null);

            GetGameChConfigResp result = null;
            if (responseString != null && !responseString.isEmpty()) {

                try {

                    result = GsonUtil.gson().fromJson(responseString,
                            GetGameChConfigResp.class);

                    // The refresh only rewrites the cache; its result is dropped, so this call
                    // still returns the cached values.
                    TaskPool.postNetworkTaskLow(new Runnable() {
                        @Override
                        public void run() {

                            doRequest();

                        }
                    });

                } catch (Throwable t) {

                    t.printStackTrace();
                }

            } else {

                result = doRequest();
            }

            return result;
        }

        /**
         * Posts GetGameChConfigReqParam, whose gameCh is WDJ; on success caches the response data
         * and returns it parsed, otherwise returns null.
         */
        private GetGameChConfigResp doRequest() {
            GetGameChConfigResp result = null;

            Response response = SDKHttpRequest.thisService("system.getGameChConfig")
                    .jsonData(new GetGameChConfigReqParam()).post();

            if (response.success()) {
                cacheResponse(response.data());

                result = response.get(GetGameChConfigResp.class);
            }

            return result;
        }

        private void cacheResponse(JsonObject response) {

            if (response != null) {

                Prefs.put(GAME_CH_CONFIG_CACHE, response.toString());
            }
        }

    }

    private void checkUpdate(long appKey) {
        new WandouPluginUpdater(AppContextHelper.appContext(),
                String.valueOf(appKey)).update();
    }

    private static class WandouPluginUpdater {

        private static final String MAIN_FOLDER = "MarioPlugin";

        private static final String WANDOU_PLUGIN_NAME = "mario-sdk-plugin.apk";
        private static final String WANDOU_VERIFIED_PLUGIN = "mario-sdk-verify.apk";

        private Context mContext;

        private String mAppKey;

        public WandouPluginUpdater(Context ctx, String appKey) {
            mContext = ctx;
            mAppKey = appKey;
        }

        /**
         * Returns the versionCode read from the APK at place, or 0 when the file is absent or
         * cannot be parsed, so any positive bundled version then wins.
         */
        private long getArchiveVersionCode(String place) {
            long vc = 0;

            if (FileUtil.exist(place)) {
                PackageManager manager = mContext.getPackageManager();

                PackageInfo info = manager.getPackageArchiveInfo(place,
                        PackageManager.GET_ACTIVITIES);

                if (info != null) {
                    vc = info.versionCode;
                }
            }
            return vc;
        }

        /**
         * Uses external storage when it is mounted, else the app's files directory, then appends
         * MAIN_FOLDER and the app key; for key 12345 the result is <root>/MarioPlugin/12345.
         */
        private Path placeOfStorage() {
            Path place;

            if (Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState())) {

                place = new Path(Environment.getExternalStorageDirectory()
                        .getAbsolutePath());
            } else {

                place = new Path(mContext.getApplicationContext()
                        .getFilesDir().getAbsolutePath());
            }

            place.slash(MAIN_FOLDER).slash(mAppKey);

            return place;
        }

        private void update() {
            Path storedPlace = placeOfStorage();
            FileUtil.ensureDir(storedPlace.toString());

            final String targetFile = storedPlace.slash(WANDOU_VERIFIED_PLUGIN)
                    .toString();

            // Copies the bundled asset over the stored file only when BuildConfig.WANDOU_VERSION
            // is higher, e.g. 5 against a stored 3; an equal version skips the copy. The asset is
            // saved under the verified-plugin name.
            long oldVc = getArchiveVersionCode(targetFile);
            if (BuildConfig.WANDOU_VERSION > oldVc) {

                FileUtil.copyAssetFile(mContext.getAssets(),
                        WANDOU_PLUGIN_NAME, targetFile, true);
            }

        }
    }

}
