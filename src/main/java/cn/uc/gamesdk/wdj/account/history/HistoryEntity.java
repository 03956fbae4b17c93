package cn.uc.gamesdk.wdj.account.history;

/**
 * WDJ与ST登录历史存储的抽象层，两者都具备以下条件：
 * <p/>
 * 1. 唯一账号标识，是一个字符串
 * 2. 记录的修改状态
 * 3. 存储的登录凭证，是字符串
 * 4. 最后一次登录时间，是长整型
 * </p>
 *
 */
public interface HistoryEntity extends RecordStatus {

    /**
     * 返回账号的唯一标识
     *
     * @return 账号的唯一标识
     */
    String getAccount();

    /**
     * 返回账号的唯一令牌
     *
     * @return 账号的唯一令牌
     */
    String getTokenKey();

    /**
     * 返回账号的最后一次登陆时间
     *
     * @return 返回账号的最后一次登陆时间
     */
    long getLastLoginTime();
}
