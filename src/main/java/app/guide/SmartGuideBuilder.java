/*
 * Collects guide layout settings through a fluent Builder and passes them to the SmartGuide chain
 * in one of three display variants. build() copies the Builder fields into a SmartGuideBuilder.
 * Each of show, showAtStart and showAtEnd then calls mlMlMlmml with the stored activity, sets the
 * text, registers two item factories and the listener, and ends with lmM11Mm. All three share one
 * DynamicVideoPresenter factory. They differ in the other factory: show uses an AlbumItem without
 * an anchor, and the other two use an EventBusHelper anchored to anchorView.
 */
package app.guide;

import aiven.guide.view.SmartGuide;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zy.gamapp.App;

import clip.AlbumItem;
import clip.EventBusHelper;
import panel.DynamicVideoPresenter;

public class SmartGuideBuilder {
    public int layoutRes;
    public int colorRes;
    public float ratioX;
    public float ratioY;
    public float scaleX;
    public float spacing;
    public SmartGuide.AlignY alignY;
    public SmartGuide.AlignX alignX;
    public int marginX;
    public int marginY;
    public int paddingX;
    public int paddingY;
    public String text;
    public int paddingTop;
    public int offsetX;
    /**
     * Integer.MIN_VALUE is the default when no gravity is given; only showAtEnd reads this field,
     * while show and showAtStart pass that constant regardless.
     */
    public int gravity = Integer.MIN_VALUE;
    public SmartGuide.AlignX alignXOffset;
    public SmartGuide.AlignY alignYOffset;
    public Activity activity;
    public View anchorView;
    public SmartGuide.lMl11_2 listener;

    /**
     * Mutable staging copy of every setting; each setter stores one value and returns this so
     * calls chain, and nothing is checked until a show method uses the values.
     */
    public static class Builder {
        public Activity activity;
        public View anchorView;
        public int layoutRes;
        public int colorRes;
        public SmartGuide.AlignX alignX;
        public SmartGuide.AlignY alignY;
        public float scaleX;
        public float ratioX;
        public float spacing;
        public float ratioY;
        public int marginX;
        public int marginY;
        public int paddingX;
        public int paddingY;
        public String text;
        public int paddingTop;
        public int offsetX;
        public SmartGuide.AlignX alignXOffset;
        public SmartGuide.AlignY alignYOffset;
        public int gravity = Integer.MIN_VALUE;
        public SmartGuide.lMl11_2 listener;

        /**
         * Created once with the Builder and filled in place by build(), so repeated build() calls
         * return the same instance, each overwriting its fields with the current Builder values.
         */
        public SmartGuideBuilder guide = new SmartGuideBuilder();

        /**
         * requireActivity() throws IllegalStateException when the fragment is not attached, so
         * this constructor must run after attachment.
         */
        public Builder(Fragment fragment) {
            this.activity = fragment.requireActivity();
        }

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder listener(SmartGuide.lMl11_2 listener) {
            this.listener = listener;
            return this;
        }

