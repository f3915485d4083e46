/*
 * Picks a product's translation and shares its permalink through an Android share chooser. Both
 * lookups try the app's language first, then a translation flagged as default.
 * getProductTranslation then falls back to any translation, while getShareUrl stops at the default
 * and may return null.
 */
package com.jalvito.shoper.ui.common;

import android.content.Context;
import android.content.Intent;

import com.jalvito.shoper.App;
import com.jalvito.shoper.R;
import com.jalvito.shoper.service.api.model.Product;
import com.jalvito.shoper.service.api.model.ProductTranslation;

public class ProductHelper {

    /**
     * Get Product translation for current device language
     * or default translation
     *
     * @param product
     * @return
     */
    public static ProductTranslation getProductTranslation(Product product) {
        ProductTranslation translation = product.getTranslations().get(App.getLang());
        if (translation == null) {
            // Unlike getShareUrl, this method needs a non-null translations map. If several
            // translations are flagged default, the last one the map iterates wins.
            for (String key : product.getTranslations().keySet()) {
                if (product.getTranslations().get(key).isDefault()) {
                    translation = product.getTranslations().get(key);
                }
            }
        }
        if (translation == null) {
            // Takes the first entry the map's iterator yields. The result is null only when the
            // product has no translations at all.
            for (String key : product.getTranslations().keySet()) {
                translation = product.getTranslations().get(key);
                break;
            }
        }
        return translation;
    }

    public static String getShareUrl(Product product) {
        // A null map, or no translation for the language or default, yields null, which
        // shareProduct treats as nothing to share.
        if (product.getTranslations() == null) {
            return null;
        }
        ProductTranslation translation = product.getTranslations().get(App.getLang());
        if (translation == null) {
            for (String key : product.getTranslations().keySet()) {
                if (product.getTranslations().get(key).isDefault()) {
                    translation = product.getTranslations().get(key);
                }
            }
        }
        if (translation != null) {
            return translation.getPermalink();
        }
        return null;
    }

    public static void shareProduct(Context context, Product product) {
        if (product != null) {
            String permalink = getShareUrl(product);
            if (permalink != null) {
                // ACTION_SEND with type text/plain carries the permalink as plain text.
                // createChooser asks the user to pick a receiving app, titled with the
                // action_share string.
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, permalink);
                share.setType("text/plain");
                context.startActivity(Intent.createChooser(share, context.getText(R.string.action_share)));
            }
        }
    }
}
