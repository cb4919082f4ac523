/*
 * Binds a FindRecordFragment to its layout. The constructor fills the six text and image view
 * fields and gives the back arrow a debouncing click listener that calls onBackClick. The back
 * arrow has no field of its own. unbind clears those fields and detaches that listener, and may
 * run only once.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class FindRecordFragment_ViewBinding implements Unbinder {
  private FindRecordFragment target;

  /**
   * Held only so unbind can remove the listener from the back arrow, because the fragment keeps no
   * reference to that view.
   */
  private View backView;

  @UiThread
  public FindRecordFragment_ViewBinding(final FindRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type, naming the
    // field in the message.
    target.pub_title_text = Utils.findRequiredViewAsType(source, R.id.pub_title_text, "field 'pub_title_text'", TextView.class);
    target.tv_record_hint = Utils.findRequiredViewAsType(source, R.id.tv_record_hint, "field 'tv_record_hint'", TextView.class);
    target.tv_record_content = Utils.findRequiredViewAsType(source, R.id.tv_record_content, "field 'tv_record_content'", TextView.class);
    target.tv_start_record_hint = Utils.findRequiredViewAsType(source, R.id.tv_start_record_hint, "field 'tv_start_record_hint'", TextView.class);
    target.iv_start_record = Utils.findRequiredViewAsType(source, R.id.iv_start_record, "field 'iv_start_record'", ImageView.class);
    target.iv_voice_anim = Utils.findRequiredViewAsType(source, R.id.iv_voice_anim, "field 'iv_voice_anim'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pub_title_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindRecordFragment target = this.target;
    // A repeat call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pub_title_text = null;
    target.tv_record_hint = null;
    target.tv_record_content = null;
    target.tv_start_record_hint = null;
    target.iv_start_record = null;
    target.iv_voice_anim = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
