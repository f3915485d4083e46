package com.jalvito.shoper.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalvito.shoper.ui.fragment.gallery.GalleryFragment;

/**
 * Pages through a product's images.
 */
public class GalleryActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            showFragment(new GalleryFragment());
        }
    }
}
