package com.jalvito.shoper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.JobIntentService;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;

import com.jalvito.shoper.Pref;
import com.jalvito.shoper.R;
import com.jalvito.shoper.service.gcm.MyInstanceIDListenerService;
import com.jalvito.shoper.service.gcm.RegistrationIntentService;
import com.jalvito.shoper.service.sync.SyncService;
import com.jalvito.shoper.ui.fragment.dashboard.DashboardFragment;
import com.jalvito.shoper.ui.fragment.login.LoginFragment;
import com.jalvito.shoper.ui.fragment.orders.OrdersFragment;
import com.jalvito.shoper.ui.fragment.parcels.ParcelsFragment;
import com.jalvito.shoper.ui.fragment.products.ProductsFragment;
import com.jalvito.shoper.ui.fragment.settings.SettingsFragment;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Hosts the app's sections, switched by the bottom navigation.
 */
public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private BottomNavigationView navigation;
    private Spinner spinner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spinner = (Spinner) findViewById(R.id.spinner);
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(this);

        if (savedInstanceState == null) {
            showSection(R.id.nav_dashboard);

            // a login has just run a fresh sync
            if (!getIntent().getBooleanExtra("extra-login", false)) {
                JobIntentService.enqueueWork(this, SyncService.class, LoginFragment.SYNC_SERVICE_JOB_ID, new Intent(this, SyncService.class));
            }

            if (!Prefs.getBoolean(Pref.GCM_TOKEN_SEND_TO_SERVER, false)) {
                JobIntentService.enqueueWork(this, RegistrationIntentService.class, MyInstanceIDListenerService.REGISTRATION_SERVICE_JOB_ID,
                        new Intent(this, RegistrationIntentService.class));
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        showFragment(createSection(item.getItemId()));
        return true;
    }

    /**
     * Shows a section with its default content.
     *
     * @param itemId navigation item id
     */
    public void showSection(int itemId) {
        showSection(itemId, createSection(itemId));
    }

    /**
     * Shows the given content as a section, e.g. a filtered list.
     *
     * @param itemId   navigation item id
     * @param fragment content
     */
    public void showSection(int itemId, Fragment fragment) {
        navigation.setOnNavigationItemSelectedListener(null);
        navigation.setSelectedItemId(itemId);
        navigation.setOnNavigationItemSelectedListener(this);
        showFragment(fragment);
    }

    private Fragment createSection(int itemId) {
        switch (itemId) {
            case R.id.nav_dashboard:
                return new DashboardFragment();
            case R.id.nav_orders:
                return OrdersFragment.getInstance(OrdersFragment.Filter.ALL);
            case R.id.nav_products:
                return ProductsFragment.getInstance(false);
            case R.id.nav_shipments:
                return new ParcelsFragment();
            case R.id.nav_settings:
                return new SettingsFragment();
            default:
                return null;
        }
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public void setSpinnerVisible(boolean visible) {
        spinner.setVisibility(visible ? View.VISIBLE : View.GONE);
        getToolbar().setDisplayShowTitleEnabled(!visible);
    }
}
