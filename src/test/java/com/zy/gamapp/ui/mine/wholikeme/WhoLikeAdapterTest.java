/*
 * Binds one fan, parsed from JSON, into WhoLikeAdapter on a RecyclerView that is measured and laid
 * out by hand, then checks the row's name, online mark and like icon. It then sets the fan's like
 * flag, notifies the row with the "wholike" payload and lays the list out again, expecting the
 * icon to change to the other mipmap.
 */
package com.zy.gamapp.ui.mine.wholikeme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.GetTargetUsersResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WhoLikeAdapterTest {

    @Test
    public void rowShowsTheFanAndItsLikeIconFollowsTheLikeState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        WhoLikeAdapter adapter = new WhoLikeAdapter();
        list.setAdapter(adapter);
        // GsonUtils fills only the fields named in the JSON: onLine is 1 and myLike is false.
        GetTargetUsersResponse.UserListBean fan = GsonUtils.fromJson(
                "{\"userId\":7,\"nickName\":\"Ann\",\"myLike\":false,\"onLine\":1}", GetTargetUsersResponse.UserListBean.class);
        adapter.setList(new ArrayList<>(Collections.singletonList(fan)));
        // A RecyclerView creates no rows until it is measured and laid out; exact specs of 1080 by
        // 1920 give it room for the one row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        BaseViewHolder row = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Ann", ((TextView) row.getView(R.id.nickname_tv)).getText().toString());
        // An onLine of 1 shows the online mark.
        assertEquals(View.VISIBLE, row.getView(R.id.ivOnline).getVisibility());
        // getCreatedFromResId tells which resource the drawable came from, so the icon is checked
        // without comparing bitmaps. With myLike false it must be the not-liked icon.
        assertEquals(R.mipmap.zentetec_ic_who_like, shadowOf(((ImageView) row.getView(R.id.iv_like)).getDrawable()).getCreatedFromResId());

        fan.setMyLike(true);
        // The payload makes this a bind with payloads, so the icon must change through that bind
        // path.
        adapter.notifyItemChanged(0, "wholike");
        // A second layout pass, followed by idling the looper, lets the change be bound before the
        // holder is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        // The holder is looked up again rather than reused, because the change may be bound into a
        // different holder.
        row = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(R.mipmap.zentetec_ic_who_liked, shadowOf(((ImageView) row.getView(R.id.iv_like)).getDrawable()).getCreatedFromResId());
    }
}
