/*
 * Holds one user group as parsed by Gson from the JSON keys in each @SerializedName, and exposes
 * the four values through getters only.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserGroup implements Serializable{

    @SerializedName("group_id")
    private int groupId;

    @SerializedName("name")
    private String name;

    @SerializedName("discount")
    private float discount;

    @SerializedName("price_level")
    private int priceLevel;

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public float getDiscount() {
        return discount;
    }

    public int getPriceLevel() {
        return priceLevel;
    }

    @Override
    public String toString() {
        return "UserGroup{" +
                "groupId=" + groupId +
                ", name='" + name + '\'' +
                ", discount=" + discount +
                ", priceLevel=" + priceLevel +
                '}';
    }
}
