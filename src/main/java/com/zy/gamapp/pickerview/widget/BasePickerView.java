/*
 * Draws a single centred line of text for the selected item and lets taps move the selection one
 * step at a time. Subclasses supply the count and the text, and an optional formatter rewrites the
 * text before drawing. The listener hears only tap-driven changes, never setSelectedPosition
 * calls.
 */
package com.zy.gamapp.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/** A one-column picker: shows the selected item; a tap above or below the middle steps one item up or down. */
public abstract class BasePickerView<T> extends View {
    public interface OnSelectedListener {
        void onSelected(BasePickerView<?> view, int position);
    }

    public interface OnFormatter {
        CharSequence format(BasePickerView<?> view, int position, CharSequence text);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectedListener onSelectedListener;
    private OnFormatter formatter;
    /**
     * Starts at 0; setSelectedPosition stores any value without a range check.
     */
    private int selectedPosition;

    public BasePickerView(Context context) {
        super(context);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        // 16 times the screen density gives 16 dp, unaffected by the user's font scale.
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
    }

    public abstract int getItemCount();

    protected abstract CharSequence getItemText(int position);

    public void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }

    public void setFormatter(OnFormatter formatter) {
        this.formatter = formatter;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Moves the selection without telling the listener (the program's own change). */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Half the height decides the step: on a 200-pixel-high view, a tap at y 80 moves to
            // the previous item and a tap at y 120 to the next.
            int next = selectedPosition + (event.getY() < getHeight() / 2f ? -1 : 1);
            // There is no wrap-around: a tap past either end changes nothing, and the listener is
            // not called.
            if (next >= 0 && next < getItemCount()) {
                setSelectedPosition(next);
                if (onSelectedListener != null) onSelectedListener.onSelected(this, next);
            }
        }
        // Returning true for every event, including the down, is what lets the later up reach this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing when the selection is at or past the end, as on an empty list.
        if (selectedPosition >= getItemCount()) return;
        CharSequence text = getItemText(selectedPosition);
        if (formatter != null) text = formatter.format(this, selectedPosition, text);
        // drawText's y is the baseline, so the text sits just above the vertical centre.
        if (text != null) canvas.drawText(text.toString(), getWidth() / 2f, getHeight() / 2f, paint);
    }
}
