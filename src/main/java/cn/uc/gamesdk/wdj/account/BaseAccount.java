package cn.uc.gamesdk.wdj.account;

import cn.uc.gamesdk.lib.vm.event.GlobalEventPublisher;
import cn.uc.gamesdk.wdj.account.data.ILoginData;
import cn.uc.gamesdk.wdj.account.history.HistoryEntity;
import cn.uc.gamesdk.wdj.account.model.ILoginHistory;
import cn.uc.gamesdk.wdj.account.token.TokenData;

/**
 * Common behaviors for account sdk
 */
public abstract class BaseAccount implements IAccount {

    /**
     * Shorthand for publishing an event that carries no payload.
     */
    protected void publish(int event) {
        publishWithData(event, null);

    }

    /**
     * Goes through the global event publisher, so any subscriber registered for this event ID
     * receives the data.
     */
    protected void publishWithData(int event, Object data) {
        GlobalEventPublisher.instance().publish(event, data);
    }

    public interface Listener {

        void onLogin(TokenData loginResult);

        HistoryEntity prepareLogin(TokenData tokenData);
    }

    /**
     * Saves a login to the history tables and looks up the saved one; null when none is saved.
     */
    public interface UpdateRecorder {

        void update(ILoginData loginData);

        ILoginHistory getHistoryRecord(ILoginData loginData);
    }
}
