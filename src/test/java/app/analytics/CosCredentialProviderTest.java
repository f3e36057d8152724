/*
 * Checks that CosCredentialProvider serves the credential it was built with, keeps that one when
 * updated with null, and switches to a newer one after a non-null update.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.zy.gamapp.model.CosCredential;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The COS credentials the uploader signs with come from the latest credential the server gave. */
@RunWith(RobolectricTestRunner.class)
public class CosCredentialProviderTest {

    private static CosCredential credential(String id) {
        CosCredential c = new CosCredential();
        c.setTmpSecretId(id);
        // Start and expiry are in epoch seconds: a minute in the past and thirty minutes ahead, so
        // the credential is valid when it is read.
        c.setStartTime(System.currentTimeMillis() / 1000 - 60);
        c.setExpireTime(System.currentTimeMillis() / 1000 + 1800);
        return c;
    }

    private static String secretId(CosCredentialProvider provider) throws Exception {
        // getCredentials is cast to the session type to read back the secret id that credential
        // set.
        return ((SessionQCloudCredentials) provider.getCredentials()).getSecretId();
    }

    @Test
    public void aNewCredentialReplacesTheCachedOneAndANullOneIsIgnored() throws Exception {
        CosCredentialProvider provider = new CosCredentialProvider(credential("first"));
        assertEquals("first", secretId(provider));
        provider.updateCredential(null, true);
        assertEquals("first", secretId(provider));
        provider.updateCredential(credential("second"), false);
        assertEquals("second", secretId(provider));
    }
}
