/*
 * Binds one OpenCityInfoResponse as a city row that shows the city name, plus a state icon that is
 * visible only when the city is selected. The @BindView fields are filled by
 * CityDataHolder$ViewHolder_ViewBinding, and setData relies on them already being bound. Clicks on
 * the whole row are forwarded to a callback set after construction through setCallBack.
 */
package com.jalrarix.rent.ui.activity.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.OpenCityInfoResponse;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class CityDataHolder extends RecyclerDataHolder<OpenCityInfoResponse> {
    /**
     * Null until setCallBack is called; until then row clicks are ignored.
     */
    private RecycleViewCallBack<OpenCityInfoResponse> callBack;

    public CityDataHolder(OpenCityInfoResponse data) {
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int type) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, OpenCityInfoResponse data) {
        ((ViewHolder) holder).setData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_home_city_info;
    }

    /**
     * Can be set before or after the view holder exists, because the click listener reads this
     * field at click time.
     */
    public void setCallBack(RecycleViewCallBack<OpenCityInfoResponse> callBack) {
        this.callBack = callBack;
    }

    class ViewHolder extends RecyclerViewHolder {
        @BindView(R.id.tv_city_name)
        public TextView tv_city_name;
        @BindView(R.id.iv_city_state)
        public ImageView iv_city_state;

        private OpenCityInfoResponse mData;

        public ViewHolder(View itemView) {
            super(itemView);
            // The listener sits on the whole item view, so a tap anywhere in the row counts.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (callBack != null) {
                        // The position argument is always 0, so a callback must identify the city
                        // by the passed data, not by the index.
                        callBack.onItemClick(0, mData);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        public void setData(OpenCityInfoResponse data) {
            // Remembered so the click handler passes the city now bound to this recycled view.
            mData = data;
            tv_city_name.setText(data.getCity_name());
            // Both branches set visibility, so a reused view does not keep the icon from a
            // previously selected city.
            if (data.selected) {
                iv_city_state.setVisibility(View.VISIBLE);
            } else {
                iv_city_state.setVisibility(View.GONE);
            }
        }

    }
}
