/*
 * Shows a two-thumb money range slider as one RecyclerView row and reports each range the user
 * picks through callBack. The outer holder builds and binds the ViewHolder and remembers the last
 * bound one, so resetRange can reach the slider later. The ViewHolder keeps one mutable
 * ConditionMoneyModel, mCustomRange, with a max of -1 for no upper limit. It rewrites this model
 * on every drag or reset and always passes the same instance to callBack.onItemClick with position
 * -1.
 */
package com.jalrarix.rent.ui.activity.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.activity.home.model.ConditionMoneyModel;
import com.jalrarix.rent.ui.view.RangeSeekbar;
import com.jalrarix.rent.utils.Utils;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;

public class FilterHouseMoneyDataHolder extends RecyclerDataHolder<ConditionMoneyModel> {
    public RecycleViewCallBack<ConditionMoneyModel> callBack;
    /**
     * Last ViewHolder bound by onBindViewHolder. It stays null until the first bind, and
     * resetRange does nothing until then.
     */
    private ViewHolder holder;

    public FilterHouseMoneyDataHolder(ConditionMoneyModel data) {
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, int type) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder holder, ConditionMoneyModel data) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(data);
        this.holder = viewHolder;
    }

    public void resetRange() {
        if (holder != null) {
            holder.resetDefault();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bar_filter_house_money;
    }

    /**
     * Inner, non-static class, so rangeChange and resetDefault reach the outer holder's callBack
     * field directly.
     */
    public class ViewHolder extends RecyclerViewHolder {
        private ConditionMoneyModel mData;
        /**
         * Reused range model sent to callBack on every change. Listeners that keep it will see
         * later edits.
         */
        private ConditionMoneyModel mCustomRange = new ConditionMoneyModel();
        @BindView(R.id.range_money)
        RangeSeekbar range_money;

        /**
         * range_money must already be bound when super returns, because the listener is attached
         * right after.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // Starts at min 0, max -1, no show name, the same unbounded state that resetDefault
            // restores.
            mCustomRange.setShow(null);
            mCustomRange.setMinMoney(0);
            mCustomRange.setMaxMoney(-1);
            range_money.setOnChangeListener((min, max) -> {
                rangeChange(min, max);
            });
        }

        private void rangeChange(int min, int max) {
            mCustomRange.setShow(null);
            mCustomRange.setMinMoney(min);
            // A drag to the slider's top value is reported as max -1, meaning no upper limit. With
            // a slider max of M, dragging to (1000, M) reports min 1000, max -1.
            if (max == range_money.getMaxValue()) {
                mCustomRange.setMaxMoney(-1);
            } else {
                mCustomRange.setMaxMoney(max);
            }
            callBackListener();
        }

        private void callBackListener() {
            if (callBack != null)
                callBack.onItemClick(-1, mCustomRange);
        }

        /**
         * Resets the slider and the model, then notifies callBack, so a reset also counts as a
         * range change for listeners.
         */
        public void resetDefault() {
            range_money.reset();
            mCustomRange.setShow(null);
            mCustomRange.setMinMoney(0);
            mCustomRange.setMaxMoney(-1);
            callBackListener();
        }

        public void setData(ConditionMoneyModel data) {
            if (data == null) return;
            // needReset is a one-shot flag. It is cleared before the reset so a rebind does not
            // reset again. The reset runs even when the same model is rebound.
            if (data.needReset) {
                data.needReset = false;
                resetDefault();
            }
            // Rebinding the same model instance skips everything below, so the slider position set
            // by the user survives rebinds.
            if (mData == data) return;
            mData = data;
            mCustomRange.setMaxMoney(data.getMaxMoney());
            mCustomRange.setMinMoney(data.getMinMoney());
            String show = data.getShowName();
            // The fixed show name compared here moves the slider back to its default, not to the
            // model's min and max.
            if (!TextUtils.isEmpty(show) && show.equals("不限")) {
                // post runs reset later on the UI thread, after this bind returns.
                range_money.post(() -> {
                    range_money.reset();
                });
            } else {
                int maxMoney = range_money.getMaxValue();
                float es = Utils.progressPercent(data.getMinMoney(), maxMoney);
                // A max of -1 is placed at the slider's top value, which puts the upper thumb at
                // the far end.
                float ee = Utils.progressPercent(data.getMaxMoney() == -1 ? maxMoney : data.getMaxMoney(), maxMoney);

                range_money.post(() -> {
                    range_money.setPercent(es, ee);
                });
            }
        }
    }
}
