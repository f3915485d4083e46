/*
 * Connects the three TextView fields of ParcelViewHolder to views found in a row: the constructor
 * assigns them and unbind clears them again.
 */
package com.jalvito.shoper.ui.adapter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;

public class ParcelDialogAdapter$ParcelViewHolder_ViewBinding implements Unbinder {
  private ParcelDialogAdapter.ParcelViewHolder target;

  @UiThread
  public ParcelDialogAdapter$ParcelViewHolder_ViewBinding(ParcelDialogAdapter.ParcelViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tvParcelShipment = Utils.findRequiredViewAsType(source, R.id.tv_parcel_shipment, "field 'tvParcelShipment'", TextView.class);
    target.tvParcelInfo = Utils.findRequiredViewAsType(source, R.id.tv_parcel_info, "field 'tvParcelInfo'", TextView.class);
    target.tvParcelPrice = Utils.findRequiredViewAsType(source, R.id.tv_parcel_price, "field 'tvParcelPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParcelDialogAdapter.ParcelViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParcelShipment = null;
    target.tvParcelInfo = null;
    target.tvParcelPrice = null;
  }
}
