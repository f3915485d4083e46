/*
 * Collects a new product's name, price, vendor, category, store visibility and product-of-day
 * flag, sends it through ProductAddPresenter, and then uploads a picked photo for the returned
 * product id. The confirm menu item starts the flow: createProduct builds the Product and the
 * presenter reports back through onProductAdd. That callback either calls finish or runs
 * UploadAsyncTask, whose outcome comes back through onProductImageUploaded. The fields productId,
 * imagePath, isFromCamera and isSending carry state across these callbacks. finish hands the
 * product id back to the host activity as its result and closes it.
 */
package com.jalvito.shoper.ui.fragment.product.add;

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
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalvito.shoper.service.api.model.Producer;
import com.jalvito.shoper.service.api.model.Product;
import com.jalvito.shoper.service.api.model.ProductStock;
import com.jalvito.shoper.service.api.model.ProductTranslation;
import com.jalvito.shoper.service.sync.DataManager;
import com.jalvito.shoper.ui.Config;
import com.jalvito.shoper.ui.activity.CategoriesActivity;
import com.jalvito.shoper.ui.common.CategoryHelper;
import com.jalvito.shoper.ui.common.CodeUtil;
import com.jalvito.shoper.ui.common.CurrencyHelper;
import com.jalvito.shoper.ui.common.ImageUtil;
import com.jalvito.shoper.ui.common.ImeHelper;
import com.jalvito.shoper.ui.common.ProducerHelper;
import com.jalvito.shoper.ui.fragment.RefreshableFragment;
import com.jalvito.shoper.ui.view.LabeledEditText;
import com.google.android.gms.analytics.HitBuilders;
import com.mlsdev.rximagepicker.RxImageConverters;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

import timber.log.Timber;

