/*
 * Checks GuideHelper's overlay guides on a Robolectric activity by searching the window's decor
 * view for GuidView instances. A center guide must appear and disappear after a tap. A two-step
 * guide anchored on one view must, when tapped, be replaced by a second guide, which relies on a
 * view with id R.id.tvFollow in the content.
 */
package com.zy.gamapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zy.gamapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import aiven.guide.view.layer.GuidView;

@RunWith(RobolectricTestRunner.class)
public class GuideHelperTest {
    private Activity activity;
    private ViewGroup decor;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        decor = (ViewGroup) activity.getWindow().getDecorView();
    }

    /**
     * Searches depth-first and returns the first GuidView found, or null; it does not look inside
     * a GuidView.
     */
    private GuidView findGuide(View view) {
        if (view instanceof GuidView) return (GuidView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GuidView found = findGuide(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void centerGuideShowsOverTheScreenAndATapClosesIt() {
        GuideHelper.getInstance().showCenterGuide(activity, R.mipmap.zentetec_ic_beginner_guide5, "fees");
        GuidView guide = findGuide(decor);
        assertNotNull(guide);
        guide.performClick();
        assertNull(findGuide(decor));
    }

    @Test
    public void firstStepOfATwoStepGuideLeadsToTheFollowGuide() {
        FrameLayout content = new FrameLayout(activity);
        View first = new View(activity);
        View follow = new View(activity);
        // The follow-up step looks for a view with this id in the layout.
        follow.setId(R.id.tvFollow);
        content.addView(first);
        content.addView(follow);
        activity.setContentView(content);

        GuideHelper.getInstance().showGuideWithNext(activity, first, R.mipmap.zentetec_ic_beginner_guide5, "first");
        GuidView step1 = findGuide(decor);
        step1.performClick();
        org.junit.Assert.assertNotSame(step1, findGuide(decor));

        GuidView step2 = findGuide(decor);
        assertNotNull(step2);
        // Exactly one guide is attached, so the first step was removed rather than left beneath
        // the second.
        assertEquals(1, countGuides(decor));
    }

    /**
     * Counts the GuidViews in the tree, counting each one once without looking inside it.
     */
    private int countGuides(View view) {
        if (view instanceof GuidView) return 1;
        int n = 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) n += countGuides(group.getChildAt(i));
        }
        return n;
    }
}
