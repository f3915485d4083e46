package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryTree implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("children")
    private List<CategoryTree> children = new ArrayList<>();

    /**
     * Selection on screen, not part of the JSON.
     */
    private transient boolean selected;

    public int getId() {
        return id;
    }

    public List<CategoryTree> getChildren() {
        return children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