public class ProductAddFragment extends RefreshableFragment<ProductAddPresenter> implements ProductAddView {
    /**
     * Request code that onActivityResult checks to pick out the category chooser's reply.
     */
    public static final int REQUEST_SELECT_CATEGORY = 1338;
    /**
     * Passed as the vendor dialog's initial selection so no item starts checked; onSelection
     * ignores this value when nothing was chosen.
     */
    public static final int NULLABLE_POSITION = -1;

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.btn_add_photo)
    LinearLayout btnAddPhoto;
    @BindView(R.id.til_name)
    TextInputLayout tilName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    LabeledEditText etPrice;
    @BindView(R.id.ll_vendor)
    LinearLayout llVendor;
    @BindView(R.id.tv_vendor)
    TextView tvVendor;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.sb_visible_in_store)
    SwitchCompat sbVisibleInStore;
    @BindView(R.id.rl_product_of_day)
    RelativeLayout rlProductOfDay;
    @BindView(R.id.sb_product_of_day)
    SwitchCompat sbProductOfDay;

    /**
     * Set by onProductAdd once the server returns an id; while non-null, a later confirm skips
     * creating the product again and goes straight to the photo upload.
     */
    private Integer productId = null;
    /**
     * Path of the picked image file; null when no photo is chosen or after it is deleted, and in
     * that case onProductAdd finishes without uploading.
     */
    private String imagePath = null;
    /**
     * Recorded in getImageFile; finish deletes the local image file only when this is false.
     */
    private boolean isFromCamera = false;
    /**
     * While true, onCreateOptionsMenu hides the confirm item so the product cannot be submitted
     * twice; both failure callbacks reset it.
     */
    private boolean isSending = false;

    private Producer selectedProducer = null;
    private Category selectedCategory = null;

    @Override
    protected int getLayout() {
        return R.layout.fragment_product_add;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBaseActivity().getToolbar().setTitle(R.string.title_add_product);
        setPresenter(new ProductAddPresenter(this));
        setState(State.DEFAULT);

        getTracker().setScreenName("Product Add");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        // -1 is the fallback when no default currency is stored, and it is passed to
        // CurrencyHelper as is.
        int currencyId = Prefs.getInt(Config.DEFAULT_CURRENCY_ID, -1);
        etPrice.setSuffix(CurrencyHelper.getCurrencyName(currencyId));
        etPrice.setText("0");

        // Hides the vendor row when DataManager has no producer ids, since the vendor dialog would
        // have nothing to list.
        if (DataManager.getIds("producer").isEmpty()) llVendor.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_product_add, menu);
        // Each invalidateOptionsMenu call rebuilds the menu here, so the confirm item's visibility
        // follows isSending.
        menu.findItem(R.id.action_confirm).setVisible(!isSending);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id != R.id.action_confirm) {
            return super.onOptionsItemSelected(item);
        }

        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("Product Add")
                .setAction("product_created")
                .build());

        // isSending is set and the menu invalidated before the request starts, so the confirm item
        // disappears while the request is running.
        ImeHelper.hideIme(getActivity(), getView());
        isSending = true;
        getActivity().invalidateOptionsMenu();
        setState(State.LOADING);
        if (productId != null) {
            // the product was made before its photo's upload failed: it is not made again
            onProductAdd(true, productId, null);
        } else {
            getPresenter().addProduct(createProduct());
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A reply counts only if it is this request, was confirmed and carries an intent; a
        // category id of 0 is treated as no choice.
        if (requestCode == REQUEST_SELECT_CATEGORY && resultCode == Activity.RESULT_OK && intent != null) {
            int selectedCategoryId = intent.getIntExtra("extra-category-id", 0);
            if (selectedCategoryId != 0) {
                Category selected = DataManager.getCategory(selectedCategoryId);
                // The label is updated only when DataManager knows the id, so an unknown id leaves
                // the previous choice in place.
                if (selected != null) {
                    this.selectedCategory = selected;
                    tvCategory.setText(CategoryHelper.getCategoryName(selectedCategoryId));
                }
            }
        }
    }

    @OnClick(R.id.ll_category)
    public void onCategoryClick() {
        Intent intent = new Intent(getActivity(), CategoriesActivity.class);
        intent.putExtra("extra-mode", 1);
        // The current category id is sent only when one has already been chosen.
        if (selectedCategory != null)
            intent.putExtra("extra-category-id", selectedCategory.getCategoryId());
        startActivityForResult(intent, REQUEST_SELECT_CATEGORY);
    }

    @OnClick(R.id.ll_vendor)
    public void onVendorClick() {
        // Dialog item positions match producerList indices, so the selected position indexes
        // straight into this list.
        final List<Producer> producerList = ProducerHelper.getProducers();
        List<CharSequence> strings = new ArrayList<>();
        for (Producer producer : producerList) {
            strings.add(producer.getName());
        }


        new MaterialDialog.Builder(getActivity())
                .title(R.string.label_vendor)
                .items(strings.toArray(new CharSequence[strings.size()]))
                .itemsCallbackSingleChoice(NULLABLE_POSITION, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which != NULLABLE_POSITION) {
                            selectedProducer = producerList.get(which);
                            tvVendor.setText(selectedProducer.getName());
                        }
                        return true;
                    }
                })
                .positiveText(R.string.action_confirm)
                .show();
    }

    @OnClick(R.id.btn_add_photo)
    public void onAddPhotoClick() {
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.picker_select_photo_source)
                .customView(R.layout.dialog_image_picker, false)
                .negativeText(R.string.cancel)
                .show();

        View view = dialog.getCustomView();
        if (view != null) {
            // Each source asks for its own permission first, camera for the camera and storage
            // write for the gallery; a denied request does nothing, and the chooser dialog is
            // dismissed at once in both cases.
            view.findViewById(R.id.rl_image_picker_camera).setOnClickListener(v -> {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            getImageFile(Sources.CAMERA);
                        }
                    }
                });
                dialog.dismiss();
            });

            view.findViewById(R.id.rl_image_picker_photo).setOnClickListener(v -> {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    getImageFile(Sources.GALLERY);
                                }
                            }
                        });
                dialog.dismiss();
            });
        }
    }

    @OnClick(R.id.iv_image)
    public void onImageClick() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.dialog_title_delete_photo)
                .negativeText(R.string.cancel)
                .positiveText(R.string.action_delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Clearing imagePath makes a later confirm skip the upload; the file on
                        // disk is not deleted here.
                        imagePath = null;
                        ivImage.setImageBitmap(null);
                        ivImage.setVisibility(View.GONE);
                        btnAddPhoto.setVisibility(View.VISIBLE);
                    }
                }).show();
    }

    private void getImageFile(Sources source) {
        // Stored before the picker runs so that finish later knows which source the file came
        // from.
        isFromCamera = source == Sources.CAMERA;
        compositeDisposable.add(RxImagePicker.with(getActivity())
                .requestImage(source)
                .flatMap(new Function<Uri, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(@NonNull Uri uri) {
                        // The picked Uri is copied into a new file from
                        // StorageHelper.createImageFile, so imagePath holds a file path rather
                        // than a content Uri.
                        return RxImageConverters.uriToFile(getActivity(), uri, StorageHelper.createImageFile());
                    }
                })
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) {
                        ivImage.setVisibility(View.VISIBLE);
                        Picasso.with(getActivity()).load(file).into(ivImage);
                        btnAddPhoto.setVisibility(View.GONE);
                        // The photo replaces the add-photo button in the layout, and its path is
                        // kept for the upload after the product is created.
                        imagePath = file.getPath();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        // A failed pick or copy leaves any earlier imagePath and preview
                        // unchanged.
                        Snackbar.make(getView(), R.string.error_request_failed, Snackbar.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Builds the request body from the current form: the name goes into a translation keyed by
     * App.getLang(), and category and producer ids are set only when chosen.
     */
    private Product createProduct() {
        Product product = new Product();
        ProductTranslation productTranslation = new ProductTranslation();
        productTranslation.setName(etName.getText().toString());
        HashMap<String, ProductTranslation> translationHashMap = new HashMap<>();
        translationHashMap.put(App.getLang(), productTranslation);

        if (this.selectedCategory != null)
            product.setCategoryId(this.selectedCategory.getCategoryId());

        if (this.selectedProducer != null)
            product.setProducerId(this.selectedProducer.getProducerId());

        ProductStock stock = new ProductStock();
        // The visible-in-store switch is stored as the translation's active flag, not on the
        // product itself.
        productTranslation.setActive(sbVisibleInStore.isChecked());
        try {
            // Commas become dots so that "12,50" parses as 12.5; the stock is still attached
            // without a price when parsing fails.
            stock.setPrice(Float.parseFloat(etPrice.getClearValue().replace(",", ".")));
        } catch (NumberFormatException e) {
            // a cleared price or one that isn't a number is not sent
        }
        product.setStock(stock);
        product.setIsProductOfDay(sbProductOfDay.isChecked());

        // A random product code is added only when the stored preference is exactly "1"; a missing
        // preference reads as "" and no code is sent.
        if (Prefs.getString(Config.PRODUCT_DEFAULTS_CODE, "").equals("1"))
            product.setCode(CodeUtil.generateRandomCode());

        product.setTranslations(translationHashMap);
        return product;
    }

    @Override
    public void onProductAdd(boolean success, int productId, Throwable error) {
        // The result can arrive after the view is gone; returning early keeps the handler from
        // touching released widgets.
        if (getView() == null) return;

        if (success) {
            // Kept so that a retry after a failed photo upload reuses this id instead of creating
            // a duplicate product.
            this.productId = productId;
            if (imagePath == null) {
                finish();
            } else {
                uploadPhoto();
            }

        } else {
            // On failure the form becomes usable again and confirm reappears; productId is still
            // null, so the next confirm tries the creation again.
            isSending = false;
            getActivity().invalidateOptionsMenu();
            setState(State.DEFAULT);
            setError(error);
        }
    }

    @Override
    public void onProductImageUploaded(boolean success, String imageFile) {
        if (getView() == null) return;

        if (success) {
            finish();

        } else {
            // The product already exists at this point and productId stays set, so confirming
            // again repeats only the upload.
            isSending = false;
            getActivity().invalidateOptionsMenu();
            setState(State.DEFAULT);
            Snackbar.make(getView(), R.string.error_request_failed, Snackbar.LENGTH_SHORT).show();
        }
    }

    private void uploadPhoto() {
        // Encoding the image runs in UploadAsyncTask's background method, not on the calling
        // thread.
        new UploadAsyncTask(productId, imagePath).execute();
    }

    private void finish() {
        Timber.d("finish imagePath: %s isFromCamera: %b", imagePath, isFromCamera);
        // Only files from the gallery source are deleted; a camera file stays on disk.
        if (imagePath != null && !isFromCamera) {
            File file = new File(imagePath);
            if (file.exists()) {
                Timber.d("remove file: " + file);
                file.delete();
            }
        }

        Intent intent = new Intent();
        // RESULT_OK together with this id tells the calling activity which product was created.
        intent.putExtra("extra-product-id", this.productId);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    // Encodes the picked image to Base64 off the main thread and hands it to the presenter for upload.
    private class UploadAsyncTask extends AsyncTask<Void, Void, Void> {
        private int productId;
        private String imagePath;

        public UploadAsyncTask(int productId, String imagePath) {
            this.productId = productId;
            this.imagePath = imagePath;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The file name sent is the last segment after '/', so a path ending in "/IMG_1.jpg"
            // sends "IMG_1.jpg".
            String base64 = ImageUtil.getBase64StringFromImage(imagePath);
            String[] splits = imagePath.split("/");
            String imageFile = splits[splits.length - 1];
            ProductImageBody body = new ProductImageBody();
            body.setProductId(productId);
            body.setContent(base64);
            body.setFile(imageFile);
            // The presenter's outcome reaches the fragment through onProductImageUploaded.
            getPresenter().insertProductImage(body);
            return null;
        }
    }
}
