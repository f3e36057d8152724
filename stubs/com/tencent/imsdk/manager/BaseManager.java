// Stand-in: the Tencent IM SDK (BaseManager).
package com.tencent.imsdk.manager;

public class BaseManager {
}
