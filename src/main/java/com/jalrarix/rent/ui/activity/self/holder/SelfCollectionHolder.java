/*
 * Provides the header row of the collection list, which shows a count of saved listings and an
 * edit/done toggle. The outer holder keeps the last ViewHolder it bound, so setCount and setEdit
 * can update that row from outside; both do nothing until a bind has happened. Tapping the toggle
 * flips the ViewHolder's own edit flag, swaps the icon, logs an analytics click when entering edit
 * mode and reports the change to the callback. setEdit writes that same flag, keeping outside
 * changes and taps in step.
 */
package com.jalrarix.rent.ui.activity.self.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrarix.analytics.AnalyticsAgent;
import com.jalrarix.rent.R;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;

import java.util.HashMap;

public class SelfCollectionHolder extends RecyclerDataHolder<HashMap> {

    /**
     * Set on each bind; a later bind replaces it, and setCount and setEdit act only on this one.
     */
    private ViewHolder boundHolder;

    private RecycleViewCallBack callBack;

    public SelfCollectionHolder(HashMap data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bar_self_collection;
    }

    @Override
    public int getType() {
        // A fixed view type of 1 keeps header rows in their own recycling pool.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder baseViewHolder, HashMap mData) {
        ViewHolder holder = (ViewHolder) baseViewHolder;
        holder.setData(mData);
        boundHolder = holder;
    }

    @Override
    public boolean needSwipeMenu() {
        // The header row never offers a swipe menu.
        return false;
    }

    public void setCallBack(RecycleViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 收藏总数
     */
    public void setCount(int count) {
        if (null != boundHolder) {
            // For a count of 5 this yields 已收藏5套房源, the same format that setData builds.
            boundHolder.collection_title_dec.setText("已收藏" + count + "套房源");
        }
    }

    /**
     * 编辑状态
     * <p>
     * false 完成
     * true 编辑
     */
    public void setEdit(boolean isEdit) {
        if (null != boundHolder) {
            boundHolder.edit = isEdit;
            // The icon is set to match the flag so that the next tap flips from the correct state.
            if (isEdit){
                boundHolder.collection_edit_tx.setBackgroundResource(R.mipmap.menu_complete);
            }else {
                boundHolder.collection_edit_tx.setBackgroundResource(R.mipmap.menu_edit);
            }
        }
    }

    public class ViewHolder extends RecyclerViewHolder {
        @BindView(R.id.title_collection_ll)
        public RelativeLayout title_collection_ll;
        @BindView(R.id.collection_title_dec)
        public TextView collection_title_dec;
        @BindView(R.id.collection_edit_tx)
        public TextView collection_edit_tx;

        private HashMap mData;

        // 编辑状态
        private boolean edit=false;

        public ViewHolder(View itemView) {
            super(itemView);

            // callBack is read from the outer holder at tap time, so setCallBack may come after
            // the row is created. collection_edit_tx is used right after super(itemView), so the
            // base constructor must already have bound it.
            collection_edit_tx.setOnClickListener(v -> {
                edit = !edit;
                if (edit){
                    AnalyticsAgent.onCustomClick("com.jalrarix.rent.ui.fragment.SelfCollectionFragment","Wishlist-Edit","");
                    collection_edit_tx.setBackgroundResource(R.mipmap.menu_complete);
                }else {
                    collection_edit_tx.setBackgroundResource(R.mipmap.menu_edit);
                }
                if (null!=callBack){
                    if (edit){
                        // The callback gets a code and no item: -1 when edit mode begins, -2 when
                        // it ends.
                        callBack.onItemClick(-1,null);
                    }else {
                        callBack.onItemClick(-2,null);
                    }
                }
            });
        }

        public void setData(HashMap mData) {
            // This is an identity check, so rebinding the same map instance skips the refresh even
            // if its contents changed; setCount covers count updates.
            if (this.mData == mData) {
                return;
            }
            this.mData = mData;

            // A map without a "num" key puts the word null into the text.
            collection_title_dec.setText("已收藏"+mData.get("num")+"套房源");
        }
    }
}
