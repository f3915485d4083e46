/*
 * Connects ParcelAddFragment's view fields to the views in its layout and routes clicks on the
 * shipping row to onShippingClick. unbind reverses each step so the fragment holds no stale views.
 */
package com.jalvito.shoper.ui.fragment.parcel.add;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;
import com.jalvito.shoper.ui.fragment.RefreshableFragment_ViewBinding;
import com.jalvito.shoper.ui.view.LabeledEditText;

public class ParcelAddFragment_ViewBinding extends RefreshableFragment_ViewBinding {
  private ParcelAddFragment target;

  private View view2131230933;

  @UiThread
  public ParcelAddFragment_ViewBinding(final ParcelAddFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the view is absent or of another type,
    // so the layout ids and the fields must stay in step.
    target.tvShipping = Utils.findRequiredViewAsType(source, R.id.tv_shipping, "field 'tvShipping'", TextView.class);
    target.etTrackingNumber = Utils.findRequiredViewAsType(source, R.id.et_tracking_number, "field 'etTrackingNumber'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", LabeledEditText.class);
    target.etShipmentNote = Utils.findRequiredViewAsType(source, R.id.et_shipment_note, "field 'etShipmentNote'", EditText.class);
    target.sbCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.sb_cash_on_delivery, "field 'sbCashOnDelivery'", SwitchCompat.class);
    target.sbInsurance = Utils.findRequiredViewAsType(source, R.id.sb_insurance, "field 'sbInsurance'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.ll_shipping, "method 'onShippingClick'");
    // Kept so unbind can detach the listener from this exact view.
    view2131230933 = view;
    // The debouncing listener ignores clicks arriving in quick succession, so one rapid double tap
    // does not open the shipping dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShippingClick();
      }
    });
  }

  @Override
  public void unbind() {
    ParcelAddFragment target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShipping = null;
    target.etTrackingNumber = null;
    target.etWeight = null;
    target.etShipmentNote = null;
    target.sbCashOnDelivery = null;
    target.sbInsurance = null;

    view2131230933.setOnClickListener(null);
    view2131230933 = null;

    // Parent bindings are cleared last, after this class's own.
    super.unbind();
  }
}
