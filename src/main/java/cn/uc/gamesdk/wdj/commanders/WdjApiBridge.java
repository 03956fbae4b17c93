/*
 * Wraps the WandouGamesApi SDK behind one shared instance that callers drive through init, login,
 * logout, getSid, pay, exit and postInformation. init must run first and off the UI thread. It
 * registers an activity lifecycle listener, then blocks on a latch until the asynchronous
 * WdjInitImpl callback delivers the SDK object, which fills coreSdk and creates the account
 * controller. Every later call reads that shared state, and the listener forwards resume and pause
 * to the SDK only once coreSdk is set. Statistics events are sent at each request and result
 * point.
 */
package cn.uc.gamesdk.wdj.commanders;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.uc.gamesdk.lib.log.StatInfo;
import cn.uc.gamesdk.lib.log.UCLog;
import cn.uc.gamesdk.lib.persist.PersistedObjs;
import cn.uc.gamesdk.shell.even.EventPublisher;
import cn.uc.gamesdk.shell.param.SDKParams;
import cn.uc.gamesdk.shell.param.SceneParam;
import cn.uc.gamesdk.utils.Looper.UIHandler;
import cn.uc.gamesdk.utils.activity.ActivityDetector;
import cn.uc.gamesdk.utils.base.Check;
import cn.uc.gamesdk.utils.reflect.ReflectionUtils;
import cn.uc.gamesdk.utils.text.StringUtil;
import cn.uc.gamesdk.wdj.account.WdjAccountCtrl;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;
import cn.uc.gamesdk.wdj.consts.WdjStatBizConst;
import cn.uc.gamesdk.wdj.init.WdjInitImpl;
import cn.uc.gamesdk.wdj.pay.PayProcess;

import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * wdj sdk 接口的包装类。
 */
public class WdjApiBridge {
    private static final String CLASS_NAME = WdjApiBridge.class.getSimpleName();
	/**
	 * Created eagerly, and the constructor is private, so instance() always returns this one
	 * object.
	 */
	private static WdjApiBridge instance = new WdjApiBridge();
	/**
	 * Set only by the init callback when it receives a non-null api. Until then it is null, which
	 * exit, postInformation and the lifecycle listener depend on.
	 */
	private WandouGamesApi coreSdk = null;
	private WdjInitImpl mWdjInit = null;
	private WdjAccountCtrl mWdjAccount = null;
	private Application.ActivityLifecycleCallbacks mActivityListener = null;
	/**
	 * Reset to false at the start of every syncInit before the SDK exists and set true only inside
	 * the init callback, so it reflects the most recent init attempt.
	 */
	private boolean mInitSucc = false;

	public static WdjApiBridge instance(){
		return instance;
	}

	private WdjApiBridge(){
	}

    public WandouGamesApi getSdk(){
		return coreSdk;
	}

    /**
     * 豌豆荚初始化。
     *
     * @param activity activity。
     */
    public void init(Activity activity){
        Check.d(activity != null);
        // syncInit blocks the calling thread until the init callback counts down the latch, so
        // init is required to run off the UI thread.
        Check.d(!UIHandler.nowOn());

        // 上报初始化请求统计。
        StatInfo.obtain().setBizResult(true).setBizId(WdjStatBizConst.INIT_INVOKE).send();

        // 初始化开始的时间。
        long startTime = System.nanoTime();

        // The listener is registered before the SDK exists and skips forwarding while coreSdk is
        // null. Only the first init call registers it.
        registerActivityCallback(activity.getApplication());
        syncInit(activity);
        // mWdjAccount is created only on success, so account history is synced only then.
        if (mInitSucc) {
            mWdjAccount.syncAccountHistory();
        }
        setInitResult(mInitSucc);

        // 初始化结束的时间。
        long endTime = System.nanoTime();

        // Elapsed nanoseconds divided by 10^9 gives seconds; for example 1,500,000,000 ns is
        // logged as 1.5.
        UCLog.debug(CLASS_NAME, "init", "wdj 初始化耗时: " + (endTime - startTime) / Math.pow(10, 9));
	}

    /**
     * 豌豆荚登录。
     *
     * @param activity activity。
     */
    public void login(Activity activity){
        Check.d(activity != null);
        // 打登录请求统计数据。
        StatInfo.obtain().setBizResult(true).setBizId(WdjStatBizConst.LOGIN_INVOKE).send();

        // If the account is already logged in, the controller is skipped. The success statistic
        // and event 4, carrying the current SID, are published directly.
        boolean hasLogined = AccountBaseInfo.instance().isLoginSucceed();
        if (hasLogined) {
            // 打登录成功统计数据。
            StatInfo.obtain().setBizResult(true).setBizId(WdjStatBizConst.LOGIN_BACK).send();
            EventPublisher.instance().publish(4, new Object[] { AccountBaseInfo.instance().currentSID()});
        } else if (mWdjAccount == null) {
            // mWdjAccount exists only after a successful init; without it login fails.
            EventPublisher.instance().publish(5, new Object[] { "登录失败" });
        } else {
            mWdjAccount.login();
        }
	}

