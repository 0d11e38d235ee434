// Stand-in for sapereaude's MaskedEditText (not served by Maven Central): an edit text with a
// mask such as "+38 (###) ###-##-##" given by the mask attribute or setMask, where '#' (or the
// char_representation attribute) marks a place for one typed character. Typed characters fill
// the places in order; getRawText returns them without the mask's fixed characters.
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {
    private String mask;
    private char placeholder = '#';
    private boolean formatting;

    public MaskedEditText(Context context) {
        this(context, null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("mask".equals(name)) {
                    mask = attrs.getAttributeValue(i);
                } else if ("char_representation".equals(name)) {
                    String value = attrs.getAttributeValue(i);
                    if (value != null && !value.isEmpty()) {
                        placeholder = value.charAt(0);
                    }
                }
            }
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask == null || mask.isEmpty()) {
                    return;
                }
                formatting = true;
                String formatted = format(raw(s.toString()));
                if (!formatted.contentEquals(s)) {
                    s.replace(0, s.length(), formatted);
                }
                formatting = false;
            }
        });
    }

    public void setMask(String mask) {
        this.mask = mask;
        setText(getText());
    }

    public String getMask() {
        return mask;
    }

    /** The typed characters without the mask's fixed characters. */
    public String getRawText() {
        Editable text = getText();
        return raw(text == null ? "" : text.toString());
    }

    private String raw(String text) {
        if (mask == null || mask.isEmpty()) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        int m = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (m < mask.length() && mask.charAt(m) != placeholder && mask.charAt(m) == c) {
                m++;
                continue;
            }
            out.append(c);
            m++;
        }
        return out.toString();
    }

    private String format(String raw) {
        StringBuilder out = new StringBuilder();
        int r = 0;
        for (int m = 0; m < mask.length() && r < raw.length(); m++) {
            char c = mask.charAt(m);
            if (c == placeholder) {
                out.append(raw.charAt(r++));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
