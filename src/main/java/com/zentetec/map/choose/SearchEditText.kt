/*
 * An edit field that shows a clear icon at its right end only while it has focus and holds text,
 * and empties itself when that icon is tapped. It registers itself as both focus listener and text
 * watcher; because setOnFocusChangeListener is overridden, any outside focus listener is kept in
 * listener and called after the icon is updated, rather than replacing the view's own.
 */
package com.zentetec.map.choose

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.zentetec.map.R

open class SearchEditText @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.editTextStyle
) :
    AppCompatEditText(context!!, attrs, defStyle), View.OnFocusChangeListener,
    TextWatcher {

    private var clearIcon: Drawable? = null
    var listener: OnFocusChangeListener? = null
    private var hasFocus = false

    init {
        init()
    }

    /**
     * 设置清除图标的显示状态
     * @param visible 是否显示清除图标
     */
    private fun setClearIconVisible(visible: Boolean) {
        // Keeps the left, top and bottom drawables and swaps only the right slot.
        val right = if (visible) clearIcon else null
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            right,
            compoundDrawables[3]
        )
    }

    /**
     * 初始化视图
     */
    fun init() {
        // Bounds must be set because setCompoundDrawables draws with the drawable's own bounds;
        // without them the icon would have zero size.
        clearIcon = resources.getDrawable(R.mipmap.zentetec_mapic_del_all)
        clearIcon!!.setBounds(
            0,
            0,
            clearIcon!!.intrinsicWidth,
            clearIcon!!.intrinsicHeight
        )

        // 默认不显示清除图标
        setClearIconVisible(false)

        // 设置焦点变化监听器
        onFocusChangeListener = this

        // 设置文本变化监听器
        addTextChangedListener(this)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        this.hasFocus = hasFocus
        if (hasFocus) {
            setClearIconVisible(text!!.isNotEmpty())
        } else {
            setClearIconVisible(false)
        }
        listener?.onFocusChange(v, hasFocus)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Text changes made while unfocused leave the icon hidden.
        if (this.hasFocus) {
            setClearIconVisible(s.isNotEmpty())
        }
    }
    
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // 实现TextWatcher接口，暂不需要处理
    }
    
    override fun afterTextChanged(s: Editable) {
        // 实现TextWatcher接口，暂不需要处理
    }

    /**
     * Hit-tests the right drawable: x must fall between the text area's right edge and the
     * padding, and y in a band centred vertically. Example: view height 48 and icon height 24 give
     * distance 12, so y must lie between 12 and 36. super still runs, so normal touch handling
     * continues.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                val x = event.x.toInt()
                val y = event.y.toInt()
                val bounds = compoundDrawables[2].bounds
                val height = bounds.height()
                val distance = (this.height - height) / 2
                val isInnerWidth = x > width - totalPaddingRight && x < width - paddingRight
                val isInnerHeight = y > distance && y < distance + height
                if (isInnerWidth && isInnerHeight) {
                    this.setText("")
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Only the view itself reaches the real View listener; any other listener, including null, is
     * stored and forwarded from onFocusChange.
     */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        if (listener != this) {
            this.listener = listener
        } else {
            super.setOnFocusChangeListener(listener)
        }
    }
}
