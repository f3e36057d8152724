// Stand-in: the TUIKit core / live components (DecorateResourceSimple).
package com.tencent.qcloud.tuicore.model;

/** One dress-up item a user wears (type 6 is an entrance ride). */
public class DecorateResourceSimple {
    public int type;
    public String name, url, userId, md5;

    public int getType() { return type; }
    public String getName() { return name; }
    public String getUrl() { return url; }
    public String getUserId() { return userId; }
    public String getMd5() { return md5; }
}
