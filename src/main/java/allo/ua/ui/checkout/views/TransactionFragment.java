/*
 * Shows a payment provider page in a WebView and tells the hosting activity through a completion
 * listener when the payment flow ends. The factory stores the payment data object and a
 * payment-method key in the arguments; onCreate reads the key, and then onViewCreated (or onResume
 * for Google Pay) either serializes the data object with Gson into a form-encoded body and posts
 * it, or loads a page URL directly. The inner web client reacts to page starts: for Google Pay,
 * LiqPay and Mono it stops the WebView and reopens the URL in a Custom Tab or an outside browser,
 * while for the other methods it stops on the shop's return URL and signals completion. The
 * urlCheckDisabled flag, set per method before loading, decides which branch the client takes on
 * each page start and finish.
 */
package allo.ua.ui.checkout.views;

import kotlin.Unit;

import app.ui.cart.BaseCartFragment;

import allo.ua.R;
import allo.ua.data.api.JavascriptFormBridge;
import allo.ua.data.models.GooglePayData;
import allo.ua.data.models.LiqPayData;
import allo.ua.data.models.MasterpassPayData;
import allo.ua.data.models.MonobankData;
import allo.ua.data.models.PrivatpartlyData;
import allo.ua.data.models.WayForPayData;
import allo.ua.ui.activities.checkout.TransactionsActivity;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.event.URLDataEvent;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog2.CustomDialogBuilder;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

public class TransactionFragment extends BaseCartFragment implements JavascriptFormBridge.FormDataCallback {

    /**
     * One value for each data type the factory recognises; it is stored in the arguments as a
     * Serializable.
     */
    public enum PaymentMethod {
        WAY_FOR_PAY,
        LIQPAY,
        CREDIT_PAY,
        MONO_PAY,
        MASTER_PASS_PAY,
        GOOGLE_PAY
    }

    /**
     * Stays null when arguments are missing or the factory matched no type, and then nothing is
     * loaded at all.
     */
    private PaymentMethod paymentMethod;
    /**
     * Run when the no-browser dialog's secondary action fires.
     */
    private Runnable pendingAction;
    /**
     * May be null; every call site checks it first, so completion events before it is set are
     * dropped.
     */
    private TransactionsActivity.CompletionListener activityCallback;
    /**
     * Registered in the constructor because activity-result launchers must be registered before
     * the fragment is created.
     */
    ActivityResultLauncher<Intent> resultLauncher;

