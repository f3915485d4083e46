package com.jalvito.shoper.ui.activity;

/**
 * Category filter and pickers; its screens come with the categories issue (this placeholder
 * only lets the product screens that start it build).
 */
public class CategoriesActivity extends BaseActivity {
}
