package cn.uc.gamesdk.wdj.account.token;

/**
 *  第三方登录信息
 */
public interface TokenData {
    /**
     * 获取服务票据
     */
    String getServiceTicket();

    /**
     * 获取第三方用户ID
     */
    String getUid();

    /**
     * Get the tag of the third party
     */
    String getThirdPartyName();
}
