/*
 * A popup that pages horizontally through a list of images in a ViewPager2, one full-size
 * ImageView per page, with an "n/total" indicator. The setters fill fields and return this for
 * chaining; onCreate reads those fields when the popup is created to build the pager and choose
 * the start page. Each bound page asks the ImageLoader to fill it, and each page change updates
 * the indicator and tells the SourceViewUpdateListener which position is shown, so the caller can
 * hand back the matching source view through updateSrcView.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopup.core.BasePopupView;
import com.zy.gamapp.R;

import java.util.ArrayList;
import java.util.List;

import viewer.SourceViewUpdateListener;

/**
 * Full-screen viewer of one or more images, opened from the image view showing the first one.
 * Pages are drawn by the ImageLoader; a tap on an image closes the viewer.
 */
public class MyImageViewerPopupView extends BasePopupView {

    /**
     * Fills one page's ImageView from the item at that position; the item is whatever object was
     * put in the list.
     */
    public interface ImageLoader {
        void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView);
    }

    /**
     * Items of any type, handed to the ImageLoader as given.
     */
    protected final List<Object> urls = new ArrayList<>();
    protected ImageLoader imageLoader;
    protected ImageView srcView;
    /**
     * The page opened first; setSrcView keeps it at 0 or above.
     */
    protected int position;
    protected boolean showIndicator = true;
    protected boolean showSaveButton = true;
    protected SourceViewUpdateListener srcViewUpdateListener;
    protected boolean tapToDismiss = true;

    public MyImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_image_viewer;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ViewPager2 pager = findViewById(R.id.image_viewer_pager);
        TextView indicator = findViewById(R.id.image_viewer_indicator);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The flag is read at tap time, so setTapToDismiss also affects pages already
                // created.
                image.setOnClickListener(v -> {
                    if (tapToDismiss) dismiss();
                });
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
                // Without a loader the page stays empty.
                if (imageLoader != null) imageLoader.loadImage(pos, urls.get(pos), (ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int pos) {
                // The shown position is one-based: page index 0 of 3 shows "1/3".
                indicator.setText((pos + 1) + "/" + urls.size());
                if (srcViewUpdateListener != null) srcViewUpdateListener.onSourceViewUpdate(MyImageViewerPopupView.this, pos);
            }
        });
        // Hidden whenever there is only one image, even if showIndicator is true.
        indicator.setVisibility(showIndicator && urls.size() > 1 ? VISIBLE : GONE);
        // Jumps to the start page without a scroll animation.
        pager.setCurrentItem(position, false);
    }

    /** Shows one image, opened from srcView. */
    public MyImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        // Replaces any earlier list with this one item and resets the start page to 0.
        this.srcView = srcView;
        urls.clear();
        urls.add(url);
        position = 0;
        return this;
    }

    /** The images to page through. */
    public MyImageViewerPopupView setImageList(List<?> list) {
        // Leaves position untouched, so setSrcView may come before or after this call.
        urls.clear();
        if (list != null) urls.addAll(list);
        return this;
    }

    /** Opens at this position, from srcView. */
    public MyImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        // Negative positions are raised to 0; a position of -1 opens the first image.
        this.position = Math.max(position, 0);
        return this;
    }

    /** The view the shown image came from, as it changes with the pages. */
    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    public MyImageViewerPopupView setSrcViewUpdateListener(SourceViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public MyImageViewerPopupView setImageLoader(ImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    public MyImageViewerPopupView setShowIndicator(boolean show) {
        this.showIndicator = show;
        return this;
    }

    public MyImageViewerPopupView setShowSaveButton(boolean show) {
        this.showSaveButton = show;
        return this;
    }

    /** Whether a tap on the image closes the viewer. */
    public MyImageViewerPopupView setTapToDismiss(boolean dismiss) {
        tapToDismiss = dismiss;
        return this;
    }
}
