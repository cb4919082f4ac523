/*
 * Extends the option grid with two number fields for a custom area range: a minimum and a maximum.
 * Typing into either field switches the bar to custom mode and clears the grid choice. Choosing a
 * grid item clears the fields again. Both kinds of choice stay local until onOkCheckClick commits
 * one of them to the shared FilterModel, or rejects the typed range with a toast.
 */
package com.jalrarix.rent.ui.activity.home.bar;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;

public class FilterAreaSizeBar extends FilterBar {


    @BindView(R.id.ed_input_1)
    public EditText ed_input_1;
    @BindView(R.id.ed_input_2)
    public EditText ed_input_2;

    /**
     * True when the filter data passed in last held a custom range; saveSingleResult then reloads
     * that range into mInputValue.
     */
    private boolean mAreaIsInput = false;
    /**
     * Grid item picked since the last commit, kept here because grid taps are not written to the
     * filter data until onOkCheckClick.
     */
    private FilterModel.KeyValue mChooseValue;
    /**
     * Working range filled by the text watchers; a cleared field writes 0 to its bound.
     */
    private FilterModel.KeyValue mInputValue;
    private FilterModel.KeyValue mLastInputValue;
    /**
     * True once a number was typed; decides whether onOkCheckClick commits the typed range or
     * mChooseValue.
     */
    private boolean mIsCustom = false;

    public FilterAreaSizeBar(Context context) {
        super(context);
    }

    public FilterAreaSizeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initParams() {
        super.initParams();
        mInputValue = new FilterModel.KeyValue(-1, null);
        mInputValue.isCustomData = true;
        ed_input_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    mInputValue.setMin(0);
                    return;
                }
                // Only the first typed digit cancels the highlighted grid item; later edits keep
                // the custom state.
                if (!mIsCustom)
                    cancelLast();
                mIsCustom = true;
                mInputValue.setMin(Integer.valueOf(content));
            }
        });

        ed_input_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    mInputValue.setMax(0);
                    return;
                }
                if (!mIsCustom)
                    cancelLast();
                mIsCustom = true;
                mInputValue.setMax(Integer.valueOf(content));
            }
        });
    }

    @Override
    protected void resetInput() {
        super.resetInput();
        // Also empties both fields and forgets the grid choice held locally.
        saveSingleResult(false, null);
        mHasItemChange = true;
    }

    @Override
    public void setFilterData(FilterModel filterData) {
        super.setFilterData(filterData);
        if (filterData == null)
            return;
        FilterModel.KeyValue single = filterData.getSingleResult();
        if (single == null || !single.isCustomData) {
            mAreaIsInput = false;
            mIsCustom = false;
            // Clearing fires the watchers with empty text, which zero both bounds of mInputValue.
            clearInput();
        } else {
            // setText runs the watchers too, so mInputValue is refilled from the restored numbers.
            ed_input_1.setText(String.valueOf(single.getMin()));
            ed_input_2.setText(String.valueOf(single.getMax()));
            mAreaIsInput = true;
            mLastInputValue = single;
            mIsCustom = true;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.bar_filter_house_area;
    }

    @Override
    protected void saveSingleResult(boolean isChosen, FilterModel.KeyValue data) {
        mHasItemChange = true;
        if (isChosen)
            mChooseValue = data;
        else
            mChooseValue = null;
        // Any grid tap ends custom mode; clearing the fields then zeroes both bounds through their
        // watchers.
        mIsCustom = false;
        //初始化input
        clearInput();
        if (mAreaIsInput) {
            mInputValue.setMax(mLastInputValue.getMax());
            mInputValue.setMin(mLastInputValue.getMin());
        }
    }

    private void clearInput() {
        ed_input_1.getText().clear();
        ed_input_2.getText().clear();
    }

    /**
     * Returns true once a choice is written to the filter data, and false when the typed range is
     * rejected.
     */
    public boolean onOkCheckClick() {

        if (!mIsCustom) {
            mFilterData.setSingleResult(mChooseValue);
            return true;
        }
        int min = mInputValue.getMin();
        int max = mInputValue.getMax();
        // For example, min 100 with max 50 is rejected here. An empty maximum leaves max at 0, so
        // it fails for any minimum above 0.
        if (min > max){
            ToastUtils.showShort(R.string.input_area_error);
            return false;
        }
        // A blank minimum is rejected even when min <= max. A blank minimum with a maximum of 80
        // gives 0 and 80, which pass the check above but fail here.
        if (TextUtils.isEmpty(ed_input_1.getText().toString().trim())){
            ToastUtils.showShort(R.string.input_area_error);
            return false;
        }

        // Reached only with a typed minimum, so min "0" with max 0 or blank removes the area
        // filter instead of storing an empty range.
        if (min == 0 && max == 0) {
            mFilterData.setSingleResult(null);
        } else {
            // The last content entry serves as the holder for the custom range; FilterBar leaves
            // custom entries out of the grid.
            FilterModel.KeyValue content = mFilterData.getContent().get(mFilterData.getContent().size() - 1);
            content.setMin(min);
            content.setMax(max);
            mFilterData.setSingleResult(content);
        }
        return true;
    }


}
