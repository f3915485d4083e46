/*
 * Binds one Product to a recycled list row: onSetValues fills the photo, name, price and stock
 * count and marks low stock, while onSetListeners wires the row's gestures. Because rows are
 * reused, onSetValues resets whatever an earlier item left behind: the slid-open position, a
 * pending image load, the warning icon and the count color. A long press slides the row left to
 * uncover the edit, share and delete menu. Each click handler calls getItem() when it fires
 * instead of capturing a product, so it always acts on the item the row shows at that moment.
 */
package com.jalvito.shoper.ui.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvito.shoper.R;
import com.jalvito.shoper.service.api.model.Product;
import com.jalvito.shoper.ui.common.CurrencyHelper;
import com.jalvito.shoper.ui.common.ProductHelper;
import com.jalvito.shoper.ui.common.ProductImageHelper;
import com.jalvito.shoper.ui.common.UnitHelper;
import com.squareup.picasso.Picasso;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(R.layout.item_list_product)
public class ProductViewHolder extends ItemViewHolder<Product> {

    @ViewId(R.id.tv_product_name)
    TextView tvProductName;
    @ViewId(R.id.iv_product_photo)
    ImageView ivProductPhoto;
    @ViewId(R.id.tv_product_price)
    TextView tvProductPrice;
    @ViewId(R.id.tv_product_count)
    TextView tvProductCount;
    @ViewId(R.id.ll_edit)
    LinearLayout llEdit;
    @ViewId(R.id.ll_delete)
    LinearLayout llDelete;
    @ViewId(R.id.ll_share)
    LinearLayout llShare;
    @ViewId(R.id.ll_item_container)
    LinearLayout llItemContainer;
    @ViewId(R.id.ll_menu_container)
    LinearLayout llMenuContainer;
    @ViewId(R.id.iv_warning)
    ImageView ivWarning;

    /**
     * Callbacks for clicks on a product item and its menu actions.
     */
    public interface ProductListener {
        void onProductClicked(View v, Product product);

        void onEditClicked(Product product);

        void onDeleteClicked(Product product);

        void onShareClicked(Product product);
    }

    public ProductViewHolder(View view) {
        super(view);
    }

    @Override
    public void onSetValues(final Product product, PositionInfo positionInfo) {
        // A row left slid open by a long press on a previous item is snapped back closed.
        if (llItemContainer.getTranslationX() != 0.f) {
            llItemContainer.setTranslationX(0.f);
        }

        if (product.getMainImage() != null) {
            Picasso.with(getContext()).load(ProductImageHelper.getThumbnail(product.getMainImage().getUnicName()))
                    .placeholder(R.drawable.ic_image_photo).into(ivProductPhoto);
        } else {
            // Cancels any Picasso load still pending for this reused ImageView, so an older
            // product's thumbnail cannot replace the placeholder later.
            Picasso.with(getContext()).cancelRequest(ivProductPhoto);
            ivProductPhoto.setImageResource(R.drawable.ic_image_photo);
        }
        tvProductName.setText(ProductHelper.getProductTranslation(product).getName());
        tvProductPrice.setText(CurrencyHelper.getPrice(product.getCurrencyId(), product.getStock().getPrice()));
        // The warning icon starts hidden on every bind and is shown only in the low-stock branch
        // below.
        ivWarning.setVisibility(View.GONE);
        tvProductCount.setText(UnitHelper.getStock(product.getUnitId(), product.getStock().getStock(), true));
        // Low-stock rule: with a warn level of 5, a stock of 5 or 3 gets blue text and the warning
        // icon, a stock of 6 gets the default color, and a null warn level always gets the default
        // color.
        if (product.getStock().getWarnLevel() != null) {
            if (product.getStock().getStock() <= product.getStock().getWarnLevel()) {
                tvProductCount.setTextColor(getContext().getResources().getColor(R.color.windows_blue));
                ivWarning.setVisibility(View.VISIBLE);
            } else {
                tvProductCount.setTextColor(getContext().getResources().getColor(R.color.black_50));
            }
        } else {
            tvProductCount.setTextColor(getContext().getResources().getColor(R.color.black_50));
        }
    }

    @Override
    public void onSetListeners() {
        // Looked up once here; it may be null when no ProductListener was given to the adapter, so
        // every handler checks it before calling.
        final ProductListener listener = getListener(ProductListener.class);

        llItemContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Moves the container left by the menu's measured width so the menu underneath
                // shows; returning true consumes the long press, so the click handler does not
                // also fire.
                ObjectAnimator.ofFloat(llItemContainer, "translationX", -llMenuContainer.getWidth()).setDuration(250).start();
                return true;
            }
        });
        llItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the whole row view, not the container that received the click.
                    listener.onProductClicked(getView(), getItem());
                }
            }
        });

        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditClicked(getItem());
                }
            }
        });
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClicked(getItem());
                }
            }
        });
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClicked(getItem());
                }
            }
        });
    }

}
