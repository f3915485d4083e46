/*
 * Edits one product: it loads the product through the presenter by the id in the host activity's
 * intent, fills the form in setProduct, and on the confirm menu action builds a partial Product
 * from the form and sends it to the presenter. Images appear in a horizontal list built from the
 * remote image page sorted by order, then images picked in this session, then a trailing add tile.
 * Picking an image copies it to a new file, starts a background upload and adds an uploading local
 * entry, which the upload callback later turns remote or failed. Category and vendor picks are
 * kept apart from the loaded product and are only sent when the user made one. After a successful
 * save the fragment sets the activity result and replaces itself with ProductFragment.
 */
package com.jalvito.shoper.ui.fragment.product.edit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvito.shoper.App;
import com.jalvito.shoper.R;
import com.jalvito.shoper.common.StorageHelper;
import com.jalvito.shoper.service.api.body.ProductImageBody;
import com.jalvito.shoper.service.api.model.Category;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Producer;
import com.jalvito.shoper.service.api.model.Product;
import com.jalvito.shoper.service.api.model.ProductImage;
import com.jalvito.shoper.service.api.model.ProductStock;
import com.jalvito.shoper.service.api.model.ProductTranslation;
import com.jalvito.shoper.service.api.model.Unit;
import com.jalvito.shoper.service.sync.DataManager;
import com.jalvito.shoper.ui.activity.CategoriesActivity;
import com.jalvito.shoper.ui.adapter.ProductImageViewHolder;
import com.jalvito.shoper.ui.common.CategoryHelper;
import com.jalvito.shoper.ui.common.CurrencyHelper;
import com.jalvito.shoper.ui.common.ImageUtil;
import com.jalvito.shoper.ui.common.ImeHelper;
import com.jalvito.shoper.ui.common.ProducerHelper;
import com.jalvito.shoper.ui.common.ProductHelper;
import com.jalvito.shoper.ui.common.UnitHelper;
import com.jalvito.shoper.ui.common.WeightHelper;
import com.jalvito.shoper.ui.fragment.RefreshableFragment;
import com.jalvito.shoper.ui.fragment.product.ProductFragment;
import com.jalvito.shoper.ui.model.ImageModel;
import com.jalvito.shoper.ui.view.LabeledEditText;
import com.google.android.gms.analytics.HitBuilders;
import com.mlsdev.rximagepicker.RxImageConverters;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

import timber.log.Timber;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;

/**
 * {@link ProductEditFragment} used to update product from {@link ProductFragment}
 */

public class ProductEditFragment extends RefreshableFragment<ProductEditPresenter> implements ProductEditView {

    public static final String TAG = "ProductEditFragment";
    public static final String EXTRA_PRODUCT_ID = "extra-product-id";
    /**
     * Request code for the category picker; onActivityResult acts only on results that carry it.
     */
    public static final int REQUEST_SELECT_CATEGORY = 1337;
    /**
     * Marker for no matching list position, used in onProductImageDeleted.
     */
    public static final int NULLABLE_POSITION = -1;


