/*
 * Shows one store product read-only: name, price, category, vendor, visibility and product-of-day
 * switches, description, stock, code, EAN and weight. The fragment creates a ProductPresenter,
 * which loads data and calls back setProduct or onError through ProductView. The product arrives
 * either serialized in the hosting activity's intent under EXTRA_PRODUCT, and is then shown
 * directly, or as EXTRA_PRODUCT_ID, and is then fetched by the presenter. The intent extras act as
 * shared state: onRefresh and the gallery return path read and rewrite them to pick which load
 * path runs. Menu actions share the product or replace this fragment with ProductEditFragment.
 */
package com.jalvito.shoper.ui.fragment.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvito.shoper.R;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Producer;
import com.jalvito.shoper.service.api.model.Product;
import com.jalvito.shoper.service.api.model.ProductImage;
import com.jalvito.shoper.service.api.model.ProductTranslation;
import com.jalvito.shoper.service.sync.DataManager;
import com.jalvito.shoper.ui.activity.GalleryActivity;
import com.jalvito.shoper.ui.common.CategoryHelper;
import com.jalvito.shoper.ui.common.CurrencyHelper;
import com.jalvito.shoper.ui.common.ProductHelper;
import com.jalvito.shoper.ui.common.ProductImageHelper;
import com.jalvito.shoper.ui.common.UnitHelper;
import com.jalvito.shoper.ui.common.WeightHelper;
import com.jalvito.shoper.ui.fragment.RefreshableFragment;
import com.jalvito.shoper.ui.fragment.product.edit.ProductEditFragment;
import com.google.android.gms.analytics.HitBuilders;
import com.squareup.picasso.Picasso;

public class ProductFragment extends RefreshableFragment<ProductPresenter> implements ProductView {

    public static final String TAG = "ProductFragment";

    /**
     * Request code for the gallery launch; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_GALLERY = 1337;

    /**
     * Keys read from the hosting activity's intent; when a serialized Product is present it takes
     * precedence over the id.
     */
    public static final String EXTRA_PRODUCT = "extra-product";
    public static final String EXTRA_PRODUCT_ID = "extra-product-id";

