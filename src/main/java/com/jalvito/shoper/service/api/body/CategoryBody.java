/*
 * Collects a category's parent id, order and translations map for Gson, which maps each field to
 * the JSON key in its @SerializedName annotation; values go in only through the setters, because
 * the class has no getters.
 */
package com.jalvito.shoper.service.api.body;

import com.jalvito.shoper.service.api.model.CategoryTranslation;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class CategoryBody {

    /**
     * Boxed Integer rather than int, so a parent id that was never set stays null instead of
     * becoming 0.
     */
    @SerializedName("parent_id")
    private Integer parentId;
    @SerializedName("translations")
    private HashMap<String, CategoryTranslation> translations;
    @SerializedName("order")
    private Integer order;

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setTranslations(HashMap<String, CategoryTranslation> translations) {
        this.translations = translations;
    }

    @Override
    public String toString() {
        return "CategoryBody{" +
                "parentId=" + parentId +
                ", order=" + order +
                ", translations=" + translations +
                '}';
    }
}
