/*
 * Binds one dashboard activity entry to a row with its message and its time.
 */
package com.jalvito.shoper.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.jalvito.shoper.R;
import com.jalvito.shoper.service.api.model.DashboardActivity;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(value = R.layout.item_list_dashboard_activity)
public class DashboardActivityViewHolder extends ItemViewHolder<DashboardActivity> {

    @ViewId(value = R.id.tv_message)
    TextView tvMessage;

    @ViewId(value = R.id.tv_time)
    TextView tvTime;

    public DashboardActivityViewHolder(View view) {
        super(view);
    }

    @Override
    public void onSetValues(DashboardActivity activity, PositionInfo positionInfo) {
        tvMessage.setText(activity.getInfo());
        // The time is shown as the raw value turned into a string by String.valueOf, with no date
        // formatting, so a number prints as its plain digits.
        tvTime.setText(String.valueOf(activity.getTime()));
    }
}
