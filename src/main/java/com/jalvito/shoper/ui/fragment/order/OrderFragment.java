/*
 * Shows one store order in an Android fragment and lets the user change its status, payment status
 * and admin note, or open its customer, e-mail, phone and parcels. onActivityCreated builds the
 * presenter and asks it for the order whose id comes from the hosting activity's intent. The
 * presenter answers through setOrder, setParcels, onOrderUpdate or onError. setOrder fills every
 * card from the OrderPack and may ask for parcels. Dialog edits go out through updateOrder, are
 * noted in the pending-update fields, and are applied to the cached OrderPack in onOrderUpdate
 * before it is drawn again. The click handlers read order, which only setOrder assigns, so they
 * rely on setOrder having run first.
 */
package com.jalvito.shoper.ui.fragment.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvito.shoper.R;
import com.jalvito.shoper.common.DateUtil;
import com.jalvito.shoper.service.api.model.Address;
import com.jalvito.shoper.service.api.model.Order;
import com.jalvito.shoper.service.api.model.OrderProduct;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Parcel;
import com.jalvito.shoper.service.api.model.Status;
import com.jalvito.shoper.ui.activity.CustomerActivity;
import com.jalvito.shoper.ui.activity.ParcelActivity;
import com.jalvito.shoper.ui.common.AddressHelper;
import com.jalvito.shoper.ui.common.CurrencyHelper;
import com.jalvito.shoper.ui.common.PaymentHelper;
import com.jalvito.shoper.ui.common.PaymentStatusHelper;
import com.jalvito.shoper.ui.common.ShippingHelper;
import com.jalvito.shoper.ui.common.StatusHelper;
import com.jalvito.shoper.ui.common.WeightHelper;
import com.jalvito.shoper.ui.fragment.RefreshableFragment;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class OrderFragment extends RefreshableFragment<OrderPresenter> implements OrderView {

    /**
     * Intent extra keys read in onActivityCreated and onRefresh; when a serialized Order is
     * present under EXTRA_ORDER, its id wins over the int under EXTRA_ORDER_ID.
     */
    public static final String EXTRA_ORDER = "extra-order";
    public static final String EXTRA_ORDER_ID = "extra-order-id";

    public static final String TAG = "OrderFragment";

    /**
     * Index meaning "no item": the dialog callbacks compare the chosen index against it, and the
     * payment dialog uses it as the preselection when the status is neither paid nor unpaid.
     */
    public static final int NULLABLE_POSITION = -1;

    // UI
    @BindView(R.id.srl_order)
    SwipeRefreshLayout srlOrder;
    @BindView(R.id.cv_customer)
    CardView cvCustomer;
    @BindView(R.id.cv_contact_details)
    CardView cvContactDetails;
    @BindView(R.id.cv_billing_address)
    CardView cvBillingAddress;
    @BindView(R.id.cv_delivery_address)
    CardView cvDeliveryAddress;
    @BindView(R.id.cv_customer_note)
    CardView cvCustomerNote;
    @BindView(R.id.cv_order_products)
    CardView cvOrderProducts;
    @BindView(R.id.cv_admin_note)
    CardView cvAdminNote;
    @BindView(R.id.cv_delivery)
    CardView cvDelivery;
    @BindView(R.id.tv_order_sum)
    TextView tvOrderSum;
    @BindView(R.id.tv_order_cart)
    TextView tvOrderCart;
    @BindView(R.id.ll_order_discount)
    LinearLayout llOrderDiscount;
    @BindView(R.id.tv_order_discount)
    TextView tvOrderDiscount;
    @BindView(R.id.tv_order_shipment)
    TextView tvOrderShipment;
    @BindView(R.id.iv_payment)
    ImageView ivPayment;
    @BindView(R.id.tv_payment_type)
    TextView tvPaymentType;
    @BindView(R.id.tv_shipping_type)
    TextView tvShippingType;
    @BindView(R.id.tv_shipping_weight)
    TextView tvShippingWeight;
    @BindView(R.id.tv_payment_status)
    TextView tvPaymentStatus;
    @BindView(R.id.tv_order_payment_status)
    TextView tvOrderPaymentStatus;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.iv_shipping)
    ImageView ivShipping;
    @BindView(R.id.tv_shipment)
    TextView tvShipment;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_mail)
    TextView tvCustomerMail;
    @BindView(R.id.tv_customer_address)
    TextView tvCustomerAddress;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.tv_billing_address)
    TextView tvBillingAddress;
    @BindView(R.id.tv_billing_phone)
    TextView tvBillingPhone;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;
    @BindView(R.id.tv_admin_note)
    TextView tvAdminNote;
    @BindView(R.id.tv_customer_note)
    TextView tvCustomerNote;
    @BindView(R.id.ll_order_products)
    LinearLayout llOrderProducts;
    @BindView(R.id.ll_billing_address)
    LinearLayout llBillingAddress;
    @BindView(R.id.ll_delivery_address)
    LinearLayout llDeliveryAddress;
    @BindView(R.id.ll_order_cart)
    LinearLayout llOrderCart;
    @BindView(R.id.ll_order_shipment)
    LinearLayout llOrderShipment;
    @BindView(R.id.ll_customer_mail)
    LinearLayout llCustomerMail;
    @BindView(R.id.ll_customer_container)
    LinearLayout llCustomerContainer;
    @BindView(R.id.ll_customer_phone)
    LinearLayout llCustomerPhone;
    @BindView(R.id.ll_billing_phone)
    LinearLayout llBillingPhone;
    @BindView(R.id.ll_delivery_phone)
    LinearLayout llDeliveryPhone;
    @BindView(R.id.ll_customer_address)
    LinearLayout llCustomerAddress;
    @BindView(R.id.ll_parcels)
    LinearLayout llParcels;
    @BindView(R.id.rl_shipment)
    RelativeLayout rlShipment;

    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;

    /**
     * Order last drawn by setOrder; the payment and admin-note dialogs change it in place before
     * sending it to the presenter.
     */
    private Order order;

    /**
     * Delivery address of the drawn order, kept so onPhoneClick can dial its phone; null when the
     * order has none.
     */
    private Address address;
    private List<OrderProduct> orderProducts;
    /**
     * Last pack received; onOrderUpdate patches its order and redraws it with setOrder instead of
     * fetching again.
     */
    private OrderPresenter.OrderPack orderPack;
    /**
     * Status id picked in the status dialog, or -1 when none; recorded only when it differs from
     * the current status and applied on a successful update.
     */
    private int orderStatusIdUpdate = -1;
    /**
     * Payment dialog index to apply on a successful update: 0 unpaid, 1 paid, -1 nothing pending.
     */
    private int orderPaymentStatusUpdate = -1;
    /**
     * Admin note text entered in onAdminNotes, or null when no note edit is pending.
     */
    private String adminNotesUpdate = null;

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter must exist before the fetch below, because getOrder is reached through
        // getPresenter.
        setPresenter(new OrderPresenter(this));

        getTracker().setScreenName("Order");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        // Id resolution: a serialized order supplies its own id; otherwise the int extra is used,
        // with 0 when it is absent. An intent holding only EXTRA_ORDER_ID 42 gives the title and
        // the fetch both 42.
        Order order = (Order) getActivity().getIntent().getSerializableExtra(EXTRA_ORDER);
        int orderId = getActivity().getIntent().getIntExtra(EXTRA_ORDER_ID, 0);

        getBaseActivity().getToolbar().setTitle(getString(R.string.title_order_id, order != null ? order.getOrderId() : orderId));

        if (order != null) {
            getPresenter().getOrder(order.getOrderId());
        } else {
            getPresenter().getOrder(orderId);
        }

        // A swipe refreshes through this fragment's onRefresh, which checks for a view and fetches
        // the order again.
        srlOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                OrderFragment.this.onRefresh();
            }
        });
    }

    // -------------------------------------------- OrderView --------------------------------------------

    @Override
    public void setOrder(OrderPresenter.OrderPack orderPack) {
        // Prevent crash when activity stopped.
        if (getView() == null) {
            return;
        }

        // Pack and order are stored only after the view check, so a result that arrives without a
        // view is dropped entirely.
        this.orderPack = orderPack;
        this.order = orderPack.getOrder();
        // Products are replaced only when the pack carries a pagination; otherwise the list from
        // an earlier call stays in place and is used for weight and rows below.
        if (orderPack.getOrderProductPagination() != null) {
            this.orderProducts = orderPack.getOrderProductPagination().getList();
        }

        tvOrderSum.setText(CurrencyHelper.getPrice(order.getCurrencyId(), order.getSum()));
        // Cart value is derived as sum minus shipping cost; a sum of 120.00 with shipping 15.00
        // shows 105.00, in the order's currency.
        tvOrderCart.setText(CurrencyHelper.getPrice(order.getCurrencyId(), order.getSum() - order.getShippingCost()));

        float orderDiscount = orderPack.getOrderDiscount();
        // An exact zero discount hides the row; any other value, negative included, is shown.
        if (orderDiscount != 0.0f) {
            tvOrderDiscount.setText(CurrencyHelper.getPrice(order.getCurrencyId(), orderDiscount));
        } else {
            llOrderDiscount.setVisibility(View.GONE);
        }

        tvOrderShipment.setText(CurrencyHelper.getPrice(order.getCurrencyId(), order.getShippingCost()));

        tvPaymentType.setText(PaymentHelper.getPayment(order.getPaymentId()));
        tvShippingType.setText(ShippingHelper.getShipping(order.getShippingId()));
        tvShippingType.setTextColor(getResources().getColor(R.color.black_50));

        // Shipping weight sums unit weight times quantity; two items of 0.5 plus one of 1.2 give
        // 2.2. With no product list it stays 0.
        float weight = 0.0f;
        if (orderProducts != null) {
            for (OrderProduct product : orderProducts) {
                weight += product.getWeight() * product.getQuantity();
            }
        }
        tvShippingWeight.setText(WeightHelper.getWeight(weight));

        // Order status and payment status
        tvOrderStatus.setText(StatusHelper.getStatus(order.getStatusId()));
        // One payment status, computed from the whole order, drives both status labels, the
        // payment type's text color and the payment icon tint.
        PaymentStatusHelper.Status paymentStatus = PaymentStatusHelper.getPaymentStatus(order);
        tvPaymentStatus.setText(PaymentStatusHelper.getPaymentStatusName(getActivity(), paymentStatus));
        tvOrderPaymentStatus.setText(PaymentStatusHelper.getPaymentStatusName(getActivity(), paymentStatus));
        int paymentTextColor = PaymentStatusHelper.getPaymentStatusTextColor(getActivity(), paymentStatus);
        int paymentDrawableTintColor = PaymentStatusHelper.getPaymentStatusDrawableTintColor(getActivity(), paymentStatus);
        tvPaymentType.setTextColor(paymentTextColor);
        // The current icon is wrapped with DrawableCompat so the tint can be applied on older
        // platforms; the tint goes onto the wrapped drawable read back from the view.
        ivPayment.setImageDrawable(DrawableCompat.wrap(ivPayment.getDrawable()));
        DrawableCompat.setTint(ivPayment.getDrawable(), paymentDrawableTintColor);

        // With no parcels, the shipment row turns into an "add shipment" prompt, which matches
        // onShipmentClick opening ParcelActivity in add mode when the count is 0.
        if (order.getTotalParcels() == 0) {
            tvShipment.setText(R.string.label_add_shipment);
            tvShipment.setTextColor(getResources().getColor(R.color.windows_blue));
        } else {
            tvShipment.setText(ShippingHelper.getShipping(order.getShippingId()));
            tvShipment.setTextColor(getResources().getColor(R.color.black_50));
        }

        // Customer details
        if (!TextUtils.isEmpty(order.getEmail())) {
            tvCustomerMail.setText(order.getEmail());
        } else {
            llCustomerMail.setVisibility(View.GONE);
        }

        // The delivery address stands for the customer; when it is null, the customer and contact
        // cards are hidden and no address or phone rows are filled.
        address = order.getDeliveryAddress();
        if (address != null) {
            // Customer business name or first name and last name
            if (!TextUtils.isEmpty(address.getCompany()) && TextUtils.isEmpty(address.getFirstname())) {
                tvCustomerName.setText(address.getCompany());
            } else {
                tvCustomerName.setText(String.format("%s %s", address.getFirstname(), address.getLastname()));
            }

            // Customer phone number
            if (!TextUtils.isEmpty(address.getPhone())) {
                // Filled from the delivery address; the later phone comparison decides whether
                // this row or the per-address rows stay visible.
                tvCustomerPhone.setText(address.getPhone());
            } else {
                llCustomerPhone.setVisibility(View.GONE);
            }

            // Check if delivery and billing address are equal
            if (AddressHelper.isAddressEquals(order.getDeliveryAddress(), order.getBillingAddress())) {
                cvBillingAddress.setVisibility(View.GONE);
                cvDeliveryAddress.setVisibility(View.GONE);

                tvCustomerAddress.setText(AddressHelper.getAddress(address));
                llCustomerAddress.setVisibility(View.VISIBLE);
                llBillingAddress.setVisibility(View.GONE);
                llDeliveryAddress.setVisibility(View.GONE);
            } else {
                // Customer billing address
                cvBillingAddress.setVisibility(View.VISIBLE);
                cvDeliveryAddress.setVisibility(View.VISIBLE);
                llCustomerAddress.setVisibility(View.GONE);
                llBillingAddress.setVisibility(View.VISIBLE);
                llDeliveryAddress.setVisibility(View.VISIBLE);
                // Each address row is shown first and then hidden again when its address is
                // missing.
                if (order.getBillingAddress() != null) {
                    tvBillingAddress.setText(AddressHelper.getAddress(order.getBillingAddress()));
                } else {
                    llBillingAddress.setVisibility(View.GONE);
                }

                // Customer delivery address
                if (order.getDeliveryAddress() != null) {
                    tvDeliveryAddress.setText(AddressHelper.getAddress(order.getDeliveryAddress()));
                } else {
                    llDeliveryAddress.setVisibility(View.GONE);
                }

                // Check if phone number is the same in the delivery and billing address
                if (AddressHelper.isPhoneNumbersEquals(order.getDeliveryAddress(), order.getBillingAddress())) {
                    llCustomerPhone.setVisibility(View.VISIBLE);
                    llDeliveryPhone.setVisibility(View.GONE);
                    llBillingPhone.setVisibility(View.GONE);
                } else {
                    llCustomerPhone.setVisibility(View.GONE);

                    // The delivery address is non-null here because this branch is inside the
                    // address != null check.
                    if (!TextUtils.isEmpty(order.getDeliveryAddress().getPhone())) {
                        tvDeliveryPhone.setText(order.getDeliveryAddress().getPhone());
                        llDeliveryPhone.setVisibility(View.VISIBLE);
                    } else {
                        llDeliveryPhone.setVisibility(View.GONE);
                    }

                    if (order.getBillingAddress() != null && !TextUtils.isEmpty(order.getBillingAddress().getPhone())) {
                        tvBillingPhone.setText(order.getBillingAddress().getPhone());
                        llBillingPhone.setVisibility(View.VISIBLE);
                    } else {
                        llBillingPhone.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            cvCustomer.setVisibility(View.GONE);
            cvContactDetails.setVisibility(View.GONE);
        }

        // Admin note
        if (!TextUtils.isEmpty(order.getNotesPub())) {
            tvAdminNote.setText(order.getNotesPub());
        } else {
            tvAdminNote.setText(R.string.empty);
        }

        // Customer products
        if (orderProducts != null) {
            if (!orderProducts.isEmpty()) {
                for (OrderProduct orderProduct : orderProducts) {
                    Timber.d(orderProduct.toString());
                }
                setOrderProducts(orderProducts);
            } else {
                cvOrderProducts.setVisibility(View.GONE);
            }
        } else {
            cvOrderProducts.setVisibility(View.GONE);
        }

        // Customer note
        if (!TextUtils.isEmpty(order.getNotes())) {
            tvCustomerNote.setText(order.getNotes());
        } else {
            cvCustomerNote.setVisibility(View.GONE);
        }

        // Order date
        Date orderDate = DateUtil.parseFromISO8601(order.getDate());
        if (orderDate != null) {
            tvOrderDate.setText(getString(R.string.label_order_placed,
                    DateUtil.formatDateCustom("dd.MM.yyyy HH:mm", orderDate)));
        } else {
            tvOrderDate.setVisibility(View.GONE);
        }

        // The delivery card is hidden on every draw; only setParcels shows it again, and only when
        // more than one parcel arrives.
        cvDelivery.setVisibility(View.GONE);

        // With several parcels they are fetched at once to fill the list. A single parcel is
        // fetched only when the shipment row is tapped, and setParcels then opens it directly.
        if (order.getTotalParcels() > 1) {
            getPresenter().getParcels(order.getOrderId());
        }

        // Leaves the loading or error state and stops the swipe spinner once the whole order is
        // drawn.
        setState(State.DEFAULT);
        srlOrder.setRefreshing(false);
    }

    @Override
    public void setParcels(Pagination<Parcel> parcels) {
        // Prevent crash when activity stopped.
        if (getView() == null) {
            return;
        }

        // Exactly one non-null parcel opens ParcelActivity for it in view mode; this is how the
        // single-parcel tap in onShipmentClick ends.
        if (parcels.getCount() == 1 && parcels.getList().get(0) != null) {
            getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("Order")
                    .setAction("shipment_opened").build());
            Intent intent = new Intent(getActivity(), ParcelActivity.class);
            intent.putExtra("extra-parcel-id", parcels.getList().get(0).getParcelId());
            intent.putExtra("extra-add-mode", false);
            startActivity(intent);
        }

        // More than one parcel is drawn as a tappable list and the delivery card is shown; zero or
        // one keeps it hidden.
        if (parcels.getCount() > 1) {
            setParcels(parcels.getList());
            cvDelivery.setVisibility(View.VISIBLE);
        } else {
            cvDelivery.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOrderUpdate(boolean success, Throwable error) {
        // Prevent crash when activity stopped.
        if (getView() == null) {
            return;
        }

        if (success) {
            Snackbar.make(getView(), R.string.success_order_updated, Snackbar.LENGTH_SHORT).show();

            // On success the pending edits are applied to the cached pack instead of fetching
            // again. Payment index 0 clears the paid flag and 1 sets it; any other pending value
            // leaves it unchanged.
            if (orderPack != null) {
                if (orderStatusIdUpdate != -1 && orderPack.getOrder() != null) {
                    orderPack.getOrder().setStatusId(orderStatusIdUpdate);
                }

                if (orderPaymentStatusUpdate != -1 && orderPack.getOrder() != null) {
                    if (orderPaymentStatusUpdate == 0) {
                        orderPack.getOrder().setIsPaid(false);
                    }

                    if (orderPaymentStatusUpdate == 1) {
                        orderPack.getOrder().setIsPaid(true);
                    }
                }

                // The edited note is put on screen at once; setOrder below then writes the admin
                // note text again from the order's public notes.
                if (adminNotesUpdate != null) {
                    tvAdminNote.setText(adminNotesUpdate);
                }

                setOrder(orderPack);
            }
        } else {
            // A failed update only reports the error and keeps the current state, unlike onError,
            // which switches the screen to ERROR.
            setError(error);
        }
    }

    @Override
    public void onError(Throwable error) {
        // Prevent crash when activity stopped.
        if (getView() == null) {
            return;
        }

        // Used for failed fetches: the error is reported, the screen switches to the error state,
        // and the spinner stops.
        setError(error);
        setState(State.ERROR);
        srlOrder.setRefreshing(false);
    }

    // -------------------------------------------- SwipeRefreshLayout.OnRefreshListener --------------------------------------------

    @Override
    public void onRefresh() {
        // Prevent crash when activity stopped.
        if (getView() == null) {
            return;
        }

        // Shows loading until the presenter answers through setOrder or onError; the id is
        // resolved the same way as in onActivityCreated.
        setState(State.LOADING);
        Order order = (Order) getActivity().getIntent().getSerializableExtra(EXTRA_ORDER);
        int orderId = getActivity().getIntent().getIntExtra(EXTRA_ORDER_ID, 0);

        if (order != null) {
            getPresenter().getOrder(order.getOrderId());
        } else {
            getPresenter().getOrder(orderId);
        }
    }

    // -------------------------------------------- ButterKnife OnClicks --------------------------------------------

    @OnClick(R.id.tv_customer_name)
    public void onCustomerClick() {
        // Opens the customer screen only when the order carries a user id.
        if (order.getUserId() != null) {
            getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("Order")
                    .setAction("customer_opened").build());
            Intent intent = new Intent(getActivity(), CustomerActivity.class);
            intent.putExtra("extra-customer-id", order.getUserId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_customer_mail)
    public void onCustomerMailClick() {
        if (!TextUtils.isEmpty(order.getEmail())) {
            getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("Order")
                    .setAction("email_click").build());
            // Uri.fromParts encodes the address as the mailto scheme-specific part, so characters
            // in it need no manual escaping.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", order.getEmail(), null));
            startActivity(emailIntent);
        }
    }

    @OnClick(R.id.tv_customer_phone)
    public void onPhoneClick() {
        // Dials the delivery address phone; any exception while tracking or starting the dial
        // intent is caught and ignored, so a device with no dialer does nothing.
        if (address != null) {
            try {
                getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("Order")
                        .setAction("phone_click").build());
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", address.getPhone(), null));
                startActivity(callIntent);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Sets order status
     */
    @OnClick(R.id.tv_order_status)
    public void onOrderStatusClick() {
        // Dialog labels are built in the same order as statusList, so the chosen index maps
        // straight back to a Status.
        final List<Status> statusList = StatusHelper.getStatuses();
        final List<String> statuses = new ArrayList<>();
        for (Status status : statusList) {
            statuses.add(StatusHelper.getStatus(status.getStatusId()));
        }
        // Preselects the order's current status in the dialog.
        int selection = StatusHelper.getSelectedPosition(statusList, order.getStatusId());
        new MaterialDialog.Builder(getActivity())
                .title(R.string.label_order_status)
                .items(statuses.toArray(new CharSequence[statuses.size()]))
                .itemsCallbackSingleChoice(selection, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which != NULLABLE_POSITION) {
                            getTracker().send(new HitBuilders.EventBuilder()
                                    .setCategory("Order")
                                    .setAction("order_status_changed").build());
                            // The label changes before the server answers. Only a new Order
                            // holding the status id is sent, not the whole drawn order.
                            tvOrderStatus.setText(text);
                            Order newOrder = new Order();
                            newOrder.setStatusId(statusList.get(which).getStatusId());
                            getPresenter().updateOrder(order.getOrderId(), newOrder);
                            // The update is sent even when the same status is chosen, but a
                            // pending id is recorded only for a real change.
                            if (order.getStatusId() != statusList.get(which).getStatusId()) {
                                orderStatusIdUpdate = statusList.get(which).getStatusId();
                            }

                        }
                        return true;
                    }
                })
                .negativeText(R.string.cancel)
                .positiveText(R.string.action_confirm)
                .show();
    }


    /**
     * Sets payment status
     */
    @OnClick(R.id.tv_order_payment_status)
    public void onPaymentStatusClick() {
        // Index 0 means unpaid and 1 means paid; orderPaymentStatusUpdate stores this index and
        // onOrderUpdate reads it back.
        final List<String> statuses = new ArrayList<>();
        statuses.add(getString(R.string.status_payment_unpaid));
        statuses.add(getString(R.string.status_payment_paid));

        // For any status other than PAID or UNPAID, the selection stays -1, so no item is
        // preselected.
        int selection = NULLABLE_POSITION;
        PaymentStatusHelper.Status paymentStatus = PaymentStatusHelper.getPaymentStatus(order);
        switch (paymentStatus) {
            case PAID:
                selection = 1;
                break;
            case UNPAID:
                selection = 0;
                break;
        }

        new MaterialDialog.Builder(getActivity())
                .title(R.string.label_payment_status)
                .items(statuses.toArray(new CharSequence[statuses.size()]))
                .itemsCallbackSingleChoice(selection, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which != NULLABLE_POSITION) {
                            getTracker().send(new HitBuilders.EventBuilder()
                                    .setCategory("Order")
                                    .setAction("payment_status_changed").build());
                            // Payment is expressed through the paid amount: 0 for unpaid, or the
                            // full sum for paid (a sum of 120.00 sets paid to 120.00). Then the
                            // whole changed order is sent.
                            switch (which) {
                                case 0:
                                    order.setPaid(0f);
                                    break;
                                case 1:
                                    order.setPaid(order.getSum());
                                    break;
                            }
                            tvPaymentStatus.setText(text);
                            tvOrderPaymentStatus.setText(text);
                            getPresenter().updateOrder(order.getOrderId(), order);
                            orderPaymentStatusUpdate = which;
                        }
                        return true;
                    }
                })
                .negativeText(R.string.cancel)
                .positiveText(R.string.action_confirm)
                .show();
    }

    @OnClick(R.id.rl_shipment)
    public void onShipmentClick() {
        // No parcels opens ParcelActivity in add mode for this order; exactly one fetches parcels
        // so setParcels can open it; more than one does nothing here because the list card handles
        // it.
        if (order.getTotalParcels() == 0) {
            getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("Order")
                    .setAction("shipment_add").build());
            Intent intent = new Intent(getActivity(), ParcelActivity.class);
            intent.putExtra("extra-order-id", order.getOrderId());
            intent.putExtra("extra-add-mode", true);
            startActivity(intent);
        } else if (order.getTotalParcels() == 1) {
            getPresenter().getParcels(order.getOrderId());
        }
    }

    @OnClick(R.id.cv_admin_note)
    public void onAdminNotes() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.label_admin_note)
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        getTracker().send(new HitBuilders.EventBuilder()
                                .setCategory("Order")
                                .setAction("admin_note_edit").build());
                        // The note is stored as the pending update and set on the order, then the
                        // whole order is sent to the presenter.
                        adminNotesUpdate = input.toString();
                        order.setNotesPub(adminNotesUpdate);
                        getPresenter().updateOrder(order.getOrderId(), order);
                    }
                }).show();
    }

    /**
     * Sets the list of order products
     *
     * @param orderProductList Order products
     */
    private void setOrderProducts(List<OrderProduct> orderProductList) {
        // Old rows are cleared first, because setOrder runs again on refresh and after updates and
        // would otherwise stack duplicate rows.
        llOrderProducts.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (OrderProduct orderProduct : orderProductList) {

            View v = inflater.inflate(R.layout.item_list_order_product, null);
            OrderProductViewHolder holder = new OrderProductViewHolder(v);

            // Set product with option
            if (!TextUtils.isEmpty(orderProduct.getOption())) {
                holder.tvProductName.setText(String.format("%s (%s)", orderProduct.getName(), orderProduct.getOption()));
            } else {
                holder.tvProductName.setText(orderProduct.getName());
            }

            // Set product count and unit
            holder.tvProductCount.setText(String.format("%d %s", orderProduct.getQuantity().intValue(), orderProduct.getUnit()));

            // Set current product price
            Float price = orderProduct.getQuantity() * orderProduct.getPrice();
            holder.tvProductPrice.setText(CurrencyHelper.getPrice(order.getCurrencyId(), price));

            llOrderProducts.addView(v);
        }
    }

    private void setParcels(List<Parcel> parcels) {
        // Cleared first so repeated parcel fetches replace the list instead of adding to it.
        llParcels.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (final Parcel parcel : parcels) {

            View container = inflater.inflate(R.layout.item_list_order_parcel, null);
            ParcelViewHolder holder = new ParcelViewHolder(container);

            holder.tvParcelShipment.setText(ShippingHelper.getShipping(parcel.getShippingId()));

            // Without a tracking code only the weight is shown; with one the row reads "code -
            // weight".
            if (TextUtils.isEmpty(parcel.getShippingCode())) {
                holder.tvParcelInfo.setText(WeightHelper.getWeight(parcel.getWeight()));
            } else {
                holder.tvParcelInfo.setText(String.format("%s - %s", parcel.getShippingCode(), WeightHelper.getWeight(parcel.getWeight())));
            }

            // Sent parcels get a green shipment label, and the rest get a dark one.
            if (parcel.isSent()) {
                holder.tvParcelShipment.setTextColor(getResources().getColor(R.color.apple_green));
            } else {
                holder.tvParcelShipment.setTextColor(getResources().getColor(R.color.black_80));
            }

            // Each row opens its own parcel in ParcelActivity in view mode.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getTracker().send(new HitBuilders.EventBuilder()
                            .setCategory("Order")
                            .setAction("shipment_opened").build());
                    Intent intent = new Intent(getActivity(), ParcelActivity.class);
                    intent.putExtra("extra-parcel-id", parcel.getParcelId());
                    intent.putExtra("extra-add-mode", false);
                    startActivity(intent);
                }
            });

            llParcels.addView(container);
        }
    }

    // -------------------------------------------- Inner classes --------------------------------------------

    public class OrderProductViewHolder {

        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_count)
        TextView tvProductCount;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;

        /**
         * Binds the row views of one inflated item; a new holder is made for each row and is not
         * kept after the row is filled.
         */
        public OrderProductViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class ParcelViewHolder {

        @BindView(R.id.tv_parcel_shipment)
        TextView tvParcelShipment;
        @BindView(R.id.tv_parcel_info)
        TextView tvParcelInfo;
        @BindView(R.id.tv_parcel_price)
        TextView tvParcelPrice;

        /**
         * Binds the views of one inflated parcel row; setParcels fills only the shipment and info
         * views.
         */
        public ParcelViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