    /**
     * 获取当前登录的 sid。
     *
     * @return Bundle
     */
    public Bundle getSid(){
        String SID = mWdjAccount == null ? null : mWdjAccount.getSid();
        // The bundle stays null when the SID is empty, so callers can tell "no session" from a
        // result.
        Bundle ret = null;
        if(StringUtil.isNotEmpty(SID)){
            ret = new Bundle();
            ret.putString("sid",  SID);
        }
        return ret;
    }

    /**
     * 豌豆荚注销
     *
     * @param activity activity。
     */
    public void logout(Activity activity) {
        Check.d(activity != null);
        if (mWdjAccount != null) {
            mWdjAccount.logout();
        }
	}

    /**
     * 豌豆荚支付
     *
     * @param activity activity。
     * @param data pay data。
     */
    public void pay(Activity activity, SDKParams data){
        Check.d(activity != null && data != null);
        // 打支付请求统计数据。
        StatInfo.obtain().setBizResult(true).setBizId(WdjStatBizConst.PAY_INVOKE).send();
        
        // 调用PayProcess 支付。
        PayProcess pay = new PayProcess(activity, data);
        pay.start();
	}

    /**
     * 豌豆荚退出
     *
     * @param activity activity。
     */
    public void exit(final Activity activity){
        // exit needs coreSdk from a successful init. Leaving the game stops the push service.
        Check.d(coreSdk !=null, "WDJ还没初始化");
        coreSdk.exit(activity,new WandouGamesApi.ExitCallback(){
            @Override
            public void onGameExit() {
                stopMessagePushService(activity);
            }

            @Override
            public void onChannelExit() {

            }
        },true);
	}

