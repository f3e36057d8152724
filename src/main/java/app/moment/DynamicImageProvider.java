/*
 * Binds a moment's photo list into a nine-grid image view and forwards photo taps to the listener
 * passed in at construction. The class fills the layout and extra-binding hooks of MomentProvider.
 * bindExtra hides the grid when there are no photos. Otherwise it builds a fresh click adapter on
 * each bind, shows the photo count, and routes every tap through onPhotoItemClick, with the bound
 * moment captured in the lambda.
 */
package app.moment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.bean.ImageBean;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.zy.gamapp.ui.dynamic.NewDynamicAdapter;
import com.zy.gamapp.widgets.assninegridview.AssNineGridView;
import com.zy.gamapp.widgets.assninegridview.AssNineGridViewClickAdapter;
import com.zy.gamapp.R;

import java.util.List;

public class DynamicImageProvider extends MomentProvider {

    public DynamicImageProvider(NewDynamicAdapter.OnPhotoClickListener momentClick) {
        this.photoClickListener =momentClick;
    }

    /**
     * May be null, in which case photo taps are ignored.
     */
    public NewDynamicAdapter.OnPhotoClickListener photoClickListener;

    @Override
    public int getLayoutRes() {
        return R.layout.item_dynamic_image;
    }

    @Override
    public int getPersonLayoutRes() {
        return 1;
    }

    /**
     * Passes the grid parent itself rather than the tapped child as the view, together with the
     * tapped photo's URL, looked up by position in the adapter's list.
     */
    private void onPhotoItemClick(MomentData momentData, Context context, ViewGroup parent, int position, List<ImageBean> imageBeanList) {
        if (photoClickListener != null) {
            photoClickListener.onPhotoClick(parent, position, imageBeanList.get(position).getUrl(), imageBeanList, momentData);
        }
    }

    @Override
    public void bindExtra(BaseViewHolder helper, MomentData momentData) {
        AssNineGridView ninegridimage = helper.getView(R.id.auto_grid);
        // A null list and an empty list both hide the grid, so rows without photos take no space.
        if (momentData.getNewPhotos() == null || momentData.getNewPhotos().size() <= 0) {
            ninegridimage.setVisibility(View.GONE);
        } else {
            ninegridimage.setVisibility(View.VISIBLE);
            AssNineGridViewClickAdapter mAdapter = new AssNineGridViewClickAdapter(getContext(), momentData.getNewPhotos());
            mAdapter.setOnPhotoItemClickListener((context, parent, position, imageBeanList) ->
                    onPhotoItemClick(momentData, context, parent, position, imageBeanList));
            ninegridimage.setAdapter(mAdapter);
            // Count label: 4 photos gives "4张".
            helper.setText(R.id.tvPicNum, momentData.getNewPhotos().size() + "张");
            ninegridimage.setVisibility(View.VISIBLE);
        }
    }
}
