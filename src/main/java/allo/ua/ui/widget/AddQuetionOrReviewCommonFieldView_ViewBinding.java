/*
 * Binds the form view's twelve views from an inflated layout into its fields, and releases them on
 * unbind. The constructor looks up each id in source and assigns the result to the matching field
 * of target. unbind sets the same fields back to null.
 */
package allo.ua.ui.widget;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class AddQuetionOrReviewCommonFieldView_ViewBinding implements Unbinder {
    private AddQuetionOrReviewCommonFieldView target;

    /**
     * findRequiredViewAsType fails if a view with that id is missing or has the wrong type; the
     * quoted field name goes into that error message.
     */
    public AddQuetionOrReviewCommonFieldView_ViewBinding(AddQuetionOrReviewCommonFieldView target,
                                                         View source) {
        this.target = target;

        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
        target.tvLogWithDifferentName = Utils.findRequiredViewAsType(source, R.id.tv_log_with_different_name, "field 'tvLogWithDifferentName'", AppCompatTextView.class);
        target.mTextQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTextQuestion'", TextView.class);
        target.inputLayoutName = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'inputLayoutName'", TextInputLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
        target.inputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'inputLayoutEmail'", TextInputLayout.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", AppCompatEditText.class);
        target.inputLayoutText = Utils.findRequiredViewAsType(source, R.id.input_layout_text, "field 'inputLayoutText'", TextInputLayout.class);
        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", AppCompatEditText.class);
        target.inputLayoutYoutobeLink = Utils.findRequiredViewAsType(source, R.id.input_layout_youtobe_link, "field 'inputLayoutYoutobeLink'", TextInputLayout.class);
        target.etYoutobeLink = Utils.findRequiredViewAsType(source, R.id.et_youtobe_link, "field 'etYoutobeLink'", AppCompatEditText.class);
        // The icon field is a plain View, so it is looked up without a type cast.
        target.mYoutubeIcon = Utils.findRequiredView(source, R.id.iv_youtube_icon, "field 'mYoutubeIcon'");
    }

    /**
     * target is set to null before the fields are cleared, so a second call throws instead of
     * clearing twice.
     */
    @Override
    public void unbind() {
        AddQuetionOrReviewCommonFieldView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserName = null;
        target.tvLogWithDifferentName = null;
        target.mTextQuestion = null;
        target.inputLayoutName = null;
        target.etName = null;
        target.inputLayoutEmail = null;
        target.etEmail = null;
        target.inputLayoutText = null;
        target.etText = null;
        target.inputLayoutYoutobeLink = null;
        target.etYoutobeLink = null;
        target.mYoutubeIcon = null;
    }
}
