/*
 * Wraps the Wandou games API behind one eagerly created singleton. init blocks until
 * SdkInitializer hands back a WandouGamesApi; only then are the API and an AccountManager stored
 * for login, logout, sid lookup, exit and role reporting. A lifecycle listener registered by init
 * passes resume and pause of game activities to the API. After any activity is destroyed, it stops
 * the message push service if the activity records are empty or hold only that activity's class.
 * Every call except pay reads fields set only in init's success callback.
 */
package cn.uc.gamesdk.wdj.bridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.uc.gamesdk.even.EventPublisher;
import cn.uc.gamesdk.lib.log.StatInfo;
import cn.uc.gamesdk.lib.log.UCLog;
import cn.uc.gamesdk.lib.persist.PersistedObjs;
import cn.uc.gamesdk.param.SDKParams;
import cn.uc.gamesdk.param.SceneParam;
import cn.uc.gamesdk.utils.Looper.UIHandler;
import cn.uc.gamesdk.utils.activity.ActivityDetector;
import cn.uc.gamesdk.utils.base.Check;
import cn.uc.gamesdk.utils.reflect.ReflectionUtils;
import cn.uc.gamesdk.utils.text.StringUtil;
import cn.uc.gamesdk.wdj.Dispatcher;
import cn.uc.gamesdk.wdj.R;
import cn.uc.gamesdk.wdj.account.AccountManager;
import cn.uc.gamesdk.wdj.account.login.AccountInfo;
import cn.uc.gamesdk.wdj.consts.WdjStatBizConst;
import cn.uc.gamesdk.wdj.init.SdkInitializer;
import cn.uc.gamesdk.wdj.init.SdkInitializer.InitCallback;
import cn.uc.gamesdk.wdj.pay.PayProcess;

