package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class LiveWishGiftResponse extends BaseResponse<LiveWishGiftResponse> {


    public static class LiveWishGiftRecordDto {

    }

    public static class WishDonor {

    }

    public static class WishRecord {

    }
}
