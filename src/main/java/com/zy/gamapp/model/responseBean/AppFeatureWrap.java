/*
 * A reply type whose data is an AppFeature; it adds no fields of its own.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class AppFeatureWrap extends BaseResponse<AppFeature> {

}
