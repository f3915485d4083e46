/*
 * Runs one sync pass as background work: it returns at once unless the user is logged in,
 * refreshes the application config unless a fresh sync was asked for, then queues one AbstractSync
 * per resource on a single-thread pool. The fresh-sync extra reaches each syncer through
 * setIgnoreLastSync, so a fresh sync bypasses every per-resource interval check. onHandleWork
 * blocks until the queued syncers have run; each syncer that gets past its interval check posts
 * its own SyncEvent.
 */
package com.jalvito.shoper.service.sync;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.jalvito.shoper.Pref;
import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.resource.ApplicationConfigApi;
import com.jalvito.shoper.service.sync.data.CategorySync;
import com.jalvito.shoper.service.sync.data.CurrencySync;
import com.jalvito.shoper.service.sync.data.DeliverySync;
import com.jalvito.shoper.service.sync.data.PaymentSync;
import com.jalvito.shoper.service.sync.data.ProducerSync;
import com.jalvito.shoper.service.sync.data.ShippingSync;
import com.jalvito.shoper.service.sync.data.StatusSync;
import com.jalvito.shoper.service.sync.data.TaxSync;
import com.jalvito.shoper.service.sync.data.UnitSync;
import com.jalvito.shoper.service.sync.data.UserGroupSync;
import com.jalvito.shoper.ui.Config;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.RetrofitError;

import timber.log.Timber;

/**
 * Sync service. Its purpose is to synchronize local data with remote API.
 */
public class SyncService extends JobIntentService {

    public static final int SYNC_ITEMS_COUNT = 10;
    /**
     * Boolean intent extra; true asks for a fresh sync, and a missing extra leaves it false.
     */
    public static final String EXTRA_FRESH_SYNC = "extra-fresh-sync";

    /**
     * One thread, so the syncers run one after another in queue order and never at the same time
     * as each other.
     */
    private ExecutorService pool = Executors.newFixedThreadPool(1);

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Timber.d("Sync started");

        // Nothing is synced when the logged-in flag is false or was never stored.
        if(!Prefs.getBoolean(Pref.USER_LOGGED_IN,false)){
            Timber.d("Sync stopped - user logged out");
            return;
        }

        boolean forceSync = false;
        if (intent.hasExtra(EXTRA_FRESH_SYNC)) {
            forceSync = intent.getBooleanExtra(EXTRA_FRESH_SYNC, false);
        }
        Timber.d("Fresh sync: %b", forceSync);

        // config
        if (!forceSync) {
            // Runs on this thread before any syncer is queued, so config is refreshed, or kept on
            // a request error, before they start.
            new ConfigSync().run();
        }

        // app
        ArrayList<AbstractSync> list = new ArrayList<>();
        // Queue order is run order on the single-thread pool: currencies first, user groups last.
        list.add(new CurrencySync());
        list.add(new CategorySync());
        list.add(new DeliverySync());
        list.add(new PaymentSync());
        list.add(new ProducerSync());
        list.add(new ShippingSync());
        list.add(new StatusSync());
        list.add(new TaxSync());
        list.add(new UnitSync());
        list.add(new UserGroupSync());

        for (AbstractSync syncer : list) {
            // Set before execute, so the syncer sees the flag when it runs on the pool thread.
            syncer.setIgnoreLastSync(forceSync);
            pool.execute(syncer);
        }

        // the pool runs its tasks in order: the work is done once a task queued after them has run
        try {
            pool.submit(() -> { }).get();
        } catch (InterruptedException | ExecutionException e) {
            // On interruption the method returns while syncers may still be queued; they keep
            // running on the pool.
            Timber.d(e, "Sync interrupted");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown refuses new tasks but lets syncers already queued finish.
        pool.shutdown();
    }

    public class ConfigSync implements Runnable {
        @Override
        public void run() {
            // Only RetrofitError is caught; any other exception from the request leaves run and so
            // onHandleWork.
            try {
                ApplicationConfigApi api = ServiceGenerator.createService(ApplicationConfigApi.class);
                Config.setConfig(api.getApplicationConfig());
            } catch (RetrofitError e) {
                // keep the current config when the request fails
            }
        }
    }
}
