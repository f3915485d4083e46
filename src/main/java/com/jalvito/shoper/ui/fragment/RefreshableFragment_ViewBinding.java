/*
 * Wires RefreshableFragment to its views: it looks up the required ViewAnimator and refresh icon,
 * throwing if either is missing, and forwards debounced clicks on the icon to onRefreshClick.
 * unbind undoes this once and throws on a second call.
 */
package com.jalvito.shoper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;

public class RefreshableFragment_ViewBinding implements Unbinder {
  private RefreshableFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View view7f08009d;

  @UiThread
  public RefreshableFragment_ViewBinding(final RefreshableFragment target, View source) {
    this.target = target;

    View view;
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onRefreshClick'");
    view7f08009d = view;
    // DebouncingOnClickListener ignores taps until the previous one has been handled, so rapid
    // taps start only one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAnimator = null;

    view7f08009d.setOnClickListener(null);
    view7f08009d = null;
  }
}
