/*
 * Read-only model of one additional field: Gson fills the private fields from their
 * @SerializedName keys, since there are no setters or constructors, and callers read them back
 * through the getters. Implementing Serializable lets instances go through Java serialization.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdditionalField implements Serializable {

    @SerializedName("value")
    private String value;
    /**
     * Primitive int and boolean fields default to 0 and false when the JSON lacks their key, so a
     * missing value looks the same as an explicit zero or false.
     */
    @SerializedName("field_id")
    private int fieldId;
    @SerializedName("type")
    private int type;
    @SerializedName("locate")
    private int locate;
    @SerializedName("req")
    private boolean req;
    @SerializedName("active")
    private boolean active;
    @SerializedName("order")
    private int order;

    public String getValue() {
        return value;
    }

    public int getFieldId() {
        return fieldId;
    }

    public int getType() {
        return type;
    }

    public int getLocate() {
        return locate;
    }

    public boolean isReq() {
        return req;
    }

    public boolean isActive() {
        return active;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return "AdditionalField{" +
                "value='" + value + '\'' +
                ", fieldId=" + fieldId +
                ", type=" + type +
                ", locate=" + locate +
                ", req=" + req +
                ", active=" + active +
                ", order=" + order +
                '}';
    }
}
