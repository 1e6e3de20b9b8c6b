/*
 * Wires SpinActivity's back image, title, two banner slots and balance label into its fields. A
 * debouncing listener on the back image forwards taps to onclickBack. unbind clears every field it
 * set and detaches the listener, and a second unbind throws.
 */
package com.syridor.wghdwallpapers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.wghdwallpapers.R;

/**
 * Binds SpinActivity's app bar and banner slots to its fields, and the back image to onclickBack.
 */
public class SpinActivity_ViewBinding<T extends SpinActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener it attached.
   */
  private View imgBackListView;

  @UiThread
  public SpinActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; it throws if the view is missing.
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    // The debouncing listener filters quick repeated taps, so onclickBack runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
    // Each remaining lookup throws if its view is absent or of a different type, so the layout
    // must provide all four.
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    target.layoutViewAdd = Utils.findRequiredViewAsType(source, R.id.layoutViewAdd, "field 'layoutViewAdd'", LinearLayout.class);
    target.layoutViewAdd1 = Utils.findRequiredViewAsType(source, R.id.layoutViewAdd1, "field 'layoutViewAdd1'", LinearLayout.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBackList = null;
    target.txtAppbarList = null;
    target.layoutViewAdd = null;
    target.layoutViewAdd1 = null;
    target.txtPoint = null;

    // Detaching the listener keeps the view from holding the activity through it after unbinding.
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;

    // Clearing the target makes any later unbind call throw.
    this.target = null;
  }
}
