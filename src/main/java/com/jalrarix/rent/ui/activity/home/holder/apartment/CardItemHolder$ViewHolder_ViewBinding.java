/*
 * Attaches the nine views of a CardItemHolder.ViewHolder by looking each one up by id under the
 * source view when constructed, and clears them again in unbind. A binding is used once: unbind
 * nulls target before clearing the fields, so calling it a second time throws instead of clearing
 * anything twice.
 */
package com.jalrarix.rent.ui.activity.home.holder.apartment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class CardItemHolder$ViewHolder_ViewBinding implements Unbinder {
    private CardItemHolder.ViewHolder target;

    @UiThread
    public CardItemHolder$ViewHolder_ViewBinding(CardItemHolder.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent under source or the view has a
        // different class. The promotion layout must supply all nine.
        target.house_promotion_rl = Utils.findRequiredViewAsType(source, R.id.house_promotion_rl, "field 'house_promotion_rl'", RelativeLayout.class);
        target.house_promotion_ll = Utils.findRequiredViewAsType(source, R.id.house_promotion_ll, "field 'house_promotion_ll'", LinearLayout.class);
        target.house_promotion_title = Utils.findRequiredViewAsType(source, R.id.house_promotion_title, "field 'house_promotion_title'", TextView.class);
        target.house_promotion_validatetime = Utils.findRequiredViewAsType(source, R.id.house_promotion_validatetime, "field 'house_promotion_validatetime'", TextView.class);
        target.house_promotion_userules_ll = Utils.findRequiredViewAsType(source, R.id.house_promotion_userules_ll, "field 'house_promotion_userules_ll'", LinearLayout.class);
        target.house_promotion_userules = Utils.findRequiredViewAsType(source, R.id.house_promotion_userules, "field 'house_promotion_userules'", TextView.class);
        // This lookup requires an ImageButton; any other widget under this id fails the bind.
        target.house_promotion_userules_img = Utils.findRequiredViewAsType(source, R.id.house_promotion_userules_img, "field 'house_promotion_userules_img'", ImageButton.class);
        target.house_promotion_userules_detail = Utils.findRequiredViewAsType(source, R.id.house_promotion_userules_detail, "field 'house_promotion_userules_detail'", TextView.class);
        target.house_promotion_type = Utils.findRequiredViewAsType(source, R.id.house_promotion_type, "field 'house_promotion_type'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardItemHolder.ViewHolder target = this.target;
        // The message marks a repeated unbind, which cannot be undone or retried.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field leaves the holder with no references to the row's views once
        // unbound.
        target.house_promotion_rl = null;
        target.house_promotion_ll = null;
        target.house_promotion_title = null;
        target.house_promotion_validatetime = null;
        target.house_promotion_userules_ll = null;
        target.house_promotion_userules = null;
        target.house_promotion_userules_img = null;
        target.house_promotion_userules_detail = null;
        target.house_promotion_type = null;
    }
}
