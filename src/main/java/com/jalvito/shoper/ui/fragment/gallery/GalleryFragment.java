/*
 * Shows a product's images in a swipeable pager and lets the user add a photo from the camera or a
 * picker, or delete the image on screen, while a presenter does the server work. imagesList is
 * shared with the pager adapter and is rebuilt from the server's sorted image list plus
 * localImages, which holds photos still uploading or that failed. Adding a photo starts a
 * background upload, adds a local entry flagged as uploading and rebuilds the list. The upload
 * result later flips that entry's flags and redraws the pages. The server list arrives through
 * setProductImages and deletions through onImageDeleted.
 */
package com.jalvito.shoper.ui.fragment.gallery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvito.shoper.R;
import com.jalvito.shoper.service.api.body.ProductImageBody;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.ProductImage;
import com.jalvito.shoper.ui.common.BitmapTransform;
import com.jalvito.shoper.ui.common.CirclePageIndicator;
import com.jalvito.shoper.ui.common.ImagePickerUtil;
import com.jalvito.shoper.ui.common.ImageUtil;
import com.jalvito.shoper.ui.common.ProductImageHelper;
import com.jalvito.shoper.ui.fragment.RefreshableFragment;
import com.jalvito.shoper.ui.model.ImageModel;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

import timber.log.Timber;

public class GalleryFragment extends RefreshableFragment<GalleryPresenter> implements GalleryView {

    public static final String TAG = "GalleryFragment";

    /**
     * Intent extra read in onActivityCreated; when it is absent, productId falls back to 0.
     */
    public static final String EXTRA_PRODUCT_ID = "extra_product_id";
    public static final String EXTRA_PRODUCT_CHANGED = "extra_product_changed";

    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    public static final int REQUEST_SELECT_PHOTO = 1337;
    public static final int REQUEST_IMAGE_CAPTURE = 1338;

    private static final String STATE_CAPTURE_PHOTO_FILE = "state_capture_photo_file";

    @BindView(R.id.vp_gallery)
    ViewPager vpGallery;
    @BindView(R.id.cip_gallery)
    CirclePageIndicator cipGallery;

    private GalleryPagerAdapter galleryPagerAdapter;

    /**
     * Photos added on this device; entries leave this list only in setProductImages, once they are
     * neither uploading nor failed.
     */
    private List<ImageModel> localImages = new ArrayList<>();
    /**
     * List shown by the pager; the adapter holds this same instance, so every change here must be
     * followed by notifyDataSetChanged.
     */
    private List<ImageModel> imagesList = new ArrayList<>();
    /**
     * Last server page, kept so updateImages can rebuild the remote part without another request;
     * it is null until the first fetch arrives.
     */
    private Pagination<ProductImage> productImagePagination;

    private int productId;
    /**
     * Target file the camera writes to; it is set only once camera permission is granted, and it
     * is saved across state restores.
     */
    private File capturePhotoFile;

    @Override
    protected int getLayout() {
        return R.layout.fragment_gallery;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getBaseActivity().getToolbar().setTitle(R.string.title_gallery);

        // The presenter must be set before getPresenter is used below.
        setPresenter(new GalleryPresenter(this));

        productId = getActivity().getIntent().getIntExtra(EXTRA_PRODUCT_ID, 0);

        // the camera's result can reach a fragment that the system made anew meanwhile
        if (savedInstanceState != null) {
            capturePhotoFile = (File) savedInstanceState.getSerializable(STATE_CAPTURE_PHOTO_FILE);
        }

        // Results are delivered on the main thread, so they cannot arrive before the adapter below
        // is created in this same call.
        getPresenter().getProductImages(productId);

        galleryPagerAdapter = new GalleryPagerAdapter(this.getActivity(), this.imagesList);
        vpGallery.setAdapter(galleryPagerAdapter);
        // Keeps one page on each side of the current page alive.
        vpGallery.setOffscreenPageLimit(1);
        cipGallery.setViewPager(vpGallery);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_CAPTURE_PHOTO_FILE, capturePhotoFile);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports RESULT_OK to the calling activity whenever the screen pauses, whether or not
        // anything changed.
        getActivity().setResult(Activity.RESULT_OK, null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_gallery, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The delete dialog acts on whichever page is showing at the moment OK is tapped.
            case R.id.action_delete:
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_title_delete_photo)
                        .content(R.string.dialog_description_delete)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                // Guards the get below, which would throw on an empty list at
                                // position 0.
                                if (imagesList.isEmpty()) {
                                    dialog.dismiss();
                                    return;
                                }

