/*
 * Attaches the four views of an ApartmentTopHolder.ViewHolder by looking each one up by id under
 * the source view when constructed, and detaches them in unbind. Unbind may run only once per
 * binding: it sets target to null first, so a second call finds null and throws.
 */
package com.jalrarix.rent.ui.activity.home.holder.apartment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.rent.R;

public class ApartmentTopHolder$ViewHolder_ViewBinding implements Unbinder {
    private ApartmentTopHolder.ViewHolder target;

    @UiThread
    public ApartmentTopHolder$ViewHolder_ViewBinding(ApartmentTopHolder.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing under source or
        // the view is not of the given class. The row layout must therefore contain all four ids
        // with these view types.
        target.sd_apartment_icon = Utils.findRequiredViewAsType(source, R.id.sd_apartment_icon, "field 'sd_apartment_icon'", SimpleDraweeView.class);
        target.tv_apartment_name = Utils.findRequiredViewAsType(source, R.id.tv_apartment_name, "field 'tv_apartment_name'", TextView.class);
        target.tv_apartment_desc = Utils.findRequiredViewAsType(source, R.id.tv_apartment_desc, "field 'tv_apartment_desc'", TextView.class);
        target.iv_apartment_expand = Utils.findRequiredViewAsType(source, R.id.iv_apartment_expand, "field 'iv_apartment_expand'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApartmentTopHolder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the holder's fields drops its references to the row's views, so they cannot be
        // reached through the holder after unbinding.
        target.sd_apartment_icon = null;
        target.tv_apartment_name = null;
        target.tv_apartment_desc = null;
        target.iv_apartment_expand = null;
    }
}
