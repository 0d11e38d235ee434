/*
 * Shows the outcome of a product return request as a small dialog. It has an icon picked from the
 * status, the status description as its message, and one button that closes it. The status model
 * travels in the fragment arguments, so newInstance must be used to build the dialog. The model is
 * read back in onAttach, before onCreateView needs it. Without a model, the dialog dismisses
 * itself and shows a short error toast.
 */
package app.ui.returns;

import dialogs.DismissAwareDialogFragment;

import status.ReturnStatusModel;

import allo.ua.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ReturnResponseDialog extends DismissAwareDialogFragment {

    /**
     * Used as the text of the action button.
     */
    private int titleRes = R.string.support;
    private int messageRes = R.string.returnCanBynonCreated;
    private ReturnStatusModel response = null;

    /**
     * Public for framework re-creation; callers should use newInstance, which puts the model into
     * the arguments bundle.
     */
    public ReturnResponseDialog() {

    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // The key must match the one newInstance writes. A missing bundle or key leaves
            // response null, which onCreateView handles.
            response = (ReturnStatusModel) args.getSerializable("model_response");
        }
    }

    /**
     * Compares only the numeric status with the three known status constants, and any other value
     * gets the minus icon. Only called once response is known to be non-null.
     */
    private int getStatusIconRes() {
        if (response.status == ReturnStatusModel.PRODUCT_IN_SERVICE.status) {
            return R.drawable.ic_progress;
        } else if (response.status == ReturnStatusModel.PRODUCT_RETURN.status) {
            return R.drawable.done_image;
        } else if (response.status == ReturnStatusModel.STATUS_ERROR.status) {
            return R.drawable.error_image;
        }
        return R.drawable.minus_img;
    }

    private void onActionClicked(View v) {
        dismiss();
    }

    public static ReturnResponseDialog newInstance(ReturnStatusModel response) {
        ReturnResponseDialog dialog = new ReturnResponseDialog();
        Bundle args = new Bundle();
        args.putSerializable("model_response", response);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The window gets no title and a transparent background, so only the inflated layout's own
        // shape shows.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(2, android.R.style.Theme);
        View rootView = inflater.inflate(R.layout.fragment_action_dialog, null);

        ImageView ivIcon = rootView.findViewById(R.id.imageView28);
        TextView actionButton = rootView.findViewById(R.id.buttonAction);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        TextView tvMessage = rootView.findViewById(R.id.textView24);

        actionButton.setText(titleRes);
        TextView dismissButton = rootView.findViewById(R.id.buttonDiscard);

        actionButton.setOnClickListener(this::onActionClicked);

        // Null when the arguments lacked the model. The view is still returned, but the dialog is
        // already being dismissed.
        if (response != null) {
            tvMessage.setText(response.description);
            ivIcon.setImageResource(getStatusIconRes());
        } else {

            dismiss();
            Toast.makeText(getContext(), "Some Error", Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
