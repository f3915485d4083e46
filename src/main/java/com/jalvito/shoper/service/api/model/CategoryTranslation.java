/*
 * Holds one per-language text entry of a category, mapped field by field from JSON keys through
 * Gson SerializedName annotations. Every field is a boxed type, so each getter returns null when
 * its key was missing. Every field also has a setter, so an entry can be built in code and
 * serialized back.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryTranslation implements Serializable {

	@SerializedName("trans_id")
	private Integer transId;

	/**
	 * Repeats the owning category's id; nothing here keeps it equal to Category.categoryId, so
	 * setting one does not update the other.
	 */
	@SerializedName("category_id")
	private Integer categoryId;

	@SerializedName("name")
	private String name;

	@SerializedName("description")
	private String description;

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

	/**
	 * Both Boolean flags are boxed. Writing if (t.isActive()) unboxes and throws
	 * NullPointerException when the JSON lacked active, so compare with Boolean.TRUE instead.
	 */
	@SerializedName("active")
	private Boolean active;

	@SerializedName("isdefaults")
	private Boolean isdefaults;

	@SerializedName("lang_id")
	private Integer langId;

	@SerializedName("items")
	private Integer items;

	public Integer getTransId() {
		return transId;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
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

	public Boolean isActive() {
		return active;
	}

	/**
	 * The getter keeps the field's spelling isdefaults, while its setter is setIsdefaults. Gson
	 * reads the JSON key through the annotation, not through either method.
	 */
	public Boolean isdefaults() {
		return isdefaults;
	}

	public Integer getLangId() {
		return langId;
	}

	public Integer getItems() {
		return items;
	}

	/**
	 * Gson omits null fields by default when serializing, so an entry built with only some setters
	 * called produces JSON containing just those keys.
	 */
	public void setTransId(Integer transId) {
		this.transId = transId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public void setActive(Boolean active) {
		this.active = active;
	}

	public void setIsdefaults(Boolean isdefaults) {
		this.isdefaults = isdefaults;
	}

	public void setLangId(Integer langId) {
		this.langId = langId;
	}

	public void setItems(Integer items) {
		this.items = items;
	}

	@Override
	public String toString() {
		return "CategoryTranslation{" +
				"transId=" + transId +
				", categoryId=" + categoryId +
				", name='" + name + '\'' +
				", description='" + description + '\'' +
				", seoTitle='" + seoTitle + '\'' +
				", seoDescription='" + seoDescription + '\'' +
				", seoKeywords='" + seoKeywords + '\'' +
				", seoUrl='" + seoUrl + '\'' +
				", permalink='" + permalink + '\'' +
				", active=" + active +
				", isdefaults=" + isdefaults +
				", langId=" + langId +
				", items=" + items +
				'}';
	}
}