	public void postInformation(Activity activity, SDKParams data){
        Check.d(data != null);
        // Each missing field falls back to a default: scene CREATE_ROLE, roleId the account uid,
        // zoneId "1", zoneName the game name plus "1区", and roleLevel 1. VIP, balance and party
        // name are fixed values.
        SceneParam scene = data.get("scene", SceneParam.CREATE_ROLE);
        String roleId = data.get("roleId", AccountBaseInfo.instance().getUid());
        String roleName = data.get("roleName", "");
        String zoneId = data.get("zoneId", "1");
        String zoneName = data.get("zoneName", AccountBaseInfo.instance().getGameName()+"1区");
        // The stored value is unboxed as a Long, so roleLevel has to be stored as a Long.
        long roleLevel = data.get("roleLevel", 1L);
        long vip = 1L;
        long balance = 0L;
        String partyName = "无帮派";

        String sceneName = "createRole";
        // Maps the scene enum to the name string passed to the SDK. Any other value keeps the
        // initial "createRole".
        switch(scene){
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
        // 区服 id 无法解析时默认为 1。
        long zoneIdLong;
        // For example, "12" becomes 12, while "s12" throws and falls back to 1.
        try {
            zoneIdLong = Long.parseLong(zoneId);
        } catch (NumberFormatException e) {
            zoneIdLong = 1L;
        }
        // coreSdk must already be set by a successful init.
        coreSdk.postGameInformation(sceneName,roleId,roleName,roleLevel,zoneIdLong,zoneName,balance,vip,partyName);
	}

    /**
     * 同步初始化。
     *
     * @param activity activity。
     */
    private void syncInit(Activity activity){
        // The init implementation is created once and reused by later init calls.
        if(mWdjInit == null){
            mWdjInit = new WdjInitImpl();
        }
        // WdjInitImpl does not call back once the SDK exists, so the earlier success stands.
        if (coreSdk != null) {
            return;
        }
        mInitSucc = false;
        // A latch of one turns the asynchronous init into a blocking call. countDown runs whether
        // or not api is null, so a failed init still releases the waiting thread.
        final CountDownLatch doneSignal = new CountDownLatch(1);

        mWdjInit.init(activity, new WdjInitImpl.InitCallback(){
            @Override
            public void initCompleted(WandouGamesApi api) {
                if (api != null) {
                    coreSdk = api;
                    // 初始化完成，账号管理
                    mWdjAccount = new WdjAccountCtrl();
                    mInitSucc = true;
                }

                doneSignal.countDown();
            }
        });

        try {
            doneSignal.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化的结果。
     *
     * @param result 初始化的结果。
     */
    private void setInitResult(boolean result) {
        // The most recent init result is persisted, so a later success replaces a failure.
        PersistedObjs.getInstance().putBoolean("init_succ", result);

        // 上报初始化结果。
        StatInfo.obtain().setBizId(WdjStatBizConst.INIT_BACK).setBizResult(result).send();
    }

    /**
     * 停止豌豆荚的消息推送服务。
     *
     * @param ctx ctx。
     */
    private void stopMessagePushService(Context ctx) {
        try {
            // The service class is looked up by name at run time. If it is absent, the error is
            // printed and no service is stopped.
            Class service = Class.forName("com.brarofen.mariosdk.plugin.apk.message_push.MessagePushService");
            ctx.stopService(new Intent(ctx, service));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 注册activity的生命周期的各种回调。
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void registerActivityCallback(Application application) {
        Check.d(application != null);

        // Lifecycle callbacks need API 14, so on older devices nothing is registered and resume
        // and pause are never forwarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && mActivityListener == null) {
            mActivityListener = new ActivityChangeListener(application);
            application.registerActivityLifecycleCallbacks(mActivityListener);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private final class ActivityChangeListener implements Application.ActivityLifecycleCallbacks {
        /**
         * Activities whose class name starts with any of these prefixes count as SDK or payment
         * screens and are excluded from resume and pause forwarding.
         */
        private final String[] WDJ_ACTIVITY_PREFIX = { "cn.uc.gamesdk.activity.ProxyActivity",
                "com.brarofen.mariosdk.plugin.apk.activity",
                "com.brarofen.oakenshield.activity",
                "com.brarofen.mariosdk.plugin.apk.fantasy.activity",
                "com.alipay.sdk.app.H5PayActivity",
                "com.shandianshua.nen.activity",
                "com.ipaynow.plugin.inner_plugin.wechat_plugin.activity" };

        private final Application mApplication;

        private final Map ACTIVITY_STACK = ActivityDetector.getActivities();

        // 正在销毁的Activity。
        private Activity mDestroyingActivity = null;

        ActivityChangeListener(Application app) {
            mApplication = app;
        }

        // 判断其不是一个wdj的activity。
        private boolean isNotInWdj(Activity activity) {
            Check.d(activity != null, "shouldn't happen");

            // Matching is by prefix, so any class under a listed package, or whose name extends a
            // listed name, is also excluded.
            String activityName = activity.getClass().getName();
            for (String acName : WDJ_ACTIVITY_PREFIX) {
                if (activityName.startsWith(acName)) {
                    return false;
                }
            }

            return true;
        }

        // 如果最后一个activity正在销毁，返回true。
        private boolean isLastActivityDestroying() {
            // Returns true only when exactly one record remains and the class in that record's
            // "intent" field, read reflectively, equals the class name of the activity last seen
            // in onActivityDestroyed.
            if (ACTIVITY_STACK.size() == 1) {
                Object activityRecord = ACTIVITY_STACK.values().iterator().next();
                Intent intent = (Intent) ReflectionUtils.getFieldValue(activityRecord,
                        new String[] { "intent" });
                if (intent != null) {
                    if (mDestroyingActivity.getClass().getName()
                            .equals(intent.getComponent().getClassName())) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }


        @Override
        public void onActivityStarted(Activity activity) {
        }


        @Override
        public void onActivityResumed(Activity activity) {
            UCLog.debug(CLASS_NAME, "onActivityResumed", "onResume: " + activity.toString());
            // Forwards only for game activities, and only after init has supplied coreSdk.
            if (coreSdk != null && isNotInWdj(activity)) {
                coreSdk.onResume(activity);
            }
        }


        @Override
        public void onActivityPaused(Activity activity) {
            UCLog.debug(CLASS_NAME, "onActivityPaused", "onResume: " + activity.toString());
            if (coreSdk != null && isNotInWdj(activity)) {
                coreSdk.onPause(activity);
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
            Check.d(ACTIVITY_STACK != null && ACTIVITY_STACK.size() > 0);

            UCLog.debug(CLASS_NAME, "onActivityDestroyed", "onDestroy");

            // Remembers the most recently destroyed activity for the comparison in
            // isLastActivityDestroying. The check is posted, so it runs after this callback returns.
            mDestroyingActivity = activity;
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ACTIVITY_STACK.size() == 0 || isLastActivityDestroying()) {
                        stopMessagePushService(mApplication);
                    }
                }
            });
        }
    }
}
