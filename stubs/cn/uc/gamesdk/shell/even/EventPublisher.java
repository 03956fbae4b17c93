/*
 * Stand-in for the host's publisher of events to the game: publish hands each event to the game
 * listener that the game side set; without one the event is dropped (and logged).
 */
package cn.uc.gamesdk.shell.even;

import android.util.Log;

public final class EventPublisher {
    private static final String TAG = "EventPublisher";
    private static final EventPublisher sInstance = new EventPublisher();

    private volatile GameListener mGameListener;

    /** The game side's receiver of events. */
    public interface GameListener {
        void onEvent(int id, Object[] data);
    }

    private EventPublisher() {
    }

    public static EventPublisher instance() {
        return sInstance;
    }

    public void setGameListener(GameListener listener) {
        mGameListener = listener;
    }

    public void publish(int id, Object[] data) {
        GameListener listener = mGameListener;
        if (listener == null) {
            Log.d(TAG, "no game listener, event " + id + " dropped");
            return;
        }
        listener.onEvent(id, data);
    }
}
