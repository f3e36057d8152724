// Stand-in: Tencent map SDK's map options (the map key).
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapOptions {
    private String mapKey;

    public TencentMapOptions setMapKey(String key) {
        mapKey = key;
        return this;
    }
}
