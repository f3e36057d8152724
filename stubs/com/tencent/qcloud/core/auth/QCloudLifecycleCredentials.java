// Stand-in: the Tencent Cloud COS SDK (QCloudLifecycleCredentials).
package com.tencent.qcloud.core.auth;

public class QCloudLifecycleCredentials {
}
