/*
 * Returns a payment method's title in the app's current language, looked up by id in DataManager.
 */
package com.jalvito.shoper.ui.common;

import com.jalvito.shoper.App;
import com.jalvito.shoper.service.api.model.Payment;
import com.jalvito.shoper.service.sync.DataManager;

public class PaymentHelper {

    public static String getPayment(Integer paymentId) {
        Payment payment = null;
        if (paymentId != null) {
            payment = DataManager.getPayment(paymentId);
        }
        if (payment != null) {
            // A null id, an unknown payment, or a missing translation for the current language all
            // give an empty string. No other language is tried.
            if (payment.getTranslations().containsKey(App.getLang())) {
                return payment.getTranslations().get(App.getLang()).getTitle();
            }
        }
        return "";
    }
}
