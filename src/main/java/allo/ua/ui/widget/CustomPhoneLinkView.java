/*
 * A text view that opens the phone dialer with a number when tapped. The number comes from the
 * phoneLinkPhone attribute or, without it, from the text shown at construction, and the view
 * disables itself when no app can handle a dial intent.
 */
package allo.ua.ui.widget;

import allo.ua.R;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomPhoneLinkView  extends AppCompatTextView {

    private final String telScheme = "tel:";
    private String phoneNumber;

    private void enableCalling() {
        setEnabled(true);
    }



    public CustomPhoneLinkView(Context context) {
        super(context);
        init(null, 0);
    }

    public CustomPhoneLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    /**
     * The one-argument constructor passes null attrs; hasValue is then false and the number falls
     * back to getText.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CustomPhoneLinkView, defStyle, 0);

        if (a.hasValue(R.styleable.CustomPhoneLinkView_phoneLinkPhone)) {
            String number = a.getString(R.styleable.CustomPhoneLinkView_phoneLinkPhone);
            phoneNumber = number;
        } else {
            phoneNumber = getText().toString();
        }

        a.recycle();

        // Probes for a dialer app with an intent that has no number; when none resolves, the view
        // is disabled and taps do nothing.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        if (dialIntent.resolveActivity(getContext().getPackageManager()) == null) {
            setEnabled(false);
        }

        setOnClickListener(this::dial);
    }

    private void dial(View view) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(telScheme + phoneNumber));
        // Disabling the view for 2000 ms before the dialer starts ignores quick repeat taps, and
        // enableCalling turns it back on. ACTION_DIAL only fills in the number; it does not place
        // the call.
        setEnabled(false);
        postDelayed(this::enableCalling, 2000);
        getContext().startActivity(dialIntent);

    }



}
