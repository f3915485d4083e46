/*
 * Shows a paged, filterable list of parcels and passes user actions to a ParcelsPresenter, which
 * answers through the ParcelsView methods. onActivityCreated sets up the RecyclerView over
 * parcelsList, swipe-to-refresh, endless scrolling and the toolbar spinner, then requests page 1.
 * Every load sends the shared order and filters fields, so pages fetched by scrolling use the same
 * filter as the first page. Results arrive in setParcels, which appends to the list and switches
 * the ViewAnimator between the list (child 0) and the empty screen (child 1).
 */
package com.jalvito.shoper.ui.fragment.parcels;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvito.shoper.R;
import com.jalvito.shoper.common.DividerItemDecoration;
import com.jalvito.shoper.service.api.body.ParcelBody;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Parcel;
import com.jalvito.shoper.service.api.util.ResourceFilter;
import com.jalvito.shoper.ui.activity.MainActivity;
import com.jalvito.shoper.ui.activity.ParcelActivity;
import com.jalvito.shoper.ui.adapter.ParcelViewHolder;
import com.jalvito.shoper.ui.adapter.ToolbarSpinnerAdapter;
import com.jalvito.shoper.ui.common.EndlessRecyclerOnScrollListener;
import com.jalvito.shoper.ui.common.SwipeItemTouchHelper;
import com.jalvito.shoper.ui.fragment.RefreshableFragment;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.List;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;

public class ParcelsFragment extends RefreshableFragment<ParcelsPresenter> implements ParcelsView {

    public static final String TAG = "ParcelsFragment";

    @BindView(R.id.va_parcels)
    ViewAnimator vaParcels;

    @BindView(R.id.srl_parcels)
    SwipeRefreshLayout srlParcels;

    @BindView(R.id.rv_parcels)
    RecyclerView rvParcels;

    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;

    @BindView(R.id.tv_empty_title)
    TextView tvEmptyTitle;

    @BindView(R.id.tv_empty_message)
    TextView tvEmptyMessage;

    /**
     * Given to the adapter as its data; code here edits this list and then notifies the adapter so
     * the RecyclerView redraws.
     */
    private List<Parcel> parcelsList = new ArrayList<>();

    /**
     * Drives paging through onLoadMore, and is cleared whenever the list restarts from page 1.
     */
    private EndlessRecyclerOnScrollListener endlessScroll;

    /**
     * Starts as ALL to match the spinner's first item, so a report of position 0 does not trigger
     * a reload.
     */
    private Filter lastFilter = Filter.ALL;

    private Spinner spinner;

    /**
     * Sort key and filter string sent with every getParcels call; a null filter requests parcels
     * without restriction.
     */
    private String order = "order_date";
    private String filters = null;

    /**
     * Set only by swipe-to-refresh, so the next setParcels replaces the old items instead of
     * appending, and they stay on screen until fresh data arrives.
     */
    private boolean refreshing = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getBaseActivity().getToolbar()
                .setTitle(R.string.title_shipments);

        // The presenter must exist before the listeners below run, since all of them call
        // getPresenter.
        setPresenter(new ParcelsPresenter(this));

