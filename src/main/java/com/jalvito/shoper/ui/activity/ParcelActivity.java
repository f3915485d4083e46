package com.jalvito.shoper.ui.activity;

/**
 * Placeholder so that the order screens compile on this branch; issue 5 (shipments) writes the
 * real one.
 */
public class ParcelActivity extends BaseActivity {
}
