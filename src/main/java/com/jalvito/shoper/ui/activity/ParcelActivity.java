package com.jalvito.shoper.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalvito.shoper.ui.fragment.parcel.ParcelFragment;
import com.jalvito.shoper.ui.fragment.parcel.add.ParcelAddFragment;

/**
 * A shipment: adds one for an order in add mode, else shows one by its id or its order's id.
 */
public class ParcelActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            showFragment(getIntent().getBooleanExtra("extra-add-mode", false)
                    ? new ParcelAddFragment() : new ParcelFragment());
        }
    }
}
