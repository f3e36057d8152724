// Stand-in: the TRTC calling kit (IntentParams: users handed to a call screen).
package com.tencent.liteav.model;

import com.tencent.liteav.login.UserModel;

import java.io.Serializable;
import java.util.List;

public class IntentParams implements Serializable {
    public List<UserModel> mUserModels;

    public IntentParams(List<UserModel> userModels) { this.mUserModels = userModels; }
}
