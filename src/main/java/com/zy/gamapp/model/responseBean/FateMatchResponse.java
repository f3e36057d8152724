/*
 * Holds a single video flag on a BaseResponse subclass typed on itself; the flag reads false until
 * something sets it.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class FateMatchResponse extends BaseResponse<FateMatchResponse> {
    private boolean video;

    public boolean getVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
