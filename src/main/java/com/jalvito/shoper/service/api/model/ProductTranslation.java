/*
 * Holds one language version of a product's name, descriptions, SEO fields and ordering, as Gson
 * maps them from JSON. The fields are boxed, so absent keys stay null. The id and flag getters,
 * however, return primitives and unbox on every call, while getOrder and getMainPageOrder return
 * Long and pass null through. toString prints every field and quotes the string ones.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductTranslation implements Serializable {

    @SerializedName("trans_id")
    private Integer transId;
    @SerializedName("product_id")
    private Integer productId;
    @SerializedName("name")
    private String name;
    @SerializedName("short_description")
    private String shortDescription;
    @SerializedName("description")
    private String description;
    @SerializedName("active")
    private Boolean active;
    /**
     * Mapped from the key isdefault, not default as in ProductStock. It is named _default because
     * default is a Java keyword.
     */
    @SerializedName("isdefault")
    private Boolean _default;
    @SerializedName("lang_id")
    private Integer langId;
    @SerializedName("seo_title")
    private String seoTitle;
    @SerializedName("seo_description")
    private String seoDescription;
    @SerializedName("seo_keywords")
    private String seoKeywords;
    @SerializedName("seo_url")
    private String seoUrl;
    @SerializedName("permalink")
    private String permalink;
    @SerializedName("order")
    private Long order;
    @SerializedName("main_page")
    private Boolean mainPage;
    @SerializedName("main_page_order")
    private Long mainPageOrder;

    /**
     * Unboxes transId, so on a record parsed without trans_id this call throws
     * NullPointerException instead of returning 0. getProductId and getLangId behave the same way.
     */
    public int getTransId() {
        return transId;
    }

    public int getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Unboxes the same way as the id getters, so isActive, isDefault and isMainPage each need
     * their key present in the JSON or an earlier setter call.
     */
    public boolean isActive() {
        return active;
    }

    public boolean isDefault() {
        return _default;
    }

    public int getLangId() {
        return langId;
    }

    public String getSeoTitle() {
        return seoTitle;
    }

    public String getSeoDescription() {
        return seoDescription;
    }

    public String getSeoKeywords() {
        return seoKeywords;
    }

    public String getSeoUrl() {
        return seoUrl;
    }

    public String getPermalink() {
        return permalink;
    }

    public Long getOrder() {
        return order;
    }

    public boolean isMainPage() {
        return mainPage;
    }

    public Long getMainPageOrder() {
        return mainPageOrder;
    }

    /**
     * The id and flag setters take primitives and box them, so they can fill a missing field but
     * never reset one to null. setOrder and setMainPageOrder accept null.
     */
    public void setTransId(int transId) {
        this.transId = transId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Called set_default, unlike setDefault in ProductStock, so code that sets this flag must use
     * this exact name.
     */
    public void set_default(boolean _default) {
        this._default = _default;
    }

    public void setLangId(int langId) {
        this.langId = langId;
    }

    public void setSeoTitle(String seoTitle) {
        this.seoTitle = seoTitle;
    }

    public void setSeoDescription(String seoDescription) {
        this.seoDescription = seoDescription;
    }

    public void setSeoKeywords(String seoKeywords) {
        this.seoKeywords = seoKeywords;
    }

    public void setSeoUrl(String seoUrl) {
        this.seoUrl = seoUrl;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    public void setMainPage(boolean mainPage) {
        this.mainPage = mainPage;
    }

    public void setMainPageOrder(Long mainPageOrder) {
        this.mainPageOrder = mainPageOrder;
    }

    @Override
    public String toString() {
        // String concatenation does not unbox, so unlike the getters this works with null fields.
        // It prints them as null, and quoted fields as 'null'.
        return "ProductTranslation{" +
                "transId=" + transId +
                ", productId=" + productId +
                ", name='" + name + '\'' +
                ", shortDescription='" + shortDescription + '\'' +
                ", description='" + description + '\'' +
                ", active=" + active +
                ", _default=" + _default +
                ", langId=" + langId +
                ", seoTitle='" + seoTitle + '\'' +
                ", seoDescription='" + seoDescription + '\'' +
                ", seoKeywords='" + seoKeywords + '\'' +
                ", seoUrl='" + seoUrl + '\'' +
                ", permalink='" + permalink + '\'' +
                ", order=" + order +
                ", mainPage=" + mainPage +
                ", mainPageOrder=" + mainPageOrder +
                '}';
    }
}
