/*
 * Exercises small view helpers on Robolectric: ColorFadeAnimator background colours,
 * DrawableHelper background and outline setup, and BlurTransformation output size. It also checks
 * that LoadMoreView inflates its state views and that PasswordMask renders bullets. Each test
 * builds its own views from the application context and inspects the resulting view or bitmap
 * directly.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.animation.ColorFadeAnimator;
import app.ui.compat.DrawableHelper;
import app.ui2.BlurTransformation;
import app.ui2.LoadMoreView;
import shape.OutlineShape;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void colorFadeAnimatorColoursTheTarget() {
        View view = new View(context);
        // The target colour is 0x80000000, black at alpha 128. At fraction 0.5 the expected
        // background is 0x40000000 (alpha 64), so the fraction scales the alpha.
        ColorFadeAnimator animator = new ColorFadeAnimator(view, 300, 0x80000000);
        animator.applyFraction(0.5f);
        assertEquals(0x40000000, ((ColorDrawable) view.getBackground()).getColor());
        animator.normalColor = Color.WHITE;
        // showNormal paints normalColor as set on the field just before, not the animated colour.
        animator.showNormal();
        assertEquals(Color.WHITE, ((ColorDrawable) view.getBackground()).getColor());
    }

    @Test
    public void drawableHelperSetsBackgroundAndOutline() {
        View view = new View(context);
        ColorDrawable background = new ColorDrawable(Color.RED);
        DrawableHelper.setBackgroundCompat(view, background);
        assertSame(background, view.getBackground());
        Path path = new Path();
        path.addCircle(5, 5, 5, Path.Direction.CW);
        // A circle of radius 5 centred at (5, 5) is wrapped in OutlineShape; the test only checks
        // that an outline provider was installed.
        DrawableHelper.setClipOutlineToPath(view, new OutlineShape(path));
        assertNotNull(view.getOutlineProvider());
    }

    @Test
    public void blurTransformationGivesAThirdSizeBlurredBitmap() {
        Bitmap source = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        // The source is 90×60 and the requested size is 30×20, a third each way, and the result
        // must have exactly the requested size. The bitmaps come from Glide's BitmapPoolAdapter.
        Bitmap out = new BlurTransformation(10).transform(new BitmapPoolAdapter(), source, 30, 20);
        assertEquals(30, out.getWidth());
        assertEquals(20, out.getHeight());
    }

    @Test
    public void loadMoreViewInflatesItsStateViews() {
        LoadMoreView loadMore = new LoadMoreView();
        // The root view is inflated with a FrameLayout parent and wrapped in a holder, so each
        // state-view getter can look up its view through it.
        BaseViewHolder holder = new BaseViewHolder(loadMore.getRootView(new FrameLayout(context)));
        assertNotNull(loadMore.getLoadingView(holder));
        assertNotNull(loadMore.getLoadComplete(holder));
        assertNotNull(loadMore.getLoadEndView(holder));
        assertNotNull(loadMore.getLoadFailView(holder));
    }

    @Test
    public void passwordMaskShowsBulletsOfTheTypedLength() {
        android.widget.EditText field = new android.widget.EditText(context);
        field.setTransformationMethod(new app.ui2.PasswordMask());
        field.setText("abc1");
        // Applies the transformation directly instead of reading rendered text: four typed
        // characters must become four U+2022 bullets.
        CharSequence shown = field.getTransformationMethod().getTransformation(field.getText(), field);
        assertEquals("\u2022\u2022\u2022\u2022", new StringBuilder(shown).toString());
    }
}
