/*
 * Initializes the Wandou game SDK with channel credentials that come from the server. init returns
 * at once if the SDK already exists or no activity is given. Otherwise ConfigLoader supplies
 * appKey and secretKey. A missing config, an unusable key or an SDK init error each report null to
 * the callback, and success passes the created API. ConfigLoader serves a cached config from
 * preferences when one exists and refreshes it in the background; on first use it fetches
 * synchronously.
 */
package cn.uc.gamesdk.wdj.init;

import android.app.Activity;
import android.app.Application;

import cn.uc.gamesdk.lib.gson.JsonObject;
import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;
import cn.uc.gamesdk.lib.json.GsonUtil;
import cn.uc.gamesdk.lib.network.ok.Response;
import cn.uc.gamesdk.lib.network.ok.SDKHttpRequest;
import cn.uc.gamesdk.lib.task.NetworkTaskPool;
import cn.uc.gamesdk.utils.settings.Prefs;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;
import cn.uc.gamesdk.wdj.commanders.WdjApiBridge;

import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;

public class SdkInitializer {
	
	public void init(final Activity activity, final InitCallback callback){
		
		// On this early return the callback is not called at all.
		if (WdjApiBridge.instance().getSdk() != null || activity == null) {
			return;
		}
		
		final Application application = activity.getApplication();
		ConfigLoader configLoader = new ConfigLoader();
		// This call can block on a network request when no cached config exists.
		ChannelConfig channelConfig = configLoader.load();

		if (channelConfig == null) {
			callback.onResult(null);
			
		} else {
			// The raw key is stored before validation, so even a key that fails to parse below is
			// set on AccountBaseInfo.
			AccountBaseInfo.instance().setAppKey(channelConfig.appKey);
			// A null, non-numeric or 0 key is treated as not configured.
			long appKey = 0;
			try {
				appKey = Long.valueOf(channelConfig.appKey);
			} catch (NumberFormatException e) {
			}
			if (appKey == 0) {
				callback.onResult(null);
			} else {
				WandouGamesApi.initPlugin(application.getBaseContext(), appKey, channelConfig.secretKey);
				
				// initPlugin runs first. The Builder then creates the API and reports through
				// InitListener, and only initComplete passes a usable API on.
				new WandouGamesApi.Builder(application, appKey, channelConfig.secretKey).create(new WandouGamesApi.Builder.InitListener() {
					
					@Override
					public void initError() {
						callback.onResult(null);
					}
					
					@Override
					public void initComplete(WandouGamesApi wandouApi) {
						wandouApi.setLogEnabled(true);
						wandouApi.init(activity);
						callback.onResult(wandouApi);
					}
				});
			}
		}
	}
	
	static class ConfigLoader {
		
		private static final String CACHE_KEY = "game.ch.config.cache";
		
		public ChannelConfig load() {
			
			ChannelConfig config = null;
			
			//查看有无缓存
			String cacheStr = Prefs.get(CACHE_KEY, null);
			// With an empty cache, the remote fetch runs synchronously and its result is both
			// returned and cached. Otherwise the parsed cache is returned right away, and the
			// background fetch only updates preferences for the next load; its result is discarded
			// here.
			if (cacheStr == null || cacheStr.isEmpty()) {
				//发起请求
				config = fetchRemote();
			} else {
				//解析缓存,并后台更新缓存
				try {
					config = GsonUtil.gson().fromJson(cacheStr, ChannelConfig.class);
					NetworkTaskPool.execute(new Runnable() {
						@Override
						public void run() {
							fetchRemote();
						}
					});
				} catch (Throwable e) {
					// A cache that fails to parse leaves config null. The refresh is scheduled
					// only after parsing succeeds, so no fetch runs on this path.
					e.printStackTrace();
				}
			}
			return config;
		}
		
		private ChannelConfig fetchRemote() {
			ChannelConfig config = null;

			ChannelInfo info = new ChannelInfo();
			
			Response response = SDKHttpRequest
					.thisService("system.getGameChConfig")
					.jsonData(info).post();
			
			
			// Only a successful response is cached. The whole data object is stored so that the
			// cache parses into ChannelConfig the same way the response does.
			if (response.success()) {
				saveCache(response.data());
				config = response.get(ChannelConfig.class);
			}
			
			return config;
		}
		
		private void saveCache(JsonObject response) {
			if (response != null) {
				Prefs.put(CACHE_KEY, response.toString());
			}
		}
	}
	
	private static class ChannelInfo {
		/**
		 * Serialized as the request body {"gameCh":"WDJ"}.
		 */
		@Expose @SerializedName("gameCh")
		String gameCh = "WDJ";
	}
	
	public static interface InitCallback {
		void onResult(WandouGamesApi sdk);
	}
	
	private static class ChannelConfig {
		@Expose @SerializedName("appKey")
		String appKey;
		@Expose @SerializedName("secretKey")
		String secretKey;
	}
	
}
