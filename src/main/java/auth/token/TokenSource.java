/*
 * Narrower token contract: fetch a token, optionally forcing a refresh, or read the cached one.
 */
package auth.token;

import tasks.NotNull;

public interface TokenSource {
    NotNull<TokenInfo> fetchToken(boolean forceRefresh);

    NotNull<TokenInfo> getCachedToken();
}
