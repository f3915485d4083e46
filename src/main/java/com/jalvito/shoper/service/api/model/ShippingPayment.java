/*
 * Holds one payment option attached to a shipping method: a payment id, a cost and a percent flag,
 * read by Gson from JSON and exposed read-only.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShippingPayment implements Serializable {
    @SerializedName("payment_id")
    private int paymentId;
    @SerializedName("cost")
    private float cost;
    @SerializedName("percent")
    private boolean percent;

    public int getPaymentId() {
        return paymentId;
    }

    public float getCost() {
        return cost;
    }

    /**
     * Only reports the flag; nothing here applies cost as either a percentage or an amount.
     */
    public boolean isPercent() {
        return percent;
    }

    @Override
    public String toString() {
        return "ShippingPayment{" +
                "paymentId=" + paymentId +
                ", cost=" + cost +
                ", percent=" + percent +
                '}';
    }
}
