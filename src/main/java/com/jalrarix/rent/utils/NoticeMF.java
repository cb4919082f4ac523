/*
 * Builds the marquee item views from strings that use "$" to split a title from a body. The first
 * part fills tv_notice_item_1, which is hidden when that part is empty. The second part fills
 * tv_notice_item_2; when there is no second part, view_notice_extra is shown instead.
 */
package com.jalrarix.rent.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.jalrarix.rent.R;

public class NoticeMF extends MarqueeFactory<LinearLayout, String> {
    //通过布局填充器 获取自定义组件的View
    private LayoutInflater inflater;

    public NoticeMF(Context mContext) {
        super(mContext);
        //初始化 创建view的布局填充器
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LinearLayout generateMarqueeItemView(String data) {
        //创建view
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.notice_item, null);

        //获取组件
        View view_notice_extra = layout.findViewById(R.id.view_notice_extra);
        TextView tv_notice_item_1 = (TextView) layout.findViewById(R.id.tv_notice_item_1);
        TextView tv_notice_item_2 = (TextView) layout.findViewById(R.id.tv_notice_item_2);

        //设置自定义组件
        // "$"分割添加item标题，以及特效展示效果
        if (data.split("\\$")[0].equals("")) {
            tv_notice_item_1.setVisibility(View.GONE);
        } else {
            tv_notice_item_1.setVisibility(View.VISIBLE);
            tv_notice_item_1.setText(data.split("\\$")[0]);
        }
        if (data.split("\\$").length == 1) {
            view_notice_extra.setVisibility(View.VISIBLE);
            tv_notice_item_2.setVisibility(View.GONE);
        } else {
            view_notice_extra.setVisibility(View.GONE);
            tv_notice_item_2.setVisibility(View.VISIBLE);
            tv_notice_item_2.setText(data.split("\\$")[1]);
        }

        return layout;
    }
}
