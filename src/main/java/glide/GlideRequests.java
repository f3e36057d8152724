/*
 * A Glide request manager whose as() hands out the app's GlideRequest builders in place of plain
 * ones, so every load started through it can take the SVGA url tag. asSvga() is the entry for
 * loads decoded to SVGAResource.
 */
package glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.svga.glide.SVGAResource;

/** The app's request manager (Glide's processor makes it in a real build): adds SVGA loads. */
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode,
                         @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public <R> GlideRequest<R> as(@NonNull Class<R> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    public GlideRequest<SVGAResource> asSvga() {
        // Goes through as(), so the returned builder already offers withUrl for tagging the load.
        return as(SVGAResource.class);
    }
}
