/*
 * An edit text that hides its own text and background and instead draws four square boxes, one per
 * allowed character, with each typed character centered in its box. Input is capped at four
 * characters, and onDraw reads length() on each frame, so the box at index length(), the next to
 * fill, gets the highlight outline.
 */
package com.jalrarix.rent.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * 逐格显示的验证码输入框，每格一个字符
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int LENGTH = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        setTextColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a width of 400 gives cells of 100, and with a height of 80 each box is min(100,
        // 80) - 8 = 72 wide, so the box at index i starts at 100 * i + 14.
        float cell = getWidth() / (float) LENGTH;
        float size = Math.min(cell, getHeight()) - 8;
        paint.setStrokeWidth(2);
        paint.setTextSize(size * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            float left = cell * i + (cell - size) / 2;
            float top = (getHeight() - size) / 2;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(i == length() ? Color.rgb(248, 182, 45) : Color.rgb(204, 204, 204));
            canvas.drawRect(left, top, left + size, top + size, paint);
            if (i < length()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(51, 51, 51));
                canvas.drawText(String.valueOf(getText().charAt(i)), left + size / 2, top + size * 0.7f, paint);
            }
        }
    }
}
