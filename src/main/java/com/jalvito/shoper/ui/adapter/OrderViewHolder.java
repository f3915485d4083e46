/*
 * Binds an order to a list row that shows the order number, client name, total, status, payment
 * state and a hidden action menu. A long press slides the row left by the menu's width to reveal
 * buttons for paid, complete, shipment and customer. Each bind first slides the row back and then
 * sets every button's label, alpha and clickable state from the order, so a recycled row does not
 * keep the previous order's state. Taps go to an OrderListener together with the item the row
 * holds at tap time.
 */
package com.jalvito.shoper.ui.adapter;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvito.shoper.R;
import com.jalvito.shoper.service.api.model.Address;
import com.jalvito.shoper.service.api.model.Order;
import com.jalvito.shoper.service.api.model.Status;
import com.jalvito.shoper.service.sync.DataManager;
import com.jalvito.shoper.ui.common.CurrencyHelper;
import com.jalvito.shoper.ui.common.PaymentHelper;
import com.jalvito.shoper.ui.common.StatusHelper;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(value = R.layout.item_list_order)
public class OrderViewHolder extends ItemViewHolder<Order> {

    @ViewId(value = R.id.tv_order_id)
    TextView tvOrderId;

    @ViewId(value = R.id.tv_client)
    TextView tvClient;

    @ViewId(value = R.id.tv_order_status)
    TextView tvOrderStatus;

    @ViewId(value = R.id.tv_oder_sum)
    TextView tvOrderSum;

    @ViewId(value = R.id.iv_payment)
    ImageView ivPayment;

    @ViewId(value = R.id.tv_payment)
    TextView tvPayment;

    @ViewId(value = R.id.iv_warning)
    ImageView ivWarning;

    @ViewId(value = R.id.ll_menu_container)
    LinearLayout llMenuContainer;

    @ViewId(value = R.id.ll_item_container)
    LinearLayout llItemContainer;

    @ViewId(value = R.id.ll_paid)
    LinearLayout llPaid;

    @ViewId(value = R.id.tv_label_paid)
    TextView tvLabelPaid;

    @ViewId(value = R.id.ll_completed)
    LinearLayout llCompleted;

    @ViewId(value = R.id.tv_label_completed)
    TextView tvLabelCompleted;

    @ViewId(value = R.id.ll_shipment)
    LinearLayout llShipment;

    @ViewId(value = R.id.tv_label_shipment)
    TextView tvLabelShipment;

    @ViewId(value = R.id.ll_customer)
    LinearLayout llCustomer;

    public OrderViewHolder(View view) {
        super(view);
    }

