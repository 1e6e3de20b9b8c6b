/*
 * Finds the required app bar title view in the source view, casts it to TextView and stores it in
 * the activity's field. unbind clears that field and drops the target, after which the binding
 * holds nothing.
 */
package com.syridor.wghdwallpapers.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syridor.wghdwallpapers.R;

/**
 * Binds NewsActivity's app bar title to its field.
 */
public class NewsActivity_ViewBinding<T extends NewsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtAppbarList = null;

    this.target = null;
  }
}
