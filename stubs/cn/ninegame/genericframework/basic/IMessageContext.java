/*
 * Stand-in for the host framework's message context: the activity a message was sent from.
 */
package cn.ninegame.genericframework.basic;

import android.app.Activity;

public interface IMessageContext {
    Activity getActivity();
}
