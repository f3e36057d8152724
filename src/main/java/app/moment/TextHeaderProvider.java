/*
 * Supplies a header row of view type 3. Its layout needs no data from the bound UserBasesBean, so
 * convert binds nothing.
 */
package app.moment;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.model.responseBean.UserBasesBean;
import com.zy.gamapp.R;

public class TextHeaderProvider extends BaseItemProvider<UserBasesBean> {
    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text_header;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserBasesBean item) {

    }
}
