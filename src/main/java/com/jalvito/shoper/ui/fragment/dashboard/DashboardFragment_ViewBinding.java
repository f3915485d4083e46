/*
 * Binds the dashboard fragment's views and click handlers against an inflated layout, and undoes
 * that binding later. The constructor first lets the parent binding fill the inherited fields. It
 * then looks up each view by id, stores it on the fragment, and attaches a click listener to six
 * views, each forwarding to a matching fragment method. Those six clickable views are kept in the
 * view fields so unbind can detach their listeners. Unbind may run only once, after construction,
 * and it releases the parent's bindings last.
 */
package com.jalvito.shoper.ui.fragment.dashboard;

import android.support.annotation.UiThread;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;
import com.jalvito.shoper.ui.common.CirclePageIndicator;
import com.jalvito.shoper.ui.fragment.RefreshableFragment_ViewBinding;
import com.jalvito.shoper.ui.view.WrapContentViewPager;

public class DashboardFragment_ViewBinding extends RefreshableFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, which is also how a second unbind call is
   * detected.
   */
  private DashboardFragment target;

  /**
   * Arrow-left view, kept so unbind can remove its click listener; each remaining view field does
   * the same for its own clickable view.
   */
  private View view2131296466;

  private View view2131296467;

  private View view2131296470;

  private View view2131296471;

  private View view2131296473;

  private View view2131296475;

  @UiThread
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    // Parent bindings run first so the inherited fields are set before this subclass adds its own.
    super(target, source);
    this.target = target;

    // Reused for each clickable view in turn; the reference is copied into its own field right
    // after lookup.
    View view;
    target.srlDashboard = Utils.findRequiredViewAsType(source, R.id.srl_dashboard, "field 'srlDashboard'", SwipeRefreshLayout.class);
    target.svDashboard = Utils.findRequiredViewAsType(source, R.id.sv_dashboard, "field 'svDashboard'", NestedScrollView.class);
    target.ptsDashboard = Utils.findRequiredViewAsType(source, R.id.pts_dashboard, "field 'ptsDashboard'", PagerTitleStrip.class);
    target.vpDashboard = Utils.findRequiredViewAsType(source, R.id.vp_dashboard, "field 'vpDashboard'", WrapContentViewPager.class);
    target.cipDashboard = Utils.findRequiredViewAsType(source, R.id.cip_dashboard, "field 'cipDashboard'", CirclePageIndicator.class);
    target.tvOpenOrders = Utils.findRequiredViewAsType(source, R.id.tv_open_orders, "field 'tvOpenOrders'", TextView.class);
    target.tvExpiring = Utils.findRequiredViewAsType(source, R.id.tv_expiring, "field 'tvExpiring'", TextView.class);
    target.tvOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'tvOverdue'", TextView.class);
    target.tvOutOfStock = Utils.findRequiredViewAsType(source, R.id.tv_out_of_stock, "field 'tvOutOfStock'", TextView.class);
    target.llActivities = Utils.findRequiredViewAsType(source, R.id.ll_activities, "field 'llActivities'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_left, "method 'onArrowLeftClick'");
    view2131296466 = view;
    // The anonymous listener captures target, so the view holds the fragment until unbind removes
    // it; the debouncing base class swallows repeated clicks that land in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_right, "method 'onArrowRightClick'");
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowRightClick();
      }
    });
    // For example, tapping ll_open_orders calls onOpenOrdersClick, and view2131296471 keeps that
    // view for unbind.
    view = Utils.findRequiredView(source, R.id.ll_open_orders, "method 'onOpenOrdersClick'");
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenOrdersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_expiring, "method 'onExpiringClick'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpiringClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_overdue, "method 'onOverdueClick'");
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverdueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_out_of_stock, "method 'onOutOfStockClick'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOutOfStockClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared up front while the fragment stays reachable for
    // nulling its view fields.
    DashboardFragment target = this.target;
    // A second unbind fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlDashboard = null;
    target.svDashboard = null;
    target.ptsDashboard = null;
    target.vpDashboard = null;
    target.cipDashboard = null;
    target.tvOpenOrders = null;
    target.tvExpiring = null;
    target.tvOverdue = null;
    target.tvOutOfStock = null;
    target.llActivities = null;

    // Removing each listener breaks the view-to-fragment reference held by the anonymous listener,
    // and then the field itself is dropped.
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;

    // The parent unbind runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
