/*
 * Connects ParcelFragment's annotated fields and click handlers to the views of a layout, and
 * later disconnects them. The constructor looks up each required view, stores it in the fragment,
 * and attaches debounced click listeners that forward to onEditClick and onSendClick. unbind
 * reverses this by nulling the fragment's view fields and removing the listeners before handing
 * off to the parent binding.
 */
package com.jalvito.shoper.ui.fragment.parcel;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;
import com.jalvito.shoper.ui.fragment.RefreshableFragment_ViewBinding;

public class ParcelFragment_ViewBinding extends RefreshableFragment_ViewBinding {
  private ParcelFragment target;

  /**
   * Clickable view wired to onEditClick, kept so unbind can remove its listener.
   */
  private View view2131230866;

  /**
   * Clickable view wired to onSendClick, kept for the same reason.
   */
  private View view2131230930;

  @UiThread
  public ParcelFragment_ViewBinding(final ParcelFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the view is absent or has another type, and the message names the
    // field, so a layout mismatch surfaces at bind time rather than as a later null.
    target.srlParcel = Utils.findRequiredViewAsType(source, R.id.srl_parcel, "field 'srlParcel'", SwipeRefreshLayout.class);
    target.tvShippingCode = Utils.findRequiredViewAsType(source, R.id.tv_shipping_code, "field 'tvShippingCode'", TextView.class);
    target.ivParcelTime = Utils.findRequiredViewAsType(source, R.id.iv_parcel_time, "field 'ivParcelTime'", ImageView.class);
    target.tvParcelTime = Utils.findRequiredViewAsType(source, R.id.tv_parcel_time, "field 'tvParcelTime'", TextView.class);
    target.tvParcelDate = Utils.findRequiredViewAsType(source, R.id.tv_parcel_date, "field 'tvParcelDate'", TextView.class);
    target.tvShippingType = Utils.findRequiredViewAsType(source, R.id.tv_shipping_type, "field 'tvShippingType'", TextView.class);
    target.tvShippingWeight = Utils.findRequiredViewAsType(source, R.id.tv_shipping_weight, "field 'tvShippingWeight'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
    target.sbCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.sb_cash_on_delivery, "field 'sbCashOnDelivery'", SwitchCompat.class);
    target.sbInsurance = Utils.findRequiredViewAsType(source, R.id.sb_insurance, "field 'sbInsurance'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onEditClick'");
    view2131230866 = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, so one
    // tap triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send, "method 'onSendClick'");
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    ParcelFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlParcel = null;
    target.tvShippingCode = null;
    target.ivParcelTime = null;
    target.tvParcelTime = null;
    target.tvParcelDate = null;
    target.tvShippingType = null;
    target.tvShippingWeight = null;
    target.tvDeliveryAddress = null;
    target.sbCashOnDelivery = null;
    target.sbInsurance = null;

    // Listeners are detached so the views stop referring to the fragment; the parent's unbind runs
    // last.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;

    super.unbind();
  }
}
