/*
 * Returns a category's name in the app's current language, or null when the id is null,
 * DataManager has no such category, or that language has no translation.
 */
package com.jalvito.shoper.ui.common;

import com.jalvito.shoper.App;
import com.jalvito.shoper.service.api.model.Category;
import com.jalvito.shoper.service.api.model.CategoryTranslation;
import com.jalvito.shoper.service.sync.DataManager;

public class CategoryHelper {

    public static String getCategoryName(Integer categoryId) {
        Category category = null;
        if (categoryId != null) {
            category = DataManager.getCategory(categoryId);
        }
        if (category != null) {
            // Translations are looked up by the language code App.getLang() returns.
            CategoryTranslation translation = category.getTranslations().get(App.getLang());
            if (translation != null) {
                return translation.getName();
            }
        }
        return null;
    }
}