    @BindView(R.id.iv_product_image)
    ImageView ivProductImage;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_product_category)
    TextView tvProductCategory;
    @BindView(R.id.ll_vendor)
    LinearLayout llVendor;
    @BindView(R.id.tv_product_vendor)
    TextView tvProductVendor;
    @BindView(R.id.sb_visible_in_store)
    SwitchCompat sbVisibleInStore;
    @BindView(R.id.sb_product_of_day)
    SwitchCompat sbProductOfDay;
    @BindView(R.id.tv_product_description)
    TextView tvProductDescription;
    @BindView(R.id.ll_product_of_day)
    LinearLayout llProductOfDay;
    @BindView(R.id.tv_product_stock)
    TextView tvProductStock;
    @BindView(R.id.tv_product_code)
    TextView tvProductCode;
    @BindView(R.id.ll_ean)
    LinearLayout llEan;
    @BindView(R.id.tv_product_ean)
    TextView tvProductEan;
    @BindView(R.id.tv_product_weight)
    TextView tvProductWeight;

    /**
     * Last product passed to setProduct; null until the first load succeeds, and read by share,
     * image click, onStart and onActivityResult.
     */
    private Product product;
    /**
     * Id from the intent, 0 when the extra is absent; used only when no serialized product is
     * available.
     */
    private int productId;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter has to exist before the load below, since the id branch calls into it.
        setPresenter(new ProductPresenter(this));
        getTracker().setScreenName("Product");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        productId = getActivity().getIntent().getIntExtra(EXTRA_PRODUCT_ID, 0);
        // This local shadows the field; the field itself is only assigned inside setProduct.
        Product product = (Product) getActivity().getIntent().getSerializableExtra(EXTRA_PRODUCT);
        getBaseActivity().getToolbar().setTitle(getString(R.string.title_product));
        // A serialized product is rendered at once without fetching its images; otherwise the
        // presenter loads product and images by id.
        if (product != null)
            setProduct(product, null);
        else
            getPresenter().getProduct(productId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Coming back to the fragment re-renders the cached product without a network call; before
        // the first successful load it asks the presenter again by id.
        if (product != null)
            setProduct(product, null);
        else
            getPresenter().getProduct(productId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_product, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                getTracker().send(new HitBuilders.EventBuilder().setCategory("Product").setAction("product_share").build());
                // Shares the product most recently shown by setProduct.
                ProductHelper.shareProduct(getActivity(), product);
                return true;
            case R.id.action_edit:
                getTracker().send(new HitBuilders.EventBuilder().setCategory("Product").setAction("product_edit").build());
                switchToEdit();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_GALLERY) {
            // Any return from the gallery, whatever resultCode is, lands here: the serialized
            // product is dropped and its id stored, so onRefresh refetches by id and reflects
            // image changes instead of reusing the old copy.
            getActivity().getIntent().putExtra(EXTRA_PRODUCT_ID, product.getProductId());
            getActivity().getIntent().removeExtra(EXTRA_PRODUCT);
            onRefresh();
        }
    }

    private void switchToEdit() {
        // Replaces this fragment inside R.id.container; no arguments are passed to the edit
        // fragment in this call.
        getBaseActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new ProductEditFragment()).commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_product;
    }

    @Override
    public void setProduct(Product product, Pagination<ProductImage> productImagePagination) {
        // Stored first so later menu actions, image clicks and onStart see this product.
        this.product = product;
        // Without a main image the placeholder is set directly, which also replaces an image left
        // from an earlier product.
        if (product.getMainImage() != null) {
            Picasso.with(getContext()).load(ProductImageHelper.getImage(product.getMainImage().getUnicName())).placeholder(R.drawable.ic_image_photo).into(ivProductImage);
        } else {
            ivProductImage.setImageResource(R.drawable.ic_image_photo);
        }
        // A null translation leaves name and description empty and the visibility switch
        // unchanged.
        ProductTranslation fullTranslation = ProductHelper.getProductTranslation(product);
        if (fullTranslation != null)
            tvProductName.setText(fullTranslation.getName());
        else
            tvProductName.setText(R.string.empty);
        tvProductPrice.setText(CurrencyHelper.getPrice(product.getCurrencyId(), product.getStock().getPrice()));
        // Category and vendor fall back to the empty string when their lookup returns null.
        if (CategoryHelper.getCategoryName(product.getCategoryId()) != null)
            tvProductCategory.setText(CategoryHelper.getCategoryName(product.getCategoryId()));
        else tvProductCategory.setText(R.string.empty);
        Producer producer = DataManager.getProducer(product.getProducerId());
        if (producer != null)
            tvProductVendor.setText(producer.getName());
        else tvProductVendor.setText(R.string.empty);
        // The vendor row is hidden when DataManager holds no producer ids; this method never sets
        // it visible again.
        if (DataManager.getIds("producer").isEmpty()) {
            llVendor.setVisibility(View.GONE);
        }
        if (fullTranslation != null)
            sbVisibleInStore.setChecked(fullTranslation.isActive());
        sbProductOfDay.setChecked(product.isProductOfDay());
        if (fullTranslation != null)
            tvProductDescription.setText(Html.fromHtml(fullTranslation.getDescription()));
        else tvProductDescription.setText(R.string.empty);
        tvProductStock.setText(UnitHelper.getStock(product.getUnitId(), product.getStock().getStock(), true));
        // Stock is coloured windows_blue at or below the warning level: stock 3 with warnLevel 5
        // is highlighted, stock 6 is not; with no warning level it stays black_50.
        if (product.getStock().getWarnLevel() != null) {
            if (product.getStock().getStock() <= product.getStock().getWarnLevel()) {
                tvProductStock.setTextColor(getContext().getResources().getColor(R.color.windows_blue));
            } else {
                tvProductStock.setTextColor(getContext().getResources().getColor(R.color.black_50));
            }
        } else {
            tvProductStock.setTextColor(getContext().getResources().getColor(R.color.black_50));
        }
        // TextUtils.isEmpty covers both null and "", so code and EAN show the empty string
        // resource in either case.
        if (!TextUtils.isEmpty(product.getCode()))
            tvProductCode.setText(product.getCode());
        else tvProductCode.setText(R.string.empty);
        if (!TextUtils.isEmpty(product.getEan()))
            tvProductEan.setText(product.getEan());
        else tvProductEan.setText(R.string.empty);
        tvProductWeight.setText(WeightHelper.getWeight(product.getStock().getWeight().floatValue()));
        // Leaves the loading or error state only after every view has been filled.
        setState(State.DEFAULT);
    }

    @Override
    public void onError(Throwable throwable) {
        // Both load paths in ProductPresenter report their failures here.
        setError(throwable);
        setState(State.ERROR);
    }

    @OnClick(R.id.iv_product_image)
    public void onProductImageClick() {
        Intent galleryIntent = new Intent(getActivity(), GalleryActivity.class);
        // The gallery gets the id under "extra_product_id", a key distinct from EXTRA_PRODUCT_ID,
        // read from the displayed product.
        galleryIntent.putExtra("extra_product_id", product.getProductId());
        startActivityForResult(galleryIntent, REQUEST_GALLERY);
    }

    @Override
    public void onRefresh() {
        // Shows loading first; the intent is reread on every refresh so changes made in
        // onActivityResult take effect.
        setState(State.LOADING);
        int id = getActivity().getIntent().getIntExtra(EXTRA_PRODUCT_ID, 0);
        Product product = (Product) getActivity().getIntent().getSerializableExtra(EXTRA_PRODUCT);
        // With a serialized product only its images are fetched and the same object is reused;
        // otherwise product and images are fetched together by id, using 0 when the id extra is
        // missing.
        if (product != null)
            getPresenter().getProduct(product);
        else
            getPresenter().getProduct(id);
    }
}