    /**
     * True only for credit and Mono payments; Mono is diverted earlier by its method check, so on
     * page start the unchecked branch is reached only for credit.
     */
    private boolean urlCheckDisabled = false;

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Non-static so it can read the fragment's payment method, flag, launcher and callback.
     */
    class CustomWebClient extends WebViewClient {
        /**
         * For every form on the page, concatenates each element as name=value& without encoding
         * and passes the form action and that string to the FORMOUT bridge.
         */
        private final String formParserScript = "function parseForm(form){" +
                "var values='';" +
                "for(var i=0 ; i< form.elements.length; i++){" +
                "   values+=form.elements[i].name+'='+form.elements[i].value+'&'" +
                "}" +
                "var url=form.action;" +
                "console.log('parse form fired');" +
                "window.FORMOUT.processFormData(url,values);" +
                "   }" +
                "for(var i=0 ; i< document.forms.length ; i++){" +
                "   parseForm(document.forms[i]);" +
                "};";

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("CustomWebClient", "Url: " + url);
            // The shop root check is an exact match, so a return URL with any path or query falls
            // into the injection branch.
            if (!urlCheckDisabled) {
                if (url.equals("https://shop.example/")) {
                    Log.d("CustomWebClient", "return url cancelling");
                } else {
                    // The script runs in the current page inside a function wrapper, so its helper
                    // function and loop variable stay local.
                    view.loadUrl("javascript:(function() { " +
                            formParserScript
                            + "})()");
                    super.onPageFinished(view, url);
                }
            } else {
                super.onPageFinished(view, url);

            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // These three methods are never shown in the WebView: the first page start stops
            // loading and hands the URL to a Custom Tab or browser.
            if (paymentMethod != null &&
                    (paymentMethod == PaymentMethod.GOOGLE_PAY
                            || paymentMethod == PaymentMethod.LIQPAY
                            || paymentMethod == PaymentMethod.MONO_PAY)) {
                view.stopLoading();
                // A null result means no usable Custom Tabs provider, so the URL goes straight to
                // an outside browser.
                String packageName = findCustomTabsPackageName(requireContext());
                if (packageName != null) {
                    // On connection, warms up the provider, launches the tab through the result
                    // launcher and signals completion right after launch, before any result comes
                    // back.
                    CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {
                        @Override
                        public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
                            customTabsClient.warmup(0L);
                            Intent intent = createCustomTabIntent(url);
                            try {
                                // If no activity can handle the intent, or the launch throws, the
                                // URL goes to openExternalUrl instead.
                                if (canHandleIntent(intent)) {
                                    resultLauncher.launch(intent);
                                    if (activityCallback != null) activityCallback.onComplete();
                                } else openExternalUrl(view, url);
                            } catch (Exception e) {
                                openExternalUrl(view, url);
                            }
                            // The service is unbound after this single launch, using the same host
                            // context it was bound with.
                            getHostContext().unbindService(this);
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName componentName) {
                        }
                    };
                    // A false return means the bind failed, so the browser fallback is used; on
                    // success a cancelable progress dialog covers the wait for the connection.
                    if (CustomTabsClient.bindCustomTabsService(getHostContext(), packageName, connection))
                        DialogHelper.getInstance().showProgressCancelable(getActivity(), true);
                    else openExternalUrl(view, url);
                } else openExternalUrl(view, url);
            } else if (!urlCheckDisabled) {
                // Substring match, so any URL that contains either return base, with any path or
                // query, stops loading and signals completion without calling super.
                if (url.contains("https://shop.example/") || url.contains("https://mtest.staging.example/")) {
                    Log.d("CustomWebClient", "return url cancelling");
                    view.stopLoading();
                    if (activityCallback != null) activityCallback.onComplete();
                }
            } else {
                // Here super runs first, so the page start is handled normally before the return
                // URL check stops it.
                super.onPageStarted(view, url, favicon);
                if (url.contains("https://shop.example/") || url.contains("https://mtest.staging.example/")) {
                    view.stopLoading();
                    URLDataEvent event = new URLDataEvent(new HashMap<>());
                    event.setConsumed(true);
                    event.setHandled(true);
                    if (activityCallback != null) activityCallback.onComplete();
                }
            }
        }
    }

    /**
     * The launcher's result is routed to onCustomTabResult.
     */
    public TransactionFragment() {
        resultLauncher = registerForActivityResult(new StartActivityForResult(),
                result -> onCustomTabResult(result));
    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities that accept the default category; one match is
     * enough.
     */
    private boolean canHandleIntent(Intent intent) {
        PackageManager packageManager = getHostContext().getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (activities.size() > 0);
    }

    /**
     * Builds a Custom Tab intent with the app's pay colour in the toolbar; setFlags replaces the
     * intent's flags with NEW_TASK rather than adding to them.
     */
    private Intent createCustomTabIntent(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(getHostContext(), R.color.payGreen));// here you can set other options on builder per your need
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        customTabsIntent.intent.setData(Uri.parse(url));
        return customTabsIntent.intent;
    }

    /**
     * Types are tested in order; a null or unrecognised object leaves the bundle empty, so
     * paymentMethod stays null and the fragment loads nothing.
     */
    public static TransactionFragment newInstance(Object object) {
        Bundle bundle = new Bundle();
        if (object instanceof WayForPayData) {
            bundle.putSerializable("payment_method_object", (WayForPayData) object);
            bundle.putSerializable("payment_method_key", PaymentMethod.WAY_FOR_PAY);
        } else if (object instanceof LiqPayData) {
            bundle.putSerializable("payment_method_object", (LiqPayData) object);
            bundle.putSerializable("payment_method_key", PaymentMethod.LIQPAY);
        } else if (object instanceof MasterpassPayData) {
            bundle.putSerializable("payment_method_object", (MasterpassPayData) object);
            bundle.putSerializable("payment_method_key", PaymentMethod.MASTER_PASS_PAY);
        } else if (object instanceof GooglePayData) {
            bundle.putSerializable("payment_method_object", (GooglePayData) object);
            bundle.putSerializable("payment_method_key", PaymentMethod.GOOGLE_PAY);
        } else if (object instanceof PrivatpartlyData) {
            bundle.putSerializable("payment_method_object", (PrivatpartlyData) object);
            bundle.putSerializable("payment_method_key", PaymentMethod.CREDIT_PAY);
        } else if (object instanceof MonobankData) {
            bundle.putSerializable("payment_method_object", (MonobankData) object);
            bundle.putSerializable("payment_method_key", PaymentMethod.MONO_PAY);
        }
        TransactionFragment transactionFragment = new TransactionFragment();
        transactionFragment.setArguments(bundle);
        return transactionFragment;
    }

    /**
     * Returns the first Custom Tabs service provider whose package is not com.android.webview, or
     * null when there is none.
     */
    private String findCustomTabsPackageName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentServices(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String packageName = resolveInfo.serviceInfo.packageName;
            if (isNonWebViewPackage(packageName)) {
                return packageName;
            }
        }
        return null;
    }

    private boolean isNonWebViewPackage(String packageName) {
        String WEBVIEW_TEST_PACKAGE = "com.android.webview";
        return !packageName.equals(WEBVIEW_TEST_PACKAGE);
    }

    private String toQueryString(JsonObject json) {
        return buildQueryString(json, "");
    }

    /**
     * Walks the JSON tree in insertion order. Nested objects recurse with prefix[key], arrays emit
     * key[]=item pairs without the prefix, and scalars emit key=value or prefix[key]=value. Only
     * plus signs are escaped, as %2b. For example, {"a":"x+y","d":["p","q"],"b":{"c":"1"}} gives
     * a=x%2by&d[]=p&d[]=q&b[c]=1.
     */
    private String buildQueryString(JsonObject json, String prefix) {
        String queryString = "";
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if (entry.getValue() != null && entry.getValue().isJsonObject()) {
                queryString += buildQueryString(entry.getValue().getAsJsonObject(), prefix.isEmpty() ? entry.getKey() :
                        prefix + "[" + entry.getKey() + "]");
            } else if (entry.getValue() != null && entry.getValue().isJsonArray()) {
                JsonArray list = entry.getValue().getAsJsonArray();
                for (int i = 0; i < list.size(); i++) {
                    queryString += entry.getKey() + "[]="
                            + list.get(i).getAsString().replaceAll("\\+", "%2b") + "&";
                }
            } else {
                queryString += prefix.isEmpty() ? entry.getKey() + "=" +
                        entry.getValue().getAsString().replaceAll("\\+", "%2b") + "&"
                        : prefix + "[" + entry.getKey() + "]="
                        + entry.getValue().getAsString().replaceAll("\\+", "%2b") + "&";
            }
        }
        // Strips a single trailing ampersand; each recursive call strips its own as well, and an
        // empty object yields an empty string.
        if (queryString.length() > 0 && queryString.charAt(queryString.length() - 1) == '&') {
            queryString = queryString.substring(0, queryString.length() - 1);
        }

        return queryString;
    }

    /**
     * Only RESULT_OK triggers completion; any other result code is ignored.
     */
    private void onCustomTabResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && activityCallback != null)
            activityCallback.onComplete();
    }

    @Override
    public String getLogTag() {
        return "TransactionFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the key written by newInstance; the cast accepts null when the key is absent.
        paymentMethod = (getArguments() != null) ? (PaymentMethod) getArguments().getSerializable("payment_method_key")
                : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview_transactions, container, false);
        ButterKnife.bind(this, view);

        // JavaScript must be on for the injected form script and the bridge to run; file and
        // content access are turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        // The name FORMOUT must match window.FORMOUT in the injected script.
        webView.addJavascriptInterface(new JavascriptFormBridge(this), "FORMOUT");
        // Using the dialog subclass means the loading dialog is hidden after each page finishes.
        webView.setWebViewClient(new DialogWebClient(this));
        // Stops scrolling parents from taking the WebView's gestures; returning false still lets
        // the WebView handle the touch itself.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the Custom Tab, so the form is posted
        // again each time.
        if (paymentMethod != null && paymentMethod == PaymentMethod.GOOGLE_PAY) {
            DialogHelper.getInstance().showProgressCancelable(getActivity(), true);
            urlCheckDisabled = false;
            // Arguments are assumed non-null here because a non-null payment method could only
            // come from them.
            GooglePayData transactionData = (GooglePayData) getArguments().getSerializable("payment_method_object");
            // Set before serialization so the return URL is sent in the posted body.
            transactionData.setReturnUrl("https://shop.example/pageviewer/index/successPay");
            webView.postUrl(transactionData.getUrl(), toFormBody(transactionData, new Gson()).getBytes());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Google Pay is left to onResume, so it is not posted twice on first display.
        if (paymentMethod != null && paymentMethod != PaymentMethod.GOOGLE_PAY) {
            DialogHelper.getInstance().showProgress(getActivity());
            switch (paymentMethod) {
                case WAY_FOR_PAY: {
                    urlCheckDisabled = false;
                    WayForPayData transactionData = (WayForPayData) getArguments().getSerializable("payment_method_object");
                    // Sent in the body as an empty value.
                    transactionData.setReturnUrl("");
                    webView.postUrl(transactionData.getUrl(), toFormBody(transactionData, new Gson()).getBytes());
                    break;
                }
                case LIQPAY: {
                    urlCheckDisabled = false;
                    LiqPayData transactionData = (LiqPayData) getArguments().getSerializable("payment_method_object");
                    // Moves the URL into the action and nulls the URL, so Gson, which skips null
                    // fields by default, leaves it out of the body posted to the action.
                    transactionData.setAction(transactionData.getUrl());
                    transactionData.setUrl(null);
                    webView.postUrl(transactionData.getAction(), toFormBody(transactionData, new Gson()).getBytes());
                    break;
                }
                case MASTER_PASS_PAY: {
                    urlCheckDisabled = false;
                    MasterpassPayData transactionData = (MasterpassPayData) getArguments().getSerializable("payment_method_object");
                    transactionData.setReturnUrl("");
                    webView.postUrl(transactionData.getUrl(), toFormBody(transactionData, new Gson()).getBytes());
                    break;
                }
                case CREDIT_PAY: {
                    // Loaded with a plain GET and no body; with the flag on, page starts go
                    // through the unchecked branch of the web client.
                    urlCheckDisabled = true;
                    PrivatpartlyData transactionData = (PrivatpartlyData) getArguments().getSerializable("payment_method_object");
                    transactionData.setReturnURL("");
                    webView.loadUrl(transactionData.getUrl());
                    break;
                }
                case MONO_PAY: {
                    // Set on, but the web client's method check diverts Mono to the Custom Tab
                    // before the flag is read.
                    urlCheckDisabled = true;
                    MonobankData transactionData = (MonobankData) getArguments().getSerializable("payment_method_object");
                    webView.loadUrl(transactionData.getPageUrl());
                    break;
                }
                default:
                    LogUtil.logMessage("Invalid payment type...");
            }
        }
    }

    /**
     * Serializes the object to JSON, reparses it as a tree and flattens it; the cast assumes the
     * object serializes to a JSON object, not a primitive or array.
     */
    private String toFormBody(Object object, Gson gson) {
        String jsonStr = gson.toJson(object);
        JsonObject jsonObject = (JsonObject) JsonParser.parseString(jsonStr);
        return toQueryString(jsonObject);
    }

    /**
     * Returns Unit because the dialog's secondary action expects a Kotlin function.
     */
    private Unit onDismissed() {
        runPendingAction();
        return Unit.INSTANCE;
    }

    /**
     * If no activity can view the URL, shows a non-cancelable dialog whose secondary action runs
     * the pending action.
     */
    private void openExternalUrl(WebView view, String url) {
        view.stopLoading();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(requireContext().getPackageManager()) != null)
            startActivity(intent);
        else
            new CustomDialogBuilder()
                    .title(getString(R.string.no_browser))
                    .message(getString(R.string.open_browser_message))
                    .positiveText(getString(R.string.ok))
                    .clearActions()
                    .cancelable(false)
                    .secondaryAction(this::onDismissed)
                    .alignBodyStart()
                    .filledStyle()
                    .show(requireActivity());
    }

    // JavascriptFormBridge.FormDataCallback implementation
    @Override
    public void onFormData(HashMap<String, String> formData) {
    }

    /**
     * Until this is called, completion events from the web client and the tab result are dropped.
     */
    public void setActivityCallback(TransactionsActivity.CompletionListener listener) {
        activityCallback = listener;
    }

    /**
     * Each call replaces the previous action; only the latest one runs.
     */
    public void setPendingAction(Runnable pendingAction) {
        this.pendingAction = pendingAction;
    }

    private void runPendingAction() {
        if (pendingAction != null) pendingAction.run();
    }

}
