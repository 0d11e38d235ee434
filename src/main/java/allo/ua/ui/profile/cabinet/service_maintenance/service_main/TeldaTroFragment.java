/*
 * Shows the user's service applications in a list, with a stub text when the list is empty, a
 * collapsible info text block, and buttons that open the new-application screen or a warranty web
 * page. All data goes through the shared viewModel inherited from BaseFragment. The fragment
 * observes userRequests, formStatus, userRequestsError and formSaved, and calls loadUserRequests
 * on the first display and whenever formSaved emits. It passes itself to ReturnItemAdapter as the
 * PermissionListener. A granted callback asks viewModel.loadFormStatus, whose result comes back
 * through formStatus and opens ReturnResponseDialog, and a denied callback opens QuateVikDialog.
 * The expanded flag is kept in a field and re-applied to the views by updateExpandState.
 */
package allo.ua.ui.profile.cabinet.service_maintenance.service_main;

import allo.ua.R;
import allo.ua.ui.delivery.DeliveryPaymentWebView;
import allo.ua.ui.profile.cabinet.service_maintenance.make_service.MakeServiceApplicationFragment;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.recycler.WrapContentLinearLayoutManager;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import app.account.ReturnItem;
import app.order.adapters.ReturnItemAdapter;
import app.permission.callback.PermissionListener;
import app.prefs.AppPrefs;
import app.ui.fragment.BaseFragment;
import app.ui.returns.ReturnResponseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import clicks.ClickHelper;

import status.ReturnStatusModel;

import quatevik.QuateVikDialog;

import java.util.List;

public class TeldaTroFragment extends BaseFragment implements View.OnClickListener, PermissionListener {

    /**
     * These views are assigned by ButterKnife in onCreateView and nulled again by the binding's
     * unbind, so they are valid only while the view exists.
     */
    @BindView(R.id.applications_list) protected RecyclerView formRecycler;
    @BindView(R.id.make_application) protected View mMakeApplication;
    @BindView(R.id.warranty_link_textview) protected AppCompatTextView warrantyLinkTextView;
    @BindView(R.id.applications_list_stub) protected AppCompatTextView vNoApplicationsTextView;
    @BindView(R.id.pre_info_block) protected AppCompatTextView mainTextBlock;
    @BindView(R.id.maintenance_open_text) protected AppCompatTextView openCloseText;
    @BindView(R.id.text_layout) protected FrameLayout textLayout;
    @BindView(R.id.tran_layout) protected FrameLayout transLayout;

    /**
     * A new adapter is built in each onViewCreated and dropped in onDestroyView, so
     * updateApplications only works while a view is attached.
     */
    private ReturnItemAdapter adapter;
    private boolean initialized = false;
    /**
     * False means collapsed. Because the instance is retained, the last state is re-applied when
     * the view is recreated.
     */
    private boolean expanded = false;

    private void onApplicationsLoaded(List<ReturnItem> applications) {
        // A null list is ignored and leaves the shown list unchanged.
        if (applications != null) updateApplications(applications);
    }

    private void showErrorToastOnce(String error) {
        // The flag lives on the shared viewModel, so the toast appears once even if the error
        // LiveData re-delivers its value to a recreated view. The text is a fixed string resource,
        // and the error argument is not shown.
        if (!viewModel.errorShown) {
            String message = getString(R.string.telda_tro_fragment_message);
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            viewModel.errorShown = true;
        }
    }

    private void onUpdateRequested(Boolean flag) {
        // Any non-null value, true or false, triggers a reload; only null is skipped.
        if (flag != null) viewModel.loadUserRequests();
    }

    private void toggleExpanded(View view) {
        expanded = !expanded;
        updateExpandState();
    }

    public static TeldaTroFragment newInstance() {
        return new TeldaTroFragment();
    }

    // функция трансформации
    private void updateExpandState() {
        // When collapsed, the text block is clamped to the dimen height and transLayout is shown.
        // When expanded, the height becomes WRAP_CONTENT and transLayout is hidden.
        openCloseText.setText(expanded ? R.string.telda_tro_fragment_open_close_text_text : R.string.telda_tro_fragment_open_close_text_text_2);
        transLayout.setVisibility(expanded ? View.GONE : View.VISIBLE);

        // This must run before the height change so the transition records the start state and
        // animates the resize on the next layout pass.
        TransitionManager.beginDelayedTransition(textLayout);

        int targetHeight;
        if (expanded) {
            targetHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            targetHeight = (int) getResources().getDimension(R.dimen.telda_tro_fragment_target_height);
        }

        // This changes the existing LayoutParams in place, and requestLayout on the parent makes
        // the new height take effect.
        mainTextBlock.getLayoutParams().height = targetHeight;
        textLayout.requestLayout();
    }

