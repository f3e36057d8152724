/*
 * Supplies fetched or cached tokens and a user id, and registers listeners for token changes.
 */
package auth.token;

import tasks.NotNull;

public interface TokenProvider {
    void addListener(TokenListener tokenListener);

    NotNull<TokenInfo> fetchTokens(boolean forceRefresh);

    String getUid();

    void removeListener(TokenListener tokenListener);

    NotNull<TokenInfo> getCachedToken();
}
