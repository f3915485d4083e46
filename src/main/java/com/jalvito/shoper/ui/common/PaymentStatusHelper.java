/*
 * Classifies an order's payment by comparing the amount paid with the order sum. getPaymentStatus
 * produces the Status that the other methods map to a string resource, a label, a text colour and
 * a drawable tint.
 */
package com.jalvito.shoper.ui.common;

import android.content.Context;

import com.jalvito.shoper.R;
import com.jalvito.shoper.service.api.model.Order;

public class PaymentStatusHelper {

    public enum Status {
        UNPAID,
        PAID,
        PARTLY_PAID,
        OVERPAID
    }

    public static Status getPaymentStatus(Order order) {
        // Both values must be non-null: a null sum fails at equals, and a null paid fails when
        // unboxed below. Equality is checked first, so PAID wins over the comparisons.
        if (order.getSum().equals(order.getPaid())) {
            return Status.PAID;
        }
        if (order.getPaid() > order.getSum()) {
            return Status.OVERPAID;
        }
        // Example: sum 100 and paid 40 gives PARTLY_PAID. Paid 0, or a negative paid amount, falls
        // through to UNPAID.
        if (order.getPaid() < order.getSum() && order.getPaid() > 0) {
            return Status.PARTLY_PAID;
        }
        return Status.UNPAID;
    }

    public static int getPaymentStatusResource(Status status) {
        switch (status) {
            case UNPAID:
                return R.string.status_payment_unpaid;
            case PAID:
                return R.string.status_payment_paid;
            case PARTLY_PAID:
                return R.string.status_payment_partly_paid;
            case OVERPAID:
                return R.string.status_payment_overpaid;
            // Every constant has its own case, so default only repeats the UNPAID resource.
            default:
                return R.string.status_payment_unpaid;

        }
    }

    /**
     * Overload that classifies the order first and then resolves the label.
     */
    public static String getPaymentStatusName(Context context, Order order) {
        return context.getString(getPaymentStatusResource(getPaymentStatus(order)));
    }

    public static String getPaymentStatusName(Context context, Status status) {
        return context.getString(getPaymentStatusResource(status));
    }

    /**
     * PARTLY_PAID and OVERPAID share windows_blue here and in the tint method. UNPAID differs
     * between the two: black_50 for text, black_25 for tint.
     */
    public static int getPaymentStatusTextColor(Context context, Status status) {
        switch (status) {
            case UNPAID:
                return context.getResources().getColor(R.color.black_50);
            case PAID:
                return context.getResources().getColor(R.color.apple_green);
            case PARTLY_PAID:
                return context.getResources().getColor(R.color.windows_blue);
            case OVERPAID:
                return context.getResources().getColor(R.color.windows_blue);
            default:
                return context.getResources().getColor(R.color.black_50);
        }
    }

    public static int getPaymentStatusDrawableTintColor(Context context, PaymentStatusHelper.Status paymentStatus) {
        switch (paymentStatus) {
            case UNPAID:
                return context.getResources().getColor(R.color.black_25);
            case PAID:
                return context.getResources().getColor(R.color.apple_green);
            case PARTLY_PAID:
                return context.getResources().getColor(R.color.windows_blue);
            case OVERPAID:
                return context.getResources().getColor(R.color.windows_blue);
            default:
                return context.getResources().getColor(R.color.black_25);
        }
    }
}
