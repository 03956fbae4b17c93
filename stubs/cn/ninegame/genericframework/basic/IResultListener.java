/*
 * Stand-in for the host framework's listener of a message sent for a result.
 */
package cn.ninegame.genericframework.basic;

import android.os.Bundle;

public interface IResultListener {
    void onResult(Bundle result);
}
