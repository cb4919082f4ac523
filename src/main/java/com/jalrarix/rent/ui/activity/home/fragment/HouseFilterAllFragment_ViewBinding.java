/*
 * Connects the filter panel's title bar views to the fragment's fields on top of the base
 * bindings, and undoes this on `unbind`. The back icon gets a debounced click listener that calls
 * `onBackClick`. `unbind` clears the fields and that listener, fails if called a second time, and
 * then lets the base binding release its own views.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class HouseFilterAllFragment_ViewBinding extends BaseFilterFragment_ViewBinding {
    private HouseFilterAllFragment target;

    private View pubTitleBackView;

    @UiThread
    public HouseFilterAllFragment_ViewBinding(final HouseFilterAllFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string is used in the error raised when the view is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.pub_title_back, "field 'pub_title_back' and method 'onBackClick'");
        target.pub_title_back = Utils.castView(view, R.id.pub_title_back, "field 'pub_title_back'", ImageView.class);
        // Kept so `unbind` can remove the click listener later.
        pubTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.title_line = Utils.findRequiredView(source, R.id.title_line, "field 'title_line'");
        target.pub_title_text = Utils.findRequiredViewAsType(source, R.id.pub_title_text, "field 'pub_title_text'", TextView.class);
    }

    @Override
    public void unbind() {
        HouseFilterAllFragment target = this.target;
        // A second call fails rather than silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pub_title_back = null;
        target.title_line = null;
        target.pub_title_text = null;

        pubTitleBackView.setOnClickListener(null);
        pubTitleBackView = null;

        // Base bindings are released after this class's own fields.
        super.unbind();
    }
}
