/*
 * Banner adapter that picks a holder layout per announcement. getItemViewType maps each item's
 * notice type to TYPE_TEXT or TYPE_IMAGE, onCreateHolder inflates the matching layout and holder,
 * and onBindView hands the item and its position to the holder's bind. Any other notice type falls
 * back to the banner's default view type and a plain BaseAnnouncementHolder.
 */
package com.zy.gamapp.ui.home.announcement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zy.banner.adapter.BannerAdapter;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.AnnouncementResponse;

import java.util.List;

public class AnnouncementAdapter extends BannerAdapter<AnnouncementResponse.Announcement, BaseAnnouncementHolder> {

    public Context context;
    /**
     * This is the same list object given to super, kept here so getItemViewType can read notice
     * types.
     */
    public List<AnnouncementResponse.Announcement> announcements;

    public static final int TYPE_TEXT = 1;    // 文字类型
    public static final int TYPE_IMAGE = 2;   // 图片类型

    public AnnouncementAdapter(Context context, List<AnnouncementResponse.Announcement> data) {
        super(data);
        this.context = context;
        this.announcements = data;
    }

    @Override
    public void onBindView(BaseAnnouncementHolder holder, AnnouncementResponse.Announcement item, int pos, int listSize) {
        holder.bind(item, pos);
    }

    @Override
    public BaseAnnouncementHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TEXT:
                View textView = LayoutInflater.from(context).inflate(R.layout.layout_announcement_text, parent, false);
                return new AnnouncementTextHolder(textView);
            case TYPE_IMAGE:
                View imageView = LayoutInflater.from(context).inflate(R.layout.layout_announcement_image, parent, false);
                return new AnnouncementImageHolder(imageView);
            // Any view type other than the two constants, including the banner's own default, gets
            // the base layout.
            default:
                View baseView = LayoutInflater.from(context).inflate(R.layout.layout_announcement_base, parent, false);
                return new BaseAnnouncementHolder(baseView);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With no data there is no item to index, so the type is left to the banner.
        if (announcements == null || announcements.isEmpty()){
            return super.getItemViewType(getRealPosition(position));
        }
        // The adapter position is converted with getRealPosition before the list is indexed.
        int realPosition = getRealPosition(position);
        int type = announcements.get(realPosition).getNoticeType();
        if (type == 1) {
            return TYPE_TEXT;
        } else if (type == 2) {
            return TYPE_IMAGE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
