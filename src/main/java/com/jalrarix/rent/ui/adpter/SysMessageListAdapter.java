/*
 * Shows a list of system messages in a RecyclerView, one row per SysMessageListInfoModel, with
 * each row's text and time taken from the model at that position. SysMessageViewHolder builds the
 * rows and ButterKnife binds its views. A tap on a message's text reports its position to the
 * OnMessageCtrolListener passed in at construction.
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

import com.blankj.utilcode.util.StringUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.SysMessageListInfoModel;
import com.jalrarix.rent.utils.MyDateUtils;

import java.util.ArrayList;

public class SysMessageListAdapter extends RecyclerView.Adapter {

    ArrayList<SysMessageListInfoModel> beans;

    Context context;
    /**
     * May be null; the click handler checks it before calling.
     */
    OnMessageCtrolListener onMessageCtrolListener;

    public SysMessageListAdapter(Context context, ArrayList<SysMessageListInfoModel> beans, OnMessageCtrolListener onMessageCtrolListener) {
        this.context = context;
        this.beans = beans;
        this.onMessageCtrolListener = onMessageCtrolListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return new SysMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.adpter_sys_message_list, parent, false));
    }

    /**
     * The holder is cast to SysMessageViewHolder, which holds because onCreateViewHolder only ever
     * creates that type.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // When content is empty, this row's text and click listener are cleared.
        if (!StringUtils.isEmpty(beans.get(position).getContent())) {
            ((SysMessageViewHolder) holder).message_list_msg.setText(beans.get(position).getContent());
            ((SysMessageViewHolder) holder).message_list_msg.setOnClickListener(view -> {
                if (onMessageCtrolListener != null) {
                    // Receives the position captured when the row was bound, not one looked up at
                    // tap time.
                    onMessageCtrolListener.read(position);
                }
            });
        } else {
            ((SysMessageViewHolder) holder).message_list_msg.setText("");
            ((SysMessageViewHolder) holder).message_list_msg.setOnClickListener(null);
        }
        // create_time is read as whole seconds and multiplied by 1000 to give the milliseconds the
        // formatter takes, so "90" becomes 90000. A non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        if (!StringUtils.isEmpty(beans.get(position).getCreate_time())) {
            ((SysMessageViewHolder) holder).message_list_time.setText(MyDateUtils.longToString("MM-dd HH:mm:ss", Long.parseLong(beans.get(position).getCreate_time()) * 1000));
        } else {
            ((SysMessageViewHolder) holder).message_list_time.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class SysMessageViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.message_list_image)
        ImageView message_list_image;


        @BindView(R.id.message_list_time)
        TextView message_list_time;

        @BindView(R.id.message_list_msg)
        TextView message_list_msg;


        public SysMessageViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through
            // SysMessageListAdapter$SysMessageViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * read is fired from a tap on the message text in onBindViewHolder.
     */
    public interface OnMessageCtrolListener {
        public void read(int position);

        public void delete(int position);

    }
}