        public Builder layoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder colorRes(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder alignY(SmartGuide.AlignY alignY) {
            this.alignY = alignY;
            return this;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder scaleX(float scaleX) {
            this.scaleX = scaleX;
            return this;
        }

        public Builder marginX(int marginX) {
            this.marginX = marginX;
            return this;
        }

        public Builder paddingX(int paddingX) {
            this.paddingX = paddingX;
            return this;
        }

        public Builder spacing(float spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder ratioY(float ratioY) {
            this.ratioY = ratioY;
            return this;
        }

        public Builder paddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder marginY(int marginY) {
            this.marginY = marginY;
            return this;
        }

        public Builder alignX(SmartGuide.AlignX alignX) {
            this.alignX = alignX;
            return this;
        }

        public Builder alignYOffset(SmartGuide.AlignY alignYOffset) {
            this.alignYOffset = alignYOffset;
            return this;
        }

        public Builder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder alignXOffset(SmartGuide.AlignX alignXOffset) {
            this.alignXOffset = alignXOffset;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder ratioX(float ratioX) {
            this.ratioX = ratioX;
            return this;
        }

        public Builder paddingY(int paddingY) {
            this.paddingY = paddingY;
            return this;
        }

        // The names GuideHelper builds with, for the fields above that hold the same settings.
        public Builder anchorAlignX(SmartGuide.AlignX alignX) {
            return alignXOffset(alignX);
        }

        public Builder anchorAlignY(SmartGuide.AlignY alignY) {
            return alignYOffset(alignY);
        }

        public Builder padding(int padding) {
            return paddingX(padding);
        }

        /**
         * marginLeft and marginRight both write marginX after the int cast drops the fraction, so
         * the later call wins; e.g. marginLeft(12.7f) then marginRight(4f) leaves marginX at 4.
         */
        public Builder marginLeft(float margin) {
            return marginX((int) margin);
        }

        public Builder marginRight(float margin) {
            return marginX((int) margin);
        }

        /**
         * marginTop writes marginY and marginBottom writes paddingY, the two arguments of the
         * DynamicVideoPresenter margin call; e.g. marginBottom(3.9f) stores 3.
         */
        public Builder marginTop(float margin) {
            return marginY((int) margin);
        }

        public Builder marginBottom(float margin) {
            return paddingY((int) margin);
        }

        /**
         * Stored as paddingTop, which only the EventBusHelper variants pass on.
         */
        public Builder offsetY(int offsetY) {
            return paddingTop(offsetY);
        }

        /**
         * width and height widen the int into the float scaleX and ratioY that feed
         * DynamicVideoPresenter.scale; e.g. width(300) stores 300.0f.
         */
        public Builder width(int width) {
            return scaleX(width);
        }

        public Builder height(int height) {
            return ratioY(height);
        }

        public Builder radius(int radius) {
            return spacing(radius);
        }

        /**
         * color and imageRes both fill colorRes, so whichever runs last wins; only showAtStart
         * reads it, as colorRes(activity, colorRes).
         */
        public Builder color(int color) {
            return colorRes(color);
        }

        public Builder imageRes(int imageRes) {
            return colorRes(imageRes);
        }

        /**
         * Copies every field; settings changed on the Builder afterwards reach the returned object
         * only if build() runs again.
         */
        public SmartGuideBuilder build() {
            guide.activity = activity;
            guide.anchorView = anchorView;
            guide.layoutRes = layoutRes;
            guide.colorRes = colorRes;
            guide.text = text;
            guide.paddingTop = paddingTop;
            guide.offsetX = offsetX;
            guide.gravity = gravity;
            guide.ratioX = ratioX;
            guide.spacing = spacing;
            guide.marginX = marginX;
            guide.paddingX = paddingX;
            guide.alignXOffset = alignXOffset;
            guide.alignYOffset = alignYOffset;
            guide.alignX = alignX;
            guide.alignY = alignY;
            guide.marginY = marginY;
            guide.paddingY = paddingY;
            guide.scaleX = scaleX;
            guide.ratioY = ratioY;
            guide.listener = listener;
            return guide;
        }
    }

    /**
     * Passes Integer.MIN_VALUE instead of gravity. The AlbumItem factory goes through mlMlMlmml
     * and is placed from alignXOffset, alignYOffset, ratioX, spacing, margin(marginX, paddingX)
     * and offsetX with enabled(false). anchorView, colorRes and paddingTop are unused here.
     */
    public void show() {
        SmartGuide.mlMlMlmml(activity)
                .MlmlMml(Integer.MIN_VALUE)
                .Mm11lml(text)
                .mlMlMlmml(new SmartGuide.MlmmM_2<AlbumItem>() {
                    // The anonymous factories read the outer fields when MlmmM runs, not when show
                    // is called, so a field changed in between is the value the item gets.
                    @Override
                    public AlbumItem MlmmM() {
                        return AlbumItem.newInstance()
                                .alignX(alignXOffset)
                                .alignY(alignYOffset)
                                .enabled(false)
                                .ratioX(ratioX)
                                .spacing(spacing)
                                .margin(marginX, paddingX)
                                .offsetX(offsetX);
                    }
                })
                .MlM1MMm1(new SmartGuide.mM1Mm_2() {
                    @Override
                    public DynamicVideoPresenter MlmmM() {
                        return DynamicVideoPresenter.with(App.getContext())
                                .layoutRes(layoutRes)
                                .align(alignX, alignY)
                                .margin(marginY, paddingY)
                                .scale(scaleX, ratioY);
                    }
                })
                .l1lll(listener)
                .lmM11Mm();
    }

    /**
     * Same chain as show, but the first factory goes through the Mm11lml overload and yields an
     * EventBusHelper anchored to anchorView, with colorRes and paddingTop applied; gravity is
     * again replaced by Integer.MIN_VALUE.
     */
    public void showAtStart() {
        SmartGuide.mlMlMlmml(activity)
                .MlmlMml(Integer.MIN_VALUE)
                .Mm11lml(text)
                .Mm11lml(new SmartGuide.MlmmM_2<EventBusHelper>() {
                    @Override
                    public EventBusHelper MlmmM() {
                        return EventBusHelper.newInstance()
                                .anchor(anchorView)
                                .colorRes(activity, colorRes)
                                .margin(marginX, paddingX)
                                .offsetX(offsetX)
                                .paddingTop(paddingTop)
                                .ratioX(ratioX)
                                .spacing(spacing);
                    }
                })
                .MlM1MMm1(new SmartGuide.mM1Mm_2() {
                    @Override
                    public DynamicVideoPresenter MlmmM() {
                        return DynamicVideoPresenter.with(App.getContext())
                                .layoutRes(layoutRes)
                                .align(alignX, alignY)
                                .margin(marginY, paddingY)
                                .scale(scaleX, ratioY);
                    }
                })
                .l1lll(listener)
                .lmM11Mm();
    }

    /**
     * Only variant that passes the gravity field; if gravity was never set, that is
     * Integer.MIN_VALUE, the value the others use. Its EventBusHelper matches showAtStart's except
     * that colorRes is not applied.
     */
    public void showAtEnd() {
        SmartGuide.mlMlMlmml(activity)
                .MlmlMml(gravity)
                .Mm11lml(text)
                .Mm11lml(new SmartGuide.MlmmM_2<EventBusHelper>() {
                    @Override
                    public EventBusHelper MlmmM() {
                        return EventBusHelper.newInstance()
                                .anchor(anchorView)
                                .margin(marginX, paddingX)
                                .offsetX(offsetX)
                                .paddingTop(paddingTop)
                                .ratioX(ratioX)
                                .spacing(spacing);
                    }
                })
                .MlM1MMm1(new SmartGuide.mM1Mm_2() {
                    @Override
                    public DynamicVideoPresenter MlmmM() {
                        return DynamicVideoPresenter.with(App.getContext())
                                .layoutRes(layoutRes)
                                .align(alignX, alignY)
                                .margin(marginY, paddingY)
                                .scale(scaleX, ratioY);
                    }
                })
                .l1lll(listener)
                .lmM11Mm();
    }
}
