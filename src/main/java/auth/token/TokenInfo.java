/*
 * Read-only view of a token string with its expiry, not-before and issue times.
 */
package auth.token;

public interface TokenInfo {
    long getExpireTime();

    long getNotBefore();

    long getIssuedTime();

    String getToken();
}
