/*
 * Recycler adapter that mixes two row kinds in one list. SearchResultModel entries become result
 * rows, and String entries become a delete-all row. getItemViewType picks the kind from each
 * entry's runtime class, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * casts the holder back and fills it. Every click is forwarded to the context, which must be a
 * ResidentialSearchActivity or the cast throws when tapped.
 */
package com.jalrarix.rent.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.SearchResultModel;
import com.jalrarix.rent.ui.activity.home.ResidentialSearchActivity;

import java.util.ArrayList;

public class ResidentialSearchAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<Object> beans;
    /**
     * INFO and DELETE match the literals 0 and 1 returned by getItemViewType, so the two must stay
     * in step.
     */
    private static final int INFO=0;
    private static final int DELETE=1;
    public ResidentialSearchAdapter(ArrayList<Object> list, Context context) {
        beans = list;
        this.context=context;
    }

    /**
     *
     * @param parent  ViewGroup
     * @param viewType  getItemViewType
     * @return RecyclerView.ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than these two returns null.
        if(viewType==INFO){
            View view= LayoutInflater.from(context).inflate(R.layout.vh_search_result,parent,false);
            ResidentialSearchViewHolder residentialSearchViewHolder= new ResidentialSearchViewHolder(view);
            return residentialSearchViewHolder;
        }
        else if(viewType==DELETE){
            View view= LayoutInflater.from(context).inflate(R.layout.vh_search_delete,parent,false);
            ResidentialDeleteViewHolder residentialDeleteViewHolder=new ResidentialDeleteViewHolder(view);
            return residentialDeleteViewHolder;
        }
        else return null;
    }

    /**
     *
     * @param holder  ViewHolder
     * @param position Position Item
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Entries of any other class get the default type 0 from super, so they land here too and
        // the SearchResultModel cast throws.
        if(getItemViewType(position)==INFO){
            /*list的赋值*/
            ResidentialSearchViewHolder residentialSearchViewHolder= (ResidentialSearchViewHolder) holder;
            residentialSearchViewHolder.tv_name.setText(((SearchResultModel)beans.get(position)).getXiaoqu_name());
            // District name and street name are joined with no separator.
            residentialSearchViewHolder.tv_location.setText(((SearchResultModel)beans.get(position)).getXdistrictname()+((SearchResultModel)beans.get(position)).getXstreetname());
            /*条目回调每条*/
            residentialSearchViewHolder.vh_search_layout_search.setOnClickListener(v -> ((ResidentialSearchActivity)context).callBack(((SearchResultModel)beans.get(position))));
            // Both listeners are set again on every bind, so a recycled row acts on its current
            // entry.
            residentialSearchViewHolder.iv_delete.setOnClickListener(v -> ((ResidentialSearchActivity)context).removeOneHistory(((SearchResultModel)beans.get(position))));
            // 根据是否为历史记录设置显示
            if(((SearchResultModel)beans.get(position)).isHistory()){
                // Icon and visibility are set in both branches so a recycled row never keeps the
                // previous entry's look. The delete icon shows only for history entries.
                residentialSearchViewHolder.iv_delete.setVisibility(View.VISIBLE);/*删除按钮*/
                residentialSearchViewHolder.iv_tag.setImageResource(R.mipmap.img_search_history);/*设置历史图片*/
            }
            else {
                residentialSearchViewHolder.iv_delete.setVisibility(View.GONE);
                residentialSearchViewHolder.iv_tag.setImageResource(R.mipmap.img_search_address);
            }
        }
        else if(getItemViewType(position)==DELETE){
            // The String's content is never displayed; this row only wires the delete-all
            // callback.
            ResidentialDeleteViewHolder residentialDeleteViewHolder=(ResidentialDeleteViewHolder) holder;
            //全部删除回调
            residentialDeleteViewHolder.tv_deleteall.setOnClickListener(v ->
                    ((ResidentialSearchActivity)context).removeAllHistory());
        }
    }

    @Override
    public int getItemCount() {
        // Counts both kinds of entry, including the delete-all string.
        return beans.size();
    }

    /*根据每一条来判断*/
    @Override
    public int getItemViewType(int position) {
        //类型为String的话
        if(beans.get(position) instanceof String)
            return 1;
        else if(beans.get(position) instanceof SearchResultModel)
            return 0;
        else
            return super.getItemViewType(position);
    }

    /**
     * Result row: the whole layout is the tap target, iv_tag shows the history or address icon,
     * and iv_delete removes one history entry.
     */
    public  class ResidentialSearchViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.vh_search_layout_search)
        RelativeLayout vh_search_layout_search;

        @BindView(R.id.iv_tag)
        ImageView iv_tag;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_location)
        TextView tv_location;

        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        public ResidentialSearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Delete-all row, holding one public text view that triggers removeAllHistory.
     */
    public  class ResidentialDeleteViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_deleteall)
        public TextView tv_deleteall;

        public ResidentialDeleteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
