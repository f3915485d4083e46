package com.jalvito.shoper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalvito.shoper.ui.fragment.order.OrderFragment;

/**
 * An order; hands its id back so that the list can refresh the order's row.
 */
public class OrderActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setResult(RESULT_OK, new Intent().putExtra(OrderFragment.EXTRA_ORDER_ID, getIntent().getIntExtra(OrderFragment.EXTRA_ORDER_ID, 0)));

        if (savedInstanceState == null) {
            showFragment(new OrderFragment());
        }
    }
}
