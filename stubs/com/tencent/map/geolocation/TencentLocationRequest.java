// Stand-in: Tencent location SDK's request settings.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
}
