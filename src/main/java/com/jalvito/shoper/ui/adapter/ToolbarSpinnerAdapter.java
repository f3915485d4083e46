package com.jalvito.shoper.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Items of the spinner shown in the toolbar.
 */
public class ToolbarSpinnerAdapter extends ArrayAdapter<String> {

    public ToolbarSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public void addItem(String item) {
        add(item);
    }
}
