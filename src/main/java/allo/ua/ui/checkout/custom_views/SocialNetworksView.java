/*
 * Shows four image buttons that open social network pages. Each click goes through onClick, which
 * picks a deep link and a web address by view id and hands both to openSocialLink. That method
 * asks the package manager whether any activity can handle the deep link. If one can, the link
 * starts there; if none can, the web page opens in the main activity's web view screen or in a
 * separate WebViewActivity.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.AlloApplication;
import allo.ua.R;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.activities.web.WebViewActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Блок с соц сетями
 */
public class SocialNetworksView extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.buttonFacebook)
    AppCompatImageButton mImageViewFacebook;
    @BindView(R.id.buttonInstagram)
    AppCompatImageButton mImageViewInstagram;
    @BindView(R.id.buttonTelegram)
    AppCompatImageButton mImageViewTelegram;
    @BindView(R.id.buttonYouTube)
    AppCompatImageButton mImageViewYoutube;

    public SocialNetworksView(Context context) {
        super(context);
        initView(context);
    }

    public SocialNetworksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflation comes before binding so the buttons exist, listeners are attached right after
     * binding, and dependency injection runs last.
     */
    private void initView(Context context) {
        inflate(context, R.layout.social_networks_view, this);
        ButterKnife.bind(this);
        bindClickListeners();
        AlloApplication.getAppComponent().inject(this);
    }

    // Opens the deep link if an app can handle it, otherwise falls back to the web page
    private void openSocialLink(String deepLink, String pageUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(deepLink));

        // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category, the
        // ones an implicit start would reach; zero results means no app can take the link.
        if (getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
            // Inside MainActivity the page opens on its own web view screen; anywhere else a new
            // WebViewActivity receives the address under the "URL" extra.
            if (getContext() instanceof MainActivity) {
                ((MainActivity) getContext()).openWebViewScreen(pageUrl);
            } else {
                Intent webIntent = new Intent(getContext(), WebViewActivity.class);
                webIntent.putExtra("URL", pageUrl);
                getContext().startActivity(webIntent);
            }
        } else {
            getContext().startActivity(intent);
        }
    }

    private void bindClickListeners() {
        mImageViewFacebook.setOnClickListener(this);
        mImageViewInstagram.setOnClickListener(this);
        mImageViewTelegram.setOnClickListener(this);
        mImageViewYoutube.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Ids not listed fall through to default and are ignored.
        switch (view.getId()) {
            case R.id.buttonFacebook:
                openSocialLink("fb://page/100000000000001", "https://www.facebook.com/exampleshop");
                break;
            case R.id.buttonInstagram:
                openSocialLink("", "https://www.instagram.com/exampleshop");
                break;
            case R.id.buttonYouTube:
                openSocialLink("vnd.youtube://www.youtube.com/user/exampleshopvideo", "https://www.youtube.com/user/exampleshopvideo");
                break;
            case R.id.buttonTelegram:
                openSocialLink("", "https://t.me/exampleshopnews");
                break;
            default:
                break;
        }
    }


}
