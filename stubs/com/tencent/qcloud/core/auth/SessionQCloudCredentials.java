// Stand-in: the Tencent Cloud COS SDK (SessionQCloudCredentials).
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials {
}
