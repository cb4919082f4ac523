/*
 * Shows the user's rental-seeking posts in a RecyclerView, one row per MyRentalResponse.DataBean,
 * binding the time, street, name, phone and wanted house type. The delete icon calls back into
 * MyRentalActivity, so the context passed to the constructor must be that activity.
 */
package com.jalrarix.rent.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.MyRentalResponse;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.ui.activity.self.MyRentalActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyRentalAdapter extends RecyclerView.Adapter<MyRentalAdapter.MyRentalViewHolder> {
    Context context;
    ArrayList<MyRentalResponse.DataBean> beans;
    RentAllConfigBean configBean;

    public MyRentalAdapter(Context context, ArrayList<MyRentalResponse.DataBean> beans) {
        this.context = context;
        this.beans = beans;
        configBean = AppRentFileConfig.getInstance().getGlobalConfig();
    }

    @Override
    public MyRentalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_myrental, parent, false);
        return new MyRentalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRentalViewHolder holder, int position) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date addTime = new Date();
        // add_time is in seconds; appending "000" turns it into milliseconds, e.g. 1500000000
        // becomes 1500000000000, and text that is not all digits makes parseLong throw.
        addTime.setTime(Long.parseLong(beans.get(position).getAdd_time() + "000"));
        holder.tv_myrental_time.setText("发布时间：" + format.format(addTime));

        holder.tv_myrental_tags.setText(beans.get(position).getStreet_title());
        holder.tv_myrental_name.setText(beans.get(position).getRealname());
        // Concatenating with "" makes even a numeric phone go through the CharSequence overload of
        // setText, not the overload that takes a string resource id.
        holder.tv_myrental_phone.setText("" + beans.get(position).getPhone());
        holder.tv_myrental_layout.setText(beans.get(position).getRent_housetype());
        // The context is cast to MyRentalActivity at click time, so any other context throws
        // ClassCastException; delSeek receives the item id and the position captured when the row
        // was bound.
        holder.tv_myrental_delete.setOnClickListener(v -> ((MyRentalActivity) context).delSeek(beans.get(position).getId(), position));
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list, which is held by reference, so changes to it show up once the
        // adapter is notified.
        return beans.size();
    }

    public class MyRentalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_myrental_time)
        TextView tv_myrental_time;
        @BindView(R.id.tv_myrental_tags)
        TextView tv_myrental_tags;
        @BindView(R.id.tv_myrental_name)
        TextView tv_myrental_name;
        @BindView(R.id.tv_myrental_phone)
        TextView tv_myrental_phone;
        @BindView(R.id.tv_myrental_layout)
        TextView tv_myrental_layout;
        @BindView(R.id.tv_myrental_delete)
        ImageView tv_myrental_delete;

        public MyRentalViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields through MyRentalAdapter$MyRentalViewHolder_ViewBinding
            // before onCreateViewHolder returns the holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
