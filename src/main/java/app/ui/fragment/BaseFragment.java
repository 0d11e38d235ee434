/*
 * Shares one TeldaTroViewModel scoped to the host activity. Its loading, refresh and error
 * LiveData are mirrored into the loading UI and an error dialog, and then onContentReady is called
 * for subclasses. onCreate must run before onViewCreated because the observers need the view
 * model.
 */
package app.ui.fragment;

import app.ui.cart.BaseCartFragment;

import allo.ua.utils.DialogHelper;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.teldatro.TeldaTroViewModel;

import app.callbacks.FragmentNavigator;

public abstract class BaseFragment extends BaseCartFragment {

    protected TeldaTroViewModel viewModel;

    private void onLoadingChanged(Boolean isLoading) {
        setLoadingVisible(isLoading);
    }

    private void onRequestFinished(Boolean isFinished) {
        // Any emitted value, true or false, hides the loading dialog; the flag itself is ignored.
        hideLoadingDialog();
    }

    private void onErrorReceived(String error) {
        showError(error);
    }

    protected void removeChildFragment(BaseFragment fragment) {
        // Does nothing when the host is not a FragmentNavigator or the fragment is detached,
        // because getActivity() is then null.
        if (getActivity() instanceof FragmentNavigator) {
            ((FragmentNavigator) getActivity()).removeFragment(fragment);
        }
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        // Scoped to the activity, so every BaseFragment in that activity sees the same instance
        // and state.
        viewModel = new ViewModelProvider(requireActivity()).get(TeldaTroViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.loading.observe(getViewLifecycleOwner(), this::onLoadingChanged);
        viewModel.refreshing.observe(getViewLifecycleOwner(), this::onRequestFinished);
        viewModel.requestError.observe(getViewLifecycleOwner(), this::onErrorReceived);
        // Runs after the observers are attached, so requests started by subclasses already have
        // their state changes observed.
        onContentReady();
    }

    public void showError(String error) {
        DialogHelper.getInstance().showMessage(getHostContext(), error);
    }

    public abstract void onContentReady();
}
