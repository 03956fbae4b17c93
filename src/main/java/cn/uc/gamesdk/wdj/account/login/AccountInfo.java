/*
 * Process-wide holder of the current session, reached through one eagerly created instance.
 * Whenever a setter changes sid, the service ticket, ucid or the logged-in flag, the new value is
 * written to PersistedObjs in the plugin context. appKey, gameName, nickName and uid stay only in
 * memory. LoginService fills this holder after a successful login, and clear resets it on logout.
 */
package cn.uc.gamesdk.wdj.account.login;

import android.content.Context;

import cn.uc.gamesdk.lib.persist.PersistedObjs;
import cn.uc.gamesdk.utils.text.StringUtil;
import cn.uc.gamesdk.wdj.Dispatcher;
import cn.uc.gamesdk.wdj.R;

/**
 * 账号信息
 */
public class AccountInfo {

    private static AccountInfo instance = new AccountInfo();

    private boolean sessionValid;

    private String sid = "";
    private String appKey;
    private String gameName;
    private String serviceTicket = "";
    private int ucid;
    private String nickName;
    /**
     * Starts empty. Unlike sid, uid is never persisted, and clear leaves it unchanged.
     */
    private String uid = "";
    private boolean loggedIn;


    public static AccountInfo getInstance() {
        return instance;
    }

    public boolean setSid(String sid) {
        boolean updated = false;
        // Writes and persists only on a real change; the return value tells the caller whether the
        // sid differed.
        if (!StringUtil.equals(this.sid, sid)) {
            updated = true;
            this.sid = StringUtil.ensureNotNull(sid);
            PersistedObjs.getInstance().putString(Dispatcher.getInstance().getPluginContext(),
                    R.string.PERSIST_KEY_SID, this.sid);
        }
        return updated;
    }

    public String getSid() {
        return this.sid;
    }

    public void setServiceTicket(String serviceTicket) {
        if (!StringUtil.equals(serviceTicket, this.serviceTicket)) {
            this.serviceTicket = StringUtil.ensureNotNull(serviceTicket);
            PersistedObjs.getInstance().putString(Dispatcher.getInstance().getPluginContext(),
                    R.string.PERSIST_KEY_SERVER_TICKET, this.serviceTicket);
        }
    }

    public String getServiceTicket() {
        return this.serviceTicket;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getUcid() {
        return this.ucid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGameName() {
        return this.gameName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getUid() {
        return this.uid;
    }

    public void setLoggedIn(boolean succ) {
        // Same change check as the other persisted setters, so setting the current value writes
        // nothing.
        if (loggedIn != succ) {
            this.loggedIn = succ;

            Context ctx = Dispatcher.getInstance().getPluginContext();
            PersistedObjs.getInstance().putBoolean(ctx, R.string.PERSIST_KEY_LOGIN_SUCC,
                    this.loggedIn);
        }
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    public void clear() {
        setLoggedIn(false);
        setSid("");
        setUcid(0);
        setServiceTicket("");

        // The setters above persist only on change, so these writes make the stored ucid, ticket
        // and sid match the cleared values even when memory already held them. For example, with
        // ucid already 0, setUcid(0) skips its write, but this line still stores 0.
        PersistedObjs.getInstance().putInt(Dispatcher.getInstance().getPluginContext(),
                R.string.PERSIST_KEY_UCID, 0);
        PersistedObjs.getInstance().putString(Dispatcher.getInstance().getPluginContext(),
                R.string.PERSIST_KEY_SERVER_TICKET, this.serviceTicket);
        PersistedObjs.getInstance().putString(Dispatcher.getInstance().getPluginContext(),
                R.string.PERSIST_KEY_SID, this.sid);
    }

    public void setUcid(int ucid) {
        if (ucid != this.ucid) {
            this.ucid = ucid;

            PersistedObjs.getInstance().putInt(Dispatcher.getInstance().getPluginContext(),
                    R.string.PERSIST_KEY_UCID, ucid);
        }
    }
}
