/*
 * Shows a paged, filterable list of shop orders. Data is fetched through OrdersPresenter, which
 * reports back through OrdersView. onActivityCreated builds the RecyclerView adapter over the
 * shared orderList, an endless-scroll listener that requests further pages, pull-to-refresh, and
 * the activity's toolbar spinner. Choosing a spinner item builds a server-side filter string and
 * reloads from page 1. The sort string and filter string live in fields, so each later page
 * request repeats the same query. setOrders either appends a page to orderList or, after a
 * pull-to-refresh, replaces it, while setOrder patches one row in place.
 */
package com.jalvito.shoper.ui.fragment.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvito.shoper.R;
import com.jalvito.shoper.common.DividerItemDecoration;
import com.jalvito.shoper.service.api.model.Order;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Parcel;
import com.jalvito.shoper.service.api.model.Status;
import com.jalvito.shoper.service.api.util.ResourceFilter;
import com.jalvito.shoper.ui.activity.CustomerActivity;
import com.jalvito.shoper.ui.activity.MainActivity;
import com.jalvito.shoper.ui.activity.OrderActivity;
import com.jalvito.shoper.ui.activity.ParcelActivity;
import com.jalvito.shoper.ui.adapter.OrderViewHolder;
import com.jalvito.shoper.ui.adapter.ToolbarSpinnerAdapter;
import com.jalvito.shoper.ui.adapter.dialog.ParcelDialogAdapter;
import com.jalvito.shoper.ui.common.EndlessRecyclerOnScrollListener;
import com.jalvito.shoper.ui.common.StatusHelper;
import com.jalvito.shoper.ui.common.SwipeItemTouchHelper;
import com.jalvito.shoper.ui.fragment.RefreshableFragment;
import com.google.android.gms.analytics.HitBuilders;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;

public class OrdersFragment extends RefreshableFragment<OrdersPresenter> implements OrdersView {

    public static final String TAG = "OrdersFragment";

    /**
     * Argument key under which getInstance stores the initial Filter; it is read back at the end
     * of onActivityCreated to preselect the spinner.
     */
    public static final String EXTRA_FILTER = "extra-filter";

    /**
     * Request code for OrderActivity; onActivityResult reloads an order only when this code comes
     * back with RESULT_OK.
     */
    public static final int REQUEST_ORDER = 1337;

