/*
 * Connects NewGiftcardWouchar's view fields and click handlers to the inflated layout. The
 * constructor finds each required view by id and casts it to its field type. For the two tabs and
 * the back image, it installs a debouncing listener that calls the activity's handler. unbind
 * reverses this by nulling the fields and listeners, and it may run only once.
 */
package com.syridor.wghdwallpapers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.wghdwallpapers.R;

public class NewGiftcardWouchar_ViewBinding<T extends NewGiftcardWouchar> implements Unbinder {
  /**
   * Stays non-null until unbind, which uses null as the already-cleared marker.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View giftVoucharClick;
  private View historyClick;
  private View backClick;

  @UiThread
  public NewGiftcardWouchar_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    View giftClick = Utils.findRequiredView(source, R.id.txtGiftVouchar, "field 'txtGiftVouchar' and method 'onclickGiftVouchar'");
    target.txtGiftVouchar = Utils.castView(giftClick, R.id.txtGiftVouchar, "field 'txtGiftVouchar'", TextView.class);
    giftVoucharClick = giftClick;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap calls onclickGiftVouchar once.
    giftClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickGiftVouchar();
      }
    });

    View histClick = Utils.findRequiredView(source, R.id.txtHistory, "field 'txtHistory' and method 'onclickHistory'");
    target.txtHistory = Utils.castView(histClick, R.id.txtHistory, "field 'txtHistory'", TextView.class);
    historyClick = histClick;
    histClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickHistory();
      }
    });

    View bClick = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'oncluickBack'");
    target.imgBackList = Utils.castView(bClick, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    backClick = bClick;
    bClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncluickBack();
      }
    });

    // These two views have no click handler and only need a typed lookup.
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.txtGiftVouchar = null;
    target.txtHistory = null;
    target.imgBackList = null;
    target.txtAppbarList = null;
    target.txtPoint = null;

    // Removing the listeners stops the views from keeping the activity reachable through target.
    this.giftVoucharClick.setOnClickListener(null);
    this.giftVoucharClick = null;
    this.historyClick.setOnClickListener(null);
    this.historyClick = null;
    this.backClick.setOnClickListener(null);
    this.backClick = null;

    this.target = null;
  }
}
