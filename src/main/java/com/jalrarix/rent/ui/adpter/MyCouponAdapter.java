/*
 * Shows a list of coupons in a RecyclerView, one row per MyCouponModel in the list passed in.
 * onCreateViewHolder inflates a row, and the row's holder binds its views once. onBindViewHolder
 * then rewrites those views for the item at each position, because holders are reused for other
 * items as the list scrolls. The item's status picks the text colours and a stamp image, and
 * tapping the rules strip opens or closes the rule text. Every bind closes that strip again, so an
 * expanded row comes back collapsed when its holder is reused.
 */
package com.jalrarix.rent.ui.adpter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.MyCouponModel;

import java.util.List;

public class MyCouponAdapter extends RecyclerView.Adapter {
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    Context context;
    /**
     * Kept as passed, not copied, so the row count and every bind read the caller's current list.
     */
    List<MyCouponModel> beans;

    public MyCouponAdapter(Context context, List<MyCouponModel> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row takes its layout params from
        // the RecyclerView, which then attaches the row itself.
        return new MyCouponViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_house_coupon, parent,false));
    }

    /**
     * Name, description and code are written when non-empty, else cleared. The validity line is
     * always written, e.g. start "A" and end "B" show "有效期：A-B". The rules panel and row
     * background are reset to the collapsed state at the end.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Status 1 uses dark text with an orange code and no stamp. Statuses 2 and 3 turn all four
        // texts grey and show the img_over or img_overdue stamp. Any other value sets neither
        // colours nor image, so the row keeps whatever its holder showed for its previous item.
        if(beans.get(position).getCdkey_status() == 1){
            ((MyCouponViewHolder)holder).house_coupon_title.setTextColor(Color.parseColor("#333333"));
            ((MyCouponViewHolder)holder).house_coupon_validatetime.setTextColor(Color.parseColor("#666666"));
            ((MyCouponViewHolder)holder).verification_code.setTextColor(Color.parseColor("#666666"));
            ((MyCouponViewHolder)holder).verification_code_num.setTextColor(Color.parseColor("#f8b62d"));
            ((MyCouponViewHolder)holder).house_coupon_img.setImageDrawable(null);

        }else if(beans.get(position).getCdkey_status() == 2){
            ((MyCouponViewHolder)holder).house_coupon_title.setTextColor(Color.parseColor("#999999"));
            ((MyCouponViewHolder)holder).house_coupon_validatetime.setTextColor(Color.parseColor("#999999"));
            ((MyCouponViewHolder)holder).verification_code_num.setTextColor(Color.parseColor("#999999"));
            ((MyCouponViewHolder)holder).verification_code.setTextColor(Color.parseColor("#999999"));
            ((MyCouponViewHolder)holder).house_coupon_img.setImageResource(R.mipmap.img_over);
        }else if(beans.get(position).getCdkey_status() == 3){
            ((MyCouponViewHolder)holder).house_coupon_title.setTextColor(Color.parseColor("#999999"));
            ((MyCouponViewHolder)holder).house_coupon_validatetime.setTextColor(Color.parseColor("#999999"));
            ((MyCouponViewHolder)holder).verification_code_num.setTextColor(Color.parseColor("#999999"));
            ((MyCouponViewHolder)holder).verification_code.setTextColor(Color.parseColor("#999999"));
            ((MyCouponViewHolder)holder).house_coupon_img.setImageResource(R.mipmap.img_overdue);
        }

        ((MyCouponViewHolder)holder).house_coupon_userules_ll.setOnClickListener(v -> {
            // Each click reads the current visibility, so taps alternate. When the rules are GONE,
            // a tap shows them, flips the arrow up and swaps in the detailed background; otherwise
            // it closes them. Every bind replaces the old listener with a new one, and the
            // listener refers to the holder, not to position.
            if(((MyCouponViewHolder)holder).house_coupon_userules_detail.getVisibility() == View.GONE){
                ((MyCouponViewHolder)holder).house_coupon_userules_detail.setVisibility(View.VISIBLE);
                ((MyCouponViewHolder)holder).house_coupon_userules_img.setBackgroundResource(R.mipmap.img_btn_arrow_up);
                ((MyCouponViewHolder)holder).adapter_house_coupon_rl.setBackgroundResource(R.mipmap.img_bj_vouchers_detailed);
            }else {
                ((MyCouponViewHolder)holder).house_coupon_userules_detail.setVisibility(View.GONE);
                ((MyCouponViewHolder)holder).house_coupon_userules_img.setBackgroundResource(R.mipmap.img_btn_arrow_down);
                ((MyCouponViewHolder)holder).adapter_house_coupon_rl.setBackgroundResource(R.mipmap.img_bj_vouchers);
            }
        });

        //设置优惠券名称
        if(!StringUtils.isEmpty(beans.get(position).getCard_name())){
            ((MyCouponViewHolder)holder).house_coupon_title.setText(beans.get(position).getCard_name());
        }else{
            ((MyCouponViewHolder)holder).house_coupon_title.setText("");
        }

        //设置优惠券时间
        ((MyCouponViewHolder)holder).house_coupon_validatetime.setText("有效期：" + beans.get(position).getCard_startTime() + "-" + beans.get(position).getCard_endTime());

        //设置优惠券描述规则
        if(!StringUtils.isEmpty(beans.get(position).getCard_description())){
            ((MyCouponViewHolder)holder).house_coupon_userules_detail.setText(beans.get(position).getCard_description());
        }else{
            ((MyCouponViewHolder)holder).house_coupon_userules_detail.setText("");
        }
        //设置验证码
        if(!StringUtils.isEmpty(beans.get(position).getCdkey_info()+"")){
            ((MyCouponViewHolder)holder).verification_code_num.setText(beans.get(position).getCdkey_info() + "");
        }else{
            ((MyCouponViewHolder)holder).verification_code_num.setText("");
        }
        ((MyCouponViewHolder)holder).house_coupon_userules_detail.setVisibility(View.GONE);
        ((MyCouponViewHolder)holder).house_coupon_userules_img.setBackgroundResource(R.mipmap.img_btn_arrow_down);
        ((MyCouponViewHolder)holder).adapter_house_coupon_rl.setBackgroundResource(R.mipmap.img_bj_vouchers);
    }
    @Override
    public int getItemCount() {
        // Equal to the size of beans, so the positions given to onBindViewHolder index into the
        // same list.
        return beans.size();
    }

    /**
     * Callback with one method that receives a row position.
     */
    public interface MyCouponListener{
        void add(int position);
    }

    /**
     * An inner class, not a static one, so each holder also keeps a reference to its adapter. Its
     * fields are bound once, when the holder is created, and then reused for whichever item it is
     * bound to.
     */
    public class MyCouponViewHolder extends RecyclerView.ViewHolder{
        /**
         * Row container whose background the rules toggle swaps between the plain and detailed
         * images.
         */
        @BindView(R.id.adapter_house_coupon_rl)
        RelativeLayout adapter_house_coupon_rl;
        @BindView(R.id.house_coupon_title)
        TextView house_coupon_title;
        @BindView(R.id.house_coupon_validatetime)
        TextView house_coupon_validatetime;
        @BindView(R.id.house_coupon_userules_ll)
        LinearLayout house_coupon_userules_ll;
        /**
         * Arrow whose background shows whether the rules are open or closed.
         */
        @BindView(R.id.house_coupon_userules_img)
        ImageButton house_coupon_userules_img;
        @BindView(R.id.house_coupon_userules_detail)
        TextView house_coupon_userules_detail;
        @BindView(R.id.house_coupon_img)
        ImageView house_coupon_img;
        @BindView(R.id.verification_code)
        TextView verification_code;
        @BindView(R.id.verification_code_num)
        TextView verification_code_num;

        public MyCouponViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields above from itemView. The returned Unbinder is not kept,
            // so the fields stay set for the holder's whole lifetime.
            ButterKnife.bind(this,itemView);
        }
    }
}
