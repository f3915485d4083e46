/*
 * Stores translations keyed by language code. addTranslation files each entry under App.getLang()
 * and replaces any earlier one for that language. getTranslations returns the live map, so changes
 * made through it affect this holder.
 */
package com.jalvito.shoper.ui.common;

import com.jalvito.shoper.App;

import java.util.HashMap;

public class TranslationHelper<T> {

    private HashMap<String, T> translations = new HashMap<>();

    public HashMap<String, T> getTranslations() {
        return translations;
    }

    public void addTranslation(T translation) {
        translations.put(App.getLang(), translation);
    }
}
