/*
 * Recycler adapter for community search results. Each row shows a community name, and tapping it
 * hands that community's district, street, name and id to the listener given at construction.
 */
package com.jalrarix.rent.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.CommunityResponse;

import java.util.List;

public class ReleaseSearchAdapter extends RecyclerView.Adapter<ReleaseSearchAdapter.ReleaseSearchHolder> {
    Context context;
    List<CommunityResponse.ListBean> responses;
    OnChoiceListener onChoiceListener;
    /**
     * The list is held by reference and the listener may be null.
     */
    public ReleaseSearchAdapter(Context context, List<CommunityResponse.ListBean> responses, OnChoiceListener onChoiceListener) {
        this.context = context;
        this.responses = responses;
        this.onChoiceListener=onChoiceListener;
    }

    @Override
    public ReleaseSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_releasesearch,parent,false);
        return new ReleaseSearchHolder(view);
    }

    @Override
    public void onBindViewHolder(ReleaseSearchHolder holder, int position) {
        //小区名字
        holder.tv_adapter_releasesearch.setText(responses.get(position).getXname());
        //小区回调
        holder.tv_adapter_releasesearch.setOnClickListener(v -> {
            // A null listener makes taps do nothing. Each value is turned into a String by
            // appending "", so a null field arrives as "null".
            if(onChoiceListener!=null)
                onChoiceListener.choice(responses.get(position).getXdistrict()+"",responses.get(position).getXstreet()+"",responses.get(position).getXname()+"",responses.get(position).getId()+"");
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor.
        return responses.size();
    }


    public  class ReleaseSearchHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_adapter_releasesearch)
        TextView tv_adapter_releasesearch;

        public ReleaseSearchHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * The adapter passes district, street, community name and id in that order, with the name
     * landing in the third parameter.
     */
    public interface OnChoiceListener{
        void choice(String districtName,String streetName,String cityName,String xid);
    }
}
