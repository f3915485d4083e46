/*
 * Holds one shop order as Gson maps it from JSON, and lets code set every field. The data runs
 * from ids and dates through amounts, discounts and shipping tax to two Address objects and
 * payment flags. Values are stored exactly as received, and the class computes nothing. So sum,
 * paid, the discounts and the isPaid, isUnderpayment and isOverpayment flags are independent, and
 * setting one never updates another. Numeric and text getters pass nulls through, while the five
 * Boolean fields are read through primitive getters that turn null into false.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the fields. Adding or
 * removing a field makes previously serialized orders unreadable.
 */
public class Order implements Serializable{

	@SerializedName("order_id")
	private Integer orderId;
	@SerializedName("user_id")
	private Integer userId;
	/**
	 * The four date fields keep the raw JSON strings. No parsing or format check happens here, so
	 * callers must parse them themselves.
	 */
	@SerializedName("date")
	private String date;
	@SerializedName("status_date")
	private String statusDate;
	@SerializedName("confirm_date")
	private String confirmDate;
	@SerializedName("delivery_date")
	private String deliveryDate;
	@SerializedName("status_id")
	private Integer statusId;
	/**
	 * Boxed Float, so a JSON order without sum leaves this null. Arithmetic such as getSum() -
	 * getPaid() then throws NullPointerException on unboxing.
	 */
	@SerializedName("sum")
	private Float sum;
	@SerializedName("payment_id")
	private Integer paymentId;
	/**
	 * userOrder, confirm and the three payment flags are boxed so the JSON can leave them null;
	 * their getters below collapse null to false.
	 */
	@SerializedName("user_order")
	private Boolean userOrder;
	@SerializedName("shipping_id")
	private Integer shippingId;
	@SerializedName("shipping_cost")
	private Float shippingCost;
	@SerializedName("email")
	private String email;
	@SerializedName("delivery_code")
	private String deliveryCode;
	/**
	 * code, codeId and promoCode are separate fields, and setting one does not change the others.
	 */
	@SerializedName("code")
	private String code;
	@SerializedName("confirm")
	private Boolean confirm;
	/**
	 * Three separate note strings are kept, each null when its key is absent.
	 */
	@SerializedName("notes")
	private String notes;
	@SerializedName("notes_priv")
	private String notesPriv;
	@SerializedName("notes_pub")
	private String notesPub;
	/**
	 * currencyId and currencyRate are only stored; no amount in this class is converted with the
	 * rate.
	 */
	@SerializedName("currency_id")
	private Integer currencyId;
	@SerializedName("currency_rate")
	private Float currencyRate;
	@SerializedName("paid")
	private Float paid;
	/**
	 * Stored as a plain string; it is not parsed into an address object.
	 */
	@SerializedName("ip_address")
	private String ipAddress;
	/**
	 * The four discount values are kept separately and are never combined or applied to sum here.
	 */
	@SerializedName("discount_client")
	private Float discountClient;
	@SerializedName("discount_group")
	private Float discountGroup;
	@SerializedName("discount_levels")
	private Float discountLevels;
	@SerializedName("discount_code")
	private Float discountCode;
	/**
	 * The shipping tax is held as id, value and name side by side; shippingCost is not recomputed
	 * from shippingTaxValue.
	 */
	@SerializedName("shipping_tax_id")
	private Integer shippingTaxId;
	@SerializedName("shipping_tax_value")
	private Float shippingTaxValue;
	@SerializedName("shipping_tax_name")
	private String shippingTaxName;
	@SerializedName("code_id")
	private Integer codeId;
	@SerializedName("lang_id")
	private Integer langId;
	@SerializedName("origin")
	private Integer origin;
	@SerializedName("promo_code")
	private String promoCode;
	/**
	 * Either address is null when its key is absent. toString prints it through string
	 * concatenation.
	 */
	@SerializedName("billing_address")
	private Address billingAddress;
	@SerializedName("delivery_address")
	private Address deliveryAddress;
	@SerializedName("is_paid")
	private Boolean isPaid;
	@SerializedName("is_underpayment")
	private Boolean isUnderpayment;
	@SerializedName("is_overpayment")
	private Boolean isOverpayment;
	/**
	 * Both counts are kept as received. Order holds no OrderProduct items, so they are not derived
	 * from any product list.
	 */
	@SerializedName("total_parcels")
	private Integer totalParcels;
	@SerializedName("total_products")
	private Integer totalProducts;

