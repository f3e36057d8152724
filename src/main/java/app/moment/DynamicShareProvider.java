/*
 * Binds a share-style moment. It shows only the first photo as a rounded image and makes the go
 * button open an activity web page, filling MomentProvider's layout and extra-binding hooks.
 */
package app.moment;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.bean.ImageBean;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.utils.GlideKtxUtils;
import com.zy.gamapp.R;

import java.util.HashMap;
import java.util.List;

public class DynamicShareProvider extends MomentProvider {
    @Override
    public int getLayoutRes() {
        return R.layout.item_dynamic_share;
    }

    @Override
    public int getPersonLayoutRes() {
        return 3;
    }


    @Override
    public void bindExtra(BaseViewHolder helper, MomentData momentData) {

        ImageView imageView = helper.getView(R.id.auto_grid);
        List<ImageBean> imageBeanList = momentData.getNewPhotos();
        // A null or empty list hides the image; otherwise only the photo at index 0 is loaded,
        // with corner radius 10.
        if (imageBeanList == null || imageBeanList.isEmpty()) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            GlideKtxUtils.loadCornerImg(helper.itemView,imageBeanList.get(0).getUrl(), imageView, 10);
        }
        // The listener is replaced on each bind. It opens the activity URL with channel parameters
        // appended, passing source "dynamic" and an empty extra map.
        helper.getView(R.id.tvMsgGo).setOnClickListener(v ->
                H5UrlHelper.openWebPage(getContext(),
                        H5UrlHelper.appendChannelParams(H5UrlHelper.activityFishing),
                        "", "dynamic", new HashMap<>()));
    }
}