    @BindView(R.id.va_orders)
    ViewAnimator vaOrders;
    @BindView(R.id.srl_orders)
    SwipeRefreshLayout srlOrders;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;

    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_title)
    TextView tvEmptyTitle;
    @BindView(R.id.tv_empty_message)
    TextView tvEmptyMessage;

    /**
     * The adapter is given this same list, so every change here must be followed by an adapter
     * notify call before it shows on screen.
     */
    private List<Order> orderList = new ArrayList<>();

    /**
     * Kept as a field so pull-to-refresh and clearList can reset its paging state before page 1 is
     * requested again.
     */
    private EndlessRecyclerOnScrollListener endlessScroll;

    /**
     * Filter picked last in the spinner; setOrders reads it to choose the title of the empty
     * state.
     */
    private Filter lastFilter = Filter.ALL;

    /**
     * Sort order sent with every page request, including the ones triggered by endless scrolling.
     */
    private String order = "date desc";
    /**
     * Filter query passed to the API, where null means no filter (ALL); setFilter rebuilds it and
     * later page requests reuse it unchanged.
     */
    private String filters = null;

    /**
     * Set by pull-to-refresh so the next setOrders replaces the list instead of appending to it;
     * the old rows stay visible until the new page 1 arrives.
     */
    private boolean refreshing = false;

    private Spinner spinner;
    private boolean spinnerInvokedFirstTime = false;

    /**
     * Stores the filter to preselect in the arguments; with a null filter nothing is preselected
     * at the end of onActivityCreated.
     */
    public static Fragment getInstance(Filter filter) {
        Fragment fragment = new OrdersFragment();

        Bundle args = new Bundle();
        args.putSerializable(EXTRA_FILTER, filter);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_orders;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getBaseActivity().getToolbar().setTitle(R.string.title_orders);

        // The presenter must exist before the scroll, refresh and spinner listeners below can
        // fire, since each of them calls getPresenter().
        setPresenter(new OrdersPresenter(this));

        getTracker().setScreenName("Orders");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        // empty
        ivEmptyIcon.setImageResource(R.drawable.ic_orders_placeholder);

        // list
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvOrders.setLayoutManager(layoutManager);

        rvOrders.addItemDecoration(new DividerItemDecoration(getActivity()));

        // Row callbacks from OrderViewHolder; each one sends an analytics event and then either
        // opens a screen or asks the presenter for a change.
        rvOrders.setAdapter(new EasyRecyclerAdapter<>(getActivity(), OrderViewHolder.class, orderList, new OrderViewHolder.OrderListener() {
            @Override
            public void onOrderClicked(Order order) {
                getTracker().send(new HitBuilders.EventBuilder().setCategory("Orders").setAction("order_opened").build());

                Intent intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("extra-order-id", order.getOrderId());
                intent.putExtra("extra-order", order);

                // Started for a result so onActivityResult can fetch this order again and refresh
                // its row after it was edited.
                startActivityForResult(intent, REQUEST_ORDER);
            }

            @Override
            public void onPaidClicked(Order order) {
                getTracker().send(new HitBuilders.EventBuilder().setCategory("Orders").setAction("order_paid").build());
                // Sends a partial Order that carries only the paid amount, set to the order's full
                // sum; the outcome arrives later in onOrderUpdated.
                Order body = new Order();
                body.setPaid(order.getSum());
                getPresenter().updateOrder(order.getOrderId(), body);
            }

            @Override
            public void onCompletedClicked(Order order) {
                getTracker().send(new HitBuilders.EventBuilder().setCategory("Orders").setAction("order_completed").build());

                // When no default closed status is available, the tap does nothing and no message
                // is shown.
                Status status = StatusHelper.getDefaultStatus(StatusHelper.StatusType.CLOSED);
                if (status != null) {
                    Order body = new Order();
                    body.setStatusId(status.getStatusId());
                    getPresenter().updateOrder(order.getOrderId(), body);
                }
            }

            @Override
            public void onShipmentClicked(Order order) {
                // Chooses by parcel count: 0 opens ParcelActivity in add mode, 1 opens it for the
                // order without add mode, and 2 or more loads the parcels so setParcels can show a
                // picker.
                if (order.getTotalParcels() == 0) {
                    getTracker().send(new HitBuilders.EventBuilder().setCategory("Orders").setAction("order_add_shipment").build());

                    Intent intent = new Intent(getActivity(), ParcelActivity.class);
                    intent.putExtra("extra-order-id", order.getOrderId());
                    intent.putExtra("extra-add-mode", true);
                    startActivity(intent);
                } else if (order.getTotalParcels() == 1) {
                    getTracker().send(new HitBuilders.EventBuilder().setCategory("Orders").setAction("order_shipment").build());

                    Intent intent = new Intent(getActivity(), ParcelActivity.class);
                    intent.putExtra("extra-order-id", order.getOrderId());
                    intent.putExtra("extra-add-mode", false);
                    startActivity(intent);
                } else {
                    getTracker().send(new HitBuilders.EventBuilder().setCategory("Orders").setAction("order_shipment").build());

                    getPresenter().getParcels(order.getOrderId());
                }
            }

            @Override
            public void onCustomerClicked(Order order) {
                getTracker().send(new HitBuilders.EventBuilder().setCategory("Orders").setAction("order_customer").build());
                Intent intent = new Intent(getActivity(), CustomerActivity.class);
                intent.putExtra("extra-customer-id", order.getUserId());
                startActivity(intent);
            }
        }));

        // Reads the order and filters fields at call time, so after a filter change and clear()
        // the later pages match the query used for page 1.
        endlessScroll = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                getPresenter().getOrders(order, page, filters);
            }
        };
        rvOrders.addOnScrollListener(endlessScroll);

        // refresh
        srlOrders.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the next response as a replacement, and resets endless scroll so paging
                // restarts from page 1.
                refreshing = true;
                endlessScroll.clear();
                getPresenter().getOrders(order, 1, filters);
            }
        });

        // spinner
        spinner = ((MainActivity) getActivity()).getSpinner();

        ToolbarSpinnerAdapter adapter = new ToolbarSpinnerAdapter(getActivity());
        // Item positions must match both switches below: 0 ALL, 1 NEW, 2 OPEN, 3 PAID_UNCOMPLETED,
        // 4 EXPIRING, 5 OVERDUE.
        adapter.addItem(getString(R.string.title_orders));
        adapter.addItem(getString(R.string.filter_new));
        adapter.addItem(getString(R.string.filter_open));
        adapter.addItem(getString(R.string.filter_paid_and_uncompleted));
        adapter.addItem(getString(R.string.filter_expiring));
        adapter.addItem(getString(R.string.filter_overdue));

        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Each selection records the filter, rebuilds the query string, clears the list and
            // requests page 1.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getTracker().send(new HitBuilders.EventBuilder().setCategory("Orders").setAction("filter_selected").build());

                Filter filter = null;
                switch (position) {
                    case 0:
                        filter = Filter.ALL;
                        break;
                    case 1:
                        filter = Filter.NEW;
                        break;
                    case 2:
                        filter = Filter.OPEN;
                        break;
                    case 3:
                        filter = Filter.PAID_UNCOMPLETED;
                        break;
                    case 4:
                        filter = Filter.EXPIRING;
                        break;
                    case 5:
                        filter = Filter.OVERDUE;
                        break;
                }
                // Must be set before the response arrives, because setOrders uses it for the
                // empty-state title.
                lastFilter = filter;
                setFilter(filter);
                reloadFilters();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // swipe
        ItemTouchHelper.Callback callback = new SwipeItemTouchHelper();
        // Attaches the swipe behaviour defined in SwipeItemTouchHelper to the order rows.
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rvOrders);

        // Maps the argument filter back to its spinner position; selecting that position lets the
        // spinner listener above apply the filter and load the orders.
        if (getArguments() != null) {
            Filter filter = (Filter) getArguments().getSerializable(EXTRA_FILTER);
            int selection = -1;
            if (filter != null) {
                switch (filter) {
                    case ALL:
                        selection = 0;
                        break;
                    case NEW:
                        selection = 1;
                        break;
                    case OPEN:
                        selection = 2;
                        break;
                    case PAID_UNCOMPLETED:
                        selection = 3;
                        break;
                    case EXPIRING:
                        selection = 4;
                        break;
                    case OVERDUE:
                        selection = 5;
                        break;
                }
                Timber.d("selection: " + selection);
                spinner.setSelection(selection);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getBaseActivity()).setSpinnerVisible(true);
        // The title is hidden while the fragment is resumed so the spinner takes its place; onStop
        // shows the title again and hides the spinner.
        getBaseActivity().getToolbar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onStop() {
        super.onStop();

        ((MainActivity) getBaseActivity()).setSpinnerVisible(false);
        getBaseActivity().getToolbar().setDisplayShowTitleEnabled(true);
    }

    @Override
    public void onDestroy() {
        // the activity's spinner outlives this fragment
        spinner.setOnItemSelectedListener(null);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult - requestCode: " + requestCode + " resultCode: " + resultCode + " data: " + data);

        // Only OrderActivity results with RESULT_OK are handled; an id of 0 means none was
        // returned, and nothing is reloaded then.
        if (requestCode == REQUEST_ORDER && resultCode == Activity.RESULT_OK) {
            int orderId = data.getIntExtra("extra-order-id", 0);
            if (orderId != 0) {
                getPresenter().getOrder(orderId);
            }
        }
    }

    @Override
    public void setOrder(Order order) {
        // Responses can arrive after the view is gone; this guard skips the UI update in that
        // case.
        if (getView() == null) {
            return;
        }

        // Replaces the row whose orderId matches and notifies only that position; when no row
        // matches, for example after a reload, the order is dropped.
        synchronized (orderList) {
            for (int i = 0; i < orderList.size(); i++) {
                if (orderList.get(i).getOrderId().equals(order.getOrderId())) {
                    orderList.set(i, order);
                    rvOrders.getAdapter().notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void setOrders(Pagination<Order> ordersPagination) {
        if (getView() == null) {
            return;
        }

        // After a pull-to-refresh the old rows are removed only here, so the list is never blank
        // while the refresh is running.
        if (refreshing) {
            orderList.clear();
            refreshing = false;
        }
        orderList.addAll(ordersPagination.getList());

        rvOrders.getAdapter().notifyDataSetChanged();

        // A count of 0 switches the animator to the empty view (child 1), titled after lastFilter;
        // otherwise the count goes to the endless-scroll listener and the list (child 0) is shown.
        if (ordersPagination.getCount() == 0) {
            int title = 0;
            switch (lastFilter) {
                case ALL:
                    title = R.string.title_orders;
                    break;
                case NEW:
                    title = R.string.filter_new;
                    break;
                case OPEN:
                    title = R.string.filter_open;
                    break;
                case PAID_UNCOMPLETED:
                    title = R.string.filter_paid_and_uncompleted;
                    break;
                case EXPIRING:
                    title = R.string.filter_expiring;
                    break;
                case OVERDUE:
                    title = R.string.filter_overdue;
                    break;
            }
            tvEmptyTitle.setText(title);

            vaOrders.setDisplayedChild(1);
        } else {
            endlessScroll.setItemCount(ordersPagination.getCount());

            if (vaOrders.getDisplayedChild() != 0) {
                vaOrders.setDisplayedChild(0);
            }
        }

        // Stops the swipe indicator and returns the base fragment to its default state, whichever
        // path requested the page.
        srlOrders.setRefreshing(false);
        setState(State.DEFAULT);
    }

    @Override
    public void onOrderUpdated(int orderId, boolean success) {
        if (getView() == null) {
            return;
        }

        // On success the order is fetched again so its row shows the server's values; the snackbar
        // appears at once, before that fetch returns.
        if (success) {
            getPresenter().getOrder(orderId);
            Snackbar.make(getView(), R.string.success_order_updated, Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(getView(), R.string.error_request_failed, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setParcels(final Pagination<Parcel> parcelPagination) {
        // An empty parcel list shows nothing.
        if (parcelPagination.getCount() == 0) {
            return;
        }

        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.picker_parcel)
                .adapter(new ParcelDialogAdapter(getActivity(), parcelPagination.getList()), new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        Intent intent = new Intent(getActivity(), ParcelActivity.class);
                        // Position i indexes the same list given to ParcelDialogAdapter, so the
                        // picked row maps to the matching parcel id.
                        intent.putExtra("extra-parcel-id", parcelPagination.getList().get(i).getParcelId());
                        intent.putExtra("extra-add-mode", false);
                        startActivity(intent);
                    }
                })
                .build();
        dialog.show();
    }

    @Override
    public void onError(Throwable throwable) {
        if (getView() == null) {
            return;
        }

        // Hands the error to the base fragment and switches to its error state; orderList is left
        // as it is.
        setError(throwable);
        setState(State.ERROR);
    }

    /**
     * Unlike the pull-to-refresh listener, this clears the list at once and shows the loading
     * state before requesting page 1.
     */
    @Override
    public void onRefresh() {
        setState(State.LOADING);
        clearList();
        getPresenter().getOrders(order, 1, filters);
    }

    /**
     * Scrolls to the top and resets endless paging so the next load starts fresh; the notify call
     * must follow clear() because the adapter shares orderList.
     */
    private void clearList() {
        orderList.clear();
        rvOrders.scrollToPosition(0);
        endlessScroll.clear();

        rvOrders.getAdapter().notifyDataSetChanged();
    }

    /**
     * Turns a Filter into the ResourceFilter query string kept in filters; a value that matches no
     * branch, null included, leaves filters unchanged.
     */
    private void setFilter(Filter filter) {
        Timber.d("setFilter: " + filter);
        if (Filter.ALL.equals(filter)) {
            filters = null;
        }
        if (Filter.NEW.equals(filter)) {
            // status.type is compared with the integer values from StatusHelper.StatusType.
            filters = new ResourceFilter.Builder().equalsInteger("status.type", StatusHelper.StatusType.NEW.getValue()).build().getFilter();
        }
        if (Filter.OPEN.equals(filter)) {
            filters = new ResourceFilter.Builder().equalsInteger("status.type", StatusHelper.StatusType.OPEN.getValue()).build().getFilter();
        }
        if (Filter.PAID_UNCOMPLETED.equals(filter)) {
            List<Integer> inArray = new ArrayList<>();
            inArray.add(StatusHelper.StatusType.NEW.getValue());
            inArray.add(StatusHelper.StatusType.OPEN.getValue());
            // Paid orders whose status type is still new or open.
            filters = new ResourceFilter.Builder().condition("is_paid", "=", "true").inIntArray("status.type", inArray).build().getFilter();
        }
        if (Filter.EXPIRING.equals(filter)) {
            // Matches a delivery date from today through tomorrow inclusive, formatted as
            // yyyy-MM-dd in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            String today = sdf.format(calendar.getTime());
            // Adding one DAY_OF_YEAR rolls over month and year ends, so the last day of a month
            // yields the first day of the next.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            String nextDay = sdf.format(calendar.getTime());

            List<Integer> inArray = new ArrayList<>();
            inArray.add(StatusHelper.StatusType.NEW.getValue());
            inArray.add(StatusHelper.StatusType.OPEN.getValue());

            filters = new ResourceFilter.Builder()
                    .condition("delivery_date", ">=", today)
                    .condition("delivery_date", "<=", nextDay)
                    .inIntArray("status.type", inArray)
                    .build().getFilter();
        }
        if (Filter.OVERDUE.equals(filter)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Matches new or open orders whose delivery date is strictly before today.
            String today = sdf.format(Calendar.getInstance().getTime());

            List<Integer> inArray = new ArrayList<>();
            inArray.add(StatusHelper.StatusType.NEW.getValue());
            inArray.add(StatusHelper.StatusType.OPEN.getValue());

            filters = new ResourceFilter.Builder()
                    .condition("delivery_date", "<", today)
                    .inIntArray("status.type", inArray)
                    .build().getFilter();
        }
    }

    /**
     * Same reload path as onRefresh, used after a spinner selection has rebuilt filters.
     */
    private void reloadFilters() {
        setState(State.LOADING);
        clearList();
        getPresenter().getOrders(order, 1, filters);
    }

    /**
     * The constants are in spinner order, but the code maps them to positions with explicit
     * switches, not with ordinal().
     */
    public enum Filter {
        ALL,
        NEW,
        OPEN,
        PAID_UNCOMPLETED,
        EXPIRING,
        OVERDUE
    }

}