        getTracker().setScreenName("Shipments");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        ivEmptyIcon.setImageResource(R.drawable.ic_shipments_placeholder);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());

        rvParcels.setLayoutManager(llm);
        rvParcels.addItemDecoration(new DividerItemDecoration(getActivity()));

        rvParcels.setAdapter(new EasyRecyclerAdapter<>(getActivity(),
                ParcelViewHolder.class,
                parcelsList,
                new ParcelViewHolder.ParcelListener() {
                    @Override
                    public void onParcelClicked(Parcel parcel) {
                        getTracker().send(new HitBuilders.EventBuilder()
                                .setCategory("Shipments")
                                .setAction("shipment_opened")
                                .build());

                        Intent intent = new Intent(getActivity(), ParcelActivity.class);
                        // ParcelActivity opens for this parcel id with add mode off, so it shows
                        // an existing parcel.
                        intent.putExtra("extra-parcel-id", parcel.getParcelId());
                        intent.putExtra("extra-add-mode", false);
                        startActivity(intent);
                    }

                    @Override
                    public void onSendClicked(final Parcel parcel) {
                        getTracker().send(new HitBuilders.EventBuilder()
                                .setCategory("Shipments")
                                .setAction("shipment_sent")
                                .build());

                        // Only the send flag is set in the body; the outcome comes back through
                        // onParcelUpdated.
                        ParcelBody body = new ParcelBody();
                        body.setSend(true);
                        getPresenter().updateParcel(parcel.getParcelId(), body);
                    }

                    @Override
                    public void onDeleteClicked(final Parcel parcel) {

                        // Deleting needs confirmation: only the positive button calls
                        // deleteParcel, whose outcome arrives in onParcelDeleted.
                        new MaterialDialog.Builder(getActivity())
                                .title(R.string.dialog_title_delete_shipment)
                                .content(R.string.dialog_description_delete)
                                .positiveText(R.string.ok)
                                .negativeText(R.string.cancel)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog,
                                                        @NonNull DialogAction which) {
                                        getTracker().send(new HitBuilders.EventBuilder()
                                                .setCategory("Shipments")
                                                .setAction("shipment_delete")
                                                .build());

                                        getPresenter().deleteParcel(parcel.getParcelId());
                                        dialog.dismiss();
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog,
                                                        @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }));

        endlessScroll = new EndlessRecyclerOnScrollListener(llm) {

            @Override
            public void onLoadMore(int current_page) {
                // Later pages reuse the current order and filters, so scrolling stays within the
                // active filter.
                getPresenter().getParcels(order, current_page, filters);
            }
        };
        rvParcels.addOnScrollListener(endlessScroll);

        srlParcels.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag must be set before the request so setParcels clears the old items when
                // page 1 arrives; the scroll listener is reset so paging starts over.
                refreshing = true;
                endlessScroll.clear();
                getPresenter().getParcels(order, 1, filters);
            }
        });

        // The spinner belongs to MainActivity, so this cast requires the fragment to be hosted
        // there.
        spinner = ((MainActivity) getActivity()).getSpinner();
        ToolbarSpinnerAdapter adapter = new ToolbarSpinnerAdapter(getActivity());
        // The order of these two items fixes the positions read below: 0 is all shipments, 1 is
        // open ones.
        adapter.addItem(getString(R.string.title_shipments));
        adapter.addItem(getString(R.string.filter_open));
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("Shipments")
                        .setAction("filter_selected")
                        .build());

                Filter filter = null;
                switch (position) {
                    case 0:
                        filter = Filter.ALL;
                        break;
                    case 1:
                        filter = Filter.OPEN;
                        break;
                }

                // Selecting the filter that is already active returns without reloading; this
                // includes position 0 while ALL is active.
                if (lastFilter == filter) {
                    return;
                }

                lastFilter = filter;

                // Each branch assigns filters before getParcels reads it, then shows loading,
                // empties the list and fetches page 1 under the new filter.
                if (Filter.ALL.equals(filter)) {
                    filters = null;
                    setState(State.LOADING);
                    clearList();
                    getPresenter().getParcels(order, 1, filters);
                }
                if (Filter.OPEN.equals(filter)) {
                    // only parcels that have not been sent yet
                    filters = new ResourceFilter.Builder()
                            .equalsInteger("sent", 0)
                            .build().getFilter();
                    setState(State.LOADING);
                    clearList();
                    getPresenter().getParcels(order, 1, filters);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Attaches the swipe behaviour defined by SwipeItemTouchHelper to the parcel rows.
        ItemTouchHelper helper = new ItemTouchHelper(new SwipeItemTouchHelper());
        helper.attachToRecyclerView(rvParcels);

        // First load: page 1, sorted by order_date, with no filter.
        getPresenter().getParcels(order, 1, filters);
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getBaseActivity()).setSpinnerVisible(true);
        // The spinner takes the title's place while this screen is shown; onStop hides it and
        // brings the title back.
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
    protected int getLayout() {
        return R.layout.fragment_parcels;
    }

    @Override
    public void setParcel(Parcel parcel) {
        // Linear scan by parcel id: only the first match is replaced and redrawn, and an id not in
        // the list leaves it unchanged.
        synchronized (parcelsList) {
            for (int i = 0; i < parcelsList.size(); i++) {
                if (parcelsList.get(i).getParcelId().equals(parcel.getParcelId())) {
                    parcelsList.set(i, parcel);
                    rvParcels.getAdapter().notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void setParcels(Pagination<Parcel> parcelPagination) {
        // Responses can arrive after the view is gone, when unbind has set the bound view fields
        // to null, so the result is dropped.
        if (getView() == null) {
            return;
        }

        // Only a swipe refresh clears here; other reloads have already emptied the list through
        // clearList before requesting, and paging appends.
        if (refreshing) {
            parcelsList.clear();
            refreshing = false;
        }

        parcelsList.addAll(parcelPagination.getList());
        rvParcels.getAdapter().notifyDataSetChanged();

        // A zero count switches to the empty screen titled after the active filter; for example,
        // with OPEN active the title is the filter_open string.
        if (parcelPagination.getCount() == 0) {
            int stringId = 0;
            switch (lastFilter) {
                case ALL:
                    stringId = R.string.title_shipments;
                    break;
                case OPEN:
                    stringId = R.string.filter_open;
                    break;
            }

            tvEmptyTitle.setText(stringId);
            vaParcels.setDisplayedChild(1);
        } else {
            // Passes the count to the scroll listener, and shows the list child only if it is not
            // already displayed.
            endlessScroll.setItemCount(parcelPagination.getCount());
            if (vaParcels.getDisplayedChild() != 0) {
                vaParcels.setDisplayedChild(0);
            }
        }

        // Stops the swipe indicator and leaves the loading state after every page load, empty or
        // not.
        srlParcels.setRefreshing(false);

        setState(State.DEFAULT);
    }

    @Override
    public void onParcelUpdated(int parcelId, boolean result) {
        if (getView() == null) {
            return;
        }

        // A successful update re-fetches that one parcel, which returns through setParcel and
        // replaces its row.
        if (result) {
            getPresenter().getParcel(parcelId);
            Snackbar.make(getView(), R.string.success_shipment_updated, Snackbar.LENGTH_SHORT)
                    .show();
        } else {
            Snackbar.make(getView(), R.string.error_request_failed, Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onParcelDeleted(int parcelId, boolean result) {
        if (getView() == null) {
            return;
        }

        // After a delete the whole list is reloaded from page 1 rather than one row being removed.
        if (result) {
            onRefresh();
            Snackbar.make(getView(), R.string.success_product_deleted, Snackbar.LENGTH_SHORT)
                    .show();
        } else {
            Snackbar.make(getView(), R.string.error_request_failed, Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is handed to the base fragment before switching to the error state.
        setError(e);
        setState(State.ERROR);
    }

    @Override
    public void onRefresh() {
        // Unlike swipe-to-refresh, this empties the list at once and shows the loading state while
        // page 1 is fetched.
        setState(State.LOADING);
        clearList();
        getPresenter().getParcels(order, 1, filters);
    }

    private void clearList() {
        // The list is emptied, scrolled to the top and paging reset before the adapter is
        // notified, so it redraws from the cleared list.
        parcelsList.clear();
        rvParcels.scrollToPosition(0);
        endlessScroll.clear();
        rvParcels.getAdapter().notifyDataSetChanged();
    }

    /**
     * The active spinner entry, used to skip repeated selections and to title the empty screen.
     */
    enum Filter {
        ALL, OPEN
    }
}
