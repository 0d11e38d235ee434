/*
 * Debug settings screen that lets a tester switch the backend URL and API version, set the search
 * radius and start counter, toggle logging, copy the push token and device UUID, reset the cart id
 * and post a local test notification. onCreateView binds views with ButterKnife, fills the
 * controls from AppPrefs and attaches listeners, and each listener writes its change straight back
 * to AppPrefs. Changing the server URL is the heavy path: it wipes prefs and app data, restores
 * the typed API version, stores the chosen URL, restarts at SplashActivity and ends the process so
 * everything reloads from the new settings.
 */
package allo.ua.ui.settings;

import dialogs.MessageDialog;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent;

import app.prefs.AppPrefs;
import app.push.NotificationRepository;

import base.BaseFragment;

import allo.ua.R;
import allo.ua.data.room.model.Notification;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.activities.splash.SplashActivity;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarController;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

/**
 * Test settings screen: server URL, API version, search radius and other debug options.
 */
public class TestSettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by showFirebaseToken; the tag on tokenTextView carries the label that onClick puts
     * into the copy confirmation.
     */
    @BindView(R.id.tv_token_label)
    protected TextView tokenTitleTextView;
    @BindView(R.id.tv_token)
    protected TextView tokenTextView;

    @BindView(R.id.et_count_start_app)
    protected EditText mCountStartAppView;

    /**
     * The seek bar's progress is the source of truth for the radius; the label, the radius field
     * and AppPrefs all follow it in onProgressChanged.
     */
    @BindView(R.id.bar_seek)
    protected AppCompatSeekBar seekbar;

    @BindView(R.id.tv_seek)
    protected TextView tvSeekbar;

    @BindView(R.id.tv_uuid)
    protected TextView uuidTextView;

    /**
     * This field and the other non-annotated view fields are not bound by ButterKnife; they are
     * looked up with findViewById in onCreateView and stay null until then.
     */
    private EditText apiEditText;

    private TextView apiVersionTextView;

    private Button applyApiButton;

    @BindView(R.id.tv_build_time)
    protected AppCompatTextView buildTimeTextView;
    @BindView(R.id.tv_build_version)
    protected AppCompatTextView buildVersionTextView;

    @BindView(R.id.et_radius)
    protected EditText mRadiusEditText;

    /**
     * The checked id decides both the preview text in urlEditText and the URL that applyServerUrl
     * saves.
     */
    private RadioGroup urlPresetGroup;
    private EditText urlEditText;
    private Button applyUrlButton;
    private SwitchCompat restartSwitch;

    private View rootView;


    /**
     * Creates a new instance of this fragment
     *
     * @return new fragment instance
     */
    public static TestSettingsFragment newInstance() {
        return new TestSettingsFragment();
    }

    /**
     * Displays a test push notification
     *
     * @param title notification title
     * @param text  notification text
     */
    private void showTestNotification(final String title, final String text) {
        // fillNotification stores a matching entry in NotificationRepository before the system
        // notification is posted.
        final Intent intent = new Intent(getActivity(), MainActivity.class);
        if (intent.hasExtra("text")) {
            fillNotification(intent, intent.getStringExtra("text"));
        } else {
            fillNotification(intent, text);
        }
        NotificationRepository.INSTANCE.attachAddedFlag(intent);
        // If MainActivity is already in the task, CLEAR_TOP removes the activities above it when
        // the notification is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //noinspection InlinedApi
        final int FLAG_IMMUTABLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT;
        // On API 31 and up the PendingIntent is made immutable, since that level requires a
        // mutability flag; older levels get FLAG_ONE_SHOT, so it fires once. The random request
        // code, from 0 to 99999, keeps separate test notifications from sharing one PendingIntent.
        final PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), new Random().nextInt(100000), intent, FLAG_IMMUTABLE);

        final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // On Android 8 and up, the notification shows only if a channel with the id "allo_ua"
        // exists; there, the channel's importance replaces the PRIORITY_HIGH set below.
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getActivity(), "allo_ua")
                .setSmallIcon(R.drawable.ic_logo_notification)
                .setColor(ContextCompat.getColor(getContext(), R.color.white))
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        final NotificationManager notificationManager =
                (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is random from 0 to 99, so a new test notification replaces an
        // earlier one only when their ids collide.
        notificationManager.notify(new Random().nextInt(100), notificationBuilder.build());
    }

    /**
     * Runs 500 ms after the apply click, with the apply button disabled. If validation fails, it
     * re-enables the button and returns before any stored data is touched.
     */
    private void applyServerUrl() {
        final int checkedPresetId = urlPresetGroup.getCheckedRadioButtonId();
        // A result of -1 means that no radio button is checked; the custom preset also needs its
        // text to match Patterns.WEB_URL.
        if (checkedPresetId == -1 || (checkedPresetId == R.id.rb_const
                && !Patterns.WEB_URL.matcher(urlEditText.getText().toString()).matches())) {
            Toast.makeText(getActivity(), "Проверьте валидность адресса", Toast.LENGTH_LONG).show();
            applyUrlButton.setEnabled(true);
            return;
        }
        DialogHelper.getInstance().showProgressWithResourceText(getCurrentContext(), R.string.reviews_fragment_reply_input_hint);
        // clearAll and clearAppData erase every stored setting, so the API version is read back
        // from the still-visible field and saved again after the wipe; saving it earlier would
        // lose it.
        AppPrefs.getInstance().clearAll();
        Utils.clearAppData(getCurrentContext());
        AppPrefs.getInstance().setCustomAppVersion(apiEditText.getText().toString());
        // Only the checked preset is applied. A missing preset or an invalid custom URL is
        // rejected above, before anything is cleared.
        switch (urlPresetGroup.getCheckedRadioButtonId()) {
            case R.id.rb_prod:
                AppPrefs.getInstance().setServerUrl("https://shop.example/");
                break;
            case R.id.rb_test4:
                AppPrefs.getInstance().setServerUrl("https://test4.stage-a.example/");
                break;
            case R.id.rb_test4_cluster:
                AppPrefs.getInstance().setServerUrl("https://test4.stage-b.example/");
                break;
            case R.id.rb_mtest_cluster:
                AppPrefs.getInstance().setServerUrl("https://mtest.stage-b.example/");
                break;
            case R.id.rb_const:
                String url = urlEditText.getText().toString();
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    AppPrefs.getInstance().setServerUrl(url);
                } else {
                    Toast.makeText(getActivity(), "Проверьте валидность адресса", Toast.LENGTH_LONG).show();
                }
                break;
        }

        // Restart the app from the splash screen so the new settings take effect
        final Handler handler = new Handler();
        // After 1.5 s, starts SplashActivity in a new task with CLEAR_TOP, finishes the host
        // activity and ends the process with System.exit(0), so in-memory static state such as the
        // AppPrefs instance is rebuilt from the new storage on the next start. getCurrentContext
        // must be an Activity for the cast.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Intent intent = new Intent(getCurrentContext(),
                        SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                getCurrentContext().startActivity(intent);
                ((Activity) getCurrentContext()).finish();
                System.exit(0);
            }
        }, 1500L);
    }

    /**
     * Formats a fixed epoch-millisecond constant in the Europe/Kiev zone as day-month-year, then a
     * comma and a space, then 24-hour time; the quoted ', ' is literal text in the pattern.
     */
    private String formatBuildTime() {
        final SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("dd-MM-yyyy', 'HH:mm");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));
        return simpleDateFormat.format(Long.valueOf(1767974587805L));
    }

    /**
     * Builds an unread Room Notification entry. The content type and the event id come from the
     * intent extras when present, with "id" taking precedence over "content". The title is fixed,
     * and the date is the current time in epoch milliseconds.
     */
    private void fillNotification(final Intent intent, final String text) {
        final Notification notification = new Notification();
        if (intent.hasExtra("content-type")) {
            notification.setContentType(intent.getStringExtra("content-type"));
        }
        if (intent.hasExtra("id")) {
            notification.setEventId(intent.getStringExtra("id"));
        } else if (intent.hasExtra("content")) {
            notification.setEventId(intent.getStringExtra("content"));
        }
        notification.setTitle("test notification");
        notification.setViewed(false);
        notification.setMessage(text);
        notification.setDate(new Date().getTime());
        // Saving is triggered here with subscribe(), so the entry is stored as soon as the
        // notification is built.
        NotificationRepository.INSTANCE.insert(notification).subscribe();
    }

    /**
     * Only the GOOGLE provider sets a title and token; any other provider leaves the title empty,
     * so the label shows just ":" and the token shows the fallback text.
     */
    private void showFirebaseToken() {
        String token = "";
        String title = "";
        switch (Utils.getServiceProvider(getContext())) {
            case GOOGLE:
                title = "Firebase Token";
                token = AppPrefs.getInstance().getFirebaseToken();
                break;
        }
        // A null or empty token is replaced, so the text is non-empty afterwards and the copy
        // listener below gets attached.
        if (Utils.isNullOrEmpty(token)) {
            token = "Token not received";
        }
        tokenTitleTextView.setText(title + ":");
        tokenTextView.setText(token);
        tokenTextView.setTag(title);
        if (!token.isEmpty()) tokenTextView.setOnClickListener(this);
    }

    private void bindRestartSwitch() {
        restartSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onRestartSwitchChanged(buttonView, isChecked);
        });
    }

    private void restartApp() {
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    /**
     * Fires on either toggle direction. Disabling the switch first stops repeated toggles from
     * queuing several restarts during the 1 s delay. restartApp then starts MainActivity and
     * finishes the current one, recreating the activity without ending the process, unlike
     * applyServerUrl.
     */
    private void onRestartSwitchChanged(final CompoundButton buttonView,
                                        final boolean isChecked) {
        restartSwitch.setEnabled(false);
        new Handler().postDelayed(this::restartApp, 1000L);
        Toast.makeText(getActivity(), "Активность будет пересоздана", Toast.LENGTH_LONG).show();
    }

    /**
     * Declared with throws so it fits the Rx consumer it is passed to. RxBinding emits the current
     * text on subscribe, so the button state is set at once from the prefilled version.
     */
    private void onApiInputChanged(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
        applyApiButton.setEnabled(0 != textViewTextChangeEvent.getText().length());
    }

    /**
     * Despite its name, this handles the editor action of the radius field wired in onCreateView.
     */
    private boolean onUrlEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        if (6 == actionId) { //From the IME_ACTION_DONE action
            int value;
            // Empty input counts as 200, and Math.max raises anything lower to 200: "50" gives
            // 200, while "350" stays 350.
            if (Utils.isNullOrEmpty(v.getText())) {
                value = 200;
            } else {
                value = Integer.parseInt(v.getText().toString());
            }
            final int maxValue = Math.max(value, 200);
            // setProgress also clamps to the seek bar's range, and a changed progress fires
            // onProgressChanged, which saves the radius and rewrites this field.
            seekbar.setProgress(maxValue);
            // Writes back the clamped progress, so the field shows the value that was actually
            // applied.
            v.setText(String.valueOf(seekbar.getProgress()));
        }
        // Returning false lets the default handling of the editor action run as well.
        return false;
    }

    private void onUrlFocusChanged(final View v, final boolean hasFocus) {
        if (hasFocus) {
            Toast.makeText(getActivity(), "Будьте внимательны! URL без shop.example не поддерживают смену языка в приложении", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The field is disabled first, so only the custom preset leaves it editable. The preset URLs
     * here are only a preview and must match the ones applyServerUrl stores.
     */
    private void onUrlPresetChanged(final RadioGroup group, final int checkedId) {
        urlEditText.setEnabled(false);
        switch (checkedId) {
            case R.id.rb_const:
                urlEditText.setText("https://");
                urlEditText.setEnabled(true);
                break;
            case R.id.rb_prod:
                urlEditText.setText("https://shop.example/");
                break;
            case R.id.rb_test4:
                urlEditText.setText("https://test4.stage-a.example/");
                break;
            case R.id.rb_test4_cluster:
                urlEditText.setText("https://test4.stage-b.example/");
                break;
            case R.id.rb_mtest_cluster:
                urlEditText.setText("https://mtest.stage-b.example/");
                break;
        }
    }

    /**
     * Static because it only touches AppPrefs; the logging flag is saved on each toggle.
     */
    private static void onDebugSwitchChanged(final CompoundButton buttonView, final boolean isChecked) {
        AppPrefs.getInstance().setLogEnabled(isChecked);
    }

    /**
     * Disabling the button blocks double taps; applyServerUrl re-enables it only when validation
     * fails, because on success the process ends.
     */
    private void onApplyUrlClick(final View v) {
        v.setEnabled(false);
        new Handler().postDelayed(this::applyServerUrl, 500L);
    }

    private void onTestNotificationClick(View v) {
        showTestNotification("Тестовое уведомление",
                "Тестовое сообщение");
    }

    @Override
    public void setupToolbar() {
        getToolbarController().setCallback(allo.ua.utils.toolbar.ToolbarConfig.ToolbarState.BACK_STATE)
                .setTitleText(allo.ua.utils.toolbar.ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.change_url_title));
    }

    /**
     * The fixed tag does not follow the class name; any lookup by tag must use this exact string.
     */
    @Override
    public String getFragmentTag() {
        return "ChangeUrlToServerFragment";
    }


    /**
     * No id is given here; the binding class attaches this handler to bt_apply_count_start_app
     * through a debouncing listener.
     */
    @OnClick
    protected void applyCountStarts() {
        // Empty input is ignored. The text is parsed and stored as a long.
        final String count = String.valueOf(mCountStartAppView.getText());
        if (count.isEmpty()) return;
        long startCount = Long.parseLong(count);
        AppPrefs.getInstance().setStartCounter(startCount);
        Toast.makeText(getContext(), "Примененное количестов запусков приложения = " + startCount, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared by the UUID and token text views and by the API apply button.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_uuid:
            // Both text views copy their text to the clipboard under an empty label, and the
            // confirmation names the view's tag, either "UUID" or the token title.
            case R.id.tv_token:
                ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", ((TextView) v).getText()
                        .toString()));
                final MessageDialog copyToClipboardConfirmation =
                        MessageDialog.newInstance(v.getTag() + " успешно скопирован в буфер обмена", null);
                copyToClipboardConfirmation.show(getActivity().getSupportFragmentManager(), null);
                // The confirmation is dismissed 1 s later by a callback posted on the clicked
                // view.
                v.postDelayed(copyToClipboardConfirmation::dismiss, 1000L);
                break;
            // Saves the typed API version on its own, without the wipe and restart that
            // applyServerUrl performs; the label is then re-read from AppPrefs.
            case R.id.bt_async_starter:
                AppPrefs.getInstance().setCustomAppVersion(apiEditText.getText().toString());
                Toast.makeText(getContext(), "Была применена новая версия  API - " +
                                AppPrefs.getInstance().getCustomAppVersion(), Toast.LENGTH_LONG)
                        .show();
                apiVersionTextView.setText(String.format(getString(R.string.api_version_text_placeholder), AppPrefs.getInstance().getCustomAppVersion()));
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the fragment instance across configuration changes; the view is still recreated,
        // so this method runs again and rebinds.
        setRetainInstance(true);

        // With a null parent, inflate does not apply the layout params of the XML root.
        rootView = inflater.inflate(R.layout.fragment_change_url_to_server, null);

        // Must come before showFirebaseToken and the seek bar setup, which use the bound fields.
        ButterKnife.bind(this, rootView);

        showFirebaseToken();

        applyUrlButton = rootView.findViewById(R.id.bt_apply_url);
        applyApiButton = rootView.findViewById(R.id.bt_async_starter);
        apiEditText = rootView.findViewById(R.id.et_apihost);
        apiEditText.setText(AppPrefs.getInstance().getCustomAppVersion());
        // The subscription is handed to addDisposable rather than kept here.
        addDisposable(RxTextView.textChangeEvents(apiEditText)
                .subscribe(this::onApiInputChanged));

        applyApiButton.setOnClickListener(this);

        buildTimeTextView = rootView.findViewById(R.id.tv_build_time);
        buildVersionTextView = rootView.findViewById(R.id.tv_build_version);
        urlEditText = rootView.findViewById(R.id.et_url_const);
        urlPresetGroup = rootView.findViewById(R.id.rg_urlvariants);
        apiVersionTextView = rootView.findViewById(R.id.tv_api_version);

        // The label and progress are set before the listener is attached, so this initial
        // setProgress does not write back to AppPrefs or the radius field.
        tvSeekbar.setText("Радиус = " + AppPrefs.getInstance().getRadius());
        seekbar.setProgress(AppPrefs.getInstance().getRadius());

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSeekbar.setText("Радиус = " + progress);
                mRadiusEditText.setText(String.valueOf(progress));
                AppPrefs.getInstance().setRadius(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Empty
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Empty
            }

        });
        // The radius field takes the seek bar's progress, which is already clamped to the bar's
        // range, rather than the raw stored value.
        mRadiusEditText.setText(String.valueOf(seekbar.getProgress()));
        mRadiusEditText.setOnEditorActionListener((v, actionId, event)->{
            return onUrlEditorAction(v ,actionId, event);
        });


        rootView.findViewById(R.id.bt_clear_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the stored cart id to 0.
                AppPrefs.getInstance().setCartId(0L);
                Toast.makeText(getCurrentContext(), "Чисто)", Toast.LENGTH_SHORT).show();
            }
        });

        apiVersionTextView.setText(String.format(getString(R.string.api_version_text_placeholder), AppPrefs.getInstance().getCustomAppVersion()));
        urlEditText.setOnFocusChangeListener((v, hasFocus) -> {
            onUrlFocusChanged(v, hasFocus);
        });

        // Shows the stored URL plus a suffix until a preset is picked, which overwrites the text.
        urlEditText.setText(AppPrefs.getInstance().getServerUrl() + " - текущий адресс");

        urlPresetGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onUrlPresetChanged(group, checkedId);
        });

        final Switch debugSwitch = rootView.findViewById(R.id.sw_dbg);
        // The switch state is set before the listener is attached, so loading it causes no write.
        debugSwitch.setChecked(AppPrefs.getInstance().isLogEnabled());
        debugSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onDebugSwitchChanged(buttonView, isChecked);
        });

        applyUrlButton.setOnClickListener(v -> {
            onApplyUrlClick(v);
        });

        restartSwitch = rootView.findViewById(R.id.sw_recreate_app);
        bindRestartSwitch();

        rootView.findViewById(R.id.bt_post_test_notification).setOnClickListener(v -> {
            onTestNotificationClick(v);
        });

        // The UUID's tag "UUID" becomes the label in the copy confirmation shown by onClick.
        mCountStartAppView.setText(String.valueOf(AppPrefs.getInstance().getStartCounter()));
        uuidTextView.setText(AppPrefs.getInstance().getUuid());
        uuidTextView.setTag("UUID");
        uuidTextView.setOnClickListener(this);

        buildTimeTextView.setText(formatBuildTime());
        buildVersionTextView.setText("7.0.1");

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

}