    @BindView(R.id.til_name)
    TextInputLayout tilName;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.ll_vendor)
    LinearLayout llVendor;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    LabeledEditText etPrice;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_vendor)
    TextView tvVendor;
    @BindView(R.id.sb_product_of_day)
    SwitchCompat sbProductOfDay;
    @BindView(R.id.sb_visible_in_store)
    SwitchCompat sbVisibleInStore;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.rl_ean)
    RelativeLayout rlEan;
    @BindView(R.id.ll_product_of_day)
    LinearLayout llProductOfDay;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_ean)
    EditText etEan;
    @BindView(R.id.et_stock)
    LabeledEditText etStock;
    @BindView(R.id.et_weight)
    LabeledEditText etWeight;

    /**
     * Null until setProduct runs; the confirm action ignores taps until then, and the category and
     * vendor handlers read it.
     */
    private Product product;
    /**
     * Remote images of the product; may be null. updateImages sorts its list in place and
     * removeImageFromPagination removes from it.
     */
    private Pagination<ProductImage> productImagePagination;
    /**
     * Set only when the user picks a category; while null, updateProduct leaves the category unset
     * so the product keeps its current one.
     */
    private Category categorySelected;
    /**
     * Set only from the vendor dialog; while null, updateProduct sends no producer id.
     */
    private Producer producerSelected;
    /**
     * Images picked in this session, in pick order; entries are changed by the upload callback and
     * removed only when their uploaded image is deleted, and onDestroy deletes their gallery copies.
     */
    private List<ImageModel> localImages = new ArrayList<>();
    /**
     * The adapter keeps this same list instance, so updateImages clears and refills it rather than
     * assigning a new list.
     */
    private List<ImageModel> imagesList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.fragment_product_edit;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must be set before getProduct below uses it.
        setPresenter(new ProductEditPresenter(this));
        // Falls back to 0 when the intent has no id, and that 0 is passed on to the presenter
        // unchanged.
        int productId = getActivity().getIntent().getIntExtra(EXTRA_PRODUCT_ID, 0);
        getBaseActivity().getToolbar().setTitle(R.string.title_edit_product);

        getPresenter().getProduct(productId);

        // Track
        getTracker().setScreenName("Product Edit");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvImages.setLayoutManager(llm);
        // The adapter renders imagesList, so every change to that list needs a notify call on this
        // adapter.
        EasyRecyclerAdapter<ImageModel> adapter = new EasyRecyclerAdapter<>(ProductEditFragment.this.getActivity(), ProductImageViewHolder.class,
                imagesList, new ProductImageViewHolder.ProductImageListener() {
            @Override
            public void onPhotoAdd() {
                // Source chooser with a camera row and a gallery row; picking only starts once the
                // matching permission is granted.
                final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                        .title(R.string.picker_select_photo_source)
                        .customView(R.layout.dialog_image_picker, false)
                        .negativeText(R.string.cancel)
                        .show();

                // Rows are wired only when the dialog has inflated its custom view.
                if (dialog.getCustomView() != null) {
                    dialog.getCustomView().findViewById(R.id.rl_image_picker_camera).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The permission result arrives later, after the dialog below has
                            // already closed; a denial silently does nothing.
                            new RxPermissions(getActivity())
                                    .request(Manifest.permission.CAMERA)
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean granted) {
                                            if (granted) {
                                                getImageFile(Sources.CAMERA);
                                            }
                                        }
                                    });
                            dialog.dismiss();
                        }
                    });

                    dialog.getCustomView().findViewById(R.id.rl_image_picker_photo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Gallery picks are copied into a new file from
                            // StorageHelper.createImageFile, which is why storage permission is
                            // requested here.
                            new RxPermissions(getActivity())
                                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean granted) {
                                            if (granted) {
                                                getImageFile(Sources.GALLERY);
                                            }
                                        }
                                    });
                            dialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onPhotoRemove(final ImageModel imageModel) {
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_title_delete_photo)
                        .content(R.string.dialog_description_delete)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Only remote images get a server delete; the list is updated
                                // later in onProductImageDeleted. Local entries, whether uploading
                                // or failed, are left in place.
                                if (imageModel.getType() == ImageModel.Type.REMOTE) {
                                    getPresenter().deleteProductImage(imageModel.getGfxId());
                                }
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
        });

        rvImages.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the copied files of gallery picks when the fragment is destroyed; camera files
        // are kept, and entries without a path are skipped.
        for (ImageModel localImage : localImages) {
            if (!localImage.isCamera() && !TextUtils.isEmpty(localImage.getImagePath())) {
                File file = new File(localImage.getImagePath());
                if (file.exists()) {
                    Timber.d("remove file: " + file);
                    file.delete();
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_product_edit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_confirm:
                // Taps before the product has loaded do nothing, but the event is still consumed.
                if (product != null) {
                    ImeHelper.hideIme(getActivity(), getView());
                    getTracker().send(new HitBuilders.EventBuilder()
                            .setCategory("Product Edit")
                            .setAction("product_edited")
                            .build());
                    // updateProduct also puts the screen back into the default state.
                    Product productUpdated = updateProduct();
                    getPresenter().updateProduct(product.getProductId(), productUpdated);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult - requestCode: %s resultCode: %s data: %s", requestCode, resultCode, data);
        // Only OK results that carry data count; a category id of 0, or one that DataManager
        // doesn't know, leaves the current choice unchanged.
        if (REQUEST_SELECT_CATEGORY == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            int categoryId = data.getIntExtra("extra-category-id", 0);
            if (categoryId != 0) {
                Category category = DataManager.getCategory(categoryId);
                if (category != null) {
                    categorySelected = category;
                    tvCategory.setText(CategoryHelper.getCategoryName(categoryId));
                }
            }
        }
    }

    @Override
    public void setProduct(Product product, Pagination<ProductImage> pImages) {
        // The presenter can answer after the view is gone, so the form is not touched then.
        if (getView() == null) {
            return;
        }

        this.product = product;
        this.productImagePagination = pImages;

        // If the product has no translation for the current language, the name is cleared and the
        // visibility switch keeps its previous state.
        ProductTranslation productTranslation = ProductHelper.getProductTranslation(product);
        if (productTranslation != null) {
            etName.setText(productTranslation.getName());
        } else {
            etName.setText("");
        }

        etPrice.setSuffix(CurrencyHelper.getCurrencyName(product.getCurrencyId()));
        // Locale.US forces a dot separator, so a price of 12.5 shows as "12.50"; updateProduct
        // swaps commas for dots when it parses the value back.
        etPrice.setText(String.format(Locale.US, "%.2f", product.getStock().getPrice()));

        tvCategory.setText(CategoryHelper.getCategoryName(product.getCategoryId()));

        Producer producer = DataManager.getProducer(product.getProducerId());
        if (producer != null) {
            tvVendor.setText(producer.getName());
        } else {
            tvVendor.setText(R.string.select);
        }

        // The vendor row is hidden when no producer ids are stored, and nothing in this fragment
        // shows it again.
        if (DataManager.getIds("producer").isEmpty()) {
            llVendor.setVisibility(View.GONE);
        }

        if (productTranslation != null) {
            sbVisibleInStore.setChecked(productTranslation.isActive());
        }
        sbProductOfDay.setChecked(product.isProductOfDay());

        // The stock format follows the unit: floating point units get FLOAT input and "%.2f",
        // others DECIMAL and "%d"; an unknown unit keeps the field's defaults, though the suffix
        // is still set.
        Unit unit = DataManager.getUnit(product.getUnitId());
        etStock.setSuffix(UnitHelper.getUnitName(product.getUnitId()));
        if (unit != null) {
            if (unit.isFloatingPoint()) {
                etStock.setType(LabeledEditText.Type.FLOAT);
                etStock.setFormatter("%.2f");
            } else {
                etStock.setType(LabeledEditText.Type.DECIMAL);
                etStock.setFormatter("%d");
            }
        }
        etStock.setText(UnitHelper.getStock(product.getUnitId(), product.getStock().getStock(), false));
        etCode.setText(product.getStock().getCode());
        etEan.setText(product.getStock().getEan());
        etWeight.setSuffix(WeightHelper.getWeightLabel());
        etWeight.setText(String.format(Locale.US, "%.2f", product.getStock().getWeight()));

        // Rebuilds the list from the new remote page while keeping local entries, so uploads still
        // in progress survive a refresh.
        updateImages();

        setState(State.DEFAULT);
    }

    @Override
    public void onProductUpdate(boolean success, Throwable error) {
        if (getView() == null) {
            return;
        }

        if (success) {
            Intent intent = new Intent();
            // The product id goes back in the result so the caller knows which product changed.
            intent.putExtra(EXTRA_PRODUCT_ID, product.getProductId());
            getBaseActivity().setResult(Activity.RESULT_OK, intent);

            // set product and load again
            getBaseActivity().getIntent().putExtra("extra-product-id", product.getProductId());
            getBaseActivity().getIntent().removeExtra("extra-product");
            getBaseActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new ProductFragment())
                    .commit();
        } else {
            setError(error);
        }
    }

    @Override
    public void onProductImageUploaded(boolean success, int gfxId, String uploadPath) {
        if (getView() == null) {
            return;
        }

        // A local entry matches when its stored path contains the reported upload path and it is
        // still uploading. Success turns it into a remote image with the server gfx id, so it can
        // then be deleted like any other remote image; failure marks it failed.
        for (ImageModel localImage : localImages) {
            if (localImage.getImagePath().contains(uploadPath) && localImage.isUploading()) {
                if (success) {
                    localImage.setGfxId(gfxId);
                    localImage.setUploading(false);
                    localImage.setType(ImageModel.Type.REMOTE);
                } else {
                    localImage.setUploading(false);
                    localImage.setFailed(true);
                }
                localImage.setUploading(false);
            }
        }

        updateImages();
    }

    @Override
    public void onProductImageDeleted(boolean success, int gfxId) {
        // The image is dropped from the pagination first, so a later updateImages does not add it
        // back.
        if (success) {

            if (productImagePagination != null) {
                removeImageFromPagination(gfxId);
            }

            // Records the position of the last remote entry with this gfx id, counted as it was
            // before removal; this also covers uploaded local entries that were turned remote.
            int toRemoveElement = NULLABLE_POSITION;
            int counter = 0;

            Iterator<ImageModel> iterator = imagesList.iterator();
            while (iterator.hasNext()) {
                ImageModel model = iterator.next();
                if (model.getType() == ImageModel.Type.REMOTE && model.getGfxId() == gfxId) {
                    toRemoveElement = counter;
                    iterator.remove();
                    // an upload of this session goes from the local images too, its gallery copy with it
                    if (localImages.remove(model) && !model.isCamera()) {
                        new File(model.getImagePath()).delete();
                    }
                }
                counter++;
            }

            // For [A, B, ADD], removing B gives position 1 and an item count of 2, so just that
            // row is animated out; if no entry matched, the whole list is redrawn.
            if (toRemoveElement != NULLABLE_POSITION) {
                if (rvImages.getAdapter().getItemCount() > toRemoveElement) {
                    rvImages.getAdapter().notifyItemRemoved(toRemoveElement);
                }
            } else {
                rvImages.getAdapter().notifyDataSetChanged();
            }

            Snackbar.make(getView(), R.string.success_image_deleted, Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(getView(), R.string.error_request_failed, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Shows the error first, then switches the screen into its error state.
        setError(throwable);
        setState(State.ERROR);
    }

    @OnClick(R.id.ll_category)
    public void onCategoryClick() {
        Intent intent = new Intent(getActivity(), CategoriesActivity.class);
        // Opens CategoriesActivity in mode 1 and preselects the user's pick, or else the product's
        // own category.
        intent.putExtra("extra-mode", 1);

        if (categorySelected != null) {
            intent.putExtra("extra-category-id", categorySelected.getCategoryId());
        } else if (product.getCategoryId() != null) {
            intent.putExtra("extra-category-id", product.getCategoryId());
        }

        startActivityForResult(intent, REQUEST_SELECT_CATEGORY);
    }

    @OnClick(R.id.ll_vendor)
    public void onVendorClick() {
        // Names are built in the same order as producerList, so the dialog index maps straight
        // back to a producer.
        final List<Producer> producerList = ProducerHelper.getProducers();
        List<String> producers = new ArrayList<>();

        for (Producer producer : producerList) {
            producers.add(producer.getName());
        }

        // Stays -1 when there is neither a pick nor a producer on the product; the helper then
        // works out the preselected row from it.
        int producerId = -1;
        if (producerSelected != null) {
            producerId = producerSelected.getProducerId();
        } else if (product.getProducerId() != null) {
            producerId = product.getProducerId();
        }

        int selectedPosition = ProducerHelper.getSelectedPosition(producerList, producerId);

        new MaterialDialog.Builder(getActivity())
                .title(R.string.label_vendor)
                .items(producers.toArray(new CharSequence[producers.size()]))
                .itemsCallbackSingleChoice(selectedPosition, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // A value of -1 means no row was chosen; returning true lets the dialog
                        // accept the selection.
                        if (which != NULLABLE_POSITION) {
                            tvVendor.setText(text);
                            producerSelected = producerList.get(which);
                        }
                        return true;
                    }
                })
                .positiveText(R.string.action_confirm)
                .show();
    }

    /**
     * Order is fixed: remote images by order, then local images in pick order, then the add tile
     * last; scrolling to the end brings the add tile into view.
     */
    private void updateImages() {
        imagesList.clear();
        if (productImagePagination != null) {
            // Sorts the pagination's own list in place, so its order stays sorted for later
            // removals.
            Collections.sort(productImagePagination.getList(), new ProductImagesComparator());
            for (ProductImage productImage : productImagePagination.getList()) {
                ImageModel imageModel = new ImageModel();
                imageModel.setGfxId(productImage.getGfxId());
                imageModel.setType(ImageModel.Type.REMOTE);
                imageModel.setProductImage(productImage);
                imagesList.add(imageModel);
            }
        }

        for (ImageModel imageModel : localImages) {
            imagesList.add(imageModel);
        }

        // Add image button
        ImageModel imageModel = new ImageModel();
        imageModel.setType(ImageModel.Type.ADD);
        imagesList.add(imageModel);

        Timber.d("images:" + imagesList);
        rvImages.getAdapter().notifyDataSetChanged();
        rvImages.scrollToPosition(imagesList.size() - 1);
    }

    /**
     * Removes only the first image with this gfx id.
     */
    private void removeImageFromPagination(int gfxId) {
        Iterator<ProductImage> iterator = productImagePagination.getList().iterator();
        while (iterator.hasNext()) {
            ProductImage next = iterator.next();
            if (next.getGfxId() == gfxId) {
                iterator.remove();
                break;
            }
        }
    }

    private class ProductImagesComparator implements Comparator<ProductImage> {
        @Override
        public int compare(ProductImage o1, ProductImage o2) {
            // Ascending by order: orders 1 and 3 give -2, so 1 comes first.
            return o1.getOrder() - o2.getOrder();
        }
    }

    /**
     * Builds a partial product holding only what the form supplies. Name, visibility and product
     * of day are always set; price, stock and weight are parsed only when their text isn't empty,
     * with a comma turned into a dot, so "12,50" becomes 12.5. Text that still isn't a number
     * is not sent either. Code and EAN are sent only when not empty.
     */
    private Product updateProduct() {
        Product tmpProduct = new Product();
        ProductTranslation productTranslation = new ProductTranslation();
        ProductStock productStock = new ProductStock();

        productTranslation.setName(etName.getText().toString());

        if (!TextUtils.isEmpty(etPrice.getText().toString())) {
            try {
                productStock.setPrice(Float.parseFloat(etPrice.getClearValue().replace(",", ".")));
            } catch (NumberFormatException e) {
                // not a number: not sent
            }
        }

        if (categorySelected != null) {
            tmpProduct.setCategoryId(categorySelected.getCategoryId());
        }

        if (producerSelected != null) {
            tmpProduct.setProducerId(producerSelected.getProducerId());
        }

        productTranslation.setActive(sbVisibleInStore.isChecked());
        tmpProduct.setIsProductOfDay(sbProductOfDay.isChecked());

        if (!TextUtils.isEmpty(etStock.getText().toString())) {
            try {
                productStock.setStock(Float.parseFloat(etStock.getClearValue().replace(",", ".")));
            } catch (NumberFormatException e) {
                // not a number: not sent
            }
        }

        String code = etCode.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            tmpProduct.setCode(code);
        }

        String ean = etEan.getText().toString();
        if (!TextUtils.isEmpty(ean)) {
            tmpProduct.setEan(ean);
        }

        if (!TextUtils.isEmpty(etWeight.getText().toString())) {
            try {
                productStock.setWeight(Float.parseFloat(etWeight.getClearValue().replace(",", ".")));
            } catch (NumberFormatException e) {
                // not a number: not sent
            }
        }

        // Only the translation for the app's current language is sent.
        HashMap<String, ProductTranslation> map = new HashMap<>();
        map.put(App.getLang(), productTranslation);

        tmpProduct.setTranslations(map);
        tmpProduct.setStock(productStock);

        setState(State.DEFAULT);

        return tmpProduct;
    }

    /**
     * Chain: the picker returns a Uri, which is copied into a new image file, and that file is
     * then uploaded. The subscription is added to compositeDisposable.
     */
    private void getImageFile(final Sources source) {
        compositeDisposable.add(RxImagePicker.with(getActivity()).requestImage(source)
                .flatMap(new Function<Uri, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(Uri uri) {
                        return RxImageConverters.uriToFile(getActivity(), uri, StorageHelper.createImageFile());
                    }
                })
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        // Records whether the photo came from the camera, which onDestroy uses to
                        // decide whether to delete the copy.
                        uploadPhoto(file.getPath(), source == Sources.CAMERA);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Snackbar.make(getView(), R.string.error_request_failed, Snackbar.LENGTH_SHORT).show();
                    }
                }));
    }

    private void uploadPhoto(String path, boolean isCamera) {
        // The upload starts before the local entry is added; the callback finds that entry again
        // by its path and uploading flag.
        new UploadAsyncTask(product.getProductId(), path).execute();

        // add image to local images
        ImageModel localImageModel = new ImageModel();
        localImageModel.setType(ImageModel.Type.LOCAL);
        localImageModel.setCamera(isCamera);
        localImageModel.setImagePath(path);
        // Stays true until onProductImageUploaded reports on this path.
        localImageModel.setUploading(true);
        localImages.add(localImageModel);
        updateImages();
    }

    @Override
    public void onRefresh() {
        setState(State.LOADING);
        // Reloads by the id in the intent, which onProductUpdate rewrites after a save.
        int productId = getActivity().getIntent().getIntExtra(EXTRA_PRODUCT_ID, 0);
        getPresenter().getProduct(productId);
    }

    /**
     * Reads and Base64-encodes the image off the main thread, then hands the body to the
     * presenter; the answer comes back through onProductImageUploaded.
     */
    private class UploadAsyncTask extends AsyncTask<Void, Void, Void> {

        private int productId;
        private String imagePath;

        UploadAsyncTask(int productId, String imagePath) {
            this.productId = productId;
            this.imagePath = imagePath;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String imageBase64 = ImageUtil.getBase64StringFromImage(imagePath);
            // The file name is the last path segment, so "/a/b/c.jpg" gives "c.jpg".
            String[] filePath = imagePath.split("/");

            ProductImageBody productImageBody = new ProductImageBody();
            productImageBody.setProductId(productId);
            productImageBody.setContent(imageBase64);
            productImageBody.setFile(filePath[filePath.length - 1]);

            getPresenter().insertProductImage(productImageBody);

            return null;
        }
    }
}
