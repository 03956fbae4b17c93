/*
 * Maps one row of the wdj_history table, keyed by uid, with the same A/U/D status codes as
 * HistoryRecord. Unlike HistoryRecord, the account is the uid and the token key is the stored
 * token as it is.
 */
package cn.uc.gamesdk.wdj.account.history;

import cn.uc.gamesdk.lib.sqlite.Column;
import cn.uc.gamesdk.lib.sqlite.TableName;

/**
 * <b>WDJ SDK 登录历史数据库RECORD模型</b>
 */
@TableName("wdj_history")
public class WdjHistoryRecord implements HistoryEntity {
    private static final String TAG = WdjHistoryRecord.class.getSimpleName();

    // 各字段的字符串常量表示
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_LAST_LOGIN_TIME = "last_login_time";
    public static final String COLUMN_TOKEN = "token";
    public static final String COLUMN_STATUS = "status";

    /**
     * 自增长ID字段
     */
    @Column(autoIncrease = true, id = true, name = COLUMN_ID)
    public int id;

    /**
     * The uid serves as the account identifier and is flagged as part of the primary key.
     */
    @Column(name = COLUMN_UID, partOfPrimaryKey = true)
    public String uid;

    @Column(name = COLUMN_LAST_LOGIN_TIME)
    public long lastLoginTime;

    @Column(name = COLUMN_TOKEN)
    public String token;

    /**
     * New records start as "A"; markUpdated and markDeleted overwrite it.
     */
    @Column(name = COLUMN_STATUS)
    public String status = "A";

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Shows only the uid: uid "42" prints as "[mAccount:42,]", and the token is left out.
        sb.append("[").append("mAccount:").append(uid).append(",").append("]");
        return sb.toString();
    }

    @Override
    public boolean isDeleted() {
        return "D".equals(status);
    }

    @Override
    public void markDeleted() {
        status = "D";
    }

    @Override
    public String getAccount() {
        return uid;
    }

    @Override
    public String getTokenKey() {
        return token;
    }

    @Override
    public long getLastLoginTime() {
        return lastLoginTime;
    }

    @Override
    public void markUpdated() {
        status = "U";
    }

}
