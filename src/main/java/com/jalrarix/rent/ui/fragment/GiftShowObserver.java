/*
 * Decides from the gift status whether the home page gift icon appears. Statuses 2 and 7 show an
 * animated icon, make it clickable and open the gift screen at once, and any other non-empty
 * status hides it. An empty status or an error leaves the view untouched.
 */
package com.jalrarix.rent.ui.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.GiftModel;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;

class GiftShowObserver extends BaseRentObserver<GiftModel> {
    final IndexFragment fragment;

    GiftShowObserver(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(final GiftModel giftModel) {
        String status = giftModel.allow;
        if (TextUtils.isEmpty(status)) {
            return;
        }
        if (status.equals("2") || status.equals("7")) {
            Uri uri = fragment.getResourceToUri(R.mipmap.gift_small);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
            fragment.sd_gift.setVisibility(View.VISIBLE);
            fragment.sd_gift.setController(controller);
            // Both the click and the automatic open go through openTakeGift, which marks the gift
            // as shown so onResume can reset the gift request flag.
            fragment.sd_gift.setOnClickListener(view -> fragment.openTakeGift(giftModel));
            //自动弹出
            fragment.openTakeGift(giftModel);
        } else {
            fragment.sd_gift.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
