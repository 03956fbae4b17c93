/*
 * Contract for an account backend: login with token data, and logout.
 */
package cn.uc.gamesdk.wdj.account;

import cn.uc.gamesdk.wdj.account.token.TokenData;

/*
 * interface, login/out
 */
public interface Account {
    void login(TokenData tokenData);

    void logout();
}
