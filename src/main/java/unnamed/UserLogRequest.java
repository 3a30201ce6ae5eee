/*
 * Sync manager for the account's user log; the public constructor builds its base URL from the
 * stored "api-host" setting, or a built-in default, followed by the userlog path.
 */
package unnamed;

public class UserLogRequest extends SyncManager<AccountBaseRequest> {
  public UserLogRequest(AccountComponent accountComponent, String userId, ApiClient apiClient) {
    this(accountComponent, AccountSession.getApiHost("https://accounts.vault.example") + "/userlog/", userId, apiClient);
  }

  protected UserLogRequest(AccountComponent accountComponent, String baseUrl, String userId, ApiClient apiClient) {
    super(accountComponent, baseUrl, userId, apiClient);
  }
}
