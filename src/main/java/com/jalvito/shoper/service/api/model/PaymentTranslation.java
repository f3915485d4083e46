/*
 * Holds one translation entry of a payment method as read by Gson, exposed read-only. Nothing here
 * links paymentId to an owning Payment; it is only what the JSON carried. All numeric and flag
 * fields are primitives, so missing keys read as 0 or false rather than null, while the four
 * strings may be null.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentTranslation implements Serializable {
    @SerializedName("trans_id")
    private int transId;

    @SerializedName("payment_id")
    private int paymentId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("notify")
    private String notify;

    @SerializedName("notify_mail")
    private String notifyMail;

    /**
     * An absent key yields false, the same value as an explicit inactive entry.
     */
    @SerializedName("active")
    private boolean active;

    @SerializedName("lang_id")
    private int langId;

    public int getTransId() {
        return transId;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getNotify() {
        return notify;
    }

    public String getNotifyMail() {
        return notifyMail;
    }

    public boolean isActive() {
        return active;
    }

    public int getLangId() {
        return langId;
    }

    @Override
    public String toString() {
        // String fields print in single quotes, and a null one prints as 'null'. Ids and flags
        // print bare.
        return "PaymentTranslation{" +
                "transId=" + transId +
                ", paymentId=" + paymentId +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", notify='" + notify + '\'' +
                ", notifyMail='" + notifyMail + '\'' +
                ", active=" + active +
                ", langId=" + langId +
                '}';
    }
}
