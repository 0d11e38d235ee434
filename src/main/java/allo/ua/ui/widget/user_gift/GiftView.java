package allo.ua.ui.widget.user_gift;

import allo.ua.data.models.cart.GiftProduct;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One gift line under a basket product: the gift's title followed by the gifted product's name.
 */
@SuppressLint("ViewConstructor")
public class GiftView extends AppCompatTextView {

    public GiftView(Context context, GiftProduct gift) {
        super(context);
        String title = gift.getTitle();
        String name = gift.getProductName();
        if (TextUtils.isEmpty(title)) {
            setText(name);
        } else if (TextUtils.isEmpty(name)) {
            setText(title);
        } else {
            setText(title + " " + name);
        }
    }
}
