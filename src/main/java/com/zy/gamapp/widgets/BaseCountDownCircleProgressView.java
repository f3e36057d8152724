package com.zy.gamapp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills as a countdown runs. Each tick reports the time elapsed since the start; at
 * the end the listener hears onFinish.
 */
public class BaseCountDownCircleProgressView extends View {

    public interface CountDownListener {
        void onTick(long elapsedMillis);

        void onFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private CountDownTimer timer;
    private int progress;

    public BaseCountDownCircleProgressView(Context context) {
        this(context, null);
    }

    public BaseCountDownCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    /** Runs the ring over totalMillis; a running countdown is stopped first. */
    public void startCountDown(long totalMillis, CountDownListener listener) {
        stopCountDown();
        setProgress(0);
        timer = new CountDownTimer(totalMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                long elapsed = totalMillis - millisUntilFinished;
                setProgress(totalMillis == 0 ? 100 : (int) (elapsed * 100 / totalMillis));
                if (listener != null) listener.onTick(elapsed);
            }

            @Override
            public void onFinish() {
                timer = null;
                setProgress(100);
                if (listener != null) listener.onFinish();
            }
        }.start();
    }

    /** Stops the countdown where it is; the listener hears nothing more. */
    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Fills the ring to this percentage. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountDown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FF4D88"));
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
