/*
 * Binds the change-phone screen's views into ChangePhoneActivity's fields and forwards their
 * events. Taps on the back button, the code button and the commit button all go to the activity's
 * single onClick, while each of the three edit fields reports every text change to its own
 * handler. The constructor does all lookups and listener wiring at once, and unbind undoes it
 * exactly once by clearing the activity's fields and detaching every listener added here. Each
 * view that got a listener is also held in this class, so unbind can still reach it after the
 * activity's fields are nulled.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.renyu.commonlibrary.views.ClearEditText;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private ChangePhoneActivity target;

    /**
     * Views that received a listener, kept only so unbind can detach it. Each text watcher is kept
     * too, because removing a TextWatcher needs the same instance that was added.
     */
    private View viewSource;
    private View viewSource2;
    private TextWatcher viewSource2TextWatcher;
    private View viewSource3;
    private TextWatcher viewSource3TextWatcher;
    private View viewSource4;
    private TextWatcher viewSource4TextWatcher;
    private View viewSource5;
    private View viewSource6;

    @UiThread
    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window. The content layout must already be set, or the required lookups below
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up each view under source and stores it in the activity. findRequiredView and castView
     * throw if an id is absent or the view has another type, so a layout change fails here rather
     * than as a later null field. The description strings only feed those error messages.
     */
    @UiThread
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        View view;
        // The back button is found untyped first so the same view can be both stored and wired.
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has run again, then passes the clicked view to onClick, which must tell the three
        // buttons apart by that view.
        view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
        target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
        target.nav_layout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'nav_layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.ed_changephone_oldphone, "field 'ed_changephone_oldphone' and method 'onTextChangedOldPhone'");
        target.ed_changephone_oldphone = Utils.castView(view, com.jalrarix.rent.R.id.ed_changephone_oldphone, "field 'ed_changephone_oldphone'", ClearEditText.class);
        viewSource2 = view;
        // Only onTextChanged is forwarded, with its arguments unchanged; the before and after
        // callbacks do nothing.
        viewSource2TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChangedOldPhone(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        };
        ((TextView) view).addTextChangedListener(viewSource2TextWatcher);
        // The new-phone field follows the same pattern, with its own watcher instance and its own
        // handler.
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.ed_changephone_newphone, "field 'ed_changephone_newphone' and method 'onTextChangedNewPhone'");
        target.ed_changephone_newphone = Utils.castView(view, com.jalrarix.rent.R.id.ed_changephone_newphone, "field 'ed_changephone_newphone'", ClearEditText.class);
        viewSource3 = view;
        viewSource3TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChangedNewPhone(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        };
        ((TextView) view).addTextChangedListener(viewSource3TextWatcher);
        // The code field follows the same pattern, feeding onTextChangedCode.
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.ed_changephone_code, "field 'ed_changephone_code' and method 'onTextChangedCode'");
        target.ed_changephone_code = Utils.castView(view, com.jalrarix.rent.R.id.ed_changephone_code, "field 'ed_changephone_code'", ClearEditText.class);
        viewSource4 = view;
        viewSource4TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChangedCode(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        };
        ((TextView) view).addTextChangedListener(viewSource4TextWatcher);
        // The code button and the commit button below share the back button's onClick, so that
        // method receives three different views.
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.btn_changephone_code, "field 'btn_changephone_code' and method 'onClick'");
        target.btn_changephone_code = Utils.castView(view, com.jalrarix.rent.R.id.btn_changephone_code, "field 'btn_changephone_code'", Button.class);
        viewSource5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.bt_changephone_commit, "field 'bt_changephone_commit' and method 'onClick'");
        target.bt_changephone_commit = Utils.castView(view, com.jalrarix.rent.R.id.bt_changephone_commit, "field 'bt_changephone_commit'", Button.class);
        viewSource6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target and clears the field before anything else, so a repeated unbind throws
        // "Bindings already cleared." instead of running again.
        ChangePhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from holding the view tree after unbinding; any
        // later use of them in the activity sees null.
        target.ib_nav_left = null;
        target.tv_nav_title = null;
        target.nav_layout = null;
        target.ed_changephone_oldphone = null;
        target.ed_changephone_newphone = null;
        target.ed_changephone_code = null;
        target.btn_changephone_code = null;
        target.bt_changephone_commit = null;

        // Detaching drops the views' references to these listeners, which capture the activity.
        // Text watchers are removed by their stored instance and only then released.
        viewSource.setOnClickListener(null);
        viewSource = null;
        ((TextView) viewSource2).removeTextChangedListener(viewSource2TextWatcher);
        viewSource2TextWatcher = null;
        viewSource2 = null;
        ((TextView) viewSource3).removeTextChangedListener(viewSource3TextWatcher);
        viewSource3TextWatcher = null;
        viewSource3 = null;
        ((TextView) viewSource4).removeTextChangedListener(viewSource4TextWatcher);
        viewSource4TextWatcher = null;
        viewSource4 = null;
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
        viewSource6.setOnClickListener(null);
        viewSource6 = null;
    }
}
