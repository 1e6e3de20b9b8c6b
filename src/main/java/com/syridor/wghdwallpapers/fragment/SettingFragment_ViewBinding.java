/*
 * Binds a settings screen's views to a fragment of type T and sends clicks to the fragment's
 * handler methods. The constructor looks up each view by id under the given root view. It stores
 * each view in a field of the target, and for eight of them attaches a click listener that calls
 * one method on the target. A matching private View is kept for each clickable view so that unbind
 * can later detach its listener. unbind is meant to be called once: it clears every target field,
 * removes the listeners and then drops the target.
 */
package com.syridor.wghdwallpapers.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.wghdwallpapers.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind treats null as the sign that bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Holds the same object as target.txtSupport, but as a plain View, so unbind can still remove
   * its listener after the target field has been set to null.
   */
  private View txtSupportView;

  private View txtRateUsView;

  private View txtShareView;

  private View txtCreditHistoryView;

  private View txtFriendListView;

  private View txtLogoutView;

  private View txtRiseTickitView;

  private View txtWhatsUpView;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each lookup, and its value is copied into the matching private field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.txtSupport, "field 'txtSupport' and method 'onclickSupport'");
    target.txtSupport = Utils.castView(view, R.id.txtSupport, "field 'txtSupport'", TextView.class);
    txtSupportView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables, so
    // onclickSupport does not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclickSupport();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRateUs, "field 'txtRateUs' and method 'onclickRateUs'");
    target.txtRateUs = Utils.castView(view, R.id.txtRateUs, "field 'txtRateUs'", TextView.class);
    txtRateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclickRateUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtShare, "field 'txtShare' and method 'onclickShare'");
    target.txtShare = Utils.castView(view, R.id.txtShare, "field 'txtShare'", TextView.class);
    txtShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclickShare();
      }
    });
    // The handler name onclickCreditHistoryt must match the target's method exactly.
    view = Utils.findRequiredView(source, R.id.txtCreditHistory, "field 'txtCreditHistory' and method 'onclickCreditHistoryt'");
    target.txtCreditHistory = Utils.castView(view, R.id.txtCreditHistory, "field 'txtCreditHistory'", TextView.class);
    txtCreditHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclickCreditHistoryt();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFriendList, "field 'txtFriendList' and method 'onclickFriendList'");
    target.txtFriendList = Utils.castView(view, R.id.txtFriendList, "field 'txtFriendList'", TextView.class);
    txtFriendListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclickFriendList();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtLogout, "field 'txtLogout' and method 'onclickLogout'");
    target.txtLogout = Utils.castView(view, R.id.txtLogout, "field 'txtLogout'", TextView.class);
    txtLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclickLogout();
      }
    });
    // These three views have no click handler, so they are fetched and cast in one call and no
    // private View reference is kept.
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.textEmail, "field 'textEmail'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    // The handler onclikcRiseaTicket is called by its exact name.
    view = Utils.findRequiredView(source, R.id.txtRiseTickit, "field 'txtRiseTickit' and method 'onclikcRiseaTicket'");
    target.txtRiseTickit = Utils.castView(view, R.id.txtRiseTickit, "field 'txtRiseTickit'", TextView.class);
    txtRiseTickitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclikcRiseaTicket();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtWhatsUp, "field 'txtWhatsUp' and method 'onclickWhatsup'");
    target.txtWhatsUp = Utils.castView(view, R.id.txtWhatsUp, "field 'txtWhatsUp'", TextView.class);
    txtWhatsUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclickWhatsup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtSupport = null;
    target.txtRateUs = null;
    target.txtShare = null;
    target.txtCreditHistory = null;
    target.txtFriendList = null;
    target.txtLogout = null;
    target.textEmail = null;
    target.txtName = null;
    target.txtPoint = null;
    target.txtRiseTickit = null;
    target.txtWhatsUp = null;

    // Each listener holds a reference to target, so setting it to null stops the views from
    // keeping the fragment alive.
    txtSupportView.setOnClickListener(null);
    txtSupportView = null;
    txtRateUsView.setOnClickListener(null);
    txtRateUsView = null;
    txtShareView.setOnClickListener(null);
    txtShareView = null;
    txtCreditHistoryView.setOnClickListener(null);
    txtCreditHistoryView = null;
    txtFriendListView.setOnClickListener(null);
    txtFriendListView = null;
    txtLogoutView.setOnClickListener(null);
    txtLogoutView = null;
    txtRiseTickitView.setOnClickListener(null);
    txtRiseTickitView = null;
    txtWhatsUpView.setOnClickListener(null);
    txtWhatsUpView = null;

    // This is cleared last so the null check above detects any later call.
    this.target = null;
  }
}
