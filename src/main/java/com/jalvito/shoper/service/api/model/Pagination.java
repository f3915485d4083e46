package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Pagination<T> implements Serializable {

    /**
     * Number of all records matching the request, on every page.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("pages")
    private int pages;

    @SerializedName("page")
    private int page;

    @SerializedName("list")
    private List<T> list = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public int getPages() {
        return pages;
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "Pagination{" +
                "count=" + count +
                ", pages=" + pages +
                ", page=" + page +
                ", list=" + list +
                '}';
    }
}
