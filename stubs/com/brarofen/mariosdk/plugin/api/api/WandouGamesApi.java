/*
 * Stand-in for the channel SDK's entry point. Sign-in and billing are not rebuilt: the player who
 * signs in is settings channel.player, the token it gives is "<uid>.<expiresAtEpochSeconds>.<hex
 * HMAC-SHA256 with the app's secretKey over "<uid>.<expires>">" (the stand-in server checks exactly
 * this), and a payment is settled by the public static billing switch. What the plug-in hands over
 * (the last pay request, the last game information, the last resumed and paused activity) is kept
 * in public static fields for a test to read.
 */
package com.brarofen.mariosdk.plugin.api.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brarofen.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.WandouAccountListener;
import com.brarofen.mariosdk.plugin.api.model.model.PayResult;
import com.brarofen.mariosdk.plugin.apk.message_push.MessagePushService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Settings;
import standin.StandInServer;

public class WandouGamesApi {
    private static final String TAG = "ChannelSdkStandIn";
    /** The code that onLoginFailed gets when settings name no player. */
    public static final int LOGIN_NO_PLAYER = -1;

    /** Settles a payment: true means the player paid. */
    public interface Billing {
        boolean charge(String outTradeNo, long moneyInFen);
    }

    /** The billing switch; by default nothing is paid. */
    public static volatile Billing billing = (outTradeNo, moneyInFen) -> false;
    /** The last pay call, or null. */
    public static volatile PayRequest lastPayRequest;
    /** The last postGameInformation call, or null. */
    public static volatile GameInformation lastGameInformation;
    /** The activity last given to onResume, or null. */
    public static volatile Activity lastResumedActivity;
    /** The activity last given to onPause, or null. */
    public static volatile Activity lastPausedActivity;

    public interface ExitCallback {
        void onGameExit();

        void onChannelExit();
    }

    /** What one pay call asked for. */
    public static final class PayRequest {
        public final String orderDesc;
        public final long moneyInFen;
        public final long itemCount;
        public final String outTradeNo;

        PayRequest(String orderDesc, long moneyInFen, long itemCount, String outTradeNo) {
            this.orderDesc = orderDesc;
            this.moneyInFen = moneyInFen;
            this.itemCount = itemCount;
            this.outTradeNo = outTradeNo;
        }
    }

    /** What one postGameInformation call gave. */
    public static final class GameInformation {
        public final String scene;
        public final String roleId;
        public final String roleName;
        public final long roleLevel;
        public final long zoneId;
        public final String zoneName;
        public final long balance;
        public final long vip;
        public final String partyName;

        GameInformation(String scene, String roleId, String roleName, long roleLevel, long zoneId,
                String zoneName, long balance, long vip, String partyName) {
            this.scene = scene;
            this.roleId = roleId;
            this.roleName = roleName;
            this.roleLevel = roleLevel;
            this.zoneId = zoneId;
            this.zoneName = zoneName;
            this.balance = balance;
            this.vip = vip;
            this.partyName = partyName;
        }
    }

    /** The signed-in player; its id is null while nobody is signed in. */
    public static final class PlayerInfo {
        private final String mId;

        PlayerInfo(String id) {
            mId = id;
        }

        public String getId() {
            return mId;
        }
    }

    public static class Builder {
        private final String mSecretKey;

        public interface InitListener {
            void initComplete(WandouGamesApi api);

            void initError();
        }

        public Builder(Context context, long appKey, String secretKey) {
            mSecretKey = secretKey;
        }

        /** Init succeeds for any app key. */
        public void create(InitListener listener) {
            listener.initComplete(new WandouGamesApi(mSecretKey));
        }
    }

    private final String mSecretKey;
    private final List<WandouAccountListener> mListeners = new CopyOnWriteArrayList<WandouAccountListener>();
    private volatile String mPlayer;
    private volatile boolean mLogEnabled;

    private WandouGamesApi(String secretKey) {
        mSecretKey = secretKey;
    }

    /** The plug-in loading of the channel SDK: nothing to load here. */
    public static void initPlugin(Context context, long appKey, String secretKey) {
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    /** Starts the push service. */
    public void init(Activity activity) {
        activity.startService(new Intent(activity, MessagePushService.class));
        log("init, push service started");
    }

    public void addWandouAccountListener(WandouAccountListener listener) {
        mListeners.add(listener);
    }

    /** Signs in settings channel.player; with none named the sign-in fails. */
    public void login() {
        String player = Settings.get("channel.player", null);
        if (player == null) {
            log("login failed: no player");
            for (WandouAccountListener listener : mListeners) {
                listener.onLoginFailed(LOGIN_NO_PLAYER, "no player signs in");
            }
            return;
        }
        mPlayer = player;
        log("login " + player);
        for (WandouAccountListener listener : mListeners) {
            listener.onLoginSuccess();
        }
    }

    /** Signs the player out; the registered listeners are told (the plug-in passes null here). */
    public void logout(WandouAccountListener listener) {
        mPlayer = null;
        log("logout");
        for (WandouAccountListener registered : mListeners) {
            registered.onLogoutSuccess();
        }
        if (listener != null && !mListeners.contains(listener)) {
            listener.onLogoutSuccess();
        }
    }

    public PlayerInfo getCurrentPlayerInfo() {
        return new PlayerInfo(mPlayer);
    }

    /** The token of the signed-in player, good for timeoutSeconds; null while nobody is signed in. */
    public String getToken(long timeoutSeconds) {
        String player = mPlayer;
        if (player == null) {
            return null;
        }
        String signed = player + "." + (System.currentTimeMillis() / 1000 + timeoutSeconds);
        return signed + "." + StandInServer.hmacHex(mSecretKey, signed);
    }

    /** Records the request, lets billing settle it and tells the listener. */
    public void pay(Activity activity, String orderDesc, long moneyInFen, long itemCount,
            String outTradeNo, OnPayFinishedListener listener) {
        lastPayRequest = new PayRequest(orderDesc, moneyInFen, itemCount, outTradeNo);
        Billing current = billing;
        boolean paid = current != null && current.charge(outTradeNo, moneyInFen);
        log("pay " + outTradeNo + " " + moneyInFen + " fen: " + (paid ? "paid" : "unpaid"));
        if (paid) {
            listener.onPaySuccess(new PayResult());
        } else {
            listener.onPayFail(new PayResult());
        }
    }

    /** The player confirms leaving the game. */
    public void exit(Activity activity, ExitCallback callback, boolean showDialog) {
        log("exit");
        callback.onGameExit();
    }

    public void postGameInformation(String scene, String roleId, String roleName, long roleLevel,
            long zoneId, String zoneName, long balance, long vip, String partyName) {
        lastGameInformation = new GameInformation(scene, roleId, roleName, roleLevel, zoneId, zoneName,
                balance, vip, partyName);
    }

    public void onResume(Activity activity) {
        lastResumedActivity = activity;
    }

    public void onPause(Activity activity) {
        lastPausedActivity = activity;
    }

    private void log(String msg) {
        if (mLogEnabled) {
            Log.d(TAG, msg);
        }
    }
}
