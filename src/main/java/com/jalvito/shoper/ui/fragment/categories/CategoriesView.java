/*
 * Callbacks that CategoriesPresenter makes on the main thread for loaded categories, insert
 * results and load errors.
 */
package com.jalvito.shoper.ui.fragment.categories;

import com.jalvito.shoper.service.api.model.CategoryTree;

import java.util.List;

public interface CategoriesView {

    void setCategoryTree(List<CategoryTree> categoryTree);

    void onCategoryAdded(boolean status, int categoryId);

    void onError(Throwable t);
}
