/*
 * Shows a looping banner of TvLoopResponse.GiftTvListBean entries and renders each entry's HTML
 * description with inline images. setupBanner fills dataList, builds a TopLineAdapter around it
 * and gives the adapter the ViewPager2's inner layout manager. appendItems later adds entries to
 * the same list while the banner runs. Whenever the adapter binds the page just after the first
 * visible one, it restarts the single timer under key "lockTv". When that timer ends, it calls
 * back through BannerScrollListener so the banner moves on. Tapping a page opens TvWallActivity,
 * and stopLockTimer cancels the pending timer.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zy.banner.Banner;
import com.zy.banner.adapter.BannerAdapter;
import com.zy.banner.transformer.AlphaPageTransformer;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.TvLoopResponse;
import com.zy.gamapp.ui.dynamic.tvwall.TvWallActivity;
import com.zy.gamapp.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import layoututils.ItemInflater;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TVLoopView extends LinearLayout {

    /**
     * Found in initView, so it is set from construction onward; adapter and layoutManager stay
     * null until setupBanner runs.
     */
    public Banner banner;
    public TopLineAdapter adapter;
    /**
     * Layout manager of the RecyclerView that ViewPager2 keeps as its first child; appendItems and
     * the adapter cast it to LinearLayoutManager to read the first visible position.
     */
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Passed to the adapter in setupBanner; after that, appendItems only adds at the end, so the
     * last entry is the newest.
     */
    public List<TvLoopResponse.GiftTvListBean> dataList = new ArrayList<>();

    /**
     * Every constructor chains down to the four-argument one, which inflates the layout through
     * initView.
     */
    public TVLoopView(Context context) {
        this(context, null);
    }


    /**
     * Replaces the content with list and rebuilds the adapter and its scroll listener; a second
     * call discards the previous adapter.
     */
    public void setupBanner(FragmentActivity context, List<TvLoopResponse.GiftTvListBean> list) {
        dataList.clear();
        dataList.addAll(list);
        banner.MlM1MMm1(context);
        // The adapter's timers call onScrollToPosition when an entry's time ends; it forwards the
        // position to banner.m1mlM1 with true.
        adapter = new TopLineAdapter(dataList, new BannerScrollListener() {
            @Override
            public void onPageSelected(int currentPosition) {

            }

            @Override
            public void onScrollToPosition(int scrollPosition) {
                banner.m1mlM1(scrollPosition, true);
            }
        });
        // With prefetch off and a view cache of zero, pages are not bound ahead of time or shown
        // again from cache without a fresh onBindView, which is where the page timer starts.
        layoutManager = ((RecyclerView) banner.getViewPager2().getChildAt(0)).getLayoutManager();
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).getLayoutManager().setItemPrefetchEnabled(false);
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).setItemViewCacheSize(0);
        // Must happen before the adapter is attached, because onBindView casts this layout manager
        // to LinearLayoutManager on every bind.
        adapter.setLayoutManager(layoutManager);
        banner.l1Mm1Mmml(adapter, false)
                .lmmm1Mm1(1)
                .m1MlmmM(1000)
                .lmm1mM1m1(500)
                .mlM1M(false)
                .mMlM1(new AlphaPageTransformer(0.5f));
        // Any tap opens TvWallActivity; the clicked data and position are ignored.
        banner.l1M11M(this::onBannerClick);

    }


    /**
     * Final because it runs from the constructor, where an override could run before a subclass is
     * initialised.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tv_loop, this);
        banner = findViewById(R.id.banner);
    }

    /**
     * Returns the newest entry's timestamp, or an empty string before setupBanner has created the
     * adapter or when the list is empty.
     */
    public String getTimestampStr() {
        if (adapter != null && dataList.size() > 0) {
            return dataList.get(dataList.size() - 1).getTimestamp();
        }
        return "";
    }

    /**
     * 进行中滚动消息拼接
     */
    public void appendItems(List<TvLoopResponse.GiftTvListBean> list) {
        // Does nothing for a null or empty list, or before setupBanner has run.
        if (banner != null && adapter != null && list != null && list.size() > 0) {
            // If the first visible page is the last entry, for example position 2 of 3 entries,
            // the banner is moved on to position 3, the first appended entry. Otherwise it keeps
            // its place and only the insertion is reported.
            int lastPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (lastPosition == dataList.size() - 1) {
                dataList.addAll(list);
                // The inserted range starts at the old size: with 3 entries and 2 appended, 5 - 2
                // = 3, count 2.
                adapter.notifyItemRangeInserted(dataList.size() - list.size(), list.size());
                // Rebinds the item at getRealCount() - 1 so onBindView runs for it again.
                adapter.notifyItemChanged(adapter.getRealCount() - 1);
                banner.m1mlM1(lastPosition + 1, true);
            } else {
                dataList.addAll(list);
                adapter.notifyItemRangeInserted(dataList.size() - list.size(), list.size());
            }
        }
    }

    public interface BannerScrollListener {
        void onPageSelected(int currentPosition);

        void onScrollToPosition(int scrollPosition);
    }

    /**
     * Binds each entry's HTML description into a TextView and, for the page after the first
     * visible one, starts the timer that later advances the banner.
     */
    public static class TopLineAdapter extends BannerAdapter<TvLoopResponse.GiftTvListBean, TopLineAdapter.ImageHolder> {

        public ImageView iconView;

        public RecyclerView.LayoutManager layoutManager;

        public BannerScrollListener scrollListener;

        public TopLineAdapter(List<TvLoopResponse.GiftTvListBean> list, BannerScrollListener listener) {
            super(list);
            scrollListener = listener;
        }


        /**
         * Reassigned on every bind to a getter tied to that bind's holder, so images load into the
         * TextView being bound.
         */
        public Html.ImageGetter imageGetter;

        //加载Html里面的图片
        private Drawable loadLevelDrawable(ImageHolder holder, String urlPath) {
            // Returns an empty drawable at once so Html.fromHtml can place it. The circle-cropped
            // bitmap from GlideImageLoader.resolveImageUrl is added only when Glide delivers it.
            LevelListDrawable levelListDrawable = new LevelListDrawable();
            //Glide请求图片并且设置加载监听
            Glide.with(Utils.getApp())
                    .asBitmap()
                    .load(GlideImageLoader.resolveImageUrl(urlPath))
                    .circleCrop()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            if (resource == null) {
                                return;
                            }

                            //使用LevelListDrawable作为Glide加载图片的占位Drawable
                            //将Glide加载得到的Bitmap封装成Drawable添加至LevelListDrawable
                            //这里的levelDrawable只有一个，所以指定level=1
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(holder.loopText.getContext().getResources(), resource);
                            levelListDrawable.addLevel(1, 1, bitmapDrawable);

                            //下面是需要手动实现的步骤，要不就不显示
                            //给定一个矩形，使得Drawable知道需要显示多大(宽高)
                            levelListDrawable
                                    .setBounds(0, 0, AutoSizeUtils.dp2px(holder.loopText.getContext(), 16f),
                                            AutoSizeUtils.dp2px(holder.loopText.getContext(), 16f));
                            //上面代码中指定level=1，这里也是
                            levelListDrawable.setLevel(1);

                            //更新TextView
                            holder.loopText.invalidate();
                            // Setting the same text again makes the TextView lay its spans out
                            // anew, so the now-sized drawable appears.
                            holder.loopText.setText(holder.loopText.getText());

                        }
                    });
            return levelListDrawable;
        }

        /**
         * Only the page right after the first visible one starts a timer: with first visible
         * position 3, only a bind of position 4 does. A locked entry counts down getLockTime()
         * seconds with a visible count. An unlocked entry waits getLockTime() + 1 seconds
         * silently. Either timer then asks the listener to scroll to getRealPosition(position +
         * 1).
         */
        @Override
        public void onBindView(ImageHolder holder, TvLoopResponse.GiftTvListBean data, int position, int size) {
            int lastPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (data.isLocked()) {
                if (++lastPosition == position) {
                    // Removing first keeps one "lockTv" timer, so a newer page replaces the
                    // pending one; TVLoopViewInner uses its own key, so the two views do not
                    // cancel each other.
                    TimerDispatchHelper.getInstance().removeTimer("lockTv");
                    TimerDispatchHelper.getInstance().addTimer("lockTv", data.getLockTime(), new TimerDispatchHelper.OnTimerDispatchListener() {
                        @Override
                        public void onExecution(String timerKey, int secondCount) {
                            // Shows getLockTime() minus secondCount; a lock time of 5 at
                            // secondCount 2 reads "3".
                            holder.lockIcon.setText(data.getLockTime() - secondCount + "");
                        }

                        @Override
                        public void onTimeEnd(String timerKey) {
                            if (timerKey.equals("lockTv")) {
                                holder.lockIcon.setText("");
                                scrollListener.onScrollToPosition(getRealPosition(position + 1));
                                TimerDispatchHelper.getInstance().removeTimer("lockTv");
                            }
                        }
                    });
                }
            } else {
                if (++lastPosition == position) {
                    TimerDispatchHelper.getInstance().removeTimer("lockTv");
                    TimerDispatchHelper.getInstance().addTimer("lockTv", data.getLockTime() + 1, new TimerDispatchHelper.OnTimerDispatchListener() {
                        @Override
                        public void onExecution(String timerKey, int secondCount) {

                        }

                        @Override
                        public void onTimeEnd(String timerKey) {
                            if (timerKey.equals("lockTv")) {
                                scrollListener.onScrollToPosition(getRealPosition(position + 1));
                                TimerDispatchHelper.getInstance().removeTimer("lockTv");
                            }
                        }
                    });
                }
            }

            imageGetter = urlPath -> {

                return loadLevelDrawable(holder, urlPath);

            };

            // A null or empty description clears the TextView.
            if (!StringUtils.isEmpty(data.getLoopDes())) {
                // Html.fromHtml calls imageGetter for each img tag, passing its source to
                // loadLevelDrawable.
                holder.loopText.setText(Html.fromHtml(data.getLoopDes(), imageGetter, null));
            } else {
                holder.loopText.setText("");
            }


        }

        /**
         * Each holder shows the TV icon and the go-to-wall view over the tv_wall_event_bg2
         * background.
         */
        @Override
        public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = ItemInflater.inflate(parent, R.layout.item_tv_loop);
            view.findViewById(R.id.ivTVIcon).setVisibility(VISIBLE);
            view.findViewById(R.id.clInnerLoop).setBackgroundResource(R.drawable.tv_wall_event_bg2);
            view.findViewById(R.id.tvGoWall).setVisibility(VISIBLE);
            return new ImageHolder(view);
        }


        public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        public void stopLockTimer() {
            TimerDispatchHelper.getInstance().removeTimer("lockTv");
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ImageHolder holder) {
            super.onViewAttachedToWindow(holder);

        }

        /**
         * Holds the description TextView and the TextView that shows the countdown for locked
         * entries.
         */
        public static class ImageHolder extends RecyclerView.ViewHolder {
            public TextView loopText;
            public TextView lockIcon;

            public ImageHolder(@NonNull View itemView) {
                super(itemView);
                loopText = itemView.findViewById(R.id.tvLoop);
                lockIcon = itemView.findViewById(R.id.tvLockIcon);

            }
        }
    }

    /**
     * Touches only the timer helper, so it works before setupBanner has created the adapter.
     */
    public void stopLockTimer() {
        TimerDispatchHelper.getInstance().removeTimer("lockTv");
    }


    public TVLoopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVLoopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TVLoopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void onBannerClick(@Nullable Object data, int position, View view) {
        TvWallActivity.Companion.start(getContext());
    }
}
