/*
 * Banner holder for image announcements. bind loads the item's image through
 * GlideKtxUtils.loadCornerImg and makes a tap open the announcement's target, which is either a
 * native activity or a web page, and then call reportClick.
 */
package com.zy.gamapp.ui.home.announcement;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.zy.gamapp.ActivityTracker;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.AnnouncementResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.ui.chat.chat.SystemMessageActivity;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.utils.GlideKtxUtils;

import java.util.HashMap;

public class AnnouncementImageHolder extends BaseAnnouncementHolder {
    public ImageView imageView;
    public boolean clickPending;

    public AnnouncementImageHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imageView);
    }

    @Override
    public void bind(AnnouncementResponse.Announcement item, int pos) {
        super.bind(item, pos);
        GlideKtxUtils.loadCornerImg(imageView, item.getImgUrl(), imageView, 10);
        imageView.setOnClickListener(v -> handleClick(item, v));
    }

    private void handleClick(AnnouncementResponse.Announcement item, View v){
        // A tap within 1200 ms of ActivityTracker.lastClickTime is dropped if clickPending is
        // still false, and that dropped tap sets clickPending.
        if ((System.currentTimeMillis() - ActivityTracker.lastClickTime < 1200) && !clickPending) {
            clickPending = true;
            return ;
        }
        LogUtils.e("AnnouncementImageHolder", "公告点击 时间戳 " + (System.currentTimeMillis() - ActivityTracker.lastTimestamp));
        if (item.getContentType() == 2) {
            //h5页面|原生页面  1 h5，2原生
            String cn = SystemMessageActivity.class.getName();
            // cn.indexOf("ui") - 1 cuts just before ".ui", so
            // com.zy.gamapp.ui.chat.chat.SystemMessageActivity gives com.zy.gamapp.
            // item.getContent() is appended directly to that, so it must supply the leading dot.
            String packagePrefix = cn.substring(0, cn.indexOf("ui") - 1);
            Intent intent = new Intent();
            // Content that CommonUtils2.containsActivity rejects ends the click with no navigation
            // and no reportClick.
            if (!CommonUtils2.containsActivity(item.getContent())) {
                return;
            }
            intent.setClassName(imageView.getContext(), packagePrefix + item.getContent());
            imageView.getContext().startActivity(intent);
        } else if (item.getContentType() == 1) {
            H5UrlHelper.openWebPage(imageView.getContext(), item.getContent(), item.getTitle(),"弹窗", new HashMap<>());
        }
        // This is reached after either branch and also for content types other than 1 and 2.
        reportClick(item);
    }
}
