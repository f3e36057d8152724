/*
 * A text announcement page needs nothing beyond the base holder: bind passes straight through, so
 * BaseAnnouncementHolder fills its title and content views.
 */
package com.zy.gamapp.ui.home.announcement;

import android.view.View;

import androidx.annotation.NonNull;

import com.zy.gamapp.model.responseBean.AnnouncementResponse;

/** A text announcement: shows its title and content. */
public class AnnouncementTextHolder extends BaseAnnouncementHolder {
    public AnnouncementTextHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(AnnouncementResponse.Announcement item, int pos) {
        super.bind(item, pos);
    }
}
