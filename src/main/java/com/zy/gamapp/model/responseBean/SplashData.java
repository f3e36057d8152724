package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class SplashData extends BaseResponse<SplashData> {
    private String appSplashScreen;

    public String getAppSplashScreen() {
        return appSplashScreen;
    }

    public void setAppSplashScreen(String appSplashScreen) {
        this.appSplashScreen = appSplashScreen;
    }
}
