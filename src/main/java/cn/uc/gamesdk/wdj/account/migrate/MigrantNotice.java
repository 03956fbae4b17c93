/*
 * Full-screen view that loads the migration notice web page and watches for the target package to
 * be installed. The constructor builds the page URL from config and UserCheckInfo and starts
 * loading it in a BridgeWebView. It also registers a package-added receiver when the package is
 * missing. Load progress goes to the IProgressListener, and a five-second timeout from page start
 * reports terminal if the page has not finished. When the watched package is installed, the page
 * gets a JavaScript event, the context's activity is started again and the receiver is removed.
 */
package cn.uc.gamesdk.wdj.account.migrate;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.uc.gamesdk.lib.bridge.webview.BridgeWebView;
import cn.uc.gamesdk.lib.config.SystemConfig;
import cn.uc.gamesdk.lib.log.StatInfo;
import cn.uc.gamesdk.lib.log.UCLog;
import cn.uc.gamesdk.lib.network.protocol.GameData;
import cn.uc.gamesdk.lib.webview.WebProgressListener;
import cn.uc.gamesdk.utils.Looper.UIHandler;
import cn.uc.gamesdk.utils.pkg.AppUtil;
import cn.uc.gamesdk.utils.url.URLEditor;
import cn.uc.gamesdk.wdj.account.migrate.info.MigrateConfig;
import cn.uc.gamesdk.wdj.account.migrate.info.UserCheckInfo;
import cn.uc.gamesdk.wdj.account.migrate.stat.MigrantStatConst;

@SuppressLint("ViewConstructor")
public class MigrantNotice extends FrameLayout {

	private BridgeWebView mWebView;

	private IProgressListener mProgressListener;

	private UserCheckInfo mInfo;

	private static final String TAG = MigrantNotice.class.getSimpleName();

	/**
	 * Milliseconds from onPageStarted until the timeout reports terminal.
	 */
	private static final long TIME_OUT = 5000;

	// 默认网址
	private static final String DEFAULT_NOTICE_URL = "https://notice.example/ng-j3cuf3rw/index.html";

	/**
	 * Set when the receiver is registered and cleared when it is unregistered.
	 */
	private BroadcastReceiver mReceiver;

	public MigrantNotice(Context context, UserCheckInfo info) {
		super(context);
		mInfo = info;
		// initComponent reads mInfo through makeUrl, so mInfo must be set first.
		initComponent(context);
		if (!AppUtil.isInstalled(info.packageName)) {
			registerInstalledBroadcast();
		}
	}

	public void setProgressListener(IProgressListener progressListener) {
		this.mProgressListener = progressListener;
	}

	private void updateNotice() {
		if (mWebView != null) {
			// Fires the hasInstalled document event through the bridge; the try/catch stops a page
			// without the bridge from throwing.
			mWebView.loadUrl("javascript:try{bridge.fireDocumentEvent('hasInstalled'); }catch(e){console.log(e);};");
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void launchMySelf() {
		Context ctx = getContext();
		// NEW_TASK is required because the activity is started from the application context rather
		// than from an activity.
		Intent intent = new Intent(ctx.getApplicationContext(), ctx.getClass());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		ctx.getApplicationContext().startActivity(intent);
		// 游戏重新拉起
		StatInfo.obtain().setBizId(MigrantStatConst.STAT_GAME_PULL_UP).send();
	}

	private void registerInstalledBroadcast() {
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// For package broadcasts the data URI has the form package:<name>, so the
					// scheme-specific part is the package name.
					String packageName = intent.getData()
							.getSchemeSpecificPart();
					if (TextUtils.equals(mInfo.packageName, packageName)) {
						// 刷新页面
						updateNotice();
						// 拉起应用
						launchMySelf();
                        // 防止重复
                        unRegisterInstalledBroadcast();
					}
				}
			};
		}

        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // A filter for ACTION_PACKAGE_ADDED matches only when it declares the package data scheme.
        filter.addDataScheme("package");
        getContext().registerReceiver(mReceiver, filter);

	}

	void unRegisterInstalledBroadcast(){
		if (mReceiver != null) {
			// Called both from the receiver and from MigrantActivity.onDestroy; clearing mReceiver
			// makes the second call do nothing.
			getContext().unregisterReceiver(mReceiver);
            mReceiver = null;
		}
	}

	// 组建链接
	private String makeUrl() {
		// 配置
		MigrateConfig migrantConfig = (MigrateConfig) SystemConfig.instance()
				.get(MigrateConfig.class);
		String url = migrantConfig.getNoticeUrl();
		if (TextUtils.isEmpty(url)) {
			url = DEFAULT_NOTICE_URL;
		}
		// 链接带有密码，只经 https 发送
		url = url.replaceFirst("^(?i)http://", "https://");

        URLEditor editor = new URLEditor(url);
		// 帐号
		editor.putQuery("account", String.valueOf(mInfo.ucid));
		// 密码
		editor.putQuery("password", mInfo.password);
		// 包名
		editor.putQuery("packageName", mInfo.packageName);
		// 下载链接
		editor.putQuery("url", mInfo.packageUrl);
		// 游戏id
		editor.putQuery("gameId", String.valueOf(GameData.instance().gameID()));
        String fullUrl = editor.toURL();
		// 完整链接带有密码，日志只输出不带参数的地址
		UCLog.debug(TAG, "makeUrl", "url=" + url);
		return fullUrl;
	}

	private void initComponent(Context context) {
		String url = makeUrl();
		mWebView = new BridgeWebView(context);
		mWebView.setProgressListener(new WebProgressListener() {

			// 超时处理
			private Runnable mTimeOutRunnable = new Runnable() {
				@Override
				public void run() {
					UCLog.debug(TAG, "timeout", "connect timeout");
					// 统计timeout
					StatInfo.obtain().setBizId(MigrantStatConst.STAT_SHOW_NOTICE_TIMEOUT).send();
					terminal();
				}
			};

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// 统计网页开始加载
				if (null != mProgressListener) {
					mProgressListener.start();
				}
				// Only onPageFinished removes this timeout, so a page that has not finished within
				// five seconds reports terminal.
				UIHandler.postDelayed(mTimeOutRunnable, TIME_OUT);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Removed first so the timeout cannot fire after a finished load.
				UIHandler.removeCallbacks(mTimeOutRunnable);
				if (null != mProgressListener) {
					mProgressListener.finished();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				UCLog.warn(TAG, "onReceivedError", description);
				StatInfo.obtain().setBizId(MigrantStatConst.STAT_SHOW_NOTICE_ERROR).send();
				terminal();
			}

			private void terminal() {
				if (null != mProgressListener) {
					mProgressListener.terminal();
				}
			}

		});
		// Fully transparent ARGB color.
		mWebView.setBackgroundColor(0x00000000);
		mWebView.loadUrl(url);
		mWebView.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Returning true consumes every key event sent to the WebView, so none reach its own key
        // handling.
        mWebView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                return true;
            }
        });

		addView(mWebView);
	}
}
