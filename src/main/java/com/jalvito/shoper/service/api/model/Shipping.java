/*
 * Holds one shipping method as Gson reads it, together with its weight ranges, payment options,
 * gauge ids and keyed translations. Scalar fields are primitives, so a missing key leaves 0 or
 * 0.0, which looks the same as a real zero. Lists, the map and strings stay null instead. There
 * are no setters, so values come only from deserialization, and toString prints nested objects
 * through their own toString.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Shipping implements Serializable {

    @SerializedName("shipping_id")
    private int shippingId;
    @SerializedName("depend_on_w")
    private int dependOnW;
    @SerializedName("tax_id")
    private int taxId;
    @SerializedName("max_weight")
    private float maxWeight;
    @SerializedName("min_weight")
    private float minWeight;
    @SerializedName("free_shipping")
    private float freeShipping;
    @SerializedName("order")
    private int order;
    @SerializedName("pkwiu")
    private String pkwiu;
    @SerializedName("max_cost")
    private float maxCost;
    @SerializedName("engine")
    private String engine;
    @SerializedName("zone_id")
    private int zoneId;
    /**
     * Gson builds each element from the nested class's own annotations. An empty JSON array gives
     * an empty list and a missing key gives null.
     */
    @SerializedName("ranges")
    private List<ShippingRange> ranges;
    @SerializedName("payments")
    private List<ShippingPayment> payments;
    @SerializedName("gauges")
    private List<Integer> gauges;
    /**
     * Keys are the member names of the JSON object under translations, copied as strings, and each
     * value is one ShippingTranslation.
     */
    @SerializedName("translations")
    private HashMap<String, ShippingTranslation> translations;

    public int getShippingId() {
        return shippingId;
    }

    public int getDependOnW() {
        return dependOnW;
    }

    public int getTaxId() {
        return taxId;
    }

    public float getMaxWeight() {
        return maxWeight;
    }

    public float getMinWeight() {
        return minWeight;
    }

    public float getFreeShipping() {
        return freeShipping;
    }

    public int getOrder() {
        return order;
    }

    public String getPkwiu() {
        return pkwiu;
    }

    public float getMaxCost() {
        return maxCost;
    }

    public String getEngine() {
        return engine;
    }

    public int getZoneId() {
        return zoneId;
    }

    /**
     * Returns the list itself, not a copy, so a caller that adds or removes elements changes this
     * Shipping. getPayments, getGauges and getTranslations do the same.
     */
    public List<ShippingRange> getRanges() {
        return ranges;
    }

    public List<ShippingPayment> getPayments() {
        return payments;
    }

    public List<Integer> getGauges() {
        return gauges;
    }

    public HashMap<String, ShippingTranslation> getTranslations() {
        return translations;
    }

    @Override
    public String toString() {
        return "Shipping{" +
                "shippingId=" + shippingId +
                ", dependOnW=" + dependOnW +
                ", taxId=" + taxId +
                ", maxWeight=" + maxWeight +
                ", minWeight=" + minWeight +
                ", freeShipping=" + freeShipping +
                ", order=" + order +
                ", pkwiu='" + pkwiu + '\'' +
                ", maxCost=" + maxCost +
                ", engine='" + engine + '\'' +
                ", zoneId=" + zoneId +
                ", ranges=" + ranges +
                ", payments=" + payments +
                ", gauges=" + gauges +
                ", translations=" + translations +
                '}';
    }
}
