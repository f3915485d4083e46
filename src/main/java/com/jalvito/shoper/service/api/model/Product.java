/*
 * Holds one product record parsed by Gson. It carries scalar ids, prices, dimensions and flags,
 * plus nested stock, special offer, main image, keyed translations, attribute groups and a
 * category list. Most fields are boxed, so a missing or null JSON key leaves null instead of 0 or
 * false. The four flag getters turn the boxed Boolean back into a primitive, which throws
 * NullPointerException when the value is null. Setters store values as given, with no checks.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Product implements Serializable {
    /**
     * Boxed id: null means the JSON carried no product_id, which is distinct from 0.
     */
    @SerializedName("product_id")
    private Integer productId;
    @SerializedName("producer_id")
    private Integer producerId;
    @SerializedName("group_id")
    private Integer groupId;
    @SerializedName("tax_id")
    private Integer taxId;
    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("unit_id")
    private Integer unitId;
    /**
     * Add and edit dates are kept as raw JSON text; no date parsing happens here.
     */
    @SerializedName("add_date")
    private String addDate;
    @SerializedName("edit_date")
    private String editDate;
    @SerializedName("other_price")
    private Float otherPrice;
    @SerializedName("code")
    private String code;
    /**
     * The three dimensions are separate nullable Floats, and any mix of them can be null.
     */
    @SerializedName("dimension_w")
    private Float dimensionW;
    @SerializedName("dimension_h")
    private Float dimensionH;
    @SerializedName("dimension_l")
    private Float dimensionL;
    @SerializedName("ean")
    private String ean;
    @SerializedName("pkwiu")
    private String pkwiu;
    /**
     * Stored boxed, but its getter and setter use primitive boolean. A null here therefore only
     * arises from parsing a missing or null key.
     */
    @SerializedName("is_product_of_day")
    private Boolean isProductOfDay;
    @SerializedName("loyalty_score")
    private Integer loyaltyScore;
    @SerializedName("loyalty_price")
    private Integer loyaltyPrice;
    @SerializedName("in_loyalty")
    private Boolean inLoyalty;
    @SerializedName("bestseller")
    private Boolean bestseller;
    @SerializedName("newproduct")
    private Boolean newproduct;
    @SerializedName("vol_weight")
    private Float volWeight;
    @SerializedName("gauge_id")
    private Integer gaugeId;
    @SerializedName("currency_id")
    private Integer currencyId;
    /**
     * Nested objects built from their JSON sub-objects; each is null when its key is missing.
     */
    @SerializedName("stock")
    private ProductStock stock;
    /**
     * Map keys are the member names of the JSON translations object.
     */
    @SerializedName("translations")
    private HashMap<String, ProductTranslation> translations;
    /**
     * Two-level map read from a JSON object of objects. Both outer and inner keys come from JSON
     * member names, and the innermost values are held as strings.
     */
    @SerializedName("attributes")
    private HashMap<String, HashMap<String, String>> attributes;
    @SerializedName("categories")
    private List<Integer> categories;
    @SerializedName("special_offer")
    private ProductSpecialOffer specialOffer;
    /**
     * Written by Gson or deserialization; the setters here leave it alone.
     */
    @SerializedName("main_image")
    private ProductImage mainImage;


    public Integer getProductId() {
        return productId;
    }

    public Integer getProducerId() {
        return producerId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public Integer getTaxId() {
        return taxId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public String getAddDate() {
        return addDate;
    }

    public String getEditDate() {
        return editDate;
    }

    public Float getOtherPrice() {
        return otherPrice;
    }

    public String getCode() {
        return code;
    }

    public Float getDimensionW() {
        return dimensionW;
    }

    public Float getDimensionH() {
        return dimensionH;
    }

    public Float getDimensionL() {
        return dimensionL;
    }

    public String getEan() {
        return ean;
    }

    public String getPkwiu() {
        return pkwiu;
    }

    /**
     * Unboxes the stored Boolean, so it throws NullPointerException when is_product_of_day was
     * absent or null. Callers need that key present, or a prior setIsProductOfDay call.
     */
    public boolean isProductOfDay() {
        return isProductOfDay;
    }

    public Integer getLoyaltyScore() {
        return loyaltyScore;
    }

    public Integer getLoyaltyPrice() {
        return loyaltyPrice;
    }

    /**
     * Same unboxing rule: a null inLoyalty makes this throw.
     */
    public boolean isInLoyalty() {
        return inLoyalty;
    }

    /**
     * Bestseller and newproduct unbox the same way and throw when their keys were missing.
     */
    public boolean isBestseller() {
        return bestseller;
    }

    public boolean isNewproduct() {
        return newproduct;
    }

    public Float getVolWeight() {
        return volWeight;
    }

    public Integer getGaugeId() {
        return gaugeId;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public ProductStock getStock() {
        return stock;
    }

    /**
     * Returns the live map, so caller edits change this product.
     */
    public HashMap<String, ProductTranslation> getTranslations() {
        return translations;
    }

    public HashMap<String, HashMap<String, String>> getAttributes() {
        return attributes;
    }

    public List<Integer> getCategories() {
        return categories;
    }

    public ProductSpecialOffer getSpecialOffer() {
        return specialOffer;
    }

    public ProductImage getMainImage() {
        return mainImage;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProducerId(Integer producerId) {
        this.producerId = producerId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setTaxId(Integer taxId) {
        this.taxId = taxId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setEditDate(String editDate) {
        this.editDate = editDate;
    }

    public void setOtherPrice(Float otherPrice) {
        this.otherPrice = otherPrice;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDimensionW(Float dimensionW) {
        this.dimensionW = dimensionW;
    }

    public void setDimensionH(Float dimensionH) {
        this.dimensionH = dimensionH;
    }

    public void setDimensionL(Float dimensionL) {
        this.dimensionL = dimensionL;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public void setPkwiu(String pkwiu) {
        this.pkwiu = pkwiu;
    }

    /**
     * Autoboxes the argument, so after this call isProductOfDay can no longer throw.
     */
    public void setIsProductOfDay(boolean productOfDay) {
        isProductOfDay = productOfDay;
    }

    public void setLoyaltyScore(Integer loyaltyScore) {
        this.loyaltyScore = loyaltyScore;
    }

    public void setLoyaltyPrice(Integer loyaltyPrice) {
        this.loyaltyPrice = loyaltyPrice;
    }

    public void setInLoyalty(boolean inLoyalty) {
        this.inLoyalty = inLoyalty;
    }

    public void setBestseller(boolean bestseller) {
        this.bestseller = bestseller;
    }

    public void setNewproduct(boolean newproduct) {
        this.newproduct = newproduct;
    }

    public void setVolWeight(Float volWeight) {
        this.volWeight = volWeight;
    }

    public void setGaugeId(Integer gaugeId) {
        this.gaugeId = gaugeId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public void setStock(ProductStock stock) {
        this.stock = stock;
    }

    /**
     * Keeps the caller's map reference, so later edits to that map show up here.
     */
    public void setTranslations(HashMap<String, ProductTranslation> translations) {
        this.translations = translations;
    }

    public void setAttributes(HashMap<String, HashMap<String, String>> attributes) {
        this.attributes = attributes;
    }

    public void setCategories(List<Integer> categories) {
        this.categories = categories;
    }

    public void setSpecialOffer(ProductSpecialOffer specialOffer) {
        this.specialOffer = specialOffer;
    }
}
