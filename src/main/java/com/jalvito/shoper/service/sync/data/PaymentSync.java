/*
 * Syncs payments: AbstractSync.run fetches the payments API page by page and stores each record as
 * "payment_<id>" using its payment id.
 */
package com.jalvito.shoper.service.sync.data;

import android.text.format.DateUtils;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Payment;
import com.jalvito.shoper.service.api.resource.PaymentsApi;
import com.jalvito.shoper.service.sync.AbstractSync;
import com.jalvito.shoper.service.sync.DataManager;

public class PaymentSync  extends AbstractSync<Payment> {
    @Override
    public int getObjectId(Payment data) {
        return data.getPaymentId();
    }

    @Override
    public Pagination<Payment> getResource(int page) {
        PaymentsApi api = ServiceGenerator.createService(PaymentsApi.class);
        // A new API proxy is created per page; the page starts at 1 and no filter is sent, since
        // getFilters returns null.
        return api.getPayments(50,"payment_id",page,0, getFilters());
    }

    @Override
    public String getKey() {
        return DataManager.PAYMENT;
    }

    @Override
    public long getSyncTime() {
        // 60 minutes is 3600000 ms; a non-forced payment sync inside that window after the last
        // one is skipped outside debug builds.
        return DateUtils.MINUTE_IN_MILLIS*60;
    }
}
