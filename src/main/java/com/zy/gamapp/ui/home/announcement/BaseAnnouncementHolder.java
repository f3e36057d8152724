/*
 * The constructor finds the title and content views once, and bind fills them from an announcement
 * each time the page is bound. Subclasses can extend bind and call reportClick to log a click with
 * the announcement's id and title and the source page held by PointReporter.
 */
package com.zy.gamapp.ui.home.announcement;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.AnnouncementResponse;
import com.zy.gamapp.utils.PointReporter;

/** One announcement page; the base layout shows the announcement's title and its content. */
public class BaseAnnouncementHolder extends RecyclerView.ViewHolder {
    /**
     * Either view is null when the layout has no view with that id; bind then skips it.
     */
    public TextView titleView;
    public TextView contentView;

    public BaseAnnouncementHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
    }

    /**
     * pos is not used by this base version; it is passed on for subclasses.
     */
    public void bind(AnnouncementResponse.Announcement item, int pos) {
        if (titleView != null) {
            titleView.setText(item.getTitle());
        }
        if (contentView != null) {
            contentView.setText(item.getContent());
        }
    }

    /** Records a click on the announcement as a tracking event. */
    public void reportClick(AnnouncementResponse.Announcement item) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("activityId", item.getId());
        map.put("activityName", item.getTitle());
        // The source is read when the click is reported, so it names whichever page PointReporter
        // holds at that moment.
        map.put("source", PointReporter.INSTANCE.getSourcePage());
        PointReporter.INSTANCE.recordEvent("tab_popup_click", map);
    }
}
