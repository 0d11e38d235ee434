/*
 * Wraps a PIN entry field and an error line, and reports progress through CodeListener. Views are
 * bound and the text subscription is made on attach, and both are torn down on detach. Text
 * shorter than 4 reports incomplete, a full PIN reports complete, and Done with 4 characters
 * submits the code.
 */
package allo.ua.ui.widget;

import allo.ua.R;
import com.jakewharton.rxbinding4.widget.RxTextView;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alimuzaffar.lib.pin.PinEntryEditText;


public class CustomCodeEditText extends LinearLayout {
    @BindView(R.id.pin_entry) protected PinEntryEditText pinEntry;
    @BindView(R.id.tv_err_text) protected AppCompatTextView mErrTextView;
    /**
     * A new container is made on each attach, and it is disposed and nulled on detach.
     */
    CompositeDisposable disposables;
    private CustomCodeEditText.CodeListener listener;

    public CustomCodeEditText(Context context) {
        super(context);
        initView();
    }

    public CustomCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.custom_code_edit_text_inflate, this);
    }

    public void clearError() {
        mErrTextView.setText("");
    }

    public String getCode() {
        return pinEntry.getText().toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        disposables = new CompositeDisposable();
        // Fields are bound here, not at inflation, so clearError, getCode, setCode and setError
        // work only once the view has been attached.
        ButterKnife.bind(this);
        // The work is done in onPinChanged inside doOnNext; ignorePin only completes the
        // subscription.
        disposables.add(RxTextView.textChanges(pinEntry)
                .doOnNext(this::onPinChanged)
                .subscribe(CustomCodeEditText::ignorePin, Throwable::printStackTrace));
        pinEntry.setOnPinEnteredListener(this::onPinEntered);
        pinEntry.setOnEditorActionListener(this::onPinEditorAction);
    }

    /**
     * With a listener set, each text under 4 characters, such as after a deletion, reports
     * incomplete.
     */
    private CharSequence onPinChanged(CharSequence charSequence) throws Exception {
        if (listener != null && charSequence.length() < 4) {
            listener.onCompletionChanged(false);
        }
        return charSequence;
    }

    private static void ignorePin(CharSequence charSequence) throws Exception {
        //Noop
    }

    @Override
    protected void onDetachedFromWindow() {
        // dispose ends the subscription for good; the field is rebuilt on the next attach.
        disposables.dispose();
        disposables = null;
        super.onDetachedFromWindow();
    }

    public void setCode(String code) {
        pinEntry.setText(code);
    }

    public void setError(String msg) {
        mErrTextView.setText(msg);
    }

    public void setListener(CustomCodeEditText.CodeListener listener) {
        this.listener = listener;
    }

    /**
     * Expects a listener to have been set with setListener before a full PIN is entered.
     */
    private void onPinEntered(CharSequence pin) {
        listener.onCompletionChanged(true);
    }

    private boolean onPinEditorAction(TextView v, int actionId, KeyEvent event) {
        // The code is submitted only on Done with exactly 4 characters. Otherwise this returns
        // false, and the default handling applies.
        if (actionId == EditorInfo.IME_ACTION_DONE && getCode().length() == 4) {
            listener.onCodeSubmitted();
            return true;
        }
        return false;
    }

    public interface CodeListener {
        void onCodeSubmitted();

        void onCompletionChanged(boolean isComplete);
    }
}
