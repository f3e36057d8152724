/*
 * Binds a person's head image into the content area of the parent provider, with item type 1 and
 * its own content layout. The image is loaded through Glide with a gender-based placeholder at a
 * fixed square size.
 */
package app.moment;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.model.responseBean.UserBasesBean;
import com.zy.gamapp.utils.GlideImageLoader;
import com.zy.gamlib.base.ktx.GlideExt;
import com.zy.gamlib.base.ktx.ImageUrlKt;
import com.zy.gamapp.R;

public class PersonImageProvider extends VoiceItemProvider {
    @Override
    public void bindContent(BaseViewHolder helper, UserBasesBean item) {
        int placeholder;
        // The placeholder is the opposite gender's loading image: a male current user sees the
        // women one, and anyone else sees the men one. The same image is shown on error.
        if (UserInfo.getInstance().isMan()) {
            placeholder = R.mipmap.zentetec_ic_new_person_loading_women;
        } else {
            placeholder = R.mipmap.zentetec_ic_new_person_loading_man;
        }
        String imgUrl = item.getHeadImgUrl();
        ShapeableImageView view = helper.getView(R.id.iv_head);
        Log.e("NewNearby0", "getPreloadRequestBuilder:" + imgUrl);
        // Requests the URL resized to maxImageSize on both sides, caches both the source and the
        // result on disk, applies no transformation and loads at high priority.
        GlideExt.requestManager(helper.itemView)
                .load(GlideImageLoader.resolveImageUrl(ImageUrlKt.withImageView2(imgUrl, GlideImageLoader.maxImageSize, GlideImageLoader.maxImageSize)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(placeholder)
                .dontTransform()
                .priority(Priority.HIGH)
                .override(GlideImageLoader.maxImageSize)
                .into(view);
    }

    @Override
    public int getVoiceItemType() {
        return 1;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.item_home_new_person_image;
    }


}
