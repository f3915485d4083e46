/*
 * Represents a delivery option parsed by Gson, with getters only. It holds the option's id, a days
 * value, and a map of DeliveryTranslation entries keyed by the JSON object's property names.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class Delivery implements Serializable {

	@SerializedName("delivery_id")
	private Integer deliveryId;
	/**
	 * Boxed Float, so it stays null when the days key is missing.
	 */
	@SerializedName("days")
	private Float days;
	@SerializedName("translations")
	private HashMap<String, DeliveryTranslation> translations;
    
    public Integer getDeliveryId() {
        return deliveryId;
    }

    public Float getDays() {
        return days;
    }

    public HashMap<String, DeliveryTranslation> getTranslations() {
        return translations;
    }

	@Override
	public String toString() {
		return "Delivery{" +
				"deliveryId=" + deliveryId +
				", days=" + days +
				", translations=" + translations +
				'}';
	}
}
