/*
 * Wires the order screen's layout into OrderFragment. The constructor first lets the
 * refreshable-fragment parent binding run, then looks up each order view by id, stores it on the
 * fragment, and attaches debounced click listeners that forward taps to the fragment's handler
 * methods. Each view that gets a listener is also kept in one of this class's own View fields so
 * unbind can detach the listener later. unbind works in reverse: fragment fields first, then
 * listeners, then the parent's bindings. It may be called only once, and after it the fragment's
 * bound fields are null.
 */
package com.jalvito.shoper.ui.fragment.order;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvito.shoper.R;
import com.jalvito.shoper.ui.fragment.RefreshableFragment_ViewBinding;

public class OrderFragment_ViewBinding extends RefreshableFragment_ViewBinding {
  /**
   * Fragment being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private OrderFragment target;

  /**
   * Holds the customer container view so unbind can remove its click listener. The other View
   * fields below follow the same pattern, one per clickable view.
   */
  private View view2131230902;

  private View view2131230903;

  private View view2131230904;

  private View view2131230981;

  private View view2131230978;

  private View view2131230979;

  private View view2131230892;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    // The parent binding is constructed first, and its unbind is called last, so the parent's and
    // this class's bindings nest.
    super(target, source);

    this.target = target;

    // Scratch reference reused for every view that needs both a field and a click listener, or
    // only a listener.
    View view;
    // Each required lookup fails if the id is missing from source or the view is not of the named
    // class. The quoted text names the field in that error.
    target.srlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'srlOrder'", SwipeRefreshLayout.class);
    target.tvOrderSum = Utils.findRequiredViewAsType(source, R.id.tv_order_sum, "field 'tvOrderSum'", TextView.class);
    target.llOrderCart = Utils.findRequiredViewAsType(source, R.id.ll_order_cart, "field 'llOrderCart'", LinearLayout.class);
    target.tvOrderCart = Utils.findRequiredViewAsType(source, R.id.tv_order_cart, "field 'tvOrderCart'", TextView.class);
    target.llOrderDiscount = Utils.findRequiredViewAsType(source, R.id.ll_order_discount, "field 'llOrderDiscount'", LinearLayout.class);
    target.tvOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tv_order_discount, "field 'tvOrderDiscount'", TextView.class);
    target.llOrderShipment = Utils.findRequiredViewAsType(source, R.id.ll_order_shipment, "field 'llOrderShipment'", LinearLayout.class);
    target.tvOrderShipment = Utils.findRequiredViewAsType(source, R.id.tv_order_shipment, "field 'tvOrderShipment'", TextView.class);
    target.ivPayment = Utils.findRequiredViewAsType(source, R.id.iv_payment, "field 'ivPayment'", ImageView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
    target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tvPaymentStatus'", TextView.class);
    target.ivShipping = Utils.findRequiredViewAsType(source, R.id.iv_shipping, "field 'ivShipping'", ImageView.class);
    target.tvShippingType = Utils.findRequiredViewAsType(source, R.id.tv_shipping_type, "field 'tvShippingType'", TextView.class);
    target.tvShippingWeight = Utils.findRequiredViewAsType(source, R.id.tv_shipping_weight, "field 'tvShippingWeight'", TextView.class);
    target.cvCustomer = Utils.findRequiredViewAsType(source, R.id.cv_customer, "field 'cvCustomer'", CardView.class);
    // Views that are both a field and a click target are found once as a plain View and then cast.
    // That way the same instance gets both the listener and the field.
    view = Utils.findRequiredView(source, R.id.ll_customer_container, "field 'llCustomerContainer' and method 'onCustomerClick'");
    target.llCustomerContainer = Utils.castView(view, R.id.ll_customer_container, "field 'llCustomerContainer'", LinearLayout.class);
    view2131230902 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a single tap calls onCustomerClick
    // once. The anonymous class captures target, which is why unbind must clear the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerClick();
      }
    });
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.cvContactDetails = Utils.findRequiredViewAsType(source, R.id.cv_contact_details, "field 'cvContactDetails'", CardView.class);
    // The mail and phone rows below repeat this find, cast, store and listen sequence, each with
    // its own handler and View field.
    view = Utils.findRequiredView(source, R.id.ll_customer_mail, "field 'llCustomerMail' and method 'onCustomerMailClick'");
    target.llCustomerMail = Utils.castView(view, R.id.ll_customer_mail, "field 'llCustomerMail'", LinearLayout.class);
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerMailClick();
      }
    });
    target.tvCustomerMail = Utils.findRequiredViewAsType(source, R.id.tv_customer_mail, "field 'tvCustomerMail'", TextView.class);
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
    // The address row is bound only as a field, with no click listener, unlike the mail and phone
    // rows above it.
    target.llCustomerAddress = Utils.findRequiredViewAsType(source, R.id.ll_customer_address, "field 'llCustomerAddress'", LinearLayout.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
    target.cvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.cv_delivery_address, "field 'cvDeliveryAddress'", CardView.class);
    target.llDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.ll_delivery_address, "field 'llDeliveryAddress'", LinearLayout.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
    target.llDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.ll_delivery_phone, "field 'llDeliveryPhone'", LinearLayout.class);
    target.tvDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'", TextView.class);
    target.cvBillingAddress = Utils.findRequiredViewAsType(source, R.id.cv_billing_address, "field 'cvBillingAddress'", CardView.class);
    target.llBillingAddress = Utils.findRequiredViewAsType(source, R.id.ll_billing_address, "field 'llBillingAddress'", LinearLayout.class);
    target.tvBillingAddress = Utils.findRequiredViewAsType(source, R.id.tv_billing_address, "field 'tvBillingAddress'", TextView.class);
    target.llBillingPhone = Utils.findRequiredViewAsType(source, R.id.ll_billing_phone, "field 'llBillingPhone'", LinearLayout.class);
    target.tvBillingPhone = Utils.findRequiredViewAsType(source, R.id.tv_billing_phone, "field 'tvBillingPhone'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_status, "field 'tvOrderPaymentStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shipment, "field 'rlShipment' and method 'onShipmentClick'");
    target.rlShipment = Utils.castView(view, R.id.rl_shipment, "field 'rlShipment'", RelativeLayout.class);
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShipmentClick();
      }
    });
    target.tvShipment = Utils.findRequiredViewAsType(source, R.id.tv_shipment, "field 'tvShipment'", TextView.class);
    target.cvAdminNote = Utils.findRequiredViewAsType(source, R.id.cv_admin_note, "field 'cvAdminNote'", CardView.class);
    target.tvAdminNote = Utils.findRequiredViewAsType(source, R.id.tv_admin_note, "field 'tvAdminNote'", TextView.class);
    target.cvOrderProducts = Utils.findRequiredViewAsType(source, R.id.cv_order_products, "field 'cvOrderProducts'", CardView.class);
    target.llOrderProducts = Utils.findRequiredViewAsType(source, R.id.ll_order_products, "field 'llOrderProducts'", LinearLayout.class);
    target.cvCustomerNote = Utils.findRequiredViewAsType(source, R.id.cv_customer_note, "field 'cvCustomerNote'", CardView.class);
    target.tvCustomerNote = Utils.findRequiredViewAsType(source, R.id.tv_customer_note, "field 'tvCustomerNote'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.cvDelivery = Utils.findRequiredViewAsType(source, R.id.cv_delivery, "field 'cvDelivery'", CardView.class);
    target.llParcels = Utils.findRequiredViewAsType(source, R.id.ll_parcels, "field 'llParcels'", LinearLayout.class);
    // The order-status row is looked up only for its listener. The fragment gets no field for it,
    // so view2131230978 is the only reference kept to detach the listener. The payment-status and
    // admin-notes rows below follow the same listener-only pattern.
    view = Utils.findRequiredView(source, R.id.rl_order_status, "method 'onOrderStatusClick'");
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderStatusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment_status, "method 'onPaymentStatusClick'");
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentStatusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_admin_notes, "method 'onAdminNotes'");
    view2131230892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdminNotes();
      }
    });
  }

  /**
   * Call this once, after the fragment's view is gone. A second call throws because target is
   * already null.
   */
  @Override
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment stops holding references into the
    // destroyed view hierarchy.
    target.srlOrder = null;
    target.tvOrderSum = null;
    target.llOrderCart = null;
    target.tvOrderCart = null;
    target.llOrderDiscount = null;
    target.tvOrderDiscount = null;
    target.llOrderShipment = null;
    target.tvOrderShipment = null;
    target.ivPayment = null;
    target.tvPaymentType = null;
    target.tvPaymentStatus = null;
    target.ivShipping = null;
    target.tvShippingType = null;
    target.tvShippingWeight = null;
    target.cvCustomer = null;
    target.llCustomerContainer = null;
    target.tvCustomerName = null;
    target.cvContactDetails = null;
    target.llCustomerMail = null;
    target.tvCustomerMail = null;
    target.llCustomerPhone = null;
    target.tvCustomerPhone = null;
    target.llCustomerAddress = null;
    target.tvCustomerAddress = null;
    target.cvDeliveryAddress = null;
    target.llDeliveryAddress = null;
    target.tvDeliveryAddress = null;
    target.llDeliveryPhone = null;
    target.tvDeliveryPhone = null;
    target.cvBillingAddress = null;
    target.llBillingAddress = null;
    target.tvBillingAddress = null;
    target.llBillingPhone = null;
    target.tvBillingPhone = null;
    target.tvOrderStatus = null;
    target.tvOrderPaymentStatus = null;
    target.rlShipment = null;
    target.tvShipment = null;
    target.cvAdminNote = null;
    target.tvAdminNote = null;
    target.cvOrderProducts = null;
    target.llOrderProducts = null;
    target.cvCustomerNote = null;
    target.tvCustomerNote = null;
    target.tvOrderDate = null;
    target.cvDelivery = null;
    target.llParcels = null;

    // Removing each listener drops that anonymous listener's reference to the fragment, and the
    // View field is then nulled. The constructor sets all seven of these fields, so none is null
    // on the first call.
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230892.setOnClickListener(null);
    view2131230892 = null;

    // The parent's bindings are cleared last, the reverse of the constructor, where super ran
    // first.
    super.unbind();
  }
}
