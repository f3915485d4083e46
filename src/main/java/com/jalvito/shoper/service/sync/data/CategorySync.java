/*
 * Syncs categories: AbstractSync.run pages through the categories API and stores each record under
 * the "category" key by its category id.
 */
package com.jalvito.shoper.service.sync.data;

import android.text.format.DateUtils;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Category;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.resource.CategoriesApi;
import com.jalvito.shoper.service.sync.AbstractSync;
import com.jalvito.shoper.service.sync.DataManager;

public class CategorySync  extends AbstractSync<Category> {
    @Override
    public int getObjectId(Category data) {
        return data.getCategoryId();
    }

    @Override
    public Pagination<Category> getResource(int page) {
        CategoriesApi api = ServiceGenerator.createService(CategoriesApi.class);
        // A fresh API proxy is made per page; the base getFilters returns null unless overridden.
        return api.getCategories(50,"category_id",page,0, getFilters());
    }

    @Override
    public String getKey() {
        return DataManager.CATEGORY;
    }

    @Override
    public long getSyncTime() {
        // Outside debug builds, a non-forced category sync is skipped within 5 minutes (300000 ms)
        // of the last finished one.
        return DateUtils.MINUTE_IN_MILLIS*5;
    }
}
