/*
 * Collects a TTN for one order and submits it. The flow is onAttach for the view model,
 * onCreateView for the views, order and presenter, then onViewCreated for the listeners. Submit
 * checks that the text is at least 14 characters, hides the keyboard and hands the order id and
 * number to TtnPresenter. The presenter answers through the TtnView methods. On success the dialog
 * refreshes the activity-scoped TeldaTroViewModel's user requests and closes. onDestroyView
 * detaches the presenter from this dialog.
 */
package quatevik;

import allo.ua.R;
import allo.ua.utils.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;

import app.account.ReturnItem;
import app.teldatro.TeldaTroViewModel;
import dialogs.DismissAwareDialogFragment;

public class QuateVikDialog extends DismissAwareDialogFragment implements TtnView {

    private static final String ARG_ORDER_ID = "order_id";

    private TextView submitButton;
    private TextView cancelButton;
    private TextInputLayout inputLayout;
    private EditText ttnEditText;
    private TextView hintText;
    private TextView footerText;
    private ProgressBar progressBar;

    /**
     * Mirrors the edit text through onTextChanged; starting empty means a submit with no typing
     * fails validation.
     */
    private String ttnNumber = "";
    /**
     * Cleared by the first submit; after that every text change re-validates, so no error shows
     * while the user types before submitting.
     */
    private boolean untouched = true;
    private ReturnItem order = null;

    private TtnPresenter presenter;
    private TeldaTroViewModel viewModel;

    private void initViewModel() {
        // Scoped to the activity, so the instance outlives this dialog and the refresh in
        // onTtnAdded reaches the activity's other users.
        viewModel = new ViewModelProvider(requireActivity()).get(TeldaTroViewModel.class);
    }

    /**
     * Public for framework re-creation; callers use newInstance, which sets the order and keeps
     * its id, all the dialog sends, in the arguments.
     */
    public QuateVikDialog() {
    }

    private void onSubmitClicked(View v){
        untouched = false;
        // E.g. 13 characters shows the length error and sends nothing; 14 passes.
        if (validateTtn()) {
            Utils.hideSoftInput(getContext(), submitButton.getWindowToken());
            presenter.submitTtn(order.getOrderId(), ttnNumber);
        }
    }

    private void onCancelClicked(View v){
        dismiss();
    }

    public static QuateVikDialog newInstance(
            ReturnItem order
    ){
        QuateVikDialog dialog = new QuateVikDialog();
        dialog.order = order;
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, order.getOrderId());
        dialog.setArguments(args);
        return dialog;
    }

    private boolean validateTtn() {
        String ttnError = "";

        // Only the length is checked, so spaces and letters count toward the 14.
        if (ttnNumber.length() < 14) {
            ttnError = getContext().getString(R.string.warning_ttn_length_requirement);
        }
        // An empty string hides the TextInputLayout error, so a valid entry clears an earlier
        // message.
        inputLayout.setError(ttnError);
        return ttnError.equals("");
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs after requireDialog() has already created the dialog.
        setStyle(2, android.R.style.Theme);
        View view = inflater.inflate(R.layout.dialog_ttn, null);
        // Back presses and outside touches do not close the dialog; only cancel or a successful
        // submit does.
        setCancelable(false);

        submitButton = view.findViewById(R.id.submit);
        cancelButton = view.findViewById(R.id.cancel);

        inputLayout = view.findViewById(R.id.input_layout);
        ttnEditText = view.findViewById(R.id.edit_text);

        hintText = view.findViewById(R.id.hint);
        footerText = view.findViewById(R.id.footer);
        progressBar = view.findViewById(R.id.progress_bar);

        // Recreated by the system, the dialog has only its arguments: the order is made again from
        // its id.
        if (order == null && getArguments() != null) {
            order = new ReturnItem(null, getArguments().getString(ARG_ORDER_ID), null, null, null, null, null, null);
        }
        // If no order can be found, the dialog dismisses and shows a toast, but this method goes
        // on to create the presenter and return the view.
        if (order == null){
            dismiss();
            Toast.makeText(getContext(), "Some Error", Toast.LENGTH_SHORT).show();
        }

        // A new presenter is made for each view, and onDestroyView detaches it.
        presenter = new TtnPresenter(QuateVikDialog.this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clears the presenter's view reference before the views go away.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ttnEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ttnNumber is updated on every edit, so onSubmitClicked reads the current text
                // without querying the EditText.
                ttnNumber = s == null ? "" : s.toString();

                if (!untouched)validateTtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitButton.setOnClickListener(this::onSubmitClicked);

        cancelButton.setOnClickListener(this::onCancelClicked);

    }

    @Override
    public void onTtnAdded() {
        // The refresh is requested before dismissing; the activity-scoped view model outlives the
        // dialog.
        viewModel.loadUserRequests();
        dismiss();
    }
}
