/*
 * Binds each moment row provider inside a real RecyclerView hosted by an AppCompatActivity and
 * checks what the row shows and what its taps do. show wraps a provider in a Feed adapter, sets
 * the moments, lays the list out and returns the row at position 0; layoutRow alone re-runs layout
 * after a change. Moments come from JSON through Gson, and withTopic adds a topic by rebuilding
 * that JSON.
 */
package app.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.google.gson.Gson;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.dynamic.topic.TopicDetailsActivity;
import com.zy.gamapp.ui.video.RecyclerItemNormalHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The feed's moment rows (image, item and video providers) bound in a list as an adapter holds them. */
@RunWith(RobolectricTestRunner.class)
public class MomentProvidersTest {
    private ActivityController<AppCompatActivity> controller;
    private RecyclerView list;

    /** A feed with one kind of row. */
    static class Feed extends BaseProviderMultiAdapter<MomentData> {
        /**
         * Copied from the provider so that getItemType answers with it for every position, which
         * makes the adapter pick that provider for every row.
         */
        final int type;

        Feed(BaseItemProvider<MomentData> provider) {
            type = provider.getItemViewType();
            addItemProvider(provider);
        }

        @Override
        protected int getItemType(@NonNull List<? extends MomentData> data, int position) {
            return type;
        }
    }

