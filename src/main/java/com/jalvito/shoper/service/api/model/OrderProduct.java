/*
 * Holds one product line of an order as Gson maps it from JSON. It has getters only, so values
 * come only from parsing or Java deserialization. orderId links the line back to an order, but the
 * class keeps no reference to an Order object. No line total, discount or tax is computed here.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderProduct implements Serializable {

	/**
	 * Stored as received; getPrice is not reduced by it anywhere in this class.
	 */
	@SerializedName("discount_perc")
	private Float discountPerc;
	@SerializedName("id")
	private Integer id;
	@SerializedName("order_id")
	private Integer orderId;
	@SerializedName("product_id")
	private Integer productId;
	@SerializedName("stock_id")
	private Integer stockId;
	@SerializedName("price")
	private Float price;
	/**
	 * A Float, so quantities such as 1.5 can be represented. Like the other numbers it is boxed,
	 * so it is null when quantity is missing.
	 */
	@SerializedName("quantity")
	private Float quantity;
	@SerializedName("delivery_time")
	private Float deliveryTime;
	@SerializedName("name")
	private String name;
	@SerializedName("code")
	private String code;
	@SerializedName("pkwiu")
	private String pkwiu;
	/**
	 * tax is kept as a String next to the numeric taxValue, and this class does not derive one
	 * from the other.
	 */
	@SerializedName("tax")
	private String tax;
	@SerializedName("tax_value")
	private Float taxValue;
	@SerializedName("unit")
	private String unit;
	@SerializedName("option")
	private String option;
	/**
	 * The only primitive field, so an absent unit_fp reads as false and cannot be told apart from
	 * an explicit false.
	 */
	@SerializedName("unit_fp")
	private boolean unitFp;
	@SerializedName("weight")
	private Float weight;

	public Float getDiscountPerc() {
		return discountPerc;
	}

	public Integer getId() {
		return id;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public Integer getProductId() {
		return productId;
	}

	public Integer getStockId() {
		return stockId;
	}

	public Float getPrice() {
		return price;
	}

	public Float getQuantity() {
		return quantity;
	}

	public Float getDeliveryTime() {
		return deliveryTime;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getPkwiu() {
		return pkwiu;
	}

	public String getTax() {
		return tax;
	}

	public Float getTaxValue() {
		return taxValue;
	}

	public String getUnit() {
		return unit;
	}

	public String getOption() {
		return option;
	}

	public boolean isUnitFp() {
		return unitFp;
	}

	public Float getWeight() {
		return weight;
	}

	@Override
	public String toString() {
		return "OrderProduct{" +
				"discountPerc=" + discountPerc +
				", id=" + id +
				", orderId=" + orderId +
				", productId=" + productId +
				", stockId=" + stockId +
				", price=" + price +
				", quantity=" + quantity +
				", deliveryTime=" + deliveryTime +
				", name='" + name + '\'' +
				", code='" + code + '\'' +
				", pkwiu='" + pkwiu + '\'' +
				", tax='" + tax + '\'' +
				", taxValue=" + taxValue +
				", unit='" + unit + '\'' +
				", option='" + option + '\'' +
				", unitFp=" + unitFp +
				", weight=" + weight +
				'}';
	}
}
