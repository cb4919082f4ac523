/*
 * A two-thumb range bar that stores both thumbs as fractions of the track, with 0 ≤ mMinPercent ≤
 * mMaxPercent ≤ 1, and rounds them to values in steps of 100 up to MAX_VALUE only when drawing or
 * reporting. A touch picks a thumb on down, moves it on each move and lets go on up or cancel.
 * move reports to the listener only when a rounded value changes, so drags smaller than a step
 * stay silent. setPercent moves the thumbs without notifying, while reset notifies if the values
 * change.
 */
package com.jalrarix.rent.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.jalrarix.rent.R;

/**
 * 双滑块租金区间条，取值 0 到 getMaxValue()，步长 100；滑到最右端表示不限
 */
public class RangeSeekbar extends View {
    private static final int MAX_VALUE = 10000;
    private static final int STEP = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius; the track is inset by it on both sides so that thumbs at 0 and 1 stay inside
     * the padding.
     */
    private final float mRadius = SizeUtils.dp2px(10);
    private float mMinPercent = 0f;
    private float mMaxPercent = 1f;
    /**
     * 0 未拖动，1 左滑块，2 右滑块
     */
    private int mDragging = 0;
    private OnChangeListener mListener;

    public RangeSeekbar(Context context) {
        this(context, null);
    }

    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(SizeUtils.sp2px(12));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        mListener = listener;
    }

    public int getMaxValue() {
        return MAX_VALUE;
    }

    /**
     * 回到 0 到不限；位置有变时和拖动一样通知
     */
    public void reset() {
        // Compares rounded values rather than fractions, so a thumb at 0.004, which rounds to 0,
        // counts as unchanged and no event fires.
        boolean changed = value(mMinPercent) != 0 || value(mMaxPercent) != MAX_VALUE;
        setPercent(0f, 1f);
        if (changed && mListener != null) {
            mListener.onChange(0, MAX_VALUE);
        }
    }

    public void setPercent(float min, float max) {
        mMinPercent = Math.max(0f, Math.min(min, 1f));
        // Clamps both values into 0..1 and raises max to min when the pair arrives reversed, so
        // (0.7, 0.3) becomes (0.7, 0.7).
        mMaxPercent = Math.max(mMinPercent, Math.min(max, 1f));
        invalidate();
    }

    private int value(float percent) {
        // Example: 0.4567 gives 45.67 steps, which rounds to 46, so the value is 4600.
        return Math.round(percent * MAX_VALUE / STEP) * STEP;
    }

    private float trackLeft() {
        return getPaddingLeft() + mRadius;
    }

    private float trackWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - mRadius * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 56dp of content plus padding, but resolveSize lets an exact or smaller parent
        // height win.
        int height = SizeUtils.dp2px(56) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track sits near the bottom so that the value labels drawn at ty fit above the
        // thumbs.
        float cy = getHeight() - getPaddingBottom() - mRadius - SizeUtils.dp2px(4);
        float minX = trackLeft() + trackWidth() * mMinPercent;
        float maxX = trackLeft() + trackWidth() * mMaxPercent;
        int accent = ContextCompat.getColor(getContext(), R.color.colorAccent);
        mPaint.setStrokeWidth(SizeUtils.dp2px(3));
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.grey_2));
        canvas.drawLine(trackLeft(), cy, trackLeft() + trackWidth(), cy, mPaint);
        mPaint.setColor(accent);
        canvas.drawLine(minX, cy, maxX, cy, mPaint);
        canvas.drawCircle(minX, cy, mRadius, mPaint);
        canvas.drawCircle(maxX, cy, mRadius, mPaint);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_common_3));
        float ty = cy - mRadius - SizeUtils.dp2px(8);
        canvas.drawText(String.valueOf(value(mMinPercent)), minX, ty, mPaint);
        // The no-limit text appears only when the fraction reaches 1; any lower fraction shows its
        // rounded number.
        canvas.drawText(mMaxPercent >= 1f ? getContext().getString(R.string.no_limit) : String.valueOf(value(mMaxPercent)), maxX, ty, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no usable track width the division below would be by zero or a negative number, so
        // touches are refused, and returning false leaves them to the parent.
        if (!isEnabled() || trackWidth() <= 0) return false;
        float percent = Math.max(0f, Math.min((event.getX() - trackLeft()) / trackWidth(), 1f));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the nearer thumb, with ties going to the left one, unless the touch lies
                // right of the right thumb. Example: with both thumbs at 0.5, a touch at 0.6 moves
                // the right thumb and a touch at 0.4 moves the left one.
                mDragging = Math.abs(percent - mMinPercent) <= Math.abs(percent - mMaxPercent) && percent <= mMaxPercent ? 1 : 2;
                // Keeps a scrolling parent from taking over the drag; this is undone on up or
                // cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                move(percent);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(percent);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void move(float percent) {
        int oldMin = value(mMinPercent);
        int oldMax = value(mMaxPercent);
        if (mDragging == 1) {
            // A thumb stops where the other thumb is instead of passing it.
            mMinPercent = Math.min(percent, mMaxPercent);
        } else {
            mMaxPercent = Math.max(percent, mMinPercent);
        }
        invalidate();
        int min = value(mMinPercent);
        int max = value(mMaxPercent);
        if ((min != oldMin || max != oldMax) && mListener != null) {
            mListener.onChange(min, max);
        }
    }

    public interface OnChangeListener {
        void onChange(int min, int max);
    }
}
