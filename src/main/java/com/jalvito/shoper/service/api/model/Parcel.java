/*
 * Holds one parcel record as Gson maps it from JSON. Each field is filled from the key named in
 * its @SerializedName. The nested delivery and billing addresses and the product list are built
 * from the matching JSON sub-objects. Getters and setters read and write the fields with no
 * checks, so any object field may be null after parsing when its key is absent or null. Java
 * serialization of an instance also writes the referenced addresses and products, so those objects
 * must be serializable for it to succeed.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Parcel implements Serializable {
    /**
     * The JSON key in the annotation, not the Java field name, decides the binding. A field can be
     * renamed freely, but changing the annotation value changes which key is parsed. The boxed
     * Integer keeps an absent id (null) apart from a real zero.
     */
    @SerializedName("parcel_id")
    private Integer parcelId;

    @SerializedName("order_id")
    private Integer orderId;

    @SerializedName("shipping_id")
    private Integer shippingId;

    @SerializedName("shipping_code")
    private String shippingCode;

    @SerializedName("email")
    private String email;

    @SerializedName("weight")
    private Float weight;

    /**
     * Send, delivery and order dates stay as the raw JSON text. Nothing here parses them, so
     * ordering or date arithmetic needs parsing by the caller.
     */
    @SerializedName("send_date")
    private String sendDate;

    @SerializedName("delivery_date")
    private String deliveryDate;

    @SerializedName("order_date")
    private String orderDate;

    /**
     * Primitive flag: an absent key leaves it false. Unlike the boxed cost fields, a missing value
     * cannot be told apart from an explicit false.
     */
    @SerializedName("insurance")
    private boolean insurance;

    /**
     * Nothing here ties this to the insurance flag, so a cost can be present while the flag is
     * false, or null while it is true.
     */
    @SerializedName("insurance_cost")
    private Float insuranceCost;

    /**
     * Same primitive rule as insurance: a missing cod key reads as false, while codCost stays
     * null.
     */
    @SerializedName("cod")
    private boolean cod;

    @SerializedName("cod_cost")
    private Float codCost;

    @SerializedName("notes")
    private String notes;

    @SerializedName("sent")
    private boolean sent;

    /**
     * Parsed from the JSON sub-object under delivery_address; null when the key is missing or
     * null.
     */
    @SerializedName("delivery_address")
    private ParcelAddress deliveryAddress;

    @SerializedName("billing_address")
    private ParcelAddress billingAddress;

    /**
     * Gson fills this with its default list implementation. An empty JSON array gives an empty
     * list, and a missing key gives null.
     */
    @SerializedName("products")
    private List<ParcelProduct> products;

    public Integer getParcelId() {
        return parcelId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public Integer getShippingId() {
        return shippingId;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public String getEmail() {
        return email;
    }

    public Float getWeight() {
        return weight;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public boolean isInsurance() {
        return insurance;
    }

    public Float getInsuranceCost() {
        return insuranceCost;
    }

    public boolean isCod() {
        return cod;
    }

    public Float getCodCost() {
        return codCost;
    }

    public String getNotes() {
        return notes;
    }

    public boolean isSent() {
        return sent;
    }

    public ParcelAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public ParcelAddress getBillingAddress() {
        return billingAddress;
    }

    /**
     * Returns the held list itself, so changes the caller makes show up in this parcel.
     */
    public List<ParcelProduct> getProducts() {
        return products;
    }

    /**
     * Setters store the argument as given, null included, with no validation or range checks.
     */
    public void setParcelId(Integer parcelId) {
        this.parcelId = parcelId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setShippingId(Integer shippingId) {
        this.shippingId = shippingId;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setInsurance(boolean insurance) {
        this.insurance = insurance;
    }

    public void setInsuranceCost(Float insuranceCost) {
        this.insuranceCost = insuranceCost;
    }

    public void setCod(boolean cod) {
        this.cod = cod;
    }

    public void setCodCost(Float codCost) {
        this.codCost = codCost;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public void setDeliveryAddress(ParcelAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setBillingAddress(ParcelAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list also change this parcel.
     */
    public void setProducts(List<ParcelProduct> products) {
        this.products = products;
    }

    @Override
    public String toString() {
        // Quotes string fields in single quotes and leaves numbers, flags and nested objects bare.
        // A null string prints as 'null', the same as the text null. Addresses and products print
        // through their own toString, and the list prints as [a, b].
        return "Parcel{" +
                "parcelId=" + parcelId +
                ", orderId=" + orderId +
                ", shippingId=" + shippingId +
                ", shippingCode='" + shippingCode + '\'' +
                ", email='" + email + '\'' +
                ", weight=" + weight +
                ", sendDate='" + sendDate + '\'' +
                ", deliveryDate='" + deliveryDate + '\'' +
                ", orderDate='" + orderDate + '\'' +
                ", insurance=" + insurance +
                ", insuranceCost=" + insuranceCost +
                ", cod=" + cod +
                ", codCost=" + codCost +
                ", notes='" + notes + '\'' +
                ", sent=" + sent +
                ", deliveryAddress=" + deliveryAddress +
                ", billingAddress=" + billingAddress +
                ", products=" + products +
                '}';
    }
}