    @Override
    public void onSetValues(Order order, PositionInfo positionInfo) {
        // A recycled row may still be slid open from a long press on the order it showed before;
        // putting it back at 0 hides the menu again.
        if (llItemContainer.getTranslationX() != 0.f) {
            llItemContainer.setTranslationX(0.f);
        }

        // An order id of 42 is shown as "#42".
        tvOrderId.setText(String.format("#%d", order.getOrderId()));

        // The client name is cleared first, so an order that has neither address shows an empty
        // name.
        tvClient.setText("");

        // The billing address is used first. The company name is shown only when it is not empty
        // and the first name is empty; otherwise "first last" is shown, and a missing part prints
        // as "null" through String.format.
        if (order.getBillingAddress() != null) {
            Address address = order.getBillingAddress();
            if (!TextUtils.isEmpty(address.getCompany()) && TextUtils.isEmpty(address.getFirstname())) {
                tvClient.setText(address.getCompany());
            } else {
                tvClient.setText(String.format("%s %s", order.getBillingAddress().getFirstname(), order.getBillingAddress().getLastname()));
            }
        }

        // The delivery address is used only when there is no billing address, and the same choice
        // between company and person name applies.
        if (order.getDeliveryAddress() != null && order.getBillingAddress() == null) {
            Address address = order.getDeliveryAddress();
            if (!TextUtils.isEmpty(address.getCompany()) && TextUtils.isEmpty(address.getFirstname())) {
                tvClient.setText(address.getCompany());
            } else {
                tvClient.setText(String.format("%s %s", address.getFirstname(), address.getLastname()));
            }
        }

        tvOrderSum.setText(CurrencyHelper.getPrice(order.getCurrencyId(), order.getSum()));

        // The warning icon starts hidden, so it stays hidden when the status cannot be found.
        ivWarning.setVisibility(View.GONE);
        Status status = DataManager.getStatus(order.getStatusId());
        if (status != null) {
            // The status type string must match a StatusType constant name exactly, or valueOf
            // throws IllegalArgumentException.
            StatusHelper.StatusType statusType = StatusHelper.StatusType.valueOf(status.getType());

            switch (statusType) {
                case CLOSED:
                    tvOrderStatus.setTextColor(getContext().getResources().getColor(R.color.apple_green));
                    break;
                case NEW:
                    tvOrderStatus.setTextColor(getContext().getResources().getColor(R.color.windows_blue));
                    break;
                case NOT_COMPLETED:
                    tvOrderStatus.setTextColor(getContext().getResources().getColor(R.color.black_25));
                    break;
                case OPEN:
                    tvOrderStatus.setTextColor(getContext().getResources().getColor(R.color.windows_blue));
                    break;
            }

            // Closed and not-completed orders count as finished: the complete button is dimmed to
            // half alpha, shows the completed label and stops taking taps.
            if (statusType == StatusHelper.StatusType.CLOSED || statusType == StatusHelper.StatusType.NOT_COMPLETED) {
                llCompleted.setAlpha(0.5f);
                tvLabelCompleted.setText(R.string.action_completed);
                llCompleted.setClickable(false);
            } else {
                llCompleted.setAlpha(1f);
                tvLabelCompleted.setText(R.string.action_complete);
                llCompleted.setClickable(true);
            }

            tvOrderStatus.setText(StatusHelper.getStatus(order.getStatusId()));

            // The warning shows an order that is paid but not yet closed.
            if (order.isPaid() && statusType != StatusHelper.StatusType.CLOSED) {
                ivWarning.setVisibility(View.VISIBLE);
            } else {
                ivWarning.setVisibility(View.GONE);
            }
        } else {
            tvOrderStatus.setText("");
        }

        // Paid is checked first, so a paid order shows as paid even if its underpayment or
        // overpayment flag is set. A paid order has a green total, the ok icon and a dimmed paid
        // button that takes no taps.
        if (order.isPaid()) {
            tvOrderSum.setTextColor(getContext().getResources().getColor(R.color.apple_green));
            ivPayment.setImageResource(R.drawable.ic_status_ok);

            llPaid.setAlpha(0.5f);
            tvLabelPaid.setText(R.string.action_paid);
            llPaid.setClickable(false);
        } else if (order.isUnderpayment() || order.isOverpayment()) {
            tvOrderSum.setTextColor(getContext().getResources().getColor(R.color.windows_blue));
            ivPayment.setImageResource(R.drawable.ic_status_warning);

            llPaid.setAlpha(1f);
            tvLabelPaid.setText(R.string.action_mark_paid);
            llPaid.setClickable(true);
        } else {
            tvOrderSum.setTextColor(getContext().getResources().getColor(R.color.black_25));
            ivPayment.setImageResource(R.drawable.ic_status_wait);

            llPaid.setAlpha(1f);
            tvLabelPaid.setText(R.string.action_mark_paid);
            llPaid.setClickable(true);
        }

        tvPayment.setText(PaymentHelper.getPayment(order.getPaymentId()));

        // The shipment label depends on the parcel count: 0 asks to add a shipment, 1 uses the
        // singular label, and 2 or more use the plural.
        if (order.getTotalParcels() == 0) {
            tvLabelShipment.setText(R.string.action_add_shipment);
        } else if (order.getTotalParcels() == 1) {
            tvLabelShipment.setText(R.string.action_shipment);
        } else {
            tvLabelShipment.setText(R.string.action_shipments);
        }

        // The customer action is shown only when the order has a user id.
        if (order.getUserId() == null) {
            llCustomer.setVisibility(View.GONE);
        } else {
            llCustomer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSetListeners() {
        final OrderListener listener = getListener(OrderListener.class);

        // The slide has no reverse animation; the row comes back only when it is bound again.
        // Returning true consumes the long press, so the click handler does not also fire.
        llItemContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Slide the item left to reveal the action menu
                ObjectAnimator animator = ObjectAnimator.ofFloat(llItemContainer, "translationX", -llMenuContainer.getWidth());
                animator.setDuration(250);
                animator.start();
                return true;
            }
        });
        llItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOrderClicked(getItem());
                }
            }
        });

        llPaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPaidClicked(getItem());
                }
            }
        });

        llCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCompletedClicked(getItem());
                }
            }
        });

        llShipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShipmentClicked(getItem());
                }
            }
        });

        llCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCustomerClicked(getItem());
                }
            }
        });
    }

    public interface OrderListener {
        void onOrderClicked(Order order);

        void onPaidClicked(Order order);

        void onCompletedClicked(Order order);

        void onShipmentClicked(Order order);

        void onCustomerClicked(Order order);
    }
}
