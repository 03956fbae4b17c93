/*
 * Groups the int identifiers sent when reporting account migration events; each constant stands
 * for one step, such as the request, a notice shown, a notice that failed, or a game launch.
 */
package cn.uc.gamesdk.wdj.account.migrate.stat;

public class MigrantStatConst {

	/** 请求账号迁移请求 */
	public static final int STAT_RESPONSE = 90031304;
	
	/** 弹出账号迁移引导, 到达迁移引导页 */
	public static final int STAT_SHOW_NOTICE = 90031402;

	/** 显示弹窗成功 */
	public static final int STAT_SHOW_NOTICE_SUCC = 90031501;
	
	/** 弹出账号迁移引导, 异常 超时等原因 */
	public static final int STAT_SHOW_NOTICE_TIMEOUT = 90031601;
	
	/** 弹出账号迁移引导, 数据包解析错误 */
	public static final int STAT_SHOW_NOTICE_ERROR = 90031701;
	
	/** 拉起游戏,立即进入游戏 */
	public static final int STAT_GAME_PULL_UP = 90031802;
	
}
