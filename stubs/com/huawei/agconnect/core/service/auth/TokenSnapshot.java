// Stand-in: AppGallery Connect auth token snapshot.
package com.huawei.agconnect.core.service.auth;

public interface TokenSnapshot {
}
