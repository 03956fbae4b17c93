/*
 * Turns third-party token data into a platform session. login first looks for a saved history
 * record whose token key holds a cluster code and a service ticket. If it finds one, it tries a
 * ticket login, which falls back to a token login on some error codes; otherwise it logs in with
 * the token directly. The request runs on the calling thread. On success, the history record and
 * AccountInfo are updated, a SidRefresher starts for the new sid, and ALI_ACCOUNT_SUCC carries the
 * sid; otherwise ALI_ACCOUNT_FAIL is published. logout stops the refresher and clears AccountInfo.
 */
package cn.uc.gamesdk.wdj.account.login;

import cn.uc.gamesdk.lib.gson.reflect.TypeToken;
import cn.uc.gamesdk.lib.network.ok.Response;
import cn.uc.gamesdk.lib.network.ok.SDKHttpRequest;
import cn.uc.gamesdk.utils.base.Check;
import cn.uc.gamesdk.wdj.account.BaseAccount;
import cn.uc.gamesdk.wdj.account.history.HistoryEntity;
import cn.uc.gamesdk.wdj.account.history.HistoryRecord;
import cn.uc.gamesdk.wdj.account.refresh.SidRefresher;
import cn.uc.gamesdk.wdj.account.token.LoginResult;
import cn.uc.gamesdk.wdj.account.token.TicketLogin;
import cn.uc.gamesdk.wdj.account.token.TokenData;
import cn.uc.gamesdk.wdj.event.EventConsts;

/**
 * interfaces:login and logout
 */
public class LoginService extends BaseAccount {

  private static final String TAG = LoginService.class.getSimpleName();
  private static final String TOKEN_METHOD = "ngaccount.loginWithThirdPartyToken";
  private static final String TICKET_METHOD = "ngaccount.loginWithServiceTicket";

  private volatile boolean loggingIn = false;
  private BaseAccount.Listener resultHandler = null;
  private SidRefresher refresher = null;

  public LoginService() {
    resultHandler = new LoginResultHandler();
  }

  @Override
  public void login(TokenData tokenLoginData) {
    boolean hasLogined = AccountInfo.getInstance().isLoggedIn();
    // A call made while a request is running, or after a login that logout has not cleared,
    // returns without publishing any event.
    if (loggingIn || hasLogined) {
      return;
    }

    loggingIn = true;
    // Cancels the refresher of an earlier session before asking for a new one.
    stopRefresh();

    TokenData stLoginData = buildTokenData(tokenLoginData);
    // A null from buildTokenData means there is no usable ticket, so the plain token request is
    // used.
    LoginRequest request =
        stLoginData == null ? new TokenLoginRequest(tokenLoginData) : new TicketLoginRequest(
            stLoginData);
    LoginResult result = request.execute();
    handleResult(result);

    loggingIn = false;
  }

  @Override
  public void logout() {
    stopRefresh();
    AccountInfo.getInstance().clear();
  }

  private void stopRefresh() {
    if (refresher != null) {
      refresher.cancel();
    }
  }

  private void handleResult(LoginResult result) {
    // In this class tokenRefreshed is set only by parseSuccess, so every other outcome takes the
    // failure branch.
    if (result.tokenRefreshed) {
      resultHandler.onLogin(result);
      saveLoginResult(result);

      // Published after saveLoginResult, so listeners that read AccountInfo already see the new
      // sid.
      publishWithData(EventConsts.ALI_ACCOUNT_SUCC, result.sid);
    } else {
      publish(EventConsts.ALI_ACCOUNT_FAIL);
    }
  }