    @Override
    public void refreshIfPending() {
        ToolbarController tm = getToolbarManager();
        // The toolbar is set up only when BaseFragment supplies a controller.
        if (tm != null) {
            tm.setCallback(ToolbarConfig.ToolbarState.BACK_STATE).setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.make_service_application_fragment_set_title_text));
        }
    }

    @Override
    public String getLogTag() {
        return "ApplicationsListFragment";
    }

    @Override
    public void onPermissionsGranted(ReturnItem returnItem) {
        // The status is not returned here. It arrives later through formStatus, observed in
        // onViewCreated, which shows ReturnResponseDialog.
        viewModel.loadFormStatus(returnItem);
    }

    @Override
    public void onContentReady() {}

    public void updateNoApplicationsText(List<ReturnItem> items) {
        // The stub is visible only for an empty list. Its text, built with the phone number from
        // AppPrefs, is set on every call even while hidden.
        vNoApplicationsTextView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        String text = getString(R.string.make_service_application_fragment_res, AppPrefs.getInstance().getUserPhone());
        vNoApplicationsTextView.setText(text);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.make_application:
                // This fragment is removed before the new-application screen is added.
                removeChildFragment(this);
                addFragmentToHostWithFlag(MakeServiceApplicationFragment.newInstance(), true);
                break;

            case R.id.warranty_link_textview:
                addFragmentToHost(DeliveryPaymentWebView.newInstance(1));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment object, and so the expanded flag, is kept across configuration changes,
        // while the views are still recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.telda_tro_fragment_view, container, false);
        // The binding is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The shared form data is reset and then persisted whenever this view is torn down, so the
        // stored form is the empty one.
        viewModel.formData.reset();
        viewModel.persistForm();
        if (formRecycler != null) {
            // The recycler drops its adapter before the local reference is cleared.
            formRecycler.setAdapter(null);
        }
        if (adapter != null) {
            adapter = null;
        }
        // This pairs with the addDisposable calls made for clicks in onViewCreated.
        disposeSubscriptions();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment is handed to the adapter as its listener for the permission callbacks.
        adapter = new ReturnItemAdapter(getHostContext(), this);
        WrapContentLinearLayoutManager mNestedLayoutManager = new WrapContentLinearLayoutManager(getHostContext(), RecyclerView.VERTICAL, false);
        formRecycler.setLayoutManager(mNestedLayoutManager);
        formRecycler.setHasFixedSize(true);
        formRecycler.setAdapter(adapter);

        // Click handling
        addDisposable(ClickHelper.bindClick(mMakeApplication, this));
        addDisposable(ClickHelper.bindClick(warrantyLinkTextView, this));

        // This sets the back-arrow toolbar title each time the view is created.
        refreshIfPending();

        // first load
        viewModel.userRequests.observe(getViewLifecycleOwner(), this::onApplicationsLoaded);
        // A load is issued only when no value is cached. After the view is recreated, the observer
        // receives the cached list instead of triggering a new request.
        if (viewModel.userRequests.getValue() == null) viewModel.loadUserRequests();

        // ReturnResponseDialog
        viewModel.formStatus.observe(getViewLifecycleOwner(), this::showReturnResponseDialog);
        // error message
        viewModel.userRequestsError.observe(getViewLifecycleOwner(), this::showErrorToastOnce);
        // update list
        viewModel.formSaved.observe(getViewLifecycleOwner(), this::onUpdateRequested);

        // Each tap flips expanded and re-renders; the call below applies the current flag on
        // creation.
        openCloseText.setOnClickListener(this::toggleExpanded);
        // trigger initial render based on "expanded" (false = collapsed state)
        updateExpandState();
    }

    public void showReturnResponseDialog(ReturnStatusModel status) {
        // Both dialogs are shown under the same tag through DialogHelper.
        DialogHelper.getInstance().showFragmentDialog(getContext(), "TeldaTroFragment", ReturnResponseDialog.newInstance(status));
    }

    public void showQuateVikDialog(ReturnItem item) {
        QuateVikDialog dialog = QuateVikDialog.newInstance(item);
        DialogHelper.getInstance().showFragmentDialog(getContext(), "TeldaTroFragment", dialog);
    }

    public void updateApplications(List<ReturnItem> items) {
        // The observer is tied to the view lifecycle, so this runs only while adapter is non-null.
        adapter.setItems(items);
        updateNoApplicationsText(items);       // показываем/скрываем текст
    }

    @Override
    public void onPermissionsDenied(ReturnItem item) {
        // A denial opens QuateVikDialog for that item instead of loading its form status.
        showQuateVikDialog(item);
    }
}
