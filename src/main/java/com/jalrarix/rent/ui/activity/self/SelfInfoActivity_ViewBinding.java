/*
 * Binds SelfInfoActivity's profile screen. The title bar, the avatar image and the text views for
 * sex, city, email, birthday and phone go into the activity's fields. The back button and seven
 * profile rows each get a debounced click that calls the same target.onClick, so onClick has to
 * tell the eight views apart by view id. unbind nulls the fields, removes every listener and
 * throws if it is called a second time.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SelfInfoActivity_ViewBinding implements Unbinder {
  private SelfInfoActivity target;

  /**
   * Clicked views are held here and not only in target fields, because most rows have no field on
   * the activity and unbind still needs them to detach their listeners.
   */
  private View viewNavLeft;
  private View viewLayoutSelfinfoAvatar;
  private View viewLayoutSelfinfoSex;
  private View viewLayoutSelfinfoCity;
  private View viewLayoutSelfinfoEmail;
  private View viewLayoutSelfinfoBirthday;
  private View viewLayoutSelfinfoPhone;
  private View viewLayoutSelfinfoPwd;

  @UiThread
  public SelfInfoActivity_ViewBinding(SelfInfoActivity target) {
    // The decor view is the lookup root; the activity's content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfInfoActivity_ViewBinding(final SelfInfoActivity target, View source) {
    this.target = target;

    View view;
    // tv_nav_title is bound before ib_nav_left here, unlike the other bindings; the order has no
    // effect because each lookup is independent.
    target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
    target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
    viewNavLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nav_layout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'nav_layout'", RelativeLayout.class);
    // The avatar is a SimpleDraweeView, so iv_selfinfo_avatar must be declared with that type for
    // the cast to pass.
    target.iv_selfinfo_avatar = Utils.findRequiredViewAsType(source, R.id.iv_selfinfo_avatar, "field 'iv_selfinfo_avatar'", SimpleDraweeView.class);
    target.tv_selfinfo_sex = Utils.findRequiredViewAsType(source, R.id.tv_selfinfo_sex, "field 'tv_selfinfo_sex'", TextView.class);
    target.tv_selfinfo_city = Utils.findRequiredViewAsType(source, R.id.tv_selfinfo_city, "field 'tv_selfinfo_city'", TextView.class);
    target.tv_selfinfo_email = Utils.findRequiredViewAsType(source, R.id.tv_selfinfo_email, "field 'tv_selfinfo_email'", TextView.class);
    target.tv_selfinfo_birthday = Utils.findRequiredViewAsType(source, R.id.tv_selfinfo_birthday, "field 'tv_selfinfo_birthday'", TextView.class);
    target.tv_selfinfo_phone = Utils.findRequiredViewAsType(source, R.id.tv_selfinfo_phone, "field 'tv_selfinfo_phone'", TextView.class);
    // From here on the rows are looked up as plain Views with no field on the activity, so only
    // their click matters, and the description names only the method.
    view = Utils.findRequiredView(source, R.id.layout_selfinfo_avatar, "method 'onClick'");
    viewLayoutSelfinfoAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_selfinfo_sex, "method 'onClick'");
    viewLayoutSelfinfoSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_selfinfo_city, "method 'onClick'");
    viewLayoutSelfinfoCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_selfinfo_email, "method 'onClick'");
    viewLayoutSelfinfoEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_selfinfo_birthday, "method 'onClick'");
    viewLayoutSelfinfoBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_selfinfo_phone, "method 'onClick'");
    viewLayoutSelfinfoPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other rows, the password row has no matching display field and is bound for its
    // click alone.
    view = Utils.findRequiredView(source, R.id.layout_selfinfo_pwd, "method 'onClick'");
    viewLayoutSelfinfoPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second call hit the check above and throw.
    this.target = null;

    target.tv_nav_title = null;
    target.ib_nav_left = null;
    target.nav_layout = null;
    target.iv_selfinfo_avatar = null;
    target.tv_selfinfo_sex = null;
    target.tv_selfinfo_city = null;
    target.tv_selfinfo_email = null;
    target.tv_selfinfo_birthday = null;
    target.tv_selfinfo_phone = null;

    // Each stored view has its listener removed, so the views no longer hold the anonymous
    // listeners that capture the activity.
    viewNavLeft.setOnClickListener(null);
    viewNavLeft = null;
    viewLayoutSelfinfoAvatar.setOnClickListener(null);
    viewLayoutSelfinfoAvatar = null;
    viewLayoutSelfinfoSex.setOnClickListener(null);
    viewLayoutSelfinfoSex = null;
    viewLayoutSelfinfoCity.setOnClickListener(null);
    viewLayoutSelfinfoCity = null;
    viewLayoutSelfinfoEmail.setOnClickListener(null);
    viewLayoutSelfinfoEmail = null;
    viewLayoutSelfinfoBirthday.setOnClickListener(null);
    viewLayoutSelfinfoBirthday = null;
    viewLayoutSelfinfoPhone.setOnClickListener(null);
    viewLayoutSelfinfoPhone = null;
    viewLayoutSelfinfoPwd.setOnClickListener(null);
    viewLayoutSelfinfoPwd = null;
  }
}
