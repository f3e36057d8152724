// Stand-in: the Tencent Cloud COS SDK (QCloudClientException).
package com.tencent.qcloud.core.common;

public class QCloudClientException {
}
