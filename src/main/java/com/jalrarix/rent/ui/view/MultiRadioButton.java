/*
 * A checkable FrameLayout that inflates a text label and an optional arrow icon. The checked state
 * is shown through the enabled state of its views. Color state lists map the disabled state to the
 * default colour and the enabled state to the checked colour. Styled attributes are read into
 * fields before inflation, and initDefaultTint applies them once in the constructor. Afterwards,
 * setChecked drives the text only, and setArrowOpen drives the arrow's rotation and tint.
 */
package com.jalrarix.rent.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarix.rent.R;

/**
 * 复合多功能单选按钮, 设置是否显示箭头, 以及箭头单选按钮方向
 */
public class MultiRadioButton extends FrameLayout implements Checkable {

    private Context mContext;
    private TextView mTextView;
    private ImageView mIvArrow;

    // 选中状态
    private boolean mChecked = false;

    // 文本和箭头默认颜色(选中前、选中后)
    private int mColorDefault;
    private int mColorChecked;

    /**
     * Initial label from the attributes, which may be null. When it is empty, the text colours are
     * never set up.
     */
    private String mName;
    private boolean mShowArrow;
    private int mArrowRes;

    public MultiRadioButton(Context context) {
        this(context, null);
    }

    public MultiRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // loadAttrs only fills fields, so it can run before inflation. initDefaultTint has to come
        // after the findViewById calls because it uses both views.
        loadAttrs(context, attrs);

        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.multi_radio_button, this, true);
        mTextView = (TextView) findViewById(R.id.multi_tv_name);
        mIvArrow = (ImageView) findViewById(R.id.multi_iv_arrow);

        initDefaultTint();
    }

    private void loadAttrs(Context context, AttributeSet attrs) {
        // Entries are read by position, so each index must match the order of the MultiRadioButton
        // styleable array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiRadioButton);

        mColorDefault = typedArray.getColor(1, 0xff000fff);
        mColorChecked = typedArray.getColor(0, 0xff000ff0);
        mName = typedArray.getString(4);
        mArrowRes = typedArray.getResourceId(3, R.mipmap.img_btn_arrow_down);
        mShowArrow = typedArray.getBoolean(2, false);

        typedArray.recycle();
    }

    // 外部设置自定义文本
    public void setTabText(String text) {
        mTextView.setText(text);
    }

    // 外部控制箭头旋转动画
    public void setArrowOpen(boolean isOpen) {
        // Does nothing when the arrow is hidden, so the arrow then never rotates or changes tint.
        if (!mShowArrow) return;

        if (isOpen) {
            mIvArrow.animate().rotation(180).start();
        } else {
            mIvArrow.animate().rotation(0).start();
        }
        // The enabled state selects the arrow's tint: enabled shows mColorChecked and disabled
        // shows the fixed grey. An open arrow therefore shows the checked colour even when the
        // button is unchecked.
        mIvArrow.setEnabled(isOpen);
        mIvArrow.refreshDrawableState();
    }

    @Override
    public void setChecked(boolean checked) {
        // Only the text's enabled state follows mChecked. The arrow's tint is not changed here.
        // Setting the same value again does nothing.
        if (mChecked != checked) {
            mChecked = checked;
            mTextView.setEnabled(mChecked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    // 初始化颜色
    private void initDefaultTint() {
        if (!TextUtils.isEmpty(mName)) {
            mTextView.setText(mName);
            ColorStateList colorStateList = new ColorStateList(new int[][]{
                    {-android.R.attr.state_enabled},
                    {android.R.attr.state_enabled}},
                    new int[]{mColorDefault, mColorChecked});
            mTextView.setTextColor(colorStateList);

            // mChecked starts false, so the label first shows mColorDefault.
            mTextView.setEnabled(mChecked);
        }
        if (mShowArrow) {
            ColorStateList colorStateList = new ColorStateList(new int[][]{
                    {-android.R.attr.state_enabled},
                    {android.R.attr.state_enabled}},
                    new int[]{0xffbcbcbc, mColorChecked});

            Drawable drawable = ContextCompat.getDrawable(mContext, mArrowRes);
            DrawableCompat.setTintList(drawable, colorStateList);
            mIvArrow.setImageDrawable(drawable);
            // The arrow starts with the same enabled state as the label. After that, only
            // setArrowOpen changes it.
            mIvArrow.setEnabled(mChecked);
            mIvArrow.setVisibility(View.VISIBLE);
        } else {
            mIvArrow.setVisibility(View.GONE);
        }
    }
}
