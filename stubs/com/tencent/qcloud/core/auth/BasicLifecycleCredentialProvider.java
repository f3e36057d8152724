// Stand-in: the Tencent Cloud COS SDK (BasicLifecycleCredentialProvider).
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

/** Keeps the credentials fetchNewCredentials gives until they lapse or are invalidated. */
public abstract class BasicLifecycleCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;

    public synchronized QCloudLifecycleCredentials getCredentials() throws QCloudClientException {
        if (credentials == null || !credentials.isValid()) refresh();
        return credentials;
    }

    public synchronized void refresh() throws QCloudClientException {
        credentials = fetchNewCredentials();
    }

    public synchronized void forceInvalidationCredential() {
        credentials = null;
    }
}
