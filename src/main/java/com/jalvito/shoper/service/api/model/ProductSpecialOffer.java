/*
 * Holds one special offer read by Gson: an id, a date range kept as raw strings, and three
 * discount amounts. All numbers are primitives, so a missing key reads as 0 and cannot be told
 * apart from a real zero.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductSpecialOffer implements Serializable {
    @SerializedName("promo_id")
    private int promoId;

    /**
     * Both ends of the range stay unparsed strings. Nothing here checks that dateFrom comes before
     * dateTo.
     */
    @SerializedName("date_from")
    private String dateFrom;

    @SerializedName("date_to")
    private String dateTo;

    /**
     * Primitive floats, so an absent discount reads as 0.0.
     */
    @SerializedName("discount")
    private float discount;

    @SerializedName("discount_wholesale")
    private float discountWholesale;

    @SerializedName("discount_special")
    private float discountSpecial;

    public int getPromoId() {
        return promoId;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public float getDiscount() {
        return discount;
    }

    public float getDiscountWholesale() {
        return discountWholesale;
    }

    public float getDiscountSpecial() {
        return discountSpecial;
    }

    @Override
    public String toString() {
        // Floats print through string concatenation; a discount of 10 shows as discount=10.0.
        return "ProductSpecialOffer{" +
                "promoId=" + promoId +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", discount=" + discount +
                ", discountWholesale=" + discountWholesale +
                ", discountSpecial=" + discountSpecial +
                '}';
    }
}
