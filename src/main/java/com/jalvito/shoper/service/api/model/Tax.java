/*
 * Holds one tax entry (id, value and name) as Gson reads it. All fields are boxed, so a missing
 * key gives null, and getValue must be null-checked before any arithmetic on it.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tax implements Serializable {

    @SerializedName("tax_id")
    private Integer taxId;
    @SerializedName("value")
    private Float value;
    @SerializedName("name")
    private String name;

    public Integer getTaxId() {
        return taxId;
    }

    public Float getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Tax{" +
                "taxId=" + taxId +
                ", value=" + value +
                ", name='" + name + '\'' +
                '}';
    }
}
