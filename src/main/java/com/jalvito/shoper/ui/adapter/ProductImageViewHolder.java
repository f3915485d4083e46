/*
 * Binds one tile of a product image grid. The tile is either an add tile, which asks the listener
 * to add a photo, or an image tile that loads a thumbnail with Picasso and may show a remove
 * button and an upload progress overlay. An image tile loads a local file while one is known, and
 * otherwise the thumbnail made from the product image's name. Clicks, long presses and remove taps
 * are handled through a ProductImageListener.
 */
package com.jalvito.shoper.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvito.shoper.R;
import com.jalvito.shoper.ui.common.BitmapTransform;
import com.jalvito.shoper.ui.common.ProductImageHelper;
import com.jalvito.shoper.ui.model.ImageModel;
import com.squareup.picasso.Picasso;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(value = R.layout.item_grid_image)
public class ProductImageViewHolder extends ItemViewHolder<ImageModel> {

    @ViewId(value = R.id.iv_image)
    ImageView ivImage;

    @ViewId(value = R.id.iv_add_image)
    ImageView ivAddImage;

    @ViewId(value = R.id.iv_remove_image)
    ImageView ivRemoveImage;

    @ViewId(value = R.id.ll_progress)
    LinearLayout llProgress;

    public ProductImageViewHolder(View view) {
        super(view);
    }

    @Override
    public void onSetValues(ImageModel imageModel, PositionInfo positionInfo) {
        // The progress overlay follows the uploading flag on every bind for both tile types.
        if (imageModel.isUploading()) {
            llProgress.setVisibility(View.VISIBLE);
        } else {
            llProgress.setVisibility(View.GONE);
        }

        if (imageModel.getType() != ImageModel.Type.ADD) {
            ivImage.setVisibility(View.VISIBLE);
            ivAddImage.setVisibility(View.GONE);
            ivRemoveImage.setVisibility(View.GONE);

            String thumbUrl;

            if (!TextUtils.isEmpty(imageModel.getImagePath())) {
                thumbUrl = String.format("file://%s", imageModel.getImagePath());
            } else {
                thumbUrl = ProductImageHelper.getThumbnail(imageModel.getProductImage().getUnicName());
            }

            // Cancelling first means a load that was still running for this view's earlier item
            // cannot finish into the reused view.
            Picasso.with(getContext()).cancelRequest(ivImage);
            // The image is passed through a 512 by 512 BitmapTransform and decoded as RGB_565,
            // which uses 2 bytes per pixel and no alpha. The placeholder shows until the load
            // completes.
            Picasso.with(getContext()).load(thumbUrl).transform(new BitmapTransform(512, 512)).config(Bitmap.Config.RGB_565).placeholder(R.drawable.ic_image_photo).into(ivImage);

            // A failed image always shows the remove button, so it can be removed without a long
            // press.
            if (imageModel.isFailed()) {
                ivRemoveImage.setVisibility(View.VISIBLE);
            }
        } else {
            ivImage.setVisibility(View.GONE);
            ivAddImage.setVisibility(View.VISIBLE);
            ivRemoveImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetListeners() {
        final ProductImageListener listener = getListener(ProductImageListener.class);

        // A click on the whole tile does something only on the add tile; a click on an image tile
        // is ignored.
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && getItem().getType() == ImageModel.Type.ADD) {
                    listener.onPhotoAdd();
                }
            }
        });

        getView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press on the add tile unconsumed.
                if (getItem().getType() == ImageModel.Type.ADD) {
                    return false;
                }

                // A long press shows the remove button, and it stays visible until the tile is
                // bound again.
                ivRemoveImage.setVisibility(View.VISIBLE);

                return true;
            }
        });

        ivRemoveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPhotoRemove(getItem());
                }
            }
        });
    }

    public interface ProductImageListener {
        void onPhotoAdd();

        void onPhotoRemove(ImageModel imageModel);
    }
}