                                ImageModel image = imagesList.get(vpGallery.getCurrentItem());

                                // Only images from the server are sent for deletion; for a local
                                // photo the dialog just closes.
                                if (image.getType() == ImageModel.Type.REMOTE) {
                                    getPresenter().deleteProductImage(image.getProductImage().getGfxId());
                                }
                                dialog.dismiss();
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult - requestCode: " + requestCode + " resultCode: " + resultCode + " data: " + data);

        if ((requestCode == REQUEST_SELECT_PHOTO) && (resultCode == Activity.RESULT_OK)
                && (data != null)) {

            Uri imageUri = data.getData();
            Timber.d("imageUri: " + imageUri);

            // Turns the picker's content URI into a file path that the upload task can read from.
            String imagePath = ImagePickerUtil.getPath(this.getContext(), imageUri);
            Timber.d("imagePath: " + imagePath);

            uploadPhoto(imagePath);
        }

        // The camera wrote to the file passed as EXTRA_OUTPUT, so the path comes from
        // capturePhotoFile and data is not read.
        if ((requestCode == REQUEST_IMAGE_CAPTURE) && (resultCode == Activity.RESULT_OK)) {

            String imagePath = capturePhotoFile.getPath();
            Timber.d("imagePath: " + imagePath);

            uploadPhoto(imagePath);
        }
    }

    @OnClick(R.id.fab_add)
    public void onAddClick() {
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.picker_select_photo_source)
                .customView(R.layout.dialog_image_picker, false)
                .negativeText(R.string.cancel)
                .show();

        if (dialog.getCustomView() != null) {
            dialog.getCustomView().findViewById(R.id.rl_image_picker_camera)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            File photoFile = null;
                            try {
                                // The file is created first; if that throws an IOException,
                                // photoFile stays null, nothing further happens and the dialog
                                // stays open.
                                photoFile = ImageUtil.createImageFile();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }

                            if (photoFile != null) {

                                // Copied to a final local so the permission callback can use it.
                                final File finalPhotoFile = photoFile;

                                new RxPermissions(getActivity())
                                        .request(Manifest.permission.CAMERA)
                                        .subscribe(new Action1<Boolean>() {

                                            @Override
                                            public void call(Boolean granted) {
                                                if (granted) {
                                                    // Stored before the camera starts, so that
                                                    // onActivityResult, or a recreated fragment through
                                                    // saved state, knows where the photo is.
                                                    capturePhotoFile = finalPhotoFile;

                                                    // The camera app gets a content URI from the
                                                    // FileProvider under this authority rather than a
                                                    // raw file path.
                                                    Uri photoURI = FileProvider.getUriForFile(getActivity(),
                                                            "com.jalvito.shoper.provider",
                                                            finalPhotoFile);
                                                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                                                }

                                            }

                                        });

                                // Dismissed right after the permission request is made, without
                                // waiting for the answer.
                                dialog.dismiss();
                            }
                        }
                    });
            dialog.getCustomView().findViewById(R.id.rl_image_picker_photo)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            new RxPermissions(getActivity())
                                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Action1<Boolean>() {

                                        @Override
                                        public void call(Boolean granted) {
                                            if (granted) {
                                                // Asks for any image type and lets the user pick the
                                                // app through a chooser.
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                                intent.setType("image/*");
                                                startActivityForResult(Intent.createChooser(intent, getString(R.string.picker_photo)), REQUEST_SELECT_PHOTO);
                                            }
                                        }

                                    });

                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void setProductImages(Pagination<ProductImage> pagination) {
        productImagePagination = pagination;

        imagesList.clear();

        // finished uploads are in the server's list now, so they are no longer kept as local images
        Iterator<ImageModel> localIterator = localImages.iterator();
        while (localIterator.hasNext()) {
            ImageModel image = localIterator.next();
            // Entries still uploading or marked failed stay, so their progress bar or remove icon
            // survives the refresh.
            if (!image.isUploading() && !image.isFailed()) {
                localIterator.remove();
            }
        }

        // Sorts in place by each image's order value, ascending.
        Collections.sort(pagination.getList(), new ProductImagesComparator());

        for (ProductImage image : pagination.getList()) {

            ImageModel imageModel = new ImageModel();
            imageModel.setType(ImageModel.Type.REMOTE);
            imageModel.setProductImage(image);

            this.imagesList.add(imageModel);
        }

        galleryPagerAdapter.notifyDataSetChanged();

        // set default state
        setState(State.DEFAULT);
    }

    @Override
    public void onProductImageUploaded(boolean success, String imagePath) {
        // The response can arrive after the view is destroyed, and in that case it is ignored.
        if (getView() == null) {
            return;
        }

        // Matching uses contains because the presenter reports only the file name. Every uploading
        // entry whose path contains that name is updated, e.g. two uploads of a.jpg from different
        // folders both change.
        for (ImageModel image : localImages) {
            if (image.getImagePath().contains(imagePath) && image.isUploading()) {
                if (success) {
                    image.setUploading(false);
                } else {
                    image.setUploading(false);
                    image.setFailed(true);
                }
                Timber.d("photo set uploading false: " + image);
            }
        }

        // getItemPosition returns POSITION_NONE, so this rebuilds each page and shows the new
        // progress or remove icon state.
        vpGallery.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onImageDeleted(int gfxId, boolean success) {

        if (success) {

            Iterator<ImageModel> iterator = this.imagesList.iterator();
            while (iterator.hasNext()) {
                ImageModel image = iterator.next();

                // Removes every remote entry with the deleted id; local entries are left
                // untouched.
                if ((image.getType() == ImageModel.Type.REMOTE)
                        && (image.getProductImage().getGfxId() == gfxId)) {

                    iterator.remove();

                }
            }

            galleryPagerAdapter.notifyDataSetChanged();

            Snackbar.make(getView(), R.string.success_image_deleted, Snackbar.LENGTH_SHORT).show();

        } else {
            Snackbar.make(getView(), R.string.error_request_failed, Snackbar.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onError(Throwable e) {
        // setError is given the cause before the state switches to ERROR.
        setError(e);

        // set error state
        setState(State.ERROR);
    }

    /**
     * The upload runs off the main thread, while the local entry, flagged as uploading, is shown
     * at once with a progress bar.
     */
    private void uploadPhoto(String imagePath) {

        UploadAsyncTask uploadAsyncTask = new UploadAsyncTask(productId, imagePath);
        uploadAsyncTask.execute();

        ImageModel imageModel = new ImageModel();
        imageModel.setType(ImageModel.Type.LOCAL);
        imageModel.setImagePath(imagePath);
        imageModel.setUploading(true);

        localImages.add(imageModel);

        updateImages();
    }

    /**
     * Rebuilds the shown list as the sorted server images followed by all local images, then jumps
     * to the last page; e.g. 3 remote and 1 local give 4 items and select index 3, the newest
     * local photo.
     */
    private void updateImages() {

        imagesList.clear();

        // Before the first fetch arrives, only local images are shown.
        if (productImagePagination != null) {

            Collections.sort(productImagePagination.getList(), new ProductImagesComparator());

            for (ProductImage image : productImagePagination.getList()) {

                final ImageModel imageModel = new ImageModel();
                imageModel.setType(ImageModel.Type.REMOTE);
                imageModel.setProductImage(image);

                this.imagesList.add(imageModel);
            }
        }

        for (ImageModel imageModel : localImages) {
            this.imagesList.add(imageModel);
        }

        Timber.d("images:" + imagesList);
        vpGallery.getAdapter().notifyDataSetChanged();
        vpGallery.setCurrentItem(imagesList.size() - 1, true);
    }

    /**
     * A refresh refetches the server list, which then arrives in setProductImages.
     */
    @Override
    public void onRefresh() {
        getPresenter().getProductImages(productId);
    }

    /**
     * Builds one page per entry of the shared list, inflating a fresh view each time rather than
     * reusing old ones.
     */
    class GalleryPagerAdapter extends PagerAdapter {

        private Context context;

        private List<ImageModel> items;

        public GalleryPagerAdapter(Context context, List<ImageModel> images) {
            this.context = context;
            this.items = images;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their root view, which instantiateItem returns as the page
            // object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ImageModel image = this.items.get(position);

            View view = LayoutInflater.from(this.context)
                    .inflate(R.layout.fragment_gallery_page, container, false);
            ProductImageViewHolder productImageViewHolder = new ProductImageViewHolder(view);

            // The progress overlay shows while the upload is pending; the remove icon starts
            // hidden and is shown below only for failed uploads.
            if (image.isUploading()) {
                productImageViewHolder.llProgress.setVisibility(View.VISIBLE);
            } else {
                productImageViewHolder.llProgress.setVisibility(View.GONE);
            }

            productImageViewHolder.ivImage.setVisibility(View.VISIBLE);
            productImageViewHolder.ivRemoveImage.setVisibility(View.GONE);

            String imagePath;
            if (image.getType() == ImageModel.Type.LOCAL) {
                Timber.d("image local: " + image);
                imagePath = String.format("file://%s", image.getImagePath());
            } else {
                imagePath = ProductImageHelper.getImage(image.getProductImage().getUnicName());
            }

            // Cancels any load still bound to this ImageView before starting a new one.
            Picasso.with(getContext()).cancelRequest(productImageViewHolder.ivImage);

            // Loads through BitmapTransform with 1024 and 768 and decodes as RGB_565, which uses
            // two bytes per pixel instead of four; the placeholder shows until the image is ready.
            Picasso.with(getContext())
                    .load(imagePath)
                    .transform(new BitmapTransform(1024, 768))
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.ic_image_photo)
                    .into(productImageViewHolder.ivImage);

            if (image.isFailed()) {
                productImageViewHolder.ivRemoveImage.setVisibility(View.VISIBLE);
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast assumes the page layout's root view is a RelativeLayout.
            container.removeView((RelativeLayout) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so changed flags are redrawn.
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Holds the three views of one page, bound when the holder is built.
         */
        public class ProductImageViewHolder {

            @BindView(R.id.iv_image)
            ImageView ivImage;
            @BindView(R.id.ll_progress)
            LinearLayout llProgress;
            @BindView(R.id.iv_remove_image)
            ImageView ivRemoveImage;

            public ProductImageViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Carries the product id and the path into a background thread, where the image is read and
     * encoded before the upload starts.
     */
    private class UploadAsyncTask extends AsyncTask<Void, Void, Void> {

        private int productId;
        private String imagePath;

        public UploadAsyncTask(int productId, String imagePath) {
            this.productId = productId;
            this.imagePath = imagePath;
        }

        @Override
        protected Void doInBackground(Void... params) {
            String data = ImageUtil.getBase64StringFromImage(imagePath);
            // The file name is the last part after a slash, e.g. /sdcard/DCIM/a.jpg gives a.jpg;
            // this name later identifies the upload in onProductImageUploaded.
            String[] parts = imagePath.split("/");

            ProductImageBody productImageBody = new ProductImageBody();
            productImageBody.setProductId(productId);
            productImageBody.setContent(data);
            productImageBody.setFile(parts[parts.length - 1]);

            // The presenter call subscribes on its own thread and reports back on the main thread.
            getPresenter().insertProductImage(productImageBody);

            return null;
        }
    }

    /**
     * Orders images by getOrder, ascending: orders 3 and 1 give 2, which is positive, so the image
     * with order 1 comes first.
     */
    private class ProductImagesComparator implements Comparator<ProductImage> {

        @Override
        public int compare(ProductImage o1, ProductImage o2) {
            return o1.getOrder() - o2.getOrder();
        }
    }
}
