/*
 * Callbacks that report when a web page starts loading, finishes, or fails.
 */
package cn.uc.gamesdk.wdj.account.migrate;

public interface IProgressListener {

	// 网页开始加载
	void start();

	// 网页加载完成
	void finished();

	// 过程终止
	void terminal();
}
