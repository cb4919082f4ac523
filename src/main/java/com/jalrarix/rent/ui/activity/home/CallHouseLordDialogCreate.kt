/*
 * Fills in the custom view of the activity's loading dialog when that dialog is created. It sets
 * the landlord name, the phone number, both button handlers and a 72dp avatar loaded through
 * Fresco. Both handlers receive this object and reach the activity through its internal activity
 * field.
 */
package com.jalrarix.rent.ui.activity.home

import android.net.Uri
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.jalrarix.rent.R
import com.jalrarix.rent.utils.LoadingDialog

class CallHouseLordDialogCreate(
        internal val activity: HouseDetails2Activity,
        private val name: String,
        private val imageUrl: String
): LoadingDialog.OnDialogCreate {
    override fun create(view: View) {
        // Every view here is looked up in mLoading.customerView, so the dialog's custom layout
        // must contain all of these ids.
        activity.mLoading.customerView.findViewById<TextView>(R.id.tv_call_title).text = name
        // Each ",," in the stored phone number is shown as 转. For example, "4001,,123" displays as
        // "4001转123".
        activity.mLoading.customerView.findViewById<TextView>(R.id.tv_call_content).text = activity.mHouseInfo.phone.replace(",,", "转")
        activity.mLoading.customerView.findViewById<TextView>(R.id.btn_call_negative)
                .setOnClickListener(CallHouseLordCancelListener(this))
        activity.mLoading.customerView.findViewById<TextView>(R.id.btn_call_positive)
                .setOnClickListener(CallHouseLordConfirmListener(this))
        // Without an image URL, fall back to the bundled placeholder resource
        activity.mLoading.customerView.findViewById<SimpleDraweeView>(R.id.iv_call).controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(if (!StringUtils.isEmpty(imageUrl)) ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                        .setResizeOptions(ResizeOptions(SizeUtils.dp2px(72f), SizeUtils.dp2px(72f)))
                        .build()
                else ImageRequestBuilder.newBuilderWithSource(Uri.parse("res:///2131492891"))
                        .setResizeOptions(ResizeOptions(SizeUtils.dp2px(72f), SizeUtils.dp2px(72f)))
                        .build())
                .setAutoPlayAnimations(true)
                .build()
    }
}
