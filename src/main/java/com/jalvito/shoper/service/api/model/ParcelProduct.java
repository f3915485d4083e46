package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParcelProduct implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("quantity")
    private Float quantity;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "ParcelProduct{" +
                "id=" + id +
                ", quantity=" + quantity +
                '}';
    }
}
