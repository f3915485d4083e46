/*
 * Holds one stock record of a product as Gson reads it from JSON. Each @SerializedName gives the
 * JSON key a field is read from and written to, so renaming a Java field leaves the wire format
 * alone, but editing an annotation string changes it. Every field is a boxed type, so a key
 * missing from the JSON leaves its field null rather than 0 or false, and every getter passes that
 * null on. Setters let callers build or edit a record, toString prints every field for logging,
 * and Serializable lets a whole parsed record go through Java serialization.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductStock implements Serializable {

    @SerializedName("stock_id")
    private Integer stockId;
    @SerializedName("product_id")
    private Integer productId;
    @SerializedName("extended")
    private Boolean extended;
    /**
     * Three price sets follow one pattern: a base value (price, priceWholesale, priceSpecial), a
     * comp and a comp promo value for each, and a type for each (priceType, priceTypeWholesale,
     * priceTypeSpecial). The class stores them independently and keeps no relation between them.
     */
    @SerializedName("price")
    private Float price;
    @SerializedName("price_type")
    private Integer priceType;
    @SerializedName("active")
    private Boolean active;
    /**
     * Named _default because default is a Java keyword; the annotation still maps it to the JSON
     * key default.
     */
    @SerializedName("default")
    private Boolean _default;
    /**
     * Kept as Float, so a fractional quantity such as 2.5 is stored without rounding. Nothing here
     * compares stock with warnLevel or sold.
     */
    @SerializedName("stock")
    private Float stock;
    @SerializedName("warn_level")
    private Float warnLevel;
    @SerializedName("sold")
    private Float sold;
    /**
     * Strings keep their text as sent, so an EAN sent as the JSON string "0012345" keeps its
     * leading zeros, which a numeric type would drop.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("ean")
    private String ean;
    @SerializedName("weight")
    private Float weight;
    @SerializedName("weight_type")
    private Integer weightType;
    /**
     * Plain ids: the class holds no reference to the records they name and never looks them up.
     */
    @SerializedName("availability_id")
    private Integer availabilityId;
    @SerializedName("delivery_id")
    private Integer deliveryId;
    @SerializedName("gfx_id")
    private Integer gfxId;
    /**
     * Named _package because package is a Java keyword, while the JSON key stays package.
     */
    @SerializedName("package")
    private Float _package;
    @SerializedName("comp_weight")
    private Float compWeight;
    @SerializedName("comp_price")
    private Float compPrice;
    @SerializedName("comp_promo_price")
    private Float compPromoPrice;
    @SerializedName("price_wholesale")
    private Float priceWholesale;
    @SerializedName("comp_price_wholesale")
    private Float compPriceWholesale;
    @SerializedName("comp_promo_price_wholesale")
    private Float compPromoPriceWholesale;
    @SerializedName("price_special")
    private Float priceSpecial;
    @SerializedName("comp_price_special")
    private Float compPriceSpecial;
    @SerializedName("comp_promo_price_special")
    private Float compPromoPriceSpecial;
    @SerializedName("price_type_wholesale")
    private Integer priceTypeWholesale;
    @SerializedName("price_type_special")
    private Integer priceTypeSpecial;

    public Integer getStockId() {
        return stockId;
    }

    public Integer getProductId() {
        return productId;
    }

    /**
     * Returns the boxed value. A caller writing if (stock.isExtended()) unboxes it and gets a
     * NullPointerException when the JSON had no extended key. isActive and isDefault behave the
     * same way.
     */
    public Boolean isExtended() {
        return extended;
    }

    public Float getPrice() {
        return price;
    }

    public Integer getPriceType() {
        return priceType;
    }

    public Boolean isActive() {
        return active;
    }

    public Boolean isDefault() {
        return _default;
    }

    public Float getStock() {
        return stock;
    }

    public Float getWarnLevel() {
        return warnLevel;
    }

    public Float getSold() {
        return sold;
    }

    public String getCode() {
        return code;
    }

    public String getEan() {
        return ean;
    }

    public Float getWeight() {
        return weight;
    }

    public Integer getWeightType() {
        return weightType;
    }

    public Integer getAvailabilityId() {
        return availabilityId;
    }

    public Integer getDeliveryId() {
        return deliveryId;
    }

    public Integer getGfxId() {
        return gfxId;
    }

    public Float getPackage() {
        return _package;
    }

    public Float getCompWeight() {
        return compWeight;
    }

    public Float getCompPrice() {
        return compPrice;
    }

    public Float getCompPromoPrice() {
        return compPromoPrice;
    }

    public Float getPriceWholesale() {
        return priceWholesale;
    }

    public Float getCompPriceWholesale() {
        return compPriceWholesale;
    }

    public Float getCompPromoPriceWholesale() {
        return compPromoPriceWholesale;
    }

    public Float getPriceSpecial() {
        return priceSpecial;
    }

    public Float getCompPriceSpecial() {
        return compPriceSpecial;
    }

    public Float getCompPromoPriceSpecial() {
        return compPromoPriceSpecial;
    }

    public Integer getPriceTypeWholesale() {
        return priceTypeWholesale;
    }

    public Integer getPriceTypeSpecial() {
        return priceTypeSpecial;
    }

    public void setStockId(Integer stockId) {
        this.stockId = stockId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * Takes a primitive boolean and boxes it, so once extended is set this setter cannot put null
     * back. setActive and setDefault work the same way.
     */
    public void setExtended(boolean extended) {
        this.extended = extended;
    }

    /**
     * Accepts null, which returns price to the state of a record whose JSON lacked the key.
     */
    public void setPrice(Float price) {
        this.price = price;
    }

    public void setPriceType(Integer priceType) {
        this.priceType = priceType;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDefault(boolean _default) {
        this._default = _default;
    }

    public void setStock(Float stock) {
        this.stock = stock;
    }

    public void setWarnLevel(Float warnLevel) {
        this.warnLevel = warnLevel;
    }

    public void setSold(Float sold) {
        this.sold = sold;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public void setWeightType(Integer weightType) {
        this.weightType = weightType;
    }

    public void setAvailabilityId(Integer availabilityId) {
        this.availabilityId = availabilityId;
    }

    public void setDeliveryId(Integer deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setGfxId(Integer gfxId) {
        this.gfxId = gfxId;
    }

    public void setPackage(Float _package) {
        this._package = _package;
    }

    public void setCompWeight(Float compWeight) {
        this.compWeight = compWeight;
    }

    public void setCompPrice(Float compPrice) {
        this.compPrice = compPrice;
    }

    public void setCompPromoPrice(Float compPromoPrice) {
        this.compPromoPrice = compPromoPrice;
    }

    public void setPriceWholesale(Float priceWholesale) {
        this.priceWholesale = priceWholesale;
    }

    public void setCompPriceWholesale(Float compPriceWholesale) {
        this.compPriceWholesale = compPriceWholesale;
    }

    public void setCompPromoPriceWholesale(Float compPromoPriceWholesale) {
        this.compPromoPriceWholesale = compPromoPriceWholesale;
    }

    public void setPriceSpecial(Float priceSpecial) {
        this.priceSpecial = priceSpecial;
    }

    public void setCompPriceSpecial(Float compPriceSpecial) {
        this.compPriceSpecial = compPriceSpecial;
    }

    public void setCompPromoPriceSpecial(Float compPromoPriceSpecial) {
        this.compPromoPriceSpecial = compPromoPriceSpecial;
    }

    public void setPriceTypeWholesale(Integer priceTypeWholesale) {
        this.priceTypeWholesale = priceTypeWholesale;
    }

    public void setPriceTypeSpecial(Integer priceTypeSpecial) {
        this.priceTypeSpecial = priceTypeSpecial;
    }

    @Override
    public String toString() {
        // Puts priceTypeSpecial first and the other fields in declaration order. code and ean are
        // wrapped in single quotes, so an empty code prints as code='' and a null one as
        // code='null'.
        return "ProductStock{" +
                "priceTypeSpecial=" + priceTypeSpecial +
                ", stockId=" + stockId +
                ", productId=" + productId +
                ", extended=" + extended +
                ", price=" + price +
                ", priceType=" + priceType +
                ", active=" + active +
                ", _default=" + _default +
                ", stock=" + stock +
                ", warnLevel=" + warnLevel +
                ", sold=" + sold +
                ", code='" + code + '\'' +
                ", ean='" + ean + '\'' +
                ", weight=" + weight +
                ", weightType=" + weightType +
                ", availabilityId=" + availabilityId +
                ", deliveryId=" + deliveryId +
                ", gfxId=" + gfxId +
                ", _package=" + _package +
                ", compWeight=" + compWeight +
                ", compPrice=" + compPrice +
                ", compPromoPrice=" + compPromoPrice +
                ", priceWholesale=" + priceWholesale +
                ", compPriceWholesale=" + compPriceWholesale +
                ", compPromoPriceWholesale=" + compPromoPriceWholesale +
                ", priceSpecial=" + priceSpecial +
                ", compPriceSpecial=" + compPriceSpecial +
                ", compPromoPriceSpecial=" + compPromoPriceSpecial +
                ", priceTypeWholesale=" + priceTypeWholesale +
                '}';
    }
}