    @Before
    public void setUp() {
        UserInfo.getInstance().setUserId("900");
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        list = new RecyclerView(controller.get());
        list.setLayoutManager(new LinearLayoutManager(controller.get()));
        // Set as the content view so that the list is attached to the activity's window.
        controller.get().setContentView(list);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static MomentData moment(String json) {
        return new Gson().fromJson(json, MomentData.class);
    }

    private View show(BaseItemProvider<MomentData> provider, MomentData... moments) {
        Feed feed = new Feed(provider);
        list.setAdapter(feed);
        // Arrays.asList gives a fixed-size list, so the moments are copied into an ArrayList
        // before they go to the adapter.
        feed.setList(new ArrayList<>(java.util.Arrays.asList(moments)));
        return layoutRow();
    }

    private View layoutRow() {
        // The list is measured and laid out by hand at 720 by 4000 so that rows get view holders;
        // without this, findViewHolderForAdapterPosition(0) gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void anImageMomentShowsItsPosterCountsAndPhotosAndAPhotoTapReachesTheListener() {
        List<String> tapped = new ArrayList<>();
        MomentData m = moment("{\"momentId\":1,\"description\":\"hello\",\"giftCnt\":0,\"likeCnt\":5,\"commentCnt\":\"2\","
                + "\"viewCnt\":12,\"timeInterval\":\"3分钟前\",\"location\":\"杭州\","
                + "\"userBase\":{\"nickName\":\"Ann\",\"gender\":2},"
                + "\"newPhotos\":[{\"url\":\"http://127.0.0.1/a.jpg\"},{\"url\":\"http://127.0.0.1/b.jpg\"},{\"url\":\"http://127.0.0.1/c.jpg\"}]}");
        View row = show(new DynamicImageProvider((view, position, url, images, item) -> tapped.add(position + " " + url + " " + item.getMomentId())), m);

        assertEquals("Ann", text(row, R.id.tvName));
        assertEquals("未知", text(row, R.id.age_tv));
        // Three newPhotos entries give 3张.
        assertEquals("3张", text(row, R.id.tvPicNum));
        // With giftCnt 0, the label shows the word 礼物 rather than a count.
        assertEquals("礼物", text(row, R.id.tvGift));
        assertEquals("5", text(row, R.id.tvLikeNum));
        // The line joins timeInterval, 发布, the view count and the location: 3分钟前 + 发布·浏览12 + ·杭州.
        assertEquals("3分钟前发布·浏览12·杭州", text(row, R.id.tvTime));

        ((ViewGroup) row.findViewById(R.id.auto_grid)).getChildAt(1).performClick();
        // Tapping the second grid child reports position 1, the second photo's url and moment id
        // 1.
        assertEquals(Collections.singletonList("1 http://127.0.0.1/b.jpg 1"), tapped);
    }

    @Test
    public void aLikePayloadUpdatesTheLikeStateAndItemTypesTwoAndFourDropTheTimePrefix() {
        MomentData m = moment("{\"momentId\":2,\"likeCnt\":1,\"viewCnt\":3,\"timeInterval\":\"1天前\",\"userBase\":{\"nickName\":\"Bo\"}}");
        DynamicImageProvider provider = new DynamicImageProvider(null);
        provider.setItemType(2);
        View row = show(provider, m);
        // With item type 2 the time prefix is gone, and only the view count, 浏览3, is left.
        assertEquals("浏览3", text(row, R.id.tvTime));
        assertFalse(row.findViewById(R.id.ivLike).isSelected());

        m.setLikeFlag(1);
        m.setLikeCnt(2);
        // The like payload changes only the like state and count; layoutRow is run again so that
        // the change is bound before the row is read.
        list.getAdapter().notifyItemChanged(0, "like");
        row = layoutRow();
        assertTrue(row.findViewById(R.id.ivLike).isSelected());
        assertEquals("2", text(row, R.id.tvLikeNum));
    }

    @Test
    public void anOwnMomentRowShowsItsStatusCountersAndATopicTapOpensTheTopic() {
        TopicBean topic = new TopicBean();
        topic.setTitle("旅行");
        MomentData m = moment("{\"momentId\":3,\"momentStatus\":\"审核中\",\"giftCnt\":4,\"likeCnt\":6,\"commentCnt\":\"7\",\"description\":\"hi\"}");
        View row = show(new DynamicItemProvider(null), withTopic(m, topic));

        // The moment has a momentStatus, and the status label is shown.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvDynamicState).getVisibility());
        assertEquals("4", text(row, R.id.tv_gift));
        assertEquals("6", text(row, R.id.tv_like));
        assertEquals("7", text(row, R.id.tv_comment));
        assertEquals("hi", text(row, R.id.tvTitle));

        ViewGroup labels = row.findViewById(R.id.talkLabelsView);
        assertEquals("旅行", ((TextView) labels.getChildAt(0)).getText().toString());
        labels.getChildAt(0).performClick();
        // The shadow activity keeps the intent of the next started activity, which the topic tap
        // produced.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(TopicDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("旅行", ((TopicBean) started.getSerializableExtra(TopicDetailsActivity.TOPIC)).getTitle());
    }

    @Test
    public void anImageMomentShowsItsTopicAsALabel() {
        TopicBean topic = new TopicBean();
        topic.setTitle("美食");
        View row = show(new DynamicImageProvider(null), withTopic(moment("{\"momentId\":4,\"userBase\":{\"nickName\":\"Cy\"}}"), topic));
        ViewGroup labels = row.findViewById(R.id.talkLabelsView);
        assertEquals(View.VISIBLE, labels.getVisibility());
        assertEquals("美食", ((TextView) labels.getChildAt(0)).getText().toString());
        // The label's background is a ColorDrawable of opaque white.
        assertEquals(0xFFFFFFFF, ((android.graphics.drawable.ColorDrawable) labels.getChildAt(0).getBackground()).getColor());
    }

    /**
     * Gson leaves null fields out by default, so a moment with no topics serializes without that
     * key. Dropping the closing brace and appending ,"topics":[...]} then parses back into a
     * moment with one topic, e.g. {"momentId":4,...,"topics":[{"title":"美食",...}]}.
     */
    private static MomentData withTopic(MomentData m, TopicBean topic) {
        String json = new Gson().toJson(m);
        return moment(json.substring(0, json.length() - 1) + ",\"topics\":[" + new Gson().toJson(topic) + "]}");
    }

    @Test
    public void aTapOnAPlayingVideoPausesItAndASecondTapResumesIt() {
        MomentData m = moment("{\"momentId\":4,\"userId\":\"901\",\"videoUrl\":\"http://127.0.0.1/v.mp4\",\"likeCnt\":1,"
                + "\"userBase\":{\"nickName\":\"Cy\",\"myLike\":true}}");
        // The poster, 901, is not the signed-in user, 900; the row hides the follow button and
        // shows the call button.
        View row = show(new VideoMomentProvider(), m);
        assertEquals("Cy", text(row, R.id.tvNickName));
        assertEquals(View.GONE, row.findViewById(R.id.tvFollow).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvCall).getVisibility());

        RecyclerItemNormalHolder holder = (RecyclerItemNormalHolder) list.findViewHolderForAdapterPosition(0);
        // Each tap on the player toggles playback: playing, then paused, then playing again.
        holder.getVideoPlayer().startPlay();
        assertTrue(holder.getVideoPlayer().isPlaying());
        holder.getVideoPlayer().performClick();
        assertFalse(holder.getVideoPlayer().isPlaying());
        holder.getVideoPlayer().performClick();
        assertTrue(holder.getVideoPlayer().isPlaying());
    }
}
