/*
 * Holds one translated name of a delivery option, as Gson maps it from JSON. deliveryId repeats
 * the owning Delivery's id, and the class does not check that the two match.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryTranslation implements Serializable {

	@SerializedName("trans_id")
	private Integer transId;
	@SerializedName("delivery_id")
	private Integer deliveryId;
	@SerializedName("name")
	private String name;
	/**
	 * Boxed, so an entry parsed without lang_id returns null here rather than 0.
	 */
	@SerializedName("lang_id")
	private Integer langId;
    
    public Integer getTransId() {
        return transId;
    }

    public Integer getDeliveryId() {
        return deliveryId;
    }

    public String getName() {
        return name;
    }

    public Integer getLangId() {
        return langId;
    }

	@Override
	public String toString() {
		return "DeliveryTranslation{" +
				"transId=" + transId +
				", deliveryId=" + deliveryId +
				", name='" + name + '\'' +
				", langId=" + langId +
				'}';
	}
}
