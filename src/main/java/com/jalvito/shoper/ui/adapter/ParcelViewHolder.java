/*
 * Binds a parcel to a list row that shows the order number, the shipping method and recipient, the
 * tracking code and weight, and whether it was sent. As in the order rows, a long press slides the
 * row left by the width of its menu to reveal the send and delete actions, and each bind resets
 * the slide and the send button's state. Taps go to a ParcelListener together with the parcel the
 * row holds at tap time.
 */
package com.jalvito.shoper.ui.adapter;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvito.shoper.R;
import com.jalvito.shoper.service.api.model.Parcel;
import com.jalvito.shoper.ui.common.ShippingHelper;
import com.jalvito.shoper.ui.common.WeightHelper;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(value = R.layout.item_list_parcel)
public class ParcelViewHolder extends ItemViewHolder<Parcel> {

    @ViewId(value = R.id.tv_shipping_id)
    TextView tvShippingId;

    @ViewId(value = R.id.tv_client)
    TextView tvClient;

    @ViewId(value = R.id.tv_shipping_info)
    TextView tvShippingInfo;

    @ViewId(value = R.id.iv_status)
    ImageView ivStatus;

    @ViewId(value = R.id.ll_menu_container)
    LinearLayout llMenuContainer;

    @ViewId(value = R.id.ll_item_container)
    LinearLayout llItemContainer;

    @ViewId(value = R.id.ll_send)
    LinearLayout llSend;

    @ViewId(value = R.id.ll_delete)
    LinearLayout llDelete;

    @ViewId(value = R.id.tv_label_send)
    TextView tvLabelSend;

    public ParcelViewHolder(View view) {
        super(view);
    }

    @Override
    public void onSetValues(Parcel parcel, PositionInfo positionInfo) {
        // This undoes any slide left from a long press made while the row showed another parcel.
        if (llItemContainer.getTranslationX() != 0.f) {
            llItemContainer.setTranslationX(0.f);
        }

        // The number shown is the parcel's order id, for example "#42" for order 42.
        tvShippingId.setText(String.format("#%d", parcel.getOrderId()));

        // This looks up a shipping name for the method id; an empty or null result drops the
        // method prefix below.
        String shippingName = ShippingHelper.getShipping(parcel.getShippingId());

        // With a method name the text is "method - first last", and without one it is "first
        // last"; a parcel with no delivery address shows an empty client line.
        if (parcel.getDeliveryAddress() != null) {
            if (!TextUtils.isEmpty(shippingName)) {
                tvClient.setText(String.format("%s - %s %s", shippingName, parcel.getDeliveryAddress().getFirstname(), parcel.getDeliveryAddress().getLastname()));
            } else {
                tvClient.setText(String.format("%s %s", parcel.getDeliveryAddress().getFirstname(), parcel.getDeliveryAddress().getLastname()));
            }
        } else {
            tvClient.setText("");
        }

        // The weight always has two decimals, so 1.5 becomes "1.50" followed by the weight label.
        // When a tracking code exists it comes first, as "code - 1.50 label". String.format uses
        // the device's default locale, so the decimal separator follows it.
        if (TextUtils.isEmpty(parcel.getShippingCode())) {
            tvShippingInfo.setText(String.format("%.2f %s", parcel.getWeight(), WeightHelper.getWeightLabel()));
        } else {
            tvShippingInfo.setText(String.format("%s - %.2f %s", parcel.getShippingCode(), parcel.getWeight(), WeightHelper.getWeightLabel()));
        }

        if (parcel.isSent()) {
            ivStatus.setImageResource(R.drawable.ic_status_ok);
        } else {
            ivStatus.setImageResource(R.drawable.ic_status_wait);
        }

        // A parcel that was sent gets a dimmed send button that takes no taps and shows the sent
        // label; an unsent parcel gets a full, tappable send button.
        if (parcel.isSent()) {
            llSend.setAlpha(0.5f);
            llSend.setClickable(false);
            tvLabelSend.setText(R.string.action_sent);
        } else {
            llSend.setAlpha(1f);
            llSend.setClickable(true);
            tvLabelSend.setText(R.string.action_send);
        }
    }

    @Override
    public void onSetListeners() {
        final ParcelListener listener = getListener(ParcelListener.class);

        // This slides the row left by the menu's width. Returning true consumes the long press, so
        // the click handler does not also fire.
        llItemContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Slide the item left to reveal the action menu
                ObjectAnimator animator = ObjectAnimator.ofFloat(llItemContainer, "translationX", -llMenuContainer.getWidth());
                animator.setDuration(250);
                animator.start();
                return true;
            }
        });
        llItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onParcelClicked(getItem());
                }
            }
        });

        llSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSendClicked(getItem());
                }
            }
        });

        // Delete sits in the revealed menu, and it is not disabled for parcels that were sent.
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeleteClicked(getItem());
                }
            }
        });
    }

    public interface ParcelListener {
        void onParcelClicked(Parcel parcel);

        void onSendClicked(Parcel parcel);

        void onDeleteClicked(Parcel parcel);
    }
}
