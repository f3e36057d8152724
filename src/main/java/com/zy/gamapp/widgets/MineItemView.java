/*
 * Builds a settings-style list row by inflating layout_mine_item into this LinearLayout and
 * keeping its child views in public fields: root, two dividers, left icon, main text, right text,
 * right icon and switch. The two- and three-argument constructors inflate and then apply XML
 * attributes. The one-argument constructor inflates nothing, so initItem, initWithText or
 * initWithTexts must run before any setter, because every setter dereferences those fields. Most
 * setters return this so calls can be chained. The switch listener is kept in a field so
 * setSwitchCheckedNoListener can detach and restore it. Both click setters tag the clicked view
 * with a caller-chosen number before notifying.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.suke.widget.SwitchButton;
import com.zy.gamapp.App;
import com.zy.gamapp.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MineItemView extends LinearLayout {
    public LinearLayout rootLayout;
    public View topDivider;
    public View bottomDivider;
    public ImageView leftIcon;
    public TextView textContent;
    public TextView rightText;
    public ImageView rightIcon;
    public SwitchButton switchButton;
    /**
     * Last listener passed to setSwitchCheckedChangeListener. setSwitchCheckedNoListener
     * reattaches it after changing the state, so a listener set directly on switchButton is
     * replaced by this one, or by null if none was stored.
     */
    public SwitchButton.OnCheckedChangeListener checkedChangeListener;


    /**
     * Inflates no children, so every view field stays null until initItem, initWithText or
     * initWithTexts is called.
     */
    public MineItemView(Context context) {
        super(context);
    }

    public MineItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before parsing because every attribute branch writes to the child
        // views that inflateViews looks up.
        inflateViews();
        parseAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Takes pixels, as TypedArray.getDimension produces, and truncates the fraction (55.7 becomes
     * 55). It sets rootLayout's height, not this view's own height.
     */
    private void setItemHeight(float height) {
        ViewGroup.LayoutParams layoutParams  = rootLayout.getLayoutParams();
        layoutParams.height = (int) height;
        rootLayout.setLayoutParams(layoutParams);
    }

    public MineItemView inflateViews() {
        // attachToRoot is true, so the inflated layout becomes a child of this view; the
        // findViewById lookups that follow search that attached subtree.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mine_item, this, true);
        rootLayout = findViewById(R.id.ll_root);
        topDivider = findViewById(R.id.divider_top);
        bottomDivider = findViewById(R.id.divider_bottom);
        leftIcon = findViewById(R.id.iv_left_icon);
        textContent = findViewById(R.id.tv_text_content);
        rightText = findViewById(R.id.tv_right_text);
        rightIcon = findViewById(R.id.iv_right_icon);
        switchButton = findViewById( R.id.switchBtn );
        return this;
    }

    public final void parseAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing the theme and defStyleAttr lets a default style supply values that the XML does
        // not set.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MineItemView, defStyleAttr, 0);
        // 按R.styleable.MineItemView中的下标解析属性
        for (int i = 0; i < a.getIndexCount(); i++) {
            // getIndexCount and getIndex walk only the attributes that actually have a value, so
            // unset attributes keep the layout's defaults. Each literal compared against attr must
            // equal that attribute's position in R.styleable.MineItemView; if those generated
            // positions change, a value is routed to a different setter.
            int attr = a.getIndex(i);
            if (attr == 10) {
                setTextContent(a.getString(attr));
            } else if (attr == 12) {
                // getDimension has already converted the XML unit to pixels (16sp at font scale 2
                // gives 32px), which is the unit setTextContentSize expects. The fallback 16 is
                // also read as pixels.
                setTextContentSize(a.getDimension(attr, 16));
            } else if (attr == 6) {
                // Pixels go straight to setItemHeight; unlike setRootHeight, no dp conversion is
                // applied.
                setItemHeight(a.getDimension(attr, 55));
            } else if (attr == 11) {
                // The value is a resolved color int, not a resource id, which is what
                // setTextContentColor passes to setTextColor.
                setTextContentColor(a.getColor(attr, getResources().getColor(R.color.black_font_color)));
            } else if (attr == 7) {
                // An id of 0 here hides the left icon, through setLeftIconResource.
                setLeftIconResource(a.getResourceId(attr, 0));
            } else if (attr == 14) {
                setRightText(a.getString(attr));
            } else if (attr == 17) {
                setRightTextSize(a.getDimension(attr, 14));
            } else if (attr == 15) {
                setRightTextColor(a.getColor(attr, getResources().getColor(R.color.black_font_color)));
            } else if (attr == 13) {
                int  resId = a.getResourceId(attr, 0);
                // A zero id is skipped, so whatever image the layout gives the right icon stays.
                if (resId != 0){
                    setRightIconResource(resId);
                }
            } else if (attr == 16) {
                setRightHint(a.getString(attr));
            } else if (attr == 1) {
                ((LayoutParams) topDivider.getLayoutParams()).setMarginStart(a.getDimensionPixelOffset(attr, 0));
                ((LayoutParams) bottomDivider.getLayoutParams()).setMarginStart(a.getDimensionPixelOffset(attr, 0));
            } else if (attr == 2) {
                ((LayoutParams) topDivider.getLayoutParams()).setMarginEnd(a.getDimensionPixelOffset(attr, 0));
                ((LayoutParams) bottomDivider.getLayoutParams()).setMarginEnd(a.getDimensionPixelOffset(attr, 0));
            } else if (attr == 5) {
                // The fallback is white, resolved through the deprecated Resources.getColor
                // without a theme.
                setRootBackgroundColor(a.getColor(attr, getResources().getColor(R.color.white)));
            } else if (attr == 9) {
                // A false value hides the icon with GONE, so the main text moves to the start.
                setLeftIconVisible(a.getBoolean(attr, false));
            } else if (attr == 8) {
                ((LayoutParams) leftIcon.getLayoutParams()).rightMargin = a.getDimensionPixelOffset(attr, 20);
            } else if (attr == 0){
                boolean bottomVisible = a.getBoolean(attr,false);
                // The divider flags read from attributes use INVISIBLE, which keeps the divider's
                // space. setDividersVisible uses GONE, which removes it.
                bottomDivider.setVisibility( bottomVisible ? VISIBLE : INVISIBLE) ;
            } else if (attr == 3){
                boolean topVisible = a.getBoolean(attr,false);
                topDivider.setVisibility( topVisible ? VISIBLE : INVISIBLE) ;
            } else if (attr == 4){
                ((LayoutParams) leftIcon.getLayoutParams()).setMarginEnd(a.getDimensionPixelOffset(attr, 24));
            }
        }
    }

    /**
     *
     * @desc 自己初始化view和属性
     */
    public MineItemView initItem(int iconId, String tetContent){
        if (rootLayout == null) {
            // A view built with the one-argument constructor has no children yet, so they are
            // inflated here. With the other constructors rootLayout is already set and this step
            // is skipped.
            inflateViews();
        }
        // Hides both dividers with GONE and clears the right text, so values applied earlier from
        // XML attributes are overwritten.
        setDividersVisible(false,false);
        setLeftIconResource(iconId);
        setTextContent(tetContent);
        setRightText("");
        setRightIconVisible(true);
        return this;
    }

    /**
     *
     * @desc 设置Item里面所有view和布局属性,不需要margin end 和 left
     */
    public MineItemView setItem(int iconId, String tetContent, String rightText, boolean isVisible){
        // initItem resets the dividers, the right text and the right icon first. The next two
        // lines then override those reset values, so swapping the order would lose rightText and
        // isVisible.
        initItem(iconId,tetContent);
        setRightText(rightText);
        setRightIconVisible(isVisible);
        return this;
    }

    /**
     *
     * @desc 只显示文字,不显示左边图标
     */
    public MineItemView initWithText(String tetContent){
        // Inflates without the null check that initItem makes.
        inflateViews();
        setTextContent(tetContent);
        setRightText("");
        setLeftIconVisible(false);
        return this;
    }


    /**
     *
     * @desc 只包含左右两边文字
     */
    public MineItemView initWithTexts(String tetContent,String rightText){
        // Also inflates unconditionally, like initWithText.
        inflateViews();
        setTextContent(tetContent);
        setRightText(rightText);
        setLeftIconVisible(false);
        return this;
    }

    /**
     *
     * @desc 是否显示左边的图标
     */
    public MineItemView setLeftIconVisible(boolean visible) {
        if (visible) {
            leftIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE frees the icon's space instead of leaving a blank gap.
            leftIcon.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     *
     * @desc 是否显示右边图标
     */
    public MineItemView setRightIconVisible(boolean visible) {
        if (visible) {
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE lets the right text take the space the icon occupied.
            rightIcon.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     *
     * @desc 设置左边图标宽高，单位是dp
     */
    public MineItemView setLeftIconSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = leftIcon.getLayoutParams();
        // dp2px scales by the device density and rounds, so 24dp at density 3 gives 72px.
        layoutParams.width = ConvertUtils.dp2px(width);
        layoutParams.height = ConvertUtils.dp2px(height);
        leftIcon.setLayoutParams(layoutParams);
        return this;
    }

    /**
     *
     * @desc 设置根布局高度，单位是dp
     */
    public MineItemView setRootHeight(int h) {
        LayoutParams layoutParams = (LayoutParams) rootLayout.getLayoutParams();
        // Unlike setItemHeight, which takes pixels, this converts from dp first.
        layoutParams.height = ConvertUtils.dp2px(h);
        rootLayout.setLayoutParams(layoutParams);
        return this;
    }

    /**
     *
     * @desc 设置上下分割线是否显示
     * @param topCanDisplay 顶部分割线是否显示
     * @param bottomCanDisplay 底部分割线是否显示
     */

    public MineItemView setDividersVisible(Boolean topCanDisplay ,Boolean bottomCanDisplay){
        // The Boolean parameters are auto-unboxed, so passing null throws a NullPointerException.
        if (topCanDisplay){
            topDivider.setVisibility(VISIBLE);
        } else {
            topDivider.setVisibility(GONE);
        }

        if (bottomCanDisplay){
            bottomDivider.setVisibility(VISIBLE);
        } else{
            bottomDivider.setVisibility(GONE);
        }
        return this;
    }

    /**
     *
     * @desc 设置分割线开始边距
     */
    public MineItemView setDividerMarginStart(float margin) {
        LayoutParams lp1 = (LayoutParams) topDivider.getLayoutParams();
        LayoutParams lp2 = (LayoutParams) bottomDivider.getLayoutParams();
        // Only the layout params objects are changed, so the requestLayout calls below are what
        // make the new margins take effect.
        lp1.setMarginStart(ConvertUtils.dp2px(margin));
        lp2.setMarginStart(ConvertUtils.dp2px(margin));
        bottomDivider.requestLayout();
        topDivider.requestLayout();
        return this;
    }

    /**
     *
     * @desc 显示开关按钮，隐藏右边图标
     */
    public void showSwitch(){
        // The switch takes the right icon's place; the right text is left as it was.
        rightIcon.setVisibility(GONE);
        switchButton.setVisibility(VISIBLE);
    }

    /**
     *
     * @desc 设置开关监听
     */
    public void setSwitchCheckedChangeListener(SwitchButton.OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
        // The listener is stored as well as set, so setSwitchCheckedNoListener can restore it
        // later.
        switchButton.setOnCheckedChangeListener(listener);
    }

    public void setCheck( boolean checked ){
        // May notify the registered listener; setSwitchCheckedNoListener changes the state without
        // that. setSwitchChecked below does the same thing.
        switchButton.setChecked(checked);
    }

    public void setSwitchChecked( boolean checked ){
        switchButton.setChecked(checked);
    }

    /**
     *
     * @desc 设置开关状态，不触发监听
     */

    public void setSwitchCheckedNoListener( boolean checked ){
        // Detaching first keeps the listener from seeing this programmatic change. It is then
        // restored from checkedChangeListener, not from whatever was attached before.
        switchButton.setOnCheckedChangeListener( null );
        switchButton.setChecked( checked );
        switchButton.setOnCheckedChangeListener( checkedChangeListener );
    }

    /**
     *
     * @desc 设置右边文字最右面的图标
     * @param drawableId
     */

    public MineItemView setRightTextEndDrawable(@DrawableRes int drawableId) {
        if (drawableId == 0) {
            // Id 0 clears all four compound drawables, including a start drawable set by
            // setRightTextStartDrawable.
            rightText.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable          drawable = getContext().getResources().getDrawable(drawableId);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to an
            // 8dp square, converted with App.getSdkContext rather than this view's context.
            drawable.setBounds(0, 0, AutoSizeUtils.dp2px(App.getSdkContext(), 8), AutoSizeUtils.dp2px(App.getSdkContext(), 8));
            // This fills only the end slot and nulls the rest, so an earlier start drawable is
            // dropped.
            rightText.setCompoundDrawables(null, null, drawable, null);
            rightText.setCompoundDrawablePadding(ConvertUtils.dp2px(5));
        }
        return this;
    }

    /**
     *
     * @desc 设置右边文字最左面的图标
     */
    public MineItemView setRightTextStartDrawable(@DrawableRes int drawableId) {
        Drawable drawable = getContext().getResources().getDrawable(drawableId);
        // Bounds come from the drawable's own minimum size, not a fixed 8dp square as in
        // setRightTextEndDrawable. Any end drawable is replaced by null.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(drawable, null, null, null);
        rightText.setCompoundDrawablePadding(ConvertUtils.dp2px(5));
        return this;
    }

    /**
     *
     * @desc 设置上下分割线结束边距
     * @param end
     */
    public MineItemView setDividerMarginEnd(float end) {
        LayoutParams lp1 = (LayoutParams) topDivider.getLayoutParams();
        LayoutParams lp2 = (LayoutParams) bottomDivider.getLayoutParams();
        // Converts with AutoSizeUtils and this view's context, whereas setDividerMarginStart uses
        // ConvertUtils.
        lp1.setMarginEnd(AutoSizeUtils.dp2px(getContext(), end));
        lp2.setMarginEnd(AutoSizeUtils.dp2px(getContext(), end));
        bottomDivider.requestLayout();
        topDivider.requestLayout();
        return this;
    }

    /**
     *
     * @desc 设置上下分割线左右边距，单位是dp
     */
    public MineItemView setDividerMargins(int start, int end) {
        LayoutParams lp1 = (LayoutParams) topDivider.getLayoutParams();
        LayoutParams lp2 = (LayoutParams) bottomDivider.getLayoutParams();
        // Writes left and right margins. If a start or end margin is already set on these params,
        // by attributes or the start/end setters, Android resolves that relative margin in
        // preference to these values.
        lp1.leftMargin = ConvertUtils.dp2px(start);
        lp1.rightMargin = ConvertUtils.dp2px(end);
        lp2.leftMargin = ConvertUtils.dp2px(start);
        lp2.rightMargin = ConvertUtils.dp2px(end);
        bottomDivider.requestLayout();
        topDivider.requestLayout();
        return this;
    }

    /**
     *
     * @desc 设置root布局背景颜色
     * @param colorId
     */
    public MineItemView setRootBackgroundColor(int colorId) {
        // Takes a resolved color int, which setBackgroundColor requires.
        rootLayout.setBackgroundColor(colorId);
        return this;
    }

    /**
     *
     * @desc 设置左边内容textview字体大小,单位px
     * @param px
     */
    public MineItemView setTextContentSize(float px) {
        // COMPLEX_UNIT_PX keeps the TextView from scaling the value again as sp.
        textContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        return this;
    }

    /**
     *
     * @desc 设置左边text内容
     * @param rightText
     */
    public MineItemView setTextContent(String rightText) {
        textContent.setText(rightText);
        return this;
    }

    /**
     *
     * @desc 设置左边文本内容
     * @param text
     */
    public MineItemView setTextContentChars(CharSequence text) {
        textContent.setText(text);
        return this;
    }

    /**
     *
     * @desc 设置左边文字颜色
     * @param colorId
     */
    public MineItemView setTextContentColor(int colorId) {
        textContent.setTextColor(colorId);
        return this;
    }

    /**
     * 设置左侧ICON图标
     *
     * @param iconRes 资源Id
     * @return 本实例
     */
    public MineItemView setLeftIconResource(int iconRes) {
        if (iconRes == 0) {
            // Id 0 hides the icon with GONE instead of showing an empty image.
            leftIcon.setVisibility(View.GONE);
        } else {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageResource(0);
            // Setting a new image also undoes any earlier hiding, because the icon was made
            // VISIBLE just before.
            leftIcon.setImageResource(iconRes);
        }
        return this;
    }

    /**
     *
     * @desc 设置左边图标右边的间距，单位dp
     * @param rightMargin
     */
    public MineItemView setLeftIconMarginRight(float rightMargin) {
        LayoutParams layoutParams = (LayoutParams) leftIcon.getLayoutParams();
        // Writes rightMargin, whereas setLeftIconMarginEnd writes the end margin, which wins when
        // it is set.
        layoutParams.rightMargin = ConvertUtils.dp2px(rightMargin);
        leftIcon.setLayoutParams(layoutParams);
        leftIcon.requestLayout();
        return this;
    }

    /**
     *
     * @desc 设置左边图标结束方向的间距，单位dp
     */
    public MineItemView setLeftIconMarginEnd(float endMargin) {
        LayoutParams layoutParams = (LayoutParams) leftIcon.getLayoutParams();
        layoutParams.setMarginEnd(AutoSizeUtils.dp2px(getContext(), endMargin));
        leftIcon.requestLayout();
        return this;
    }

    /**
     *
     * @desc 设置右边文字内容
     * @param resId
     */
    public MineItemView setRightText(String resId) {
        rightText.setText(resId);
        return this;
    }

    /**
     *
     * @desc 设置右边文字单行显示，超出部分省略
     */
    public MineItemView setRightTextSingleLine() {
        // Both calls are needed: maxLines limits the text to one line and ellipsize marks the cut
        // with an ellipsis at the end.
        rightText.setMaxLines(1);
        rightText.setEllipsize(TextUtils.TruncateAt.END);
        return this;
    }

    /**
     *
     * @desc 设置第二个控件文本大小,单位px
     * @param px
     */
    public MineItemView setRightTextSize(float px) {
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        return this;
    }

    /**
     *
     * @desc 设置第二个控件文本颜色
     * @param colorId
     */
    public MineItemView setRightTextColor(int colorId) {
        rightText.setTextColor(colorId);
        return this;
    }

    /**
     *
     * @desc 设置第二个控件提示内容
     * @param hintContent
     */
    public void setRightHint(String hintContent) {
        // A hint shows only while the right text is empty, so initItem's empty string lets it
        // appear.
        rightText.setHint(hintContent);
    }

    /**
     *
     * @desc 设置第二个控件提示内容颜色
     * @param resId 颜色ID，hint 内容
     */
    public MineItemView setRightHintColorAndText(@ColorInt int resId, String hint) {
        rightText.setHintTextColor(resId);
        rightText.setHint(hint);
        return this;
    }

    /**
     *
     * @desc 设置第二个控件提示内容,颜色为默认字体颜色
     * @param hint
     */
    public MineItemView setRightHintDefault(String hint) {
        // Resolves black_font_color to a color int before delegating.
        setRightHintColorAndText(ContextCompat.getColor(getContext(),R.color.black_font_color),hint);
        return this;
    }

    /**
     *
     * @desc 设置右边图标
     * @param resId
     */
    public MineItemView setRightIconResource(int resId) {
        rightIcon.setImageResource(resId);
        return this;
    }

    /**
     *
     * @desc 设置整个显示区域左右内边距
     * @param left
     */

    public MineItemView setRootPadding(int left, int right) {
        // Top and bottom padding are reset to 0, and left and right are converted from dp.
        rootLayout.setPadding(ConvertUtils.dp2px(left),0,ConvertUtils.dp2px(right), 0);
        return this;
    }

    /**
     *
     * @desc 设置整个区域的监听
     * @param listener
     */
    public MineItemView setRootClickListener(final OnRootClickListener listener, final int number) {
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The root is tagged with number before the callback, so one listener shared by
                // several rows can tell them apart through getTag(). The view passed on is the
                // same rootLayout that received the click.
                rootOf(MineItemView.this).setTag(number);
                listener.onClick(rootOf(MineItemView.this));
            }
        });
        return this;
    }

    /**
     * 设置右边图标的点击事件
     * @param listener 点击回调
     * @param number
     * @return 本实例
     */
    public MineItemView setRightIconClickListener(final OnRightIconClickListener listener, final int number) {
        rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same tagging as the root listener, but on the right icon, so the listener gets
                // the icon view with number as its tag.
                rightIconOf(MineItemView.this).setTag(number);
                listener.onClick(rightIconOf(MineItemView.this));
            }
        });
        return this;
    }

    public ImageView getIvRightIcon() {
        return rightIcon;
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public TextView getTvTextContent() {
        return textContent;
    }

    /**
     *
     * @desc 整个区域点击事件
     */
    public interface OnRootClickListener {
        void onClick(View v);
    }

    /**
     *
     * @desc 右边图标点击事件
     */
    public interface OnRightIconClickListener {
        void onClick(View v);
    }

    /**
     *
     * @desc 获取整个控件的根布局View
     */
    public static LinearLayout rootOf(MineItemView instance) {
        // Static access to the public field, used by the click wrappers.
        return instance.rootLayout;
    }
    /**
     *
     * @desc 获取右边图标View
     */
    public static ImageView rightIconOf(MineItemView instance) {
        return instance.rightIcon;
    }




    /**
     *
     * @desc 获取右边文字的内容
     */
    public String getRightText() {
        // Returns "" when rightText is null, which is the case before inflation; otherwise returns
        // the text with leading and trailing whitespace trimmed.
        return null == rightText ? "" : rightText.getText().toString().trim();
    }
}
