/*
 * Holds the migratewdj config values, a switch and a notice URL; needMigrate is true only when
 * enable is exactly 1, so the default 0 or any other value means off.
 */
package cn.uc.gamesdk.wdj.account.migrate.info;

import cn.uc.gamesdk.lib.config.ConfigObj;
import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;

@ConfigObj("migratewdj")
public class MigrateConfig {
	
	/** 是否开启迁移开关,默认关闭 */
	@Expose
	@SerializedName("enable")
	int enable = 0; 
	
	/** 弹窗通知URL */
	@Expose
	@SerializedName("noticeUrl")
	String noticeUrl = "";

	public boolean needMigrate() {
		return enable == 1;
	}

	public String getNoticeUrl() {
		return noticeUrl;
	}

}
