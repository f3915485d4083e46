/*
 * Holds one auction-order record read from JSON. Gson fills each private field from the key named
 * in its SerializedName annotation, and the class exposes the fields only through getters, so an
 * instance cannot be changed once it is built. The int fields stay 0 and the String fields stay
 * null whenever their key is absent from the input. Serializable lets the whole object be passed
 * through Java serialization.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No setters exist, so a value can only enter through Gson reflection or Java deserialization. No
 * serialVersionUID is declared, so the runtime derives one from the class shape.
 */
public class Auction implements Serializable {

    /**
     * The int ids below are primitives, so they cannot tell an absent key apart from a real 0.
     */
    @SerializedName("auction_order_id")
    private int auctionOrderId;

    @SerializedName("auction_id")
    private int auctionId;

    @SerializedName("real_auction_id")
    private int realAuctionId;

    @SerializedName("order_id")
    private int orderId;

    @SerializedName("buyer_id")
    private int buyerId;

    @SerializedName("status_time")
    private String statusTime;

    @SerializedName("payment_time")
    private String paymentTime;

    @SerializedName("payment_method")
    private String paymentMethod;

    @SerializedName("shipment_method")
    private String shipmentMethod;

    @SerializedName("transaction_id")
    private int transactionId;

    @SerializedName("buyer_login")
    private String buyerLogin;

    public int getAuctionOrderId() {
        return auctionOrderId;
    }

    public int getAuctionId() {
        return auctionId;
    }

    public int getRealAuctionId() {
        return realAuctionId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public String getStatusTime() {
        return statusTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getShipmentMethod() {
        return shipmentMethod;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public String getBuyerLogin() {
        return buyerLogin;
    }

    @Override
    public String toString() {
        return "Auction{" +
                "auctionOrderId=" + auctionOrderId +
                ", auctionId=" + auctionId +
                ", realAuctionId=" + realAuctionId +
                ", orderId=" + orderId +
                ", buyerId=" + buyerId +
                ", statusTime='" + statusTime + '\'' +
                ", paymentTime='" + paymentTime + '\'' +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", shipmentMethod='" + shipmentMethod + '\'' +
                ", transactionId=" + transactionId +
                ", buyerLogin='" + buyerLogin + '\'' +
                '}';
    }
}
