/*
 * Holds one from/to band and its price for a shipping method, filled by Gson and read-only.
 * Nothing keeps from below to, and toString labels the output Range.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShippingRange implements Serializable{
    @SerializedName("from")
    private float from;
    @SerializedName("to")
    private float to;
    @SerializedName("price")
    private float price;

    public float getFrom() {
        return from;
    }

    public float getTo() {
        return to;
    }

    public float getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "Range{" +
                "from=" + from +
                ", to=" + to +
                ", price=" + price +
                '}';
    }
}
