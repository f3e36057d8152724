// Stand-in: the TRTC calling kit's user model (UserModel).
package com.tencent.liteav.login;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String phone;
    public String userId;
    public String userSig;
    public String userName;
    public String userAvatar;
    public int roomId;
    public String privateMapKey;
    public boolean faceOpen;
}