import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;
import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi.ExitCallback;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class WandouSdk {

	private final static String TAG = WandouSdk.class.getSimpleName();

	private static WandouSdk instance = new WandouSdk();

	/**
	 * Set only by initSdk's callback when it gets a non-null API; stays null until then.
	 */
	private WandouGamesApi wandouApi = null;

	private SdkInitializer initializer = null;

	/**
	 * Created together with wandouApi; login, logout and getSidBundle dereference it.
	 */
	private AccountManager accountState = null;

	/**
	 * Cleared at the start of each initSdk and set true only in a successful callback.
	 */
	private boolean initialized = false;

	public static WandouSdk getInstance() {
		return instance;
	}

	private WandouSdk() {

	}

	public WandouGamesApi getWandouApi() {
		return wandouApi;
	}

	public void init(final Activity activity) {
		Check.assertTrue(activity != null);
		// initSdk waits on a latch until the initializer's callback fires; this check keeps that
		// wait off the UI thread.
		Check.assertTrue(!UIHandler.nowOn());
		StatInfo.obtain().setBizResult(true).setBizId(WdjStatBizConst.INIT_INVOKE).send();

		long startTime = System.nanoTime();
		// Each init call registers another listener, so a second init leads to resume and pause
		// being forwarded twice.
		registerLifecycleCallbacks(activity.getApplication());
		this.initSdk(activity);
		// accountState exists only after a successful callback, so accounts are synced only on
		// success.
		if (this.initialized) {
			this.accountState.syncAccounts();
		}
		reportInitResult(this.initialized);
		long endTime = System.nanoTime();
		// Elapsed nanoseconds are divided by 10^9 to give seconds, e.g. 1,500,000,000 ns logs 1.5.
		UCLog.debug(TAG, "init", "wdj 初始化耗时: " + String.valueOf((endTime - startTime) / Math.pow(10, 9)));
	}

	public void login(final Activity activity) {
		Check.assertTrue(activity != null);

		StatInfo.obtain().setBizResult(true).setBizId(WdjStatBizConst.LOGIN_INVOKE).send();

		// If a session already exists, it is republished as event 4 with the stored sid and no new
		// login is started.
		boolean hasLogined = AccountInfo.getInstance().isLoggedIn();
		if (hasLogined) {
			StatInfo.obtain().setBizResult(true).setBizId(WdjStatBizConst.LOGIN_BACK).send();
			EventPublisher.instance().publish(4, AccountInfo.getInstance().getSid());
		} else {

			this.accountState.login();
		}
	}

	/**
	 * Returns null when the sid is empty; otherwise a Bundle holding the sid under the text of
	 * R.string.params_sid.
	 */
	public Bundle getSidBundle() {
		String SID = accountState.getSid();
		Bundle ret = null;
		if (StringUtil.isNotEmpty(SID)) {
			ret = new Bundle();
			ret.putString(Dispatcher.getInstance().getPluginContext().getString(R.string.params_sid), SID);
		}
		return ret;
	}

	public void logout(Activity activity) {
		Check.assertTrue(activity != null);
		this.accountState.logout();
	}

	public void pay(final Activity activity, final SDKParams data) {
		Check.assertTrue(activity != null && data != null);
		StatInfo.obtain().setBizResult(true).setBizId(WdjStatBizConst.PAY_INVOKE).send();

		// Each call builds a new PayProcess, so no payment state carries over between calls.
		PayProcess pay = new PayProcess(activity, data);
		pay.start();
	}

	public void exit(final Activity activity) {
		Check.assertTrue(wandouApi != null, "WDJ还没初始化");
		this.wandouApi.exit(activity, new ExitCallback() {

			@Override
			public void onGameExit() {
				// Only a game exit stops the push service; onChannelExit does nothing.
				WandouSdk.this.stopMessagePushService(activity);
			}

			@Override
			public void onChannelExit() {
			}
		}, true);
	}

	/**
	 * Missing keys take defaults: scene CREATE_ROLE, roleId the account uid, zone "1" and the game
	 * name plus "1区", level 1. vip, balance and party are fixed. roleLevel must be stored as a
	 * Long, because the cast throws ClassCastException for an Integer.
	 */
	public void submitExtendData(Activity activity, SDKParams data) {
		Check.assertTrue(data != null);
		SceneParam scene = (SceneParam) data.get("scene", SceneParam.CREATE_ROLE);
		String roleId = (String) data.get("roleId", AccountInfo.getInstance().getUid());
		String roleName = (String) data.get("roleName", "");
		String zoneId = (String) data.get("zoneId", "1");
		String zoneName = (String) data.get("zoneName", AccountInfo.getInstance().getGameName() + "1区");
		long roleLevel = (Long) data.get("roleLevel", 1L);
		long vip = 1;
		long balance = 0;
		String partyName = "无帮派";
		String sceneName = "createRole";
		// A scene outside these three cases keeps the initial "createRole".
		switch (scene) {
		case CREATE_ROLE:
			sceneName = "createRole";
			break;
		case LEVEL_UP:
			sceneName = "levelUp";
			break;
		case ENTER_SERVER:
			sceneName = "enterServer";
			break;
		}
		// 分区id不是数字时按1处理
		long zoneIdLong = 1;
		// A numeric zone such as "12" gives 12; "s3" throws NumberFormatException and falls back
		// to 1.
		try {
			zoneIdLong = Long.parseLong(zoneId);
		} catch (NumberFormatException e) {
			zoneIdLong = 1;
		}
		this.wandouApi.postGameInformation(sceneName, roleId, roleName, roleLevel, zoneIdLong, zoneName, balance, vip,
				partyName);
	}

	private void initSdk(final Activity activity) {
		if (this.initializer == null) {
			this.initializer = new SdkInitializer();
		}
		// Reset before the wait, so a failed retry reports false. A null API leaves wandouApi and
		// accountState as an earlier success left them.
		this.initialized = false;
		final CountDownLatch doneSignal = new CountDownLatch(1);
		this.initializer.init(activity, new InitCallback() {
			@Override
			public void onInitResult(WandouGamesApi api) {
				if (api != null) {
					WandouSdk.this.wandouApi = api;
					WandouSdk.this.accountState = new AccountManager();
					WandouSdk.this.initialized = true;
				}
				doneSignal.countDown();
			}
		});
		// If interrupted, the stack trace is printed and init continues with initialized possibly
		// still false.
		try {
			doneSignal.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void reportInitResult(boolean result) {
		// Only failure writes anything here: PERSIST_KEY_INIT is stored as false in the plugin
		// context.
		if (!result) {
			PersistedObjs.getInstance()
					.putBoolean(Dispatcher.getInstance().getPluginContext(), R.string.PERSIST_KEY_INIT, false);
		}

		StatInfo.obtain().setBizId(WdjStatBizConst.INIT_BACK).setBizResult(result).send();
	}

	private void stopMessagePushService(Context ctx) {
		Class<?> service;
		try {
			// The service class is looked up by name at run time; if it is absent, only a stack
			// trace is printed and nothing is stopped.
			service = Class.forName("com.brarofen.mariosdk.plugin.apk.message_push.MessagePushService");
			ctx.stopService(new Intent(ctx, service));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void registerLifecycleCallbacks(Application application) {
		Check.assertTrue(application != null);
		// Registers only on API 19 and above, although the annotation names API 14; on older
		// devices there is no resume/pause forwarding and no stop on destroy.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			application.registerActivityLifecycleCallbacks(new LifecycleCallbacks(application));
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

		private final Application application;
		/**
		 * Raw map from ActivityDetector; its values are read reflectively through a field named
		 * "intent".
		 */
		private final Map activityRecords;
		/**
		 * Matched as class-name prefixes, so any activity whose name begins with one of these is
		 * not treated as a game activity.
		 */
		private final String excludedActivityPrefixes[] = {
				"com.brarofen.mariosdk.plugin.apk.activity",
				"com.brarofen.oakenshield.activity",
				"com.brarofen.mariosdk.plugin.apk.fantasy.activity",
				"com.alipay.sdk.app.H5PayActivity",
				"com.shandianshua.nen.activity",
				"com.ipaynow.plugin.inner_plugin.wechat_plugin.activity",
				};
		/**
		 * Written by onActivityDestroyed and read later by the delayed check, both through the UI
		 * handler's post.
		 */
		private Activity currentActivity = null;

		LifecycleCallbacks(Application application) {
			this.application = application;
			activityRecords = ActivityDetector.getActivities();
		}

		/**
		 * For example, com.alipay.sdk.app.H5PayActivity returns false, while any class whose name
		 * matches no prefix returns true.
		 */
		private boolean isGameActivity(Activity activity) {
			boolean z = false;
			Check.assertTrue(activity != null, "shouldn't happen");
			String activityName = activity.getClass().getName();
			for (String acName : excludedActivityPrefixes) {
				if (activityName.startsWith(acName)) {
					return z;
				}
			}
			z = true;
			return z;
		}

		/**
		 * True only when exactly one record remains and its intent names the same class as the
		 * activity that was just destroyed.
		 */
		private boolean isOnlyGameActivityShowing() {
			boolean z = true;
			if (activityRecords.size() != 1) {
				return false;
			}
			Object activityRecord = activityRecords.values().iterator().next();
			Intent intent = (Intent) ReflectionUtils.getFieldValue(activityRecord, new String[] { "intent" });
			return intent != null && currentActivity.getClass().getName().equals(intent.getComponent().getClassName());
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
			UCLog.debug(TAG, "onActivityResumed", "onResume: " + activity.toString());
			// Skips forwarding before a successful init and for excluded payment or platform
			// activities.
			if (wandouApi != null && isGameActivity(activity)) {
				wandouApi.onResume(activity);
			}
		}

		@Override
		public void onActivityPaused(Activity activity) {
			UCLog.debug(TAG, "onActivityPaused", "onResume: " + activity.toString());
			if (wandouApi != null && isGameActivity(activity)) {
				wandouApi.onPause(activity);
			}
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			Check.assertTrue(activityRecords != null && activityRecords.size() > 0);

			UCLog.debug(TAG, "onActivityDestroyed", "onDestroy");
			currentActivity = activity;
			// Posting runs the check on a later turn of the UI handler instead of inside the
			// destroy callback.
			UIHandler.post(delayedCheck);
		}

		private final Runnable delayedCheck = new Runnable() {
			@Override
			public void run() {
				if (activityRecords != null
						&& (activityRecords.size() == 0 || isOnlyGameActivityShowing())) {
					// Uses the Application as context, since the destroyed activity can no longer
					// serve.
					stopMessagePushService(application);
				}
			}
		};
	}
}
