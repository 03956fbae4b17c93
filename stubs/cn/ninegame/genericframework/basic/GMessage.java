/*
 * Stand-in for the host framework's message: the context it was sent from and its bundle data.
 */
package cn.ninegame.genericframework.basic;

import android.os.Bundle;

public class GMessage {
    public IMessageContext messageContext;
    public Bundle bundleData;
}
