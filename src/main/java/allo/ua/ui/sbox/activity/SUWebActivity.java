/*
 * Shows the page passed in the "url" intent extra in a WebView with JavaScript and DOM storage
 * turned on. WebClient keeps links inside the WebView and shows the progress bar while a page
 * loads, hiding it when loading finishes.
 */
package allo.ua.ui.sbox.activity;

import allo.ua.R;
import allo.ua.ui.activities.base.BaseActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.widget.ContentLoadingProgressBar;

public class SUWebActivity extends BaseActivity {

    private WebView webView;
    private ContentLoadingProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_web_activity);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        webView = findViewById(R.id.su_webview);
        progressBar = findViewById(R.id.load);
        webView.setWebViewClient(new WebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);
    }





    /**
     * Both shouldOverrideUrlLoading overloads load the link themselves and return true, so
     * navigation stays in this WebView. The string form serves older platform versions and the
     * request form serves newer ones.
     */
    private class WebClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.hide();
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }
    }
}
