/*
 * Maps one row of the st_history table to fields through Column annotations and implements the
 * shared history contract. Status is a one-letter code: "A" when created, "U" after markUpdated,
 * "D" after markDeleted. The token key joins the cluster code and the service ticket.
 */
package cn.uc.gamesdk.wdj.account.history;

import cn.uc.gamesdk.lib.sqlite.Column;
import cn.uc.gamesdk.lib.sqlite.TableName;

/**
 * <b>ST SDK 使用的登录历史数据库RECORD模型</b>
 */
@TableName("st_history")
public class HistoryRecord implements HistoryEntity {
    /**
     * 用户账户类型，用户登录
     */
    public static final int CATEGORY_LOGIN = 1;
    /**
     * 用户账户类型，用户登出，非退出游戏，只是ST用户表示状态
     */
    public static final int CATEGORY_LOGOUT = 2;

    // 各字段的字符串常量表示
    public static final String COLUMN_ID = "_id";
    /**
     * Each constant is reused as the name value of a Column annotation below, so it is the stored
     * column name.
     */
    public static final String COLUMN_ACCOUNT = "account";
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_SERVICE_TICKET = "service_ticket";
    public static final String COLUMN_CLUSTER_CODE = "cluster_code";
    public static final String COLUMN_LAST_LOGIN_TIME = "last_login_time";
    public static final String COLUMN_STATUS = "status";

    /**
     * 自增长ID字段
     */
    @Column(id = true, autoIncrease = true, name = COLUMN_ID)
    public int id;

    /**
     * Flagged as part of the primary key, next to the auto-increment id.
     */
    @Column(name = COLUMN_ACCOUNT, partOfPrimaryKey = true)
    public String account;

    @Column(name = COLUMN_CATEGORY)
    public int category;

    @Column(name = COLUMN_UID)
    public String uid;

    /**
     * 服务票据
     */
    @Column(name = COLUMN_SERVICE_TICKET)
    public String serviceTicket;

    /**
     * 服务器标示
     */
    @Column(name = COLUMN_CLUSTER_CODE)
    public String clusterCode;

    /**
     * 上次登录的时间
     */
    @Column(name = COLUMN_LAST_LOGIN_TIME)
    public long lastLoginTime;

    /**
     * 记录的状态
     */
    @Column(name = COLUMN_STATUS)
    public String status = "A";

    private static final String TAG = HistoryRecord.class.getSimpleName();

    @Override
    public boolean isDeleted() {
        // Compared from the literal side, so a null status reads as not deleted.
        return "D".equals(status);
    }

    @Override
    public void markDeleted() {
        status = "D";
    }

    @Override
    public void markUpdated() {
        status = "U";
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getTokenKey() {
        // String concatenation turns a null part into "null": cluster "c1" with ticket "t9" gives
        // "c1|t9", and a missing ticket gives "c1|null".
        return clusterCode + "|" + serviceTicket;
    }

    @Override
    public long getLastLoginTime() {
        return lastLoginTime;
    }
}
