/*
 * Formats a price, or gives the name, of a currency looked up by id in DataManager. When the id is
 * null, -1 or unknown, it falls back to the currency flagged as default. Prices are divided by the
 * currency's rate before display. Names that Java recognises as currency codes get a symbol-based
 * format; other names are printed after the amount.
 */
package com.jalvito.shoper.ui.common;

import com.jalvito.shoper.App;
import com.jalvito.shoper.service.api.model.Currency;
import com.jalvito.shoper.service.sync.DataManager;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class CurrencyHelper {

    public static String getPrice(Integer currencyId, Float price) {
        Currency selectedCurrency = null;
        if (currencyId != null && currencyId != -1) {
            selectedCurrency = DataManager.getCurrency(currencyId);
        }
        if (selectedCurrency == null) {
            List<Currency> currencies = (List<Currency>) (List) DataManager.getItems("currency");
            // If several currencies are flagged default, the last one iterated wins. If none is,
            // selectedCurrency stays null and the method returns an empty string.
            for (Currency currency : currencies) {
                if (currency.isDefault()) {
                    selectedCurrency = currency;
                }
            }
        }
        float basicPrice = 0F;
        // A null or zero price, or a zero rate, leaves basicPrice at 0, which avoids dividing by
        // zero. For example, price 100 with rate 4 gives 25.00.
        if (price != null && price != 0F && selectedCurrency != null && selectedCurrency.getRate() != 0F) {
            basicPrice = price / selectedCurrency.getRate();
        }
        if (selectedCurrency != null) {
            java.util.Currency currency = null;
            try {
                // getInstance throws IllegalArgumentException for names that are not currency
                // codes. That leaves currency null and sends control to the branch that appends
                // the raw name.
                currency = java.util.Currency.getInstance(selectedCurrency.getName());
            } catch (IllegalArgumentException e) {
                // not an ISO 4217 code: the price is shown with the currency's name
            }
            if (currency != null) {
                // EUR puts the symbol before the amount and PLN puts it after. Both use %.2f
                // without an explicit locale, so the device's default locale picks the decimal
                // separator.
                if (selectedCurrency.getName().equals("EUR")) {
                    return String.format("%s %.2f", currency.getSymbol(), basicPrice);
                }
                if (selectedCurrency.getName().equals("PLN")) {
                    return String.format("%.2f %s", basicPrice, currency.getSymbol());
                }

                // Other currencies use a NumberFormat for the language from App.getLang(), which
                // decides symbol placement and separators. The guard below repeats the zero checks
                // behind basicPrice.
                NumberFormat numberFormat = NumberFormat.getCurrencyInstance(new Locale(App.getLang()));
                numberFormat.setCurrency(currency);
                if (price != null && price != 0F && selectedCurrency.getRate() != 0F) {
                    return numberFormat.format(price / selectedCurrency.getRate());
                }
                return numberFormat.format(0);
            } else {
                return String.format("%.2f %s", basicPrice, selectedCurrency.getName());
            }
        }
        return "";
    }

    public static String getCurrencyName(Integer currencyId) {
        Currency selectedCurrency = null;
        if (currencyId != null && currencyId != -1) {
            selectedCurrency = DataManager.getCurrency(currencyId);
        }
        // Same id lookup and default-currency fallback as getPrice. Returns an empty string when
        // neither finds a currency.
        if (selectedCurrency == null) {
            List<Currency> currencies = (List<Currency>) (List) DataManager.getItems("currency");
            for (Currency currency : currencies) {
                if (currency.isDefault()) {
                    selectedCurrency = currency;
                }
            }
        }
        if (selectedCurrency != null) {
            return selectedCurrency.getName();
        }
        return "";
    }
}
