/*
 * Binds the three text views of one order-product row onto an OrderFragment.OrderProductViewHolder
 * and sets them back to null on unbind. The holder's fields are null before the constructor runs
 * and again after unbind.
 */
package com.jalvito.shoper.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;

public class OrderFragment$OrderProductViewHolder_ViewBinding implements Unbinder {
  private OrderFragment.OrderProductViewHolder target;

  /**
   * Looks up each view in source by id and assigns it to the holder. A missing id makes the
   * required lookup fail, and the quoted field name appears in that error.
   */
  @UiThread
  public OrderFragment$OrderProductViewHolder_ViewBinding(OrderFragment.OrderProductViewHolder target,
      View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment.OrderProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvProductCount = null;
    target.tvProductPrice = null;
  }
}
