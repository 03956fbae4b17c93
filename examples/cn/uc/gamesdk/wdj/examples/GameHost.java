/*
 * The game's and the host's part of a run under Robolectric, the Android host here: starts the
 * plug-in under one of its two hosts, hands it the game's calls by message name (the framework) or
 * by API id (the preloader), and records each event that the plug-in publishes to the game.
 */
package cn.uc.gamesdk.wdj.examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import cn.ninegame.genericframework.basic.GMessage;
import cn.ninegame.genericframework.basic.IMessageContext;
import cn.ninegame.genericframework.basic.RegisterMessage;
import cn.uc.gamesdk.lib.activity.ActivityCache;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.preloader.in.abs.AbsDispatcher;
import cn.uc.gamesdk.shell.even.EventPublisher;
import cn.uc.gamesdk.shell.param.SDKParams;
import cn.uc.gamesdk.wdj.BundleApp;
import cn.uc.gamesdk.wdj.Dispatcher;
import cn.uc.gamesdk.wdj.R;
import cn.uc.gamesdk.wdj.commanders.WdjCommander;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameHost implements EventPublisher.GameListener {
    public static final String INIT = "init", LOGIN = "login", LOGOUT = "logout", SID = "sid", PAY = "pay",
            EXTEND = "extend", UNPLUG = "unplug";
    private static final String[] JOBS = { INIT, LOGIN, LOGOUT, SID, PAY, EXTEND, UNPLUG };
    private static final String[] MESSAGES = { "wdj_sdk_init", "wdj_account_login", "wdj_account_logout",
            "wdj_account_get_current_sid", "wdj_pay", "wdj_submit_extend_data", "wdj_unplug" };
    private static final int[] API_IDS = { R.string.func_init, R.string.func_account_login,
            R.string.func_account_logout, R.string.func_account_get_current_sid, R.string.func_pay,
            R.string.func_submit_extend_data, R.string.func_unplug };

    private final boolean mFramework;
    private final Activity mActivity;
    private final List<Object[]> mEvents = new ArrayList<Object[]>();
    private WdjCommander mCommander;
    private AbsDispatcher mDispatcher;
    private boolean mPrint;

    /** framework true: the host creates BundleApp; false: the preloader creates the Dispatcher. */
    public GameHost(boolean framework, Activity activity) {
        mFramework = framework;
        mActivity = activity;
        EventPublisher.instance().setGameListener(this);
        if (framework) {
            new BundleApp().onCreate();
            ActivityCache.shellActivityCache = activity;
            mCommander = new WdjCommander();
        } else {
            mDispatcher = (AbsDispatcher) Dispatcher.createInstance(activity.getApplicationContext());
        }
    }

    public GameHost printing() {
        mPrint = true;
        return this;
    }

    /** Runs a job as the host delivers it and returns what the plug-in returns. */
    public Bundle call(String job, SDKParams params) throws Exception {
        int index = Arrays.asList(JOBS).indexOf(job);
        Bundle data = new Bundle();
        if (params != null) {
            data.putSerializable("sdkParams", params);
        }
        if (!mFramework) {
            return mDispatcher.invoke(API_IDS[index], data, mActivity, null);
        }
        GMessage message = new GMessage();
        message.messageContext = new IMessageContext() {
            @Override
            public Activity getActivity() {
                return mActivity;
            }
        };
        message.bundleData = data;
        for (Method method : WdjCommander.class.getMethods()) {
            RegisterMessage register = method.getAnnotation(RegisterMessage.class);
            if (register != null && register.name().equals(MESSAGES[index])) {
                Object result = method.invoke(mCommander, message);
                return result instanceof Bundle ? (Bundle) result : null;
            }
        }
        throw new IllegalArgumentException(job);
    }

    /** Init blocks until the channel SDK answers, so the host runs it off the main thread. */
    public void callOffMain(final String job) throws Exception {
        final Exception[] failure = new Exception[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    call(job, null);
                } catch (Exception e) {
                    failure[0] = e;
                }
            }
        });
        thread.start();
        while (thread.isAlive()) {
            idle(20);
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    @Override
    public synchronized void onEvent(int id, Object[] data) {
        mEvents.add(new Object[] { id, data });
        if (mPrint) {
            Object first = data != null && data.length > 0 ? data[0] : null;
            System.out.println("event " + id + " " + (first instanceof OrderInfo
                    ? "order " + ((OrderInfo) first).getOrderId() + ", amount " + ((OrderInfo) first).getOrderAmount()
                    : Arrays.deepToString(data)));
        }
    }

    public synchronized int eventCount() {
        return mEvents.size();
    }

    /** Idles the main looper until the game has received more than `after` events; the newest one. */
    public Object[] awaitEvent(int after) throws InterruptedException {
        // Counted in rounds: under Robolectric the clocks stand still while the looper idles.
        for (int round = 0; round < 1000 && eventCount() <= after; round++) {
            idle(20);
        }
        synchronized (this) {
            if (mEvents.size() <= after) {
                throw new AssertionError("no event from the plug-in");
            }
            return mEvents.get(mEvents.size() - 1);
        }
    }

    /** Runs what is posted to the main looper, then lets other threads work for a while. */
    public static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
    }
}
