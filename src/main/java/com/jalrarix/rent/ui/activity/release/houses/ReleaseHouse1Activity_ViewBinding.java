/*
 * Wires the views of ReleaseHouse1Activity's layout into its fields and sends clicks from eleven
 * of them to the activity's single onClick method. The two-argument constructor does the lookups
 * against a given root view; the one-argument form uses the window's decor view. Each clickable
 * view is also kept in a field here, so that unbind can later detach its listener after nulling
 * every view field on the activity. Binding and unbinding happen once each, and a second unbind
 * throws.
 */
package com.jalrarix.rent.ui.activity.release.houses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class ReleaseHouse1Activity_ViewBinding implements Unbinder {
    /**
     * The bound activity: set in the constructor and nulled by unbind, which also uses a null
     * value to detect that unbinding already happened.
     */
    private ReleaseHouse1Activity target;

    /**
     * Clickable views are held only so unbind can remove their listeners. Each is assigned right
     * after its lookup in the constructor, and unbind expects all eleven to be non-null.
     */
    private View navLeftClickView;
    private View navRightClickView;
    private View nameClickView;
    private View regionClickView;
    private View layoutClickView;
    private View typeClickView;
    private View paytypeClickView;
    private View floorClickView;
    private View decorationClickView;
    private View orientationClickView;
    private View nextClickView;

    @UiThread
    public ReleaseHouse1Activity_ViewBinding(ReleaseHouse1Activity target) {
        // Binding against the decor view searches the whole window's view tree, so the activity's
        // content view must already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseHouse1Activity_ViewBinding(final ReleaseHouse1Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view is of
        // another class. A layout edit that drops or retypes any of these views therefore breaks
        // binding at startup.
        target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
        // view is a scratch reference reused for each clickable view. It is found once, cast into
        // the activity's field, remembered for unbind, and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
        target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
        navLeftClickView = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding to doClick, so
        // a quick double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view itself is passed on, so the activity's onClick has to tell all
                // eleven sources apart by the view it receives.
                target.onClick(clickedView);
            }
        });
        // From here on the ids are taken from com.jalrarix.rent.R by full name, while the
        // unqualified R means the class imported above.
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_nav_right, "field 'tv_nav_right' and method 'onClick'");
        // The right navigation item is bound as a TextView, yet it is wired to onClick exactly
        // like the left ImageButton.
        target.tv_nav_right = Utils.castView(view, com.jalrarix.rent.R.id.tv_nav_right, "field 'tv_nav_right'", TextView.class);
        navRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Views that take no clicks are bound with the single-step lookup and get no stored
        // reference, because unbind only needs to null their fields.
        target.nav_layout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'nav_layout'", RelativeLayout.class);
        // The grid is bound by the support library's GridLayout class, so the layout must use that
        // class and not the framework one, or the cast fails.
        target.gl_releasehouse1 = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.gl_releasehouse1, "field 'gl_releasehouse1'", GridLayout.class);
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_releasehouse1_name, "field 'tv_releasehouse1_name' and method 'onClick'");
        target.tv_releasehouse1_name = Utils.castView(view, com.jalrarix.rent.R.id.tv_releasehouse1_name, "field 'tv_releasehouse1_name'", TextView.class);
        nameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The region container is bound only as a field; clicks are attached to the region text
        // view inside it.
        target.layout_releasehouse1_region = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.layout_releasehouse1_region, "field 'layout_releasehouse1_region'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_releasehouse1_region, "field 'tv_releasehouse1_region' and method 'onClick'");
        target.tv_releasehouse1_region = Utils.castView(view, com.jalrarix.rent.R.id.tv_releasehouse1_region, "field 'tv_releasehouse1_region'", TextView.class);
        regionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Layout, type, paytype, floor, decoration and orientation below all repeat the same four
        // steps; only the id, the activity field and the stored view field change.
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_releasehouse1_layout, "field 'tv_releasehouse1_layout' and method 'onClick'");
        target.tv_releasehouse1_layout = Utils.castView(view, com.jalrarix.rent.R.id.tv_releasehouse1_layout, "field 'tv_releasehouse1_layout'", TextView.class);
        layoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_releasehouse1_type, "field 'tv_releasehouse1_type' and method 'onClick'");
        target.tv_releasehouse1_type = Utils.castView(view, com.jalrarix.rent.R.id.tv_releasehouse1_type, "field 'tv_releasehouse1_type'", TextView.class);
        typeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_releasehouse1_paytype, "field 'tv_releasehouse1_paytype' and method 'onClick'");
        target.tv_releasehouse1_paytype = Utils.castView(view, com.jalrarix.rent.R.id.tv_releasehouse1_paytype, "field 'tv_releasehouse1_paytype'", TextView.class);
        paytypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_releasehouse1_floor, "field 'tv_releasehouse1_floor' and method 'onClick'");
        target.tv_releasehouse1_floor = Utils.castView(view, com.jalrarix.rent.R.id.tv_releasehouse1_floor, "field 'tv_releasehouse1_floor'", TextView.class);
        floorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_releasehouse1_decoration, "field 'tv_releasehouse1_decoration' and method 'onClick'");
        target.tv_releasehouse1_decoration = Utils.castView(view, com.jalrarix.rent.R.id.tv_releasehouse1_decoration, "field 'tv_releasehouse1_decoration'", TextView.class);
        decorationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_releasehouse1_orientation, "field 'tv_releasehouse1_orientation' and method 'onClick'");
        target.tv_releasehouse1_orientation = Utils.castView(view, com.jalrarix.rent.R.id.tv_releasehouse1_orientation, "field 'tv_releasehouse1_orientation'", TextView.class);
        orientationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The area field must be an EditText. Price is bound as a TextView, so an EditText there
        // also passes the cast, since EditText extends TextView.
        target.tv_releasehouse1_area = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_releasehouse1_area, "field 'tv_releasehouse1_area'", EditText.class);
        target.tv_releasehouse1_price = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_releasehouse1_price, "field 'tv_releasehouse1_price'", TextView.class);
        // The next button is the last clickable view and, like the others, forwards to the same
        // onClick.
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.btn_releasehouse1_next, "field 'btn_releasehouse1_next' and method 'onClick'");
        target.btn_releasehouse1_next = Utils.castView(view, com.jalrarix.rent.R.id.btn_releasehouse1_next, "field 'btn_releasehouse1_next'", Button.class);
        nextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled before any cleanup, so a repeated
        // call hits the check and throws.
        ReleaseHouse1Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references into the view tree. Any activity code
        // that runs afterwards and reads these fields gets null.
        target.tv_nav_title = null;
        target.ib_nav_left = null;
        target.tv_nav_right = null;
        target.nav_layout = null;
        target.gl_releasehouse1 = null;
        target.tv_releasehouse1_name = null;
        target.layout_releasehouse1_region = null;
        target.tv_releasehouse1_region = null;
        target.tv_releasehouse1_layout = null;
        target.tv_releasehouse1_type = null;
        target.tv_releasehouse1_paytype = null;
        target.tv_releasehouse1_floor = null;
        target.tv_releasehouse1_decoration = null;
        target.tv_releasehouse1_orientation = null;
        target.tv_releasehouse1_area = null;
        target.tv_releasehouse1_price = null;
        target.btn_releasehouse1_next = null;

        // Listeners are removed as well, because each anonymous listener captures the target
        // activity; left in place, the views would keep the activity reachable.
        navLeftClickView.setOnClickListener(null);
        navLeftClickView = null;
        navRightClickView.setOnClickListener(null);
        navRightClickView = null;
        nameClickView.setOnClickListener(null);
        nameClickView = null;
        regionClickView.setOnClickListener(null);
        regionClickView = null;
        layoutClickView.setOnClickListener(null);
        layoutClickView = null;
        typeClickView.setOnClickListener(null);
        typeClickView = null;
        paytypeClickView.setOnClickListener(null);
        paytypeClickView = null;
        floorClickView.setOnClickListener(null);
        floorClickView = null;
        decorationClickView.setOnClickListener(null);
        decorationClickView = null;
        orientationClickView.setOnClickListener(null);
        orientationClickView = null;
        nextClickView.setOnClickListener(null);
        nextClickView = null;
    }
}
