/*
 * Stand-in for the channel SDK's message push service: a plain service that the SDK starts in
 * init and the plug-in stops when the game exits. It pushes nothing.
 */
package com.brarofen.mariosdk.plugin.apk.message_push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MessagePushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