	public Integer getOrderId() {
		return orderId;
	}

	public Integer getUserId() {
		return userId;
	}

	public String getDate() {
		return date;
	}

	public String getStatusDate() {
		return statusDate;
	}

	public String getConfirmDate() {
		return confirmDate;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public Float getSum() {
		return sum;
	}

	public Integer getPaymentId() {
		return paymentId;
	}

	/**
	 * Boolean.TRUE.equals returns true only for a stored TRUE, so both null and FALSE give false.
	 * For example, a response without user_order reads as false rather than raising an error.
	 */
	public boolean isUserOrder() {
		return Boolean.TRUE.equals(userOrder);
	}

	public Integer getShippingId() {
		return shippingId;
	}

	public Float getShippingCost() {
		return shippingCost;
	}

	public String getEmail() {
		return email;
	}

	public String getDeliveryCode() {
		return deliveryCode;
	}

	public String getCode() {
		return code;
	}

	public boolean isConfirm() {
		return Boolean.TRUE.equals(confirm);
	}

	public String getNotes() {
		return notes;
	}

	public String getNotesPriv() {
		return notesPriv;
	}

	public String getNotesPub() {
		return notesPub;
	}

	public Integer getCurrencyId() {
		return currencyId;
	}

	public Float getCurrencyRate() {
		return currencyRate;
	}

	public Float getPaid() {
		return paid;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public Float getDiscountClient() {
		return discountClient;
	}

	public Float getDiscountGroup() {
		return discountGroup;
	}

	public Float getDiscountLevels() {
		return discountLevels;
	}

	public Float getDiscountCode() {
		return discountCode;
	}

	public Integer getShippingTaxId() {
		return shippingTaxId;
	}

	public Float getShippingTaxValue() {
		return shippingTaxValue;
	}

	public String getShippingTaxName() {
		return shippingTaxName;
	}

	public Integer getCodeId() {
		return codeId;
	}

	public Integer getLangId() {
		return langId;
	}

	public Integer getOrigin() {
		return origin;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public Address getBillingAddress() {
		return billingAddress;
	}

	public Address getDeliveryAddress() {
		return deliveryAddress;
	}

	/**
	 * Nothing ties this flag to paid and sum. With sum 100.0 and paid 100.0 it still returns false
	 * unless is_paid was true in the JSON or setIsPaid(true) was called.
	 */
	public boolean isPaid() {
		return Boolean.TRUE.equals(isPaid);
	}

	/**
	 * Underpayment and overpayment are separate stored flags; this class does not enforce that at
	 * most one of them is true.
	 */
	public boolean isUnderpayment() {
		return Boolean.TRUE.equals(isUnderpayment);
	}

	public boolean isOverpayment() {
		return Boolean.TRUE.equals(isOverpayment);
	}

	public Integer getTotalParcels() {
		return totalParcels;
	}

	public Integer getTotalProducts() {
		return totalProducts;
	}

	/**
	 * Setters store the argument as given, with no validation. setOrderId(null) is accepted, and a
	 * caller that later unboxes the value would fail.
	 */
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setStatusDate(String statusDate) {
		this.statusDate = statusDate;
	}

	public void setConfirmDate(String confirmDate) {
		this.confirmDate = confirmDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public void setSum(Float sum) {
		this.sum = sum;
	}

	public void setPaymentId(Integer paymentId) {
		this.paymentId = paymentId;
	}

	/**
	 * Takes a primitive boolean, so the field is never null after this call. The same holds for
	 * setConfirm, setIsPaid, setIsUnderpayment and setIsOverpayment.
	 */
	public void setUserOrder(boolean userOrder) {
		this.userOrder = userOrder;
	}

	public void setShippingId(Integer shippingId) {
		this.shippingId = shippingId;
	}

	public void setShippingCost(Float shippingCost) {
		this.shippingCost = shippingCost;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setDeliveryCode(String deliveryCode) {
		this.deliveryCode = deliveryCode;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setConfirm(boolean confirm) {
		this.confirm = confirm;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setNotesPriv(String notesPriv) {
		this.notesPriv = notesPriv;
	}

	public void setNotesPub(String notesPub) {
		this.notesPub = notesPub;
	}

	public void setCurrencyId(Integer currencyId) {
		this.currencyId = currencyId;
	}

	public void setCurrencyRate(Float currencyRate) {
		this.currencyRate = currencyRate;
	}

	public void setPaid(Float paid) {
		this.paid = paid;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setDiscountClient(Float discountClient) {
		this.discountClient = discountClient;
	}

	public void setDiscountGroup(Float discountGroup) {
		this.discountGroup = discountGroup;
	}

	public void setDiscountLevels(Float discountLevels) {
		this.discountLevels = discountLevels;
	}

	public void setDiscountCode(Float discountCode) {
		this.discountCode = discountCode;
	}

	public void setShippingTaxId(Integer shippingTaxId) {
		this.shippingTaxId = shippingTaxId;
	}

	public void setShippingTaxValue(Float shippingTaxValue) {
		this.shippingTaxValue = shippingTaxValue;
	}

	public void setShippingTaxName(String shippingTaxName) {
		this.shippingTaxName = shippingTaxName;
	}

	public void setCodeId(Integer codeId) {
		this.codeId = codeId;
	}

	public void setLangId(Integer langId) {
		this.langId = langId;
	}

	public void setOrigin(Integer origin) {
		this.origin = origin;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	public void setBillingAddress(Address billingAddress) {
		this.billingAddress = billingAddress;
	}

	public void setDeliveryAddress(Address deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	/**
	 * Distinct from setPaid, which stores the amount paid rather than this flag.
	 */
	public void setIsPaid(boolean isPaid) {
		this.isPaid = isPaid;
	}

	public void setIsUnderpayment(boolean isUnderpayment) {
		this.isUnderpayment = isUnderpayment;
	}

	public void setIsOverpayment(boolean isOverpayment) {
		this.isOverpayment = isOverpayment;
	}

	public void setTotalParcels(Integer totalParcels) {
		this.totalParcels = totalParcels;
	}

	public void setTotalProducts(Integer totalProducts) {
		this.totalProducts = totalProducts;
	}

	/**
	 * Prints every field, including email, ipAddress and both addresses, so logging an Order
	 * writes that data out. The Boolean fields print raw, so a flag missing from the JSON shows as
	 * null here even though its getter returns false.
	 */
	@Override
	public String toString() {
		return "Order{" +
				"orderId=" + orderId +
				", userId=" + userId +
				", date='" + date + '\'' +
				", statusDate='" + statusDate + '\'' +
				", confirmDate='" + confirmDate + '\'' +
				", deliveryDate='" + deliveryDate + '\'' +
				", statusId=" + statusId +
				", sum=" + sum +
				", paymentId=" + paymentId +
				", userOrder=" + userOrder +
				", shippingId=" + shippingId +
				", shippingCost=" + shippingCost +
				", email='" + email + '\'' +
				", deliveryCode='" + deliveryCode + '\'' +
				", code='" + code + '\'' +
				", confirm=" + confirm +
				", notes='" + notes + '\'' +
				", notesPriv='" + notesPriv + '\'' +
				", notesPub='" + notesPub + '\'' +
				", currencyId=" + currencyId +
				", currencyRate=" + currencyRate +
				", paid=" + paid +
				", ipAddress='" + ipAddress + '\'' +
				", discountClient=" + discountClient +
				", discountGroup=" + discountGroup +
				", discountLevels=" + discountLevels +
				", discountCode=" + discountCode +
				", shippingTaxId=" + shippingTaxId +
				", shippingTaxValue=" + shippingTaxValue +
				", shippingTaxName='" + shippingTaxName + '\'' +
				", codeId=" + codeId +
				", langId=" + langId +
				", origin=" + origin +
				", promoCode='" + promoCode + '\'' +
				", billingAddress=" + billingAddress +
				", deliveryAddress=" + deliveryAddress +
				", isPaid=" + isPaid +
				", isUnderpayment=" + isUnderpayment +
				", isOverpayment=" + isOverpayment +
				", totalParcels=" + totalParcels +
				", totalProducts=" + totalProducts +
				'}';
	}
}
