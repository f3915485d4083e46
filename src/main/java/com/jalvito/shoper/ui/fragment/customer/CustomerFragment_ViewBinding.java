/*
 * Connects CustomerFragment's annotated fields and click handlers to the inflated layout. The
 * constructor finds each view by id and requires it to exist. It writes each view into the
 * fragment's field and wires the clickable rows to the fragment's handler methods. The two mail
 * rows share onMailClick, and the two phone rows share onPhoneClick. The clickable views are also
 * kept here, so unbind can detach their listeners before it clears every field and then the base
 * bindings.
 */
package com.jalvito.shoper.ui.fragment.customer;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;
import com.jalvito.shoper.ui.fragment.RefreshableFragment_ViewBinding;

public class CustomerFragment_ViewBinding extends RefreshableFragment_ViewBinding {
  /**
   * Becomes null in unbind; a null here marks the bindings as already cleared.
   */
  private CustomerFragment target;

  /**
   * Each of these fields holds one clickable view, so its listener can be removed in unbind.
   */
  private View view2131230915;

  private View view2131230927;

  private View view2131230905;

  private View view2131230900;

  private View view2131230903;

  private View view2131230904;

  @UiThread
  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    // The base class binds its own views first, from the same source view.
    super(target, source);

    this.target = target;

    View view;
    target.rlCustomerInfo = Utils.findRequiredViewAsType(source, R.id.rl_customer_info, "field 'rlCustomerInfo'", RelativeLayout.class);
    target.tvOrdersSum = Utils.findRequiredViewAsType(source, R.id.tv_orders_sum, "field 'tvOrdersSum'", TextView.class);
    target.tvOrdersCount = Utils.findRequiredViewAsType(source, R.id.tv_orders_count, "field 'tvOrdersCount'", TextView.class);
    target.tvTotalDiscount = Utils.findRequiredViewAsType(source, R.id.tv_total_discount, "field 'tvTotalDiscount'", TextView.class);
    // The view is fetched untyped first because it is needed twice: it is cast into the fragment
    // field, and it also gets a click listener.
    view = Utils.findRequiredView(source, R.id.ll_mail, "field 'llMail' and method 'onMailClick'");
    target.llMail = Utils.castView(view, R.id.ll_mail, "field 'llMail'", LinearLayout.class);
    view2131230915 = view;
    // The debouncing listener drops rapid repeat taps before they reach the fragment handler; it
    // captures target, so the listener keeps the fragment reachable while it is attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onPhoneClick'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    // This second mail row calls the same onMailClick as ll_mail.
    view = Utils.findRequiredView(source, R.id.ll_customer_mail, "field 'llCustomerMail' and method 'onMailClick'");
    target.llCustomerMail = Utils.castView(view, R.id.ll_customer_mail, "field 'llCustomerMail'", LinearLayout.class);
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMailClick();
      }
    });
    target.tvCustomerMail = Utils.findRequiredViewAsType(source, R.id.tv_customer_mail, "field 'tvCustomerMail'", TextView.class);
    // This second phone row calls the same onPhoneClick as ll_phone.
    view = Utils.findRequiredView(source, R.id.ll_customer_phone, "field 'llCustomerPhone' and method 'onPhoneClick'");
    target.llCustomerPhone = Utils.castView(view, R.id.ll_customer_phone, "field 'llCustomerPhone'", LinearLayout.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    target.llCustomerShippingAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_customer_shipping_address_container, "field 'llCustomerShippingAddressContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_customer_shipping_address, "field 'llCustomerShippingAddress' and method 'onCustomerShippingAddressClick'");
    target.llCustomerShippingAddress = Utils.castView(view, R.id.ll_customer_shipping_address, "field 'llCustomerShippingAddress'", LinearLayout.class);
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerShippingAddressClick();
      }
    });
    target.tvCustomerShippingAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_shipping_address, "field 'tvCustomerShippingAddress'", TextView.class);
    target.llCustomerBillingAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_customer_billing_address_container, "field 'llCustomerBillingAddressContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_customer_billing_address, "field 'llCustomerBillingAddress' and method 'onCustomerBillingAddressClick'");
    target.llCustomerBillingAddress = Utils.castView(view, R.id.ll_customer_billing_address, "field 'llCustomerBillingAddress'", LinearLayout.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerBillingAddressClick();
      }
    });
    target.tvCustomerBillingAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_billing_address, "field 'tvCustomerBillingAddress'", TextView.class);
    target.cvDiscounts = Utils.findRequiredViewAsType(source, R.id.cv_discounts, "field 'cvDiscounts'", CardView.class);
    target.tvIndividualDiscount = Utils.findRequiredViewAsType(source, R.id.tv_individual_discount, "field 'tvIndividualDiscount'", TextView.class);
    target.tvGroupDiscount = Utils.findRequiredViewAsType(source, R.id.tv_group_discount, "field 'tvGroupDiscount'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerFragment target = this.target;
    // Calling unbind twice fails here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's views are null; setCustomer checks getView() and skips any
    // update that arrives now.
    target.rlCustomerInfo = null;
    target.tvOrdersSum = null;
    target.tvOrdersCount = null;
    target.tvTotalDiscount = null;
    target.llMail = null;
    target.llPhone = null;
    target.llCustomerMail = null;
    target.tvCustomerMail = null;
    target.llCustomerPhone = null;
    target.tvCustomerPhone = null;
    target.llCustomerShippingAddressContainer = null;
    target.llCustomerShippingAddress = null;
    target.tvCustomerShippingAddress = null;
    target.llCustomerBillingAddressContainer = null;
    target.llCustomerBillingAddress = null;
    target.tvCustomerBillingAddress = null;
    target.cvDiscounts = null;
    target.tvIndividualDiscount = null;
    target.tvGroupDiscount = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer hold it.
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
