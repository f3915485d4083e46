/*
 * Holds one payment method as Gson reads it from JSON. It includes a map of translation objects
 * keyed by JSON member names and a list of integers. With no setters, fields are written only by
 * Gson's reflection or by Java deserialization.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Payment implements Serializable {
    @SerializedName("payment_id")
    private int paymentId;

    /**
     * Primitive fields: missing install, payment_id or order keys read as false or 0, not null.
     */
    @SerializedName("install")
    private boolean install;

    @SerializedName("order")
    private int order;

    @SerializedName("name")
    private String name;

    /**
     * Each member of the JSON translations object becomes a key here, with its value parsed as a
     * PaymentTranslation. A missing key leaves the map null.
     */
    @SerializedName("translations")
    private HashMap<String, PaymentTranslation> translations;

    @SerializedName("currencies")
    private List<Integer> currencies;

    public int getPaymentId() {
        return paymentId;
    }

    public boolean isInstall() {
        return install;
    }

    public int getOrder() {
        return order;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live map, so caller edits change this payment.
     */
    public HashMap<String, PaymentTranslation> getTranslations() {
        return translations;
    }

    public List<Integer> getCurrencies() {
        return currencies;
    }

    @Override
    public String toString() {
        return "Payment{" +
                "paymentId=" + paymentId +
                ", install=" + install +
                ", order=" + order +
                ", name='" + name + '\'' +
                ", translations=" + translations +
                ", currencies=" + currencies +
                '}';
    }
}
