/*
 * Shows a popup with a header and an HTML-formatted message taken from a
 * PopupResponse.PopupContent, plus a close button that dismisses it. The content arrives through
 * newInstance and lives only in a field. onCreate dismisses the dialog with a toast when that
 * field is null. Otherwise onViewCreated fills both text views and hides whichever one has empty
 * text.
 */
package allo.ua.ui.dialogs.question;

import allo.ua.R;
import allo.ua.data.models.review_and_questions.PopupResponse;
import allo.ua.utils.ViewUtil;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SuccessPopupDialogFragment extends DialogFragment {

    @BindView(R.id.ibtn_close_success_popup)
    protected AppCompatImageButton ibtnCloseSuccessPopup;

    @BindView(R.id.txt_title_success_popup)
    protected AppCompatTextView txtTitleSuccessPopup;

    @BindView(R.id.txt_message_success_popup)
    protected AppCompatTextView txtMessageSuccessPopup;

    private PopupResponse.PopupContent popupContent;

    /**
     * Stores the content straight on the field without putting it in the fragment arguments, so an
     * instance made by the framework's no-argument constructor starts with null content.
     */
    public static SuccessPopupDialogFragment newInstance(PopupResponse.PopupContent popupContent) {
        SuccessPopupDialogFragment fragment = new SuccessPopupDialogFragment();
        fragment.popupContent = popupContent;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null content cannot be shown, so the user sees a long toast and the dialog closes
        // itself.
        if (popupContent == null) {
            Toast.makeText(requireContext(), "PopupContent must be not null", Toast.LENGTH_LONG)
                    .show();
            dismiss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run here, before onViewCreated, because the close button and the
        // two text views are read there.
        View root = inflater.inflate(R.layout.success_popup_dialog_fragment_root, null);

        // bind views
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // setup views
        ibtnCloseSuccessPopup.setOnClickListener(this::onCloseButtonClick);
        // With null content only the close listener is set, and the text views keep what the
        // layout gives them.
        if (popupContent != null) {
            txtTitleSuccessPopup.setText(popupContent.getHeader());
            // A null text is passed on as null rather than handed to Html.fromHtml; non-null text
            // has its HTML tags rendered as styled text.
            txtMessageSuccessPopup.setText(popupContent.getText() == null ? null : Html.fromHtml(popupContent.getText()));

            // Null or empty header and text each collapse their view to GONE, so a popup with only
            // a message shows no blank title row.
            ViewUtil.setVisibleOrGone(!TextUtils.isEmpty(popupContent.getHeader()), txtTitleSuccessPopup);
            ViewUtil.setVisibleOrGone(!TextUtils.isEmpty(popupContent.getText()), txtMessageSuccessPopup);
        }
    }

    private void onCloseButtonClick(View unused) {
        dismiss();
    }
}
