/*
 * Shows one onboarding page. The page receives its content as a serializable argument, shows the
 * description in the app language, and loads the icon for that language with Glide, with a
 * placeholder picked by content type as the error image. Without content, it shows a default text
 * and uses the notifications placeholder as the error image.
 */
package allo.ua.ui.activities.onboarding;

import app.ui.cart.BaseCartFragment;

import allo.ua.R;
import allo.ua.data.models.PermissionOnboardinModel;
import allo.ua.utils.LocaleHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

public class OnboardingFragment extends BaseCartFragment {

    @BindView(R.id.iv_permission_onboarding_image)
    protected AppCompatImageView imageViewOnboarding;
    @BindView(R.id.tv_permission_onboarding_description)
    protected AppCompatTextView textViewOnboardingDescription;

    private PermissionOnboardinModel.OnboardingContent content;

    /**
     * Content goes in the arguments Bundle so it is restored when the system recreates the
     * fragment.
     */
    public static OnboardingFragment newInstance(PermissionOnboardinModel.OnboardingContent data) {
        Bundle args = new Bundle();
        args.putSerializable("onboarding_permission_content", data);
        OnboardingFragment fragment = new OnboardingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getLogTag() {
        return "OnboardingFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only if the fragment was made without newInstance; content then
        // stays null and onViewCreated uses its defaults.
        if (getArguments() != null) {
            content = (PermissionOnboardinModel.OnboardingContent) getArguments().getSerializable("onboarding_permission_content");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the language code "uk" selects the Ukrainian text and icon; any other language gets
        // the other variant.
        final boolean isUkraine = LocaleHelper.getLanguage(requireActivity()).equals("uk");
        textViewOnboardingDescription.setText(content != null ? content.getDescription(isUkraine) : getString(R.string.permission_default_text));
        // Type 1 gets the location placeholder; every other type, and missing content, gets the
        // notifications one.
        int img = content != null && content.getType() == 1 ? R.drawable.placeholder_location : R.drawable.placeholder_notifications;
        Glide.with(this).load(content != null ? content.getIcon(isUkraine) : "").error(img).into(imageViewOnboarding);
    }
}
