/*
 * Stand-in for the host's bridged web view. It fetches nothing itself: a "javascript:" URL is only
 * passed to WebView.loadUrl; any other URL is passed on too, becomes the page URL (getUrl), and
 * the progress listener is told, posted on the main thread, onPageStarted then onPageFinished, as
 * for a page that loads.
 */
package cn.uc.gamesdk.lib.bridge.webview;

import android.content.Context;
import android.webkit.WebView;

import cn.uc.gamesdk.lib.webview.WebProgressListener;
import cn.uc.gamesdk.utils.Looper.UIHandler;

public class BridgeWebView extends WebView {
    private volatile WebProgressListener mProgressListener;
    private volatile String mPageUrl;

    public BridgeWebView(Context context) {
        super(context);
    }

    public void setProgressListener(WebProgressListener listener) {
        mProgressListener = listener;
    }

    @Override
    public void loadUrl(final String url) {
        super.loadUrl(url);
        if (url.startsWith("javascript:")) {
            return;
        }
        mPageUrl = url;
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                WebProgressListener listener = mProgressListener;
                if (listener != null) {
                    listener.onPageStarted(BridgeWebView.this, url, null);
                    listener.onPageFinished(BridgeWebView.this, url);
                }
            }
        });
    }

    @Override
    public String getUrl() {
        return mPageUrl;
    }
}
