/*
 * Models a category as parsed by Gson, plus a selected flag that has no JSON annotation. The
 * setters let code build or change a category. The translations map holds CategoryTranslation
 * objects keyed by the JSON object's property names.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class Category implements Serializable{

	@SerializedName("category_id")
	private Integer categoryId;
	@SerializedName("root")
	private Boolean root;
	@SerializedName("order")
	private Integer order;
	@SerializedName("translations")
	private HashMap<String, CategoryTranslation> translations;
	
	/**
	 * Has no SerializedName, so Gson falls back to the field name itself; toString does not print
	 * it.
	 */
	private boolean selected;

    /**
     * Unboxes the Integer field, so a category parsed without category_id throws
     * NullPointerException here; getOrder fails the same way.
     */
    public int getCategoryId() {
        return categoryId;
    }
    
    public Boolean isRoot() {
        return root;
    }
    
    public int getOrder() {
        return order;
    }
    
    public HashMap<String, CategoryTranslation> getTranslations() {
        return translations;
    }

    public boolean isSelected() {
    	return selected;
    }

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public void setTranslations(HashMap<String, CategoryTranslation> translations) {
		this.translations = translations;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public void setRoot(Boolean root) {
		this.root = root;
	}

	@Override
	public String toString() {
		return "Category{" +
				"categoryId=" + categoryId +
				", root=" + root +
				", order=" + order +
				", translations=" + translations +
				'}';
	}
}
