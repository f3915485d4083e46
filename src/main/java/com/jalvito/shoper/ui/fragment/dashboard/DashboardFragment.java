/*
 * Shows the shop dashboard: a pager of statistics for four periods, four counters that open
 * filtered order or product lists, and a feed of recent activity rows. The presenter is created in
 * onActivityCreated and asked for the dashboard and the server's API version. It answers through
 * setDashboard, setApiVersion or onError. setDashboard and onError both return at once when the
 * fragment no longer has a view, so a late reply touches no stale views. Loading, content and
 * error screens are switched with setState.
 */
package com.jalvito.shoper.ui.fragment.dashboard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvito.shoper.Pref;
import com.jalvito.shoper.R;
import com.jalvito.shoper.service.api.model.DashboardActivity;
import com.jalvito.shoper.service.api.model.DashboardStats;
import com.jalvito.shoper.service.api.model.Stats;
import com.jalvito.shoper.ui.activity.MainActivity;
import com.jalvito.shoper.ui.adapter.DashboardActivityViewHolder;
import com.jalvito.shoper.ui.common.CirclePageIndicator;
import com.jalvito.shoper.ui.fragment.RefreshableFragment;
import com.jalvito.shoper.ui.fragment.orders.OrdersFragment;
import com.jalvito.shoper.ui.fragment.products.ProductsFragment;
import com.jalvito.shoper.ui.view.WrapContentViewPager;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

import uk.co.ribot.easyadapter.EasyAdapter;

public class DashboardFragment extends RefreshableFragment<DashboardPresenter> implements DashboardView {

    SwipeRefreshLayout srlDashboard;
    NestedScrollView svDashboard;
    PagerTitleStrip ptsDashboard;
    WrapContentViewPager vpDashboard;
    CirclePageIndicator cipDashboard;
    TextView tvOpenOrders;
    TextView tvExpiring;
    TextView tvOverdue;
    TextView tvOutOfStock;
    LinearLayout llActivities;

    @Override
    protected int getLayout() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBaseActivity().getToolbar().setTitle(R.string.title_dashboard);

        // The presenter must exist before the refresh listener or onRefresh below can call
        // getPresenter().
        setPresenter(new DashboardPresenter(this));

        // A swipe only reloads and leaves the state as it is, so the current figures stay visible
        // under the swipe spinner. onRefresh switches to the loading state first.
        srlDashboard.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().getDashboard();
            }
        });

        onRefresh();
        getPresenter().getApiVersion();
    }

    @Override
    public void setDashboard(DashboardStats dashboardStats, List<DashboardActivity> dashboardActivity) {
        if (getView() == null) {
            return;
        }
        // Every load builds a new adapter, and the indicator is tied to the pager again at its
        // current page.
        vpDashboard.setAdapter(new StatsPagerAdapter(dashboardStats));
        cipDashboard.setViewPager(vpDashboard, vpDashboard.getCurrentItem());

        // The four counters always come from the general period, whichever page the pager shows.
        Stats general = dashboardStats.getGeneral();
        tvOpenOrders.setText(String.valueOf(general.getOpenOrders()));
        tvExpiring.setText(String.valueOf(general.getExpiringOrders()));
        tvOverdue.setText(String.valueOf(general.getOverdueOrders()));
        tvOutOfStock.setText(String.valueOf(general.getOutOfStockProducts()));

        EasyAdapter<DashboardActivity> adapter = new EasyAdapter<>(getActivity(), DashboardActivityViewHolder.class, dashboardActivity);
        // Rows are inflated through EasyAdapter but added straight to the LinearLayout.
        // removeAllViews comes first, so a reload replaces the feed instead of appending to it.
        llActivities.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            llActivities.addView(adapter.getView(i, null, llActivities));
        }

        // Ends the swipe spinner whichever way this load began.
        srlDashboard.setRefreshing(false);
        setState(State.DEFAULT);
    }

    @Override
    public void setApiVersion(String apiVersion) {
        Prefs.putString(Pref.SERVER_VERSION, apiVersion);
    }

    @Override
    public void onError(Throwable e) {
        if (getView() == null) {
            return;
        }
        srlDashboard.setRefreshing(false);
        setError(e);
        setState(State.ERROR);
    }

    @Override
    public void onRefresh() {
        setState(State.LOADING);
        getPresenter().getDashboard();
    }

    /**
     * Clamped at the first page: from page 0 it stays on 0 instead of going to -1.
     */
    void onArrowLeftClick() {
        cipDashboard.setCurrentItem(Math.max(vpDashboard.getCurrentItem() - 1, 0));
    }

    /**
     * Clamped at the last page: with four pages, page 3 plus one stays 3.
     */
    void onArrowRightClick() {
        cipDashboard.setCurrentItem(Math.min(vpDashboard.getCurrentItem() + 1, vpDashboard.getAdapter().getCount() - 1));
    }

    /**
     * The cast needs MainActivity as the host. Each order counter opens the orders section with
     * its matching filter.
     */
    void onOpenOrdersClick() {
        ((MainActivity) getActivity()).showSection(R.id.nav_orders, OrdersFragment.getInstance(OrdersFragment.Filter.OPEN));
    }

    void onExpiringClick() {
        ((MainActivity) getActivity()).showSection(R.id.nav_orders, OrdersFragment.getInstance(OrdersFragment.Filter.EXPIRING));
    }

    void onOverdueClick() {
        ((MainActivity) getActivity()).showSection(R.id.nav_orders, OrdersFragment.getInstance(OrdersFragment.Filter.OVERDUE));
    }

    /**
     * Opens the products section with getInstance(true), which the dashboard test checks as the
     * out-of-stock flag.
     */
    void onOutOfStockClick() {
        ((MainActivity) getActivity()).showSection(R.id.nav_products, ProductsFragment.getInstance(true));
    }

    /**
     * One page a period: today, 7 days, 30 days and in general.
     */
    private class StatsPagerAdapter extends PagerAdapter {

        /**
         * stats and titles share indexes: position 2 picks the 30-day figures together with the
         * dashboard_30_days title.
         */
        private final Stats[] stats;
        private final int[] titles = {R.string.dashboard_today, R.string.dashboard_7_days, R.string.dashboard_30_days, R.string.dashboard_general};

        StatsPagerAdapter(DashboardStats dashboardStats) {
            stats = new Stats[]{dashboardStats.getToday(), dashboardStats.get7days(), dashboardStats.get30days(), dashboardStats.getGeneral()};
        }

        @Override
        public int getCount() {
            return stats.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titles[position]);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Stats s = stats[position];
            // Each page is one TextView. attachToRoot is false because the adapter adds the page
            // to the container itself below.
            TextView page = (TextView) getLayoutInflater().inflate(R.layout.page_dashboard_stats, container, false);
            // The eight figures fill the placeholders of dashboard_stats in this order.
            page.setText(getString(R.string.dashboard_stats, s.getOrders(), s.getNewOrders(), s.getIncome(),
                    s.getProducts(), s.getCustomers(), s.getUniqueCustomers(), s.getReturningCustomers(), s.getSubscribers()));
            container.addView(page);
            // The page view itself is the key object, which isViewFromObject compares by identity
            // and destroyItem removes.
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
