/*
 * Shows a paged, filterable list of shop products and lets the user open, edit, share, delete,
 * add, search for and barcode-scan them. The fragment owns productList and the current filter
 * string. Every load goes through ProductsPresenter.getProducts with the fixed order, a page
 * number and the filters, and the presenter answers through the ProductsView callbacks. Changing
 * the filter (search, categories, barcode, closing the search) clears the list and reloads page 1,
 * while scrolling appends further pages. Child screens are started for a result, and
 * onActivityResult turns their output into a new filter or a single-product reload.
 */
package com.jalvito.shoper.ui.fragment.products;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvito.shoper.R;
import com.jalvito.shoper.common.DividerItemDecoration;
import com.jalvito.shoper.service.api.model.Category;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Product;
import com.jalvito.shoper.service.api.util.ResourceFilter;
import com.jalvito.shoper.ui.activity.BarcodeScannerActivity;
import com.jalvito.shoper.ui.activity.CategoriesActivity;
import com.jalvito.shoper.ui.activity.ProductActivity;
import com.jalvito.shoper.ui.activity.ProductAddActivity;
import com.jalvito.shoper.ui.adapter.ProductViewHolder;
import com.jalvito.shoper.ui.common.EndlessRecyclerOnScrollListener;
import com.jalvito.shoper.ui.common.ProductHelper;
import com.jalvito.shoper.ui.common.SwipeItemTouchHelper;
import com.jalvito.shoper.ui.fragment.RefreshableFragment;
import com.google.android.gms.analytics.HitBuilders;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import timber.log.Timber;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;

public class ProductsFragment extends RefreshableFragment<ProductsPresenter> implements ProductsView {

    public static final String TAG = "ProductsFragment";
    /**
     * Request codes; onActivityResult routes each returned result by these values, so they must
     * stay distinct.
     */
    public static final int REQUEST_ADD_PRODUCT = 1339;
    public static final int REQUEST_EDIT_PRODUCT = 1340;
    public static final int REQUEST_CATEGORIES = 1337;
    public static final int REQUEST_BARCODE_SCANNER = 1338;
    /**
     * Argument key for the out-of-stock flag; the categories screen's result is read with the same
     * string literal in onActivityResult.
     */
    public static final String EXTRA_OUT_OF_STOCK = "extra-out-of-stock";

    @BindView(R.id.srl_products)
    SwipeRefreshLayout srlProducts;
    @BindView(R.id.va_products)
    ViewAnimator vaProducts;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;

    /**
     * Rows shown by the adapter; it is only ever mutated in place, never reassigned, and every
     * change is followed by an adapter notification.
     */
    private List<Product> productList = new ArrayList<>();

    /**
     * Sort key sent with every load; nothing in this class changes it.
     */
    private String order = "translation.name";
    /**
     * Current filter expression, where null means unfiltered. Each new filter replaces the
     * previous one entirely, so a search drops any category or out-of-stock filter and a category
     * choice drops a search.
     */
    private String filters = null;

    private EndlessRecyclerOnScrollListener endlessScroll;
    /**
     * Set only by the swipe gesture, so that setProducts clears the old rows when the fresh page
     * arrives and keeps them visible until then.
     */
    private boolean refreshing = false;
    /**
     * Last page requested by scrolling, by swipe refresh or by a filter change; setProducts uses it
     * to tell an empty first page from an empty later page.
     */
    private int currentPage = 1;
    /**
     * True while a submitted search is active, so an empty answer shows the no-results child
     * instead of the empty-list child.
     */
    private boolean isSearchResult = false;

