/*
 * Feeds a RecyclerView with advert messages, one row per list element, showing a picture, a title,
 * an edit time and detail text. onCreateViewHolder inflates the row layout and wraps it in
 * ActiveMessageViewHolder, whose fields ButterKnife fills. onBindViewHolder then reads the element
 * at the given position and writes each view. The list is held by reference, so the caller changes
 * its contents and notifies the adapter. Tapping a picture opens the advert URL in
 * IndexWebActivity.
 */
package com.jalrarix.rent.ui.adpter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.ActiveMessageListInfoModel;
import com.jalrarix.rent.ui.activity.other.IndexWebActivity;
import com.jalrarix.rent.utils.MyDateUtils;

import java.util.ArrayList;

public class ActiveMessageListAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller, not copied. Every bind and getItemCount read it live.
     */
    ArrayList<ActiveMessageListInfoModel> beans;
    Context context;
    /**
     * May be null. A null listener turns off the picture tap.
     */
    OnMessageCtrolListener onMessageCtrolListener;


    public ActiveMessageListAdapter(Context context, ArrayList<ActiveMessageListInfoModel> beans, OnMessageCtrolListener onMessageCtrolListener) {
        this.context= context;
        this.beans = beans;
        this.onMessageCtrolListener = onMessageCtrolListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without attaching it, which the RecyclerView does itself.
        return new ActiveMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.adpter_active_message_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A row with no image clears the controller and the click listener in the else branch.
        // Holders are recycled, and without this a row would keep the previous row's picture and
        // link.
        if(!StringUtils.isEmpty(beans.get(position).getAdvert_image())) {
            // The image is decoded downscaled to 280 by 140 dp, which is 560 by 280 pixels at
            // density 2. Auto-play starts animated images once they load.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(beans.get(position).getAdvert_image()))
                    .setResizeOptions(new ResizeOptions(SizeUtils.dp2px(280), SizeUtils.dp2px(140)))
                    .build();
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setAutoPlayAnimations(true)
                    .build();
            ((ActiveMessageViewHolder)holder).message_list_pic.setController(draweeController);
            ((ActiveMessageViewHolder)holder).message_list_pic.setOnClickListener(v -> {
                // The tap reads the list again at click time, using the position captured at bind
                // time. It opens the page only when a URL is present, titled with the advert name.
                if (onMessageCtrolListener != null && !StringUtils.isEmpty(beans.get(position).getAdvert_url())) {
                    IndexWebActivity.open(context, beans.get(position).getAdvert_url(),
                            beans.get(position).getAdvert_name());

                }
            });

        } else {
            ((ActiveMessageViewHolder)holder).message_list_pic.setController(null);
            ((ActiveMessageViewHolder)holder).message_list_pic.setOnClickListener(null);
        }

        // Each text view gets an empty string when its value is empty, so a recycled row shows
        // nothing stale.
        if(!StringUtils.isEmpty(beans.get(position).getAdvert_name())) {
            ((ActiveMessageViewHolder) holder).message_list_title.setText(beans.get(position).getAdvert_name());
        } else {
            ((ActiveMessageViewHolder) holder).message_list_title.setText("");
        }
        // The edit time is a string of seconds, and multiplying by 1000 gives milliseconds: "90"
        // becomes 90000. MyDateUtils formats that as month-day and 24-hour time.
        if(!StringUtils.isEmpty(beans.get(position).getAdvert_editTime())) {
            ((ActiveMessageViewHolder) holder).message_list_time.setText(MyDateUtils.longToString("MM-dd HH:mm:ss", Long.parseLong(beans.get(position).getAdvert_editTime()) * 1000));
        } else {
            ((ActiveMessageViewHolder) holder).message_list_time.setText("");
        }
        if(!StringUtils.isEmpty(beans.get(position).getAdvert_detail())) {
            ((ActiveMessageViewHolder) holder).message_list_msg.setText(beans.get(position).getAdvert_detail());
        } else {
            ((ActiveMessageViewHolder) holder).message_list_msg.setText("");
        }
    }

    /**
     * Callback interface supplied by the adapter's owner. This adapter only checks it for null
     * before opening a link.
     */
    public interface OnMessageCtrolListener {
        void read(int position);

        void delete(int position);
    }

    @Override
    public int getItemCount() {
        // Reads the list size on each call, so it must match what the list holds whenever the
        // RecyclerView is notified.
        return beans.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. ButterKnife.bind in
     * the constructor fills the annotated fields from the inflated row.
     */
    public class ActiveMessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message_list_image)
        ImageView message_list_image;
        @BindView(R.id.message_list_time)
        TextView message_list_time;
        @BindView(R.id.message_list_pic)
        SimpleDraweeView message_list_pic;
        @BindView(R.id.message_list_title)
        TextView message_list_title;
        @BindView(R.id.message_list_msg)
        TextView message_list_msg;

        public ActiveMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
