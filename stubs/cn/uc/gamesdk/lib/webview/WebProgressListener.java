/*
 * Stand-in for the host's listener of a web view's page loading.
 */
package cn.uc.gamesdk.lib.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebProgressListener {
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onProgressChanged(WebView view, int newProgress);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
