/*
 * Connects SettingsFragment's annotated fields and click handlers to the inflated layout, and
 * undoes that on unbind. The constructor looks up each required view by id, checks its type and
 * assigns it into the fragment. The two button views are kept so unbind can remove their
 * listeners. unbind nulls every field so the fragment holds no views after its layout goes away,
 * and it may run only once.
 */
package com.jalvito.shoper.ui.fragment.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Kept only so unbind can detach the sync button's listener.
   */
  private View view2131230769;

  /**
   * Kept only so unbind can detach the logout button's listener.
   */
  private View view2131230768;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here, and the quoted text names the field in the
    // error.
    target.cvShopDetails = Utils.findRequiredViewAsType(source, R.id.cv_shop_details, "field 'cvShopDetails'", CardView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.tvServerVersion = Utils.findRequiredViewAsType(source, R.id.tv_server_version, "field 'tvServerVersion'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tvUserEmail'", TextView.class);
    target.sbNewOrders = Utils.findRequiredViewAsType(source, R.id.sb_new_orders, "field 'sbNewOrders'", SwitchCompat.class);
    target.sbOrderStatusChange = Utils.findRequiredViewAsType(source, R.id.sb_order_status_change, "field 'sbOrderStatusChange'", SwitchCompat.class);
    target.sbSystem = Utils.findRequiredViewAsType(source, R.id.sb_system, "field 'sbSystem'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_sync_data, "method 'onSyncDataClick'");
    view2131230769 = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // starts only one sync.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSyncDataClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClick'");
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvShopDetails = null;
    target.tvShopName = null;
    target.tvCompanyName = null;
    target.tvEmail = null;
    target.tvAppVersion = null;
    target.tvServerVersion = null;
    target.tvUserName = null;
    target.tvUserEmail = null;
    target.sbNewOrders = null;
    target.sbOrderStatusChange = null;
    target.sbSystem = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
  }
}