    /**
     * Creates the fragment with the out-of-stock flag in its arguments; onActivityCreated turns
     * true into a stock.stock equals 0 filter before the first load.
     */
    public static Fragment getInstance(boolean out_of_stock) {
        Fragment fragment = new ProductsFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean(EXTRA_OUT_OF_STOCK, out_of_stock);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_products;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBaseActivity().getToolbar().setTitle(R.string.title_products);

        // The presenter must exist before any listener below can fire, because they all call
        // getPresenter().
        setPresenter(new ProductsPresenter(this));

        getTracker().setScreenName("Products");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvProducts.setLayoutManager(layoutManager);
        rvProducts.addItemDecoration(new DividerItemDecoration(getActivity()));
        // Row callbacks. Opening and editing both use REQUEST_EDIT_PRODUCT, so a changed product
        // comes back through onActivityResult and is refreshed in place.
        rvProducts.setAdapter(new EasyRecyclerAdapter<>(getActivity(), ProductViewHolder.class, productList, new ProductViewHolder.ProductListener() {
            @Override
            public void onProductClicked(View view, Product product) {
                getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("Products")
                        .setAction("product_opened")
                        .build());
                Intent intent = new Intent(getActivity(), ProductActivity.class);
                // The full Product travels with its id here, while the edit path sends only the id
                // plus the edit-mode flag.
                intent.putExtra("extra-product-id", product.getProductId());
                intent.putExtra("extra-product", product);
                startActivityForResult(intent, REQUEST_EDIT_PRODUCT);
            }

            @Override
            public void onEditClicked(Product product) {
                getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("Products")
                        .setAction("product_edit")
                        .build());
                Intent intent = new Intent(getActivity(), ProductActivity.class);
                intent.putExtra("extra-product-id", product.getProductId());
                intent.putExtra("extra-edit-mode", true);
                startActivityForResult(intent, REQUEST_EDIT_PRODUCT);
            }

            @Override
            public void onShareClicked(Product product) {
                getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("Products")
                        .setAction("product_share")
                        .build());
                ProductHelper.shareProduct(getActivity(), product);
            }

            @Override
            public void onDeleteClicked(Product product) {
                // The delete request is sent only after the user confirms; the row is removed
                // later in onProductDeleted, not here.
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_title_delete_product)
                        .content(R.string.dialog_description_delete)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                getTracker().send(new HitBuilders.EventBuilder()
                                        .setCategory("Products")
                                        .setAction("product_delete")
                                        .build());
                                getPresenter().deleteProduct(product.getProductId());
                                dialog.dismiss();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }));

        // Called with the next page number as the user scrolls. The page is appended by
        // setProducts because refreshing is false on this path.
        endlessScroll = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                Timber.d("loadMore: %d", page);
                currentPage = page;
                getPresenter().getProducts(order, page, filters);
            }
        };
        rvProducts.addOnScrollListener(endlessScroll);

        // Swipe refresh keeps the old rows on screen. It only resets the page and the scroll
        // listener, and setProducts empties the list once the first page returns.
        srlProducts.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                currentPage = 1;
                endlessScroll.clear();
                getPresenter().getProducts(order, currentPage, filters);
            }
        });

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeItemTouchHelper());
        itemTouchHelper.attachToRecyclerView(rvProducts);

        // The out-of-stock filter has to be set before the initial load just below, or the first
        // page would come back unfiltered.
        if (getArguments() != null) {
            if (getArguments().getBoolean(EXTRA_OUT_OF_STOCK, false)) {
                filters = ResourceFilter.equals("stock.stock", 0);
            }
        }

        getPresenter().getProducts(order, 1, filters);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_products, menu);

        menu.findItem(R.id.action_scan_barcode);

        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.search));

        // Closing the search drops every filter, including an out-of-stock or category filter, and
        // reloads page 1. Returning false lets SearchView carry on with its default clearing and
        // collapsing.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                isSearchResult = false;
                filters = null;
                setState(State.LOADING);
                clearList();
                getPresenter().getProducts(order, 1, filters);
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("Products")
                        .setAction("product_search")
                        .build());
                isSearchResult = true;
                // Wraps the query in percent signs for a contains match on the name; for example,
                // shoe becomes %shoe%.
                filters = new ResourceFilter.Builder()
                        .likeString("translation.name", "%" + query + "%")
                        .build()
                        .getFilter();
                // The loading state and clearList come before the request, so old rows never mix
                // with the search results.
                setState(State.LOADING);
                clearList();
                getPresenter().getProducts(order, 1, filters);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false on each keystroke means loads happen only on submit.
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                // Opens category selection for a result that comes back under REQUEST_CATEGORIES.
                Intent intent = new Intent(getActivity(), CategoriesActivity.class);
                intent.putExtra("extra-mode", 0);
                startActivityForResult(intent, REQUEST_CATEGORIES);
                return true;
            case R.id.action_scan_barcode:
                RxPermissions permissions = new RxPermissions(getActivity());
                // The scanner starts only once the camera permission is granted, and a denial does
                // nothing. The menu event is reported as handled at once because the permission
                // answer arrives asynchronously.
                permissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    getTracker().send(new HitBuilders.EventBuilder()
                                            .setCategory("Products")
                                            .setAction("code_search")
                                            .build());
                                    Intent intent = new Intent(getActivity(), BarcodeScannerActivity.class);
                                    startActivityForResult(intent, REQUEST_BARCODE_SCANNER);
                                }
                            }
                        });
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The filter is rebuilt from the chosen category ids plus the optional out-of-stock flag.
        // For example, categories 3 and 7 with the flag set give an in condition on
        // category_tree_id over [3, 7] and stock.stock equals 0.
        if (requestCode == REQUEST_CATEGORIES && resultCode == Activity.RESULT_OK) {
            getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("Products")
                    .setAction("filter_selected")
                    .build());
            List<Category> categories = (List<Category>) data.getSerializableExtra("extra-categories");
            List<Integer> categoriesIds = new ArrayList<>();

            for (Category category : categories) {
                categoriesIds.add(category.getCategoryId());
            }

            ResourceFilter.Builder builder = new ResourceFilter.Builder();

            // An empty selection adds no category condition, so with the flag unset the builder
            // ends up with no conditions at all.
            if (!categories.isEmpty()) {
                builder.inIntArray("category_tree_id", categoriesIds);
            }

            if (data.getBooleanExtra("extra-out-of-stock", false)) {
                builder.equalsInteger("stock.stock", 0);
            }

            filters = builder.build().getFilter();
            isSearchResult = false;

            setState(State.LOADING);
            clearList();
            getPresenter().getProducts(order, 1, filters);
        }

        // The scanned code becomes an exact match on stock.ean and replaces any earlier filter.
        if (requestCode == REQUEST_BARCODE_SCANNER && resultCode == Activity.RESULT_OK) {
            String code = data.getStringExtra("extra-ean");

            filters = new ResourceFilter.Builder()
                    .equalsString("stock.ean", code)
                    .build()
                    .getFilter();
            isSearchResult = false;

            setState(State.LOADING);
            clearList();
            getPresenter().getProducts(order, 1, filters);
        }

        // A newly added product is opened straight away in new-product mode under
        // REQUEST_EDIT_PRODUCT, so its later OK result loads it into the list.
        if (requestCode == REQUEST_ADD_PRODUCT && resultCode == Activity.RESULT_OK) {
            int productId = data.getIntExtra("extra-product-id", 0);
            Intent intent = new Intent(getActivity(), ProductActivity.class);
            intent.putExtra("extra-product-id", productId);
            intent.putExtra("extra-new-product", true);
            startActivityForResult(intent, REQUEST_EDIT_PRODUCT);
        }

        if (requestCode == REQUEST_EDIT_PRODUCT && resultCode == Activity.RESULT_OK) {
            // -1 is the default when the extra is missing; only a real id triggers a
            // single-product fetch, which lands in onProductUpdated.
            int productId = data.getIntExtra("extra-product-id", -1);
            if (productId != -1) {
                getPresenter().getProduct(productId);
            }
        }
    }

    @OnClick(R.id.fab_add)
    public void onFabAddClick() {
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("Products")
                .setAction("product_add")
                .build());
        // The result is handled by the REQUEST_ADD_PRODUCT branch of onActivityResult.
        startActivityForResult(new Intent(getActivity(), ProductAddActivity.class), REQUEST_ADD_PRODUCT);
    }

    @Override
    public void setProducts(Pagination<Product> pagination) {
        // Answers may arrive after the view is gone, when the bound views would be unusable, so
        // the result is dropped.
        if (getView() == null) return;

        // Only a swipe refresh defers clearing to here; every other reload has already cleared the
        // list before requesting.
        if (refreshing) {
            productList.clear();
            refreshing = false;
            srlProducts.setRefreshing(false);
        }

        setState(State.DEFAULT);

        // A non-empty page is appended and the list child is shown. An empty page shows child 1
        // during a search, child 2 if it is the first page, and otherwise leaves the screen as it
        // is; for example, an empty page 3 after scrolling keeps the rows already loaded.
        if (pagination.getCount() != 0) {
            // The count from each response is handed to the scroll listener.
            endlessScroll.setItemCount(pagination.getCount());
            productList.addAll(pagination.getList());
            rvProducts.getAdapter().notifyDataSetChanged();

            if (vaProducts.getDisplayedChild() != 0) {
                vaProducts.setDisplayedChild(0);
            }
        } else if (isSearchResult) {
            vaProducts.setDisplayedChild(1);
        } else if (currentPage == 1) {
            vaProducts.setDisplayedChild(2);
        }
    }

    /**
     * Merges one fetched product into the list by id. With ids [5, 8, 9], an update for 8 replaces
     * index 1 and scrolls there, while an update for 12 is inserted at the top, giving [12, 5, 8,
     * 9].
     */
    @Override
    public void onProductUpdated(Product product) {
        Timber.d("onProductUpdated: " + product);
        if (getView() == null) return;

        boolean found = false;
        int index = 0;
        int scrollTo = 0;

        for (Product p : productList) {
            if (p.getProductId().equals(product.getProductId())) {
                scrollTo = index;
                found = true;
                break;
            }
            index++;
        }

        if (!found) {
            productList.add(0, product);
            rvProducts.getAdapter().notifyDataSetChanged();
            rvProducts.scrollToPosition(0);
        } else {
            productList.set(index, product);
            rvProducts.getAdapter().notifyDataSetChanged();
            rvProducts.scrollToPosition(scrollTo);
        }
    }

    /**
     * On success, the row with the matching id is removed and only that position is notified; for
     * example, deleting 8 from [5, 8, 9] removes index 1, and a product no longer listed changes no
     * row. A failure leaves the list unchanged and shows an error snackbar.
     */
    @Override
    public void onProductDeleted(int productId, boolean success) {
        if (getView() == null) return;

        if (success) {
            int index = 0;

            for (Product product : productList) {
                if (product.getProductId().equals(productId)) {
                    productList.remove(index);
                    rvProducts.getAdapter().notifyItemRemoved(index);
                    break;
                }
                index++;
            }

            Snackbar.make(getView(), R.string.success_product_deleted, Snackbar.LENGTH_SHORT)
                    .show();
        } else {
            Snackbar.make(getView(), R.string.error_request_failed, Snackbar.LENGTH_SHORT)
                    .show();
        }

    }

    /**
     * Called by the presenter when a page load fails; a swipe refresh ends, and the rows already in
     * productList are left untouched.
     */
    @Override
    public void onError(Throwable e) {
        refreshing = false;
        srlProducts.setRefreshing(false);
        setError(e);
        setState(State.ERROR);
    }

    /**
     * Base-class refresh. Unlike the swipe path, it empties the list at once and shows the list
     * child before reloading page 1 with the current filter.
     */
    @Override
    public void onRefresh() {
        setState(State.LOADING);
        vaProducts.setDisplayedChild(0);
        productList.clear();
        rvProducts.scrollToPosition(0);
        endlessScroll.clear();
        rvProducts.getAdapter().notifyDataSetChanged();
        getPresenter().getProducts(order, 1, filters);
    }

    /**
     * Shared reset before every filter change: it goes back to page 1, empties the rows, scrolls to
     * the top and clears the scroll listener so its state matches the empty list.
     */
    private void clearList() {
        currentPage = 1;
        productList.clear();
        rvProducts.scrollToPosition(0);
        endlessScroll.clear();
        rvProducts.getAdapter().notifyDataSetChanged();
    }

}
