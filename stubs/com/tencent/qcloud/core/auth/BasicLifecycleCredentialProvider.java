// Stand-in: the Tencent Cloud COS SDK (BasicLifecycleCredentialProvider).
package com.tencent.qcloud.core.auth;

public class BasicLifecycleCredentialProvider {
}
