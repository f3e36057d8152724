/*
 * Shows a looping banner of TvLoopResponse.GiftTvListBean entries, rendering each entry's HTML
 * description with inline images, and moves to the next entry when a per-entry timer ends.
 * setupBanner fills dataList and builds a TopLineAdapter that is given the ViewPager2's inner
 * layout manager. appendItems grows the same list while the banner runs. Binding the page after
 * the first visible one restarts the single timer under key "lockTvInner", whose end calls back
 * through BannerScrollListener into banner.m1mlM1. Pages use a plainer item style, taps do
 * nothing, and stopLockTimer goes through the adapter.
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
import com.zy.gamapp.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import layoututils.ItemInflater;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TVLoopViewInner extends LinearLayout {

    /**
     * Set in initView during construction; adapter and layoutManager stay null until setupBanner
     * runs.
     */
    public Banner banner;
    public TopLineAdapter adapter;
    /**
     * Layout manager of the RecyclerView held as child 0 of the banner's ViewPager2; read as a
     * LinearLayoutManager in appendItems and in every bind.
     */
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Handed to the adapter in setupBanner and only appended to afterwards, so its last entry is
     * the newest.
     */
    public List<TvLoopResponse.GiftTvListBean> dataList = new ArrayList<>();

    /**
     * All constructors lead to the four-argument one, which calls initView.
     */
    public TVLoopViewInner(Context context) {
        this(context, null);
    }


    /**
     * Resets dataList to list and creates a new adapter and listener; it must run before
     * appendItems or stopLockTimer can act.
     */
    public void setupBanner(FragmentActivity context, List<TvLoopResponse.GiftTvListBean> list) {
        dataList.clear();
        dataList.addAll(list);
        banner.MlM1MMm1(context);
        // onScrollToPosition is the path the adapter's expired timers use to move the banner
        // through banner.m1mlM1.
        adapter = new TopLineAdapter(dataList, new BannerScrollListener() {
            @Override
            public void onPageSelected(int currentPosition) {

            }

            @Override
            public void onScrollToPosition(int scrollPosition) {
                banner.m1mlM1(scrollPosition, true);
            }
        });
        // Disabling prefetch and the view cache means each page gets a fresh onBindView as it
        // comes into view, and that bind is what starts its timer.
        layoutManager = ((RecyclerView) banner.getViewPager2().getChildAt(0)).getLayoutManager();
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).getLayoutManager().setItemPrefetchEnabled(false);
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).setItemViewCacheSize(0);
        // Set before l1Mm1Mmml attaches the adapter, since binding casts this layout manager
        // straight away.
        adapter.setLayoutManager(layoutManager);
        banner.l1Mm1Mmml(adapter, false)
                .lmmm1Mm1(1)
                .m1MlmmM(1000)
                .lmm1mM1m1(500)
                .mlM1M(false)
                .mMlM1(new AlphaPageTransformer(0.5f));
        // The click is routed to the static onBannerClick with the tapped data, position and view.
        banner.l1M11M((data, position, view) -> TVLoopViewInner.onBannerClick(data,position,view));

    }


    /**
     * Final because the constructor calls it, so no subclass override can run on a half-built
     * object.
     */
    public final void initView() {
        // Inflates the inner variant of the layout into this view and finds its banner.
        LayoutInflater.from(getContext()).inflate(R.layout.view_tv_loop_inner, this);
        banner = findViewById(R.id.banner);
    }

    /**
     * Gives the timestamp of the newest entry, or an empty string when no adapter exists yet or
     * dataList is empty.
     */
    public String getTimestampStr() {
        if (adapter != null && dataList.size() > 0) {
            return dataList.get(dataList.size() - 1).getTimestamp();
        }
        return "";
    }

    /**
     * 进行中滚动消息不断地拼接
     */
    public void appendItems(List<TvLoopResponse.GiftTvListBean> list) {
        // Null or empty input, or a call before setupBanner, leaves everything unchanged.
        if (banner != null && adapter != null && list != null && list.size() > 0) {
            // The first visible position is the shown page. When it equals the last index, for
            // example 4 with 5 entries, the banner is moved on to position 5, the first new entry,
            // after the insertion. Otherwise the banner stays where it is.
            int lastPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (lastPosition == dataList.size() - 1) {
                dataList.addAll(list);
                // The start of the inserted range is counted back from adapter.getRealCount() by
                // the number of new items.
                adapter.notifyItemRangeInserted(adapter.getRealCount() - list.size(), list.size());
                // Rebinds the item at getRealCount() - 1 so its onBindView runs again.
                adapter.notifyItemChanged(adapter.getRealCount() - 1);
                banner.m1mlM1(lastPosition + 1, true);
            } else {
                dataList.addAll(list);
                adapter.notifyItemRangeInserted(adapter.getRealCount() - list.size(), list.size());
            }


        }
    }

    public interface BannerScrollListener {
        void onPageSelected(int currentPosition);

        void onScrollToPosition(int scrollPosition);
    }

    /**
     * Same binding as the outer banner's adapter but with the "lockTvInner" timer key and an item
     * style without the TV icon or go-to-wall view.
     */
    public static class TopLineAdapter extends BannerAdapter<TvLoopResponse.GiftTvListBean, TopLineAdapter.ImageHolder> {

        public ImageView iconView;

        /**
         * Must be set before the first bind, because onBindView casts it to LinearLayoutManager to
         * find the first visible position.
         */
        public RecyclerView.LayoutManager layoutManager;

        public BannerScrollListener scrollListener;

        public TopLineAdapter(List<TvLoopResponse.GiftTvListBean> list, BannerScrollListener listener) {
            super(list);
            scrollListener = listener;
        }


        /**
         * Replaced on each bind with a getter that loads images into that bind's holder.
         */
        public Html.ImageGetter imageGetter;

        //加载Html里面的图片
        private Drawable loadLevelDrawable(ImageHolder holder, String urlPath) {
            // Handed back empty so Html.fromHtml has a drawable to place; Glide fills it with a
            // circle-cropped bitmap from GlideImageLoader.resolveImageUrl when the load finishes.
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
                            // Re-setting the existing text forces a new layout, which is when the
                            // sized drawable becomes visible.
                            holder.loopText.setText(holder.loopText.getText());

                        }
                    });
            return levelListDrawable;
        }

        /**
         * Starts a timer only when binding the page after the first visible one; with first
         * visible 0, only a bind of position 1 does. Locked entries run getLockTime() seconds and
         * show the remaining count. Unlocked ones run getLockTime() + 1 seconds with no display.
         * At the end both ask the listener to scroll to getRealPosition(position + 1).
         */
        @Override
        public void onBindView(ImageHolder holder, TvLoopResponse.GiftTvListBean data, int position, int size) {
            int lastPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (data.isLocked()) {
                if (++lastPosition == position) {
                    // Removing before adding leaves one "lockTvInner" timer at a time, so a newly
                    // bound next page cancels the earlier countdown.
                    TimerDispatchHelper.getInstance().removeTimer("lockTvInner");
                    TimerDispatchHelper.getInstance().addTimer("lockTvInner", data.getLockTime(), new TimerDispatchHelper.OnTimerDispatchListener() {
                        @Override
                        public void onExecution(String timerKey, int secondCount) {
                            // Displays getLockTime() minus secondCount; with lock time 10 and
                            // secondCount 4 it shows "6".
                            holder.lockIcon.setText(data.getLockTime() - secondCount + "");
                        }

                        @Override
                        public void onTimeEnd(String timerKey) {
                            // Acts only for its own key before clearing the count and moving on.
                            if (timerKey.equals("lockTvInner")) {
                                holder.lockIcon.setText("");
                                scrollListener.onScrollToPosition(getRealPosition(position + 1));
                                TimerDispatchHelper.getInstance().removeTimer("lockTvInner");
                            }
                        }
                    });
                }
            } else {
                if (++lastPosition == position) {
                    TimerDispatchHelper.getInstance().removeTimer("lockTvInner");
                    TimerDispatchHelper.getInstance().addTimer("lockTvInner", data.getLockTime() + 1, new TimerDispatchHelper.OnTimerDispatchListener() {
                        @Override
                        public void onExecution(String timerKey, int secondCount) {

                        }

                        @Override
                        public void onTimeEnd(String timerKey) {
                            if (timerKey.equals("lockTvInner")) {
                                scrollListener.onScrollToPosition(getRealPosition(position + 1));
                                TimerDispatchHelper.getInstance().removeTimer("lockTvInner");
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
                // For each img tag in the description, Html.fromHtml asks imageGetter for a
                // drawable.
                holder.loopText.setText(Html.fromHtml(data.getLoopDes(), imageGetter, null));
            } else {
                holder.loopText.setText("");
            }
        }

        /**
         * Each holder hides the TV icon and the go-to-wall view, swaps the background to
         * bg_tv_wall_show and recolours the description text.
         */
        @Override
        public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = ItemInflater.inflate(parent, R.layout.item_tv_loop_inner);
            view.findViewById(R.id.ivTVIcon).setVisibility(GONE);
            view.findViewById(R.id.clInnerLoop).setBackgroundResource(R.drawable.bg_tv_wall_show);
            view.findViewById(R.id.tvGoWall).setVisibility(GONE);
            ((TextView) view.findViewById(R.id.tvLoop)).setTextColor(0xFFFFFFFF);
            return new ImageHolder(view);
        }


        public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        /**
         * Cancels the "lockTvInner" timer; this view's own stopLockTimer reaches it only through
         * the adapter.
         */
        public void stopLockTimer() {
            TimerDispatchHelper.getInstance().removeTimer("lockTvInner");
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ImageHolder holder) {
            super.onViewAttachedToWindow(holder);

        }

        /**
         * Caches the description TextView and the TextView used for the lock countdown.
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
     * Relies on setupBanner having run, because adapter is assigned only there.
     */
    public void stopLockTimer() {
        adapter.stopLockTimer();
    }


    public TVLoopViewInner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVLoopViewInner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Inflates view_tv_loop_inner via initView, so banner is available as soon as construction
     * ends.
     */
    public TVLoopViewInner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    // Clicks on the inner banner do nothing.
    public static void onBannerClick(@Nullable Object data, int position, View view) {
    }
}
