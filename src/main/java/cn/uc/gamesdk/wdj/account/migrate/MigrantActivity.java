/*
 * Runs the migration check as its own activity. start stores a callback and launches the activity.
 * onCreate gives a main-looper MigrantHandler to MigrantController, which sends it loading, notice
 * and finish messages. A notice message builds a MigrantNotice, and its page is added to the
 * screen only when it finishes loading without a terminal call. A finish message calls pass, which
 * closes the activity and tells the stored callback. If the activity is destroyed without pass,
 * the account is logged out and a login-failure event is published.
 */
package cn.uc.gamesdk.wdj.account.migrate;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import cn.uc.gamesdk.lib.activity.TargetActivity;
import cn.uc.gamesdk.lib.log.StatInfo;
import cn.uc.gamesdk.lib.ui.view.LoadingIndicatorView;
import cn.uc.gamesdk.shell.even.EventPublisher;
import cn.uc.gamesdk.utils.activity.ActivityUtil;
import cn.uc.gamesdk.utils.base.AppContextHelper;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;
import cn.uc.gamesdk.wdj.account.migrate.info.UserCheckInfo;
import cn.uc.gamesdk.wdj.account.migrate.stat.MigrantStatConst;

public class MigrantActivity extends TargetActivity {

	/**
	 * 流程终止
	 */
	public static final int MSG_FINISH = 0;

	/**
	 * 显示提示
	 */
	public static final int MSG_SHOW_NOTICE = 3;

	/**
	 * 显示加载条
	 */
	public static final int MSG_SHOW_LOADING = 1;

	/**
	 * 隐藏加载条
	 */
	public static final int MSG_HIDE_LOADING = 2;

	private static final String CLASS_NAME = MigrantActivity.class
			.getSimpleName();

	private MigrantHandler mHandler;

	/**
	 * True from onCreate until pass; onDestroy reads a true value as the flow never having passed.
	 */
	private volatile boolean isShowing = false;

	private LoadingIndicatorView mLoadingView = null;

	private MigrantNotice mNotice = null;

	/**
	 * 启动用于迁移的activity
	 */
	public static void start(Handler.Callback handlerCallback) {
		// Static so the callback outlives this call and reaches the activity instance that later
		// calls pass; a later start replaces it.
		sCallback = handlerCallback;
		Context context = AppContextHelper.appContext();
		String packageName = context.getPackageName();
		ActivityUtil.startActivity(packageName,
				MigrantActivity.class.getName(), null);
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		isShowing = true;
		// The main looper makes every message run on the UI thread, including those sent from
		// MigrantController's network task, so handlers may touch views.
		mHandler = new MigrantHandler(Looper.getMainLooper());
		MigrantController.instance().interceptLogin(mHandler);
	}

	private void showNotice(UserCheckInfo info) {
		// MigrantNotice starts loading in its constructor, and its progress callbacks skip a null
		// listener until setProgressListener runs. The notice is kept so onDestroy can unregister
		// its install receiver.
		MigrantNotice notice = new MigrantNotice(that, info);
		mNotice = notice;
		notice.setProgressListener(new IProgressListener() {

			private boolean isTerminal = false;

			@Override
			public void start() {
				// 开始加载
				StatInfo.obtain()
						.setBizId(MigrantStatConst.STAT_SHOW_NOTICE)
						.send();
				mHandler.sendEmptyMessage(MSG_SHOW_LOADING);
			}

			@Override
			public void finished() {

				mHandler.sendEmptyMessage(MSG_HIDE_LOADING);

				// After terminal the activity is already finishing, so a later finished callback
				// does not add the page.
				if (!isTerminal) {
					// 加载完成
					StatInfo.obtain()
							.setBizId(MigrantStatConst.STAT_SHOW_NOTICE_SUCC)
							.setBizResult(true).send();
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					addContentView(notice, params);
				}
			}

			@Override
			public void terminal() {
				// 加载错误
				StatInfo.obtain()
						.setBizId(MigrantStatConst.STAT_SHOW_NOTICE_SUCC)
						.setBizResult(false).send();
				this.isTerminal = true;
				mHandler.sendEmptyMessage(MSG_FINISH);
			}
		});
	}

	private void showLoading() {
		// Created lazily, hidden and added once; later calls only make it visible again.
		if (mLoadingView == null) {
			mLoadingView = new LoadingIndicatorView(that,"");
			mLoadingView.setVisibility(View.GONE);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			this.addContentView(mLoadingView, params);
		}
		mLoadingView.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		if (mLoadingView != null) {
			mLoadingView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mNotice != null) {
			mNotice.unRegisterInstalledBroadcast();
		}
		// pass clears the flag before finish, so this branch runs only when the activity ends some
		// other way.
		if (isShowing) {
			AccountBaseInfo.instance().logout();
			EventPublisher.instance().publish(5,
					new Object[] { "登录失败" });
		}
	}

	private class MigrantHandler extends Handler {

		public MigrantHandler(Looper mainLooper) {
			super(mainLooper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_FINISH:
				pass();
				break;
			case MSG_SHOW_NOTICE:
				Object obj = msg.obj;
				if (obj instanceof UserCheckInfo) {
					showNotice((UserCheckInfo) obj);
				} else {
					// A notice message without a UserCheckInfo is handled as finished, so the flow
					// moves on to pass.
					sendEmptyMessage(MSG_FINISH);
				}
				break;
			case MSG_SHOW_LOADING:
                showLoading();
				break;
			case MSG_HIDE_LOADING:
                hideLoading();
				break;
			}
		}

	}

	/**
	 * 流程通过
	 */
	private void pass() {
		// Cleared before finish so that onDestroy does not log out.
		isShowing = false;
		finish();
		if(sCallback != null){
			// The callback gets a new message whose what is MSG_FINISH and whose target is null.
			sCallback.handleMessage(Message.obtain(null, MSG_FINISH));
		}
	}

	private static Handler.Callback sCallback;

}
