package glide;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.svga.glide.SVGAExtensions;

/** The app's request builder (Glide's processor makes it in a real build): carries the SVGA options. */
public class GlideRequest<T> extends RequestBuilder<T> {
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<T> transcodeClass,
                 @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public GlideRequest<T> load(@Nullable String string) {
        return (GlideRequest<T>) super.load(string);
    }

    /** Tags the SVGA load with its url (the SvgaRequestOptions.applySvgaTag option). */
    @NonNull
    public GlideRequest<T> withUrl(@NonNull String url) {
        return (GlideRequest<T>) SVGAExtensions.setSVGATag(this, url);
    }
}