  private TokenData buildTokenData(TokenData data) {
    TicketLogin loginData = null;
    HistoryEntity history = resultHandler.prepareLogin(data);
    if (history instanceof HistoryRecord) {
      // The token key must split on '|' into exactly two parts, cluster code then ticket. "c1|t9"
      // gives clusterCode c1 and serviceTicket t9, while "abc" or "a|b|c" leaves loginData null.
      // split drops a trailing empty part, so "c1|" also counts as one part.
      String[] token = history.getTokenKey().split("\\|");
      if (token.length == 2) {
        loginData = new TicketLogin(data);
        loginData.clusterCode = token[0];
        loginData.serviceTicket = token[1];
      }
    }
    return loginData;
  }

  private void saveLoginResult(LoginResult loginResponse) {
    AccountInfo accountBaseInfo = AccountInfo.getInstance();
    accountBaseInfo.setUcid(loginResponse.ucid);
    accountBaseInfo.setGameName(loginResponse.gameName);
    accountBaseInfo.setServiceTicket(loginResponse.serviceTicket);
    accountBaseInfo.setSid(loginResponse.sid);
    accountBaseInfo.setLoggedIn(true);
    // uid comes from the token data the request sent, which parseSuccess attached to the result.
    accountBaseInfo.setUid(loginResponse.tokenData.getUid());

    // Cancels any previous refresher, so at most one refresher started here stays active.
    stopRefresh();
    int refreshTimeOut = loginResponse.timeout;
    refresher = new SidRefresher();
    // The timeout from the server response goes to the refresher together with the sid just
    // stored.
    refresher.startRefresh(accountBaseInfo.getSid(), refreshTimeOut);
  }

  // -------------------------------------------------------
  private abstract class LoginRequest {
    TokenData loginData;

    LoginRequest(TokenData loginData) {
      Check.d(loginData != null, "data not null");
      this.loginData = loginData;
    }

    LoginResult execute() {
      Response response = sendRequest();
      Check.d(response != null);
      // Non-success responses go to parseFailure, which TicketLoginRequest overrides to retry with
      // a token.
      return response.success() ? parseSuccess(response) : parseFailure(response);
    }

    abstract String getMethod();

    LoginResult parseSuccess(Response response) {
      LoginResult loginResponse =
          (LoginResult) response.get(null, new TypeToken<LoginResult>() {}.getType());

      // A success response whose body does not parse into a LoginResult is treated as a failure.
      if (loginResponse == null) {
        loginResponse = parseFailure(response);
      } else {
        // Marks the result as usable for handleResult and records which token data produced it.
        loginResponse.tokenRefreshed = true;
        loginResponse.tokenData = loginData;
      }
      return loginResponse;
    }

    LoginResult parseFailure(Response response) {
      // Returns a bare result that parseSuccess has not marked, so handleResult treats it as a
      // failure.
      return new LoginResult();
    }

    protected Response sendRequest() {
      // Posts the login data as JSON to the service method chosen by the subclass.
      return SDKHttpRequest.thisService(getMethod()) //
          .jsonData(loginData).post();
    }
  }

  private class TokenLoginRequest extends LoginRequest {

    TokenLoginRequest(TokenData loginData) {
      super(loginData);
    }

    @Override
    String getMethod() {
      return TOKEN_METHOD;
    }
  }

  private class TicketLoginRequest extends LoginRequest {

    // logs in with a saved service ticket; on error codes 139-141 falls back to the token
    TicketLoginRequest(TokenData loginData) {
      super(loginData);
    }

    @Override
    String getMethod() {
      return TICKET_METHOD;
    }

    @Override
    LoginResult parseFailure(Response response) {
      Check.d(response != null);
      LoginResult result;
      switch (response.code()) {
        case 139:
        case 140:
        case 141:
          // The fallback's own result, success or failure, becomes this request's result.
          // TokenLoginRequest keeps the base parseFailure, so the token retry happens at most
          // once.
          result =
              loginData instanceof TicketLogin ? new TokenLoginRequest(
                  ((TicketLogin) loginData).getDelegate()).execute() : super
                  .parseFailure(response);
          break;
        default:
          // Any other error code ends as a plain failure, with no token retry.
          result = super.parseFailure(response);
          break;
      }
      return result;
    }

  }
}
