/*
 * Builds a debug screen that shows build and device identifiers, lets the user change the server
 * address, the app version value and the start counter held in AppPrefs, and posts a sample cart
 * notification. onCreateView inflates the binding and onViewCreated runs setupViews, which fills
 * every section from AppPrefs and attaches its listeners. Each editable field works the same way:
 * gaining focus shows a confirm button and a bordered background, the confirm button writes the
 * text to AppPrefs, and losing focus reloads the stored value, so unconfirmed edits are dropped.
 * Any server change clears stored preferences and app data, then restarts the process after a
 * short delay. The binding exists only between onCreateView and onDestroyView, and every helper
 * reaches it through bind.
 */
package debugsettings

import allo.ua.ui.activities.main.MainActivity
import allo.ua.ui.activities.splash.SplashActivity
import allo.ua.utils.DialogHelper
import allo.ua.utils.Utils
import allo.ua.utils.toolbar.ToolbarConfig
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.prefs.AppPrefs
import app.push.NotificationRepository
import app.schedulers.AndroidSchedulers
import app.ui.base.ViewModelFragment
import app.ui.binding.SettingsFormBinding
import app.viewmodel.BaseViewModel
import badges.AuthProvider
import com.bumptech.glide.Glide
import dialogs.MessageDialog
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import java.text.SimpleDateFormat
import java.util.Random
import java.util.TimeZone
import kotlin.system.exitProcess
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ua.allo.app.R

/**
 * Fragment for debug settings
 */
class DebugSettingsFragment : ViewModelFragment<BaseViewModel>(BaseViewModel::class.java) {


    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null before the view exists and
     * after it is torn down.
     */
    private var binding: SettingsFormBinding? = null

    /**
     * The two preset version strings are shared by the version radio buttons, their labels and the
     * confirm handler that decides which button to check.
     */
    companion object {
        private val TAG = DebugSettingsFragment::class.java.simpleName
        private val defaultVersion = "7.2.0"
        private val latestVersion = "10.0.0"

        /**
         * Accessors for the presets; code inside this class reads the private fields directly.
         */
        fun getDefaultVersion(): String = defaultVersion
        fun getLatestVersion(): String = latestVersion

        /**
         * Creates a new instance of the DebugSettingsFragment
         * @return A new instance of DebugSettingsFragment
         */
        fun createFragment(): DebugSettingsFragment {
            return DebugSettingsFragment()
        }
    }

    override fun getLogTag(): String = "DebugSettingsFragment"

    override fun setupToolbar() {
        super.setupToolbar()
        // The title is set only when getToolbarManager and setMenuCallback both return non-null,
        // because ?.apply skips the block on null.
        getToolbarManager()?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)?.apply {
            setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.menu_welcome_debug))
        }
    }

    /**
     * Method in which you need to create and inflate the fragment's view
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views in the fragment
     * @param container          If non-null, this is the parent view that the fragment's UI should be attached to. The fragment should not add the view itself, but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment attaches the returned root itself; adding it
        // here as well would fail.
        binding = SettingsFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the old view tree be collected while the fragment object lives
        // on; bind throws from here until the next onCreateView.
        binding = null
        super.onDestroyView()
    }

    /**
     * The !! throws a NullPointerException if read outside the view's lifetime, so only view setup
     * and view listeners may use it.
     */
    private val bind: SettingsFormBinding
        get() = binding!!

    // The fields of settings_form under the names this screen uses.
    private val SettingsFormBinding.contentContainer get() = scrollContent
    private val SettingsFormBinding.buildDate get() = labelSecond
    private val SettingsFormBinding.versionName get() = labelThird
    private val SettingsFormBinding.uuid get() = labelFourth
    private val SettingsFormBinding.uuidCopyButton get() = labelFifth
    private val SettingsFormBinding.tokenTitle get() = labelSixth
    private val SettingsFormBinding.token get() = labelSeventh
    private val SettingsFormBinding.tokenCopyButton get() = labelEighth
    private val SettingsFormBinding.notificationButton get() = labelNinth
    private val SettingsFormBinding.url get() = inputFirst
    private val SettingsFormBinding.urlRadioGroup get() = optionGroup
    /**
     * In each confirm pair the ripple view receives the click, while the group view is the part
     * shown or hidden with setVisible and setGone.
     */
    private val SettingsFormBinding.urlConfirmRipple get() = separatorFirst
    private val SettingsFormBinding.urlConfirmButton get() = groupFirst
    private val SettingsFormBinding.appVersion get() = inputSecond
    private val SettingsFormBinding.appVersionRadioGroup get() = optionGroupSecond
    private val SettingsFormBinding.appVersionDefault get() = optionFourth
    private val SettingsFormBinding.appVersionLatest get() = optionFifth
    private val SettingsFormBinding.appVersionConfirmRipple get() = separatorSecond
    private val SettingsFormBinding.appVersionConfirmButton get() = groupSecond
    private val SettingsFormBinding.countStarts get() = inputThird
    private val SettingsFormBinding.countStartsConfirmRipple get() = separatorThird
    private val SettingsFormBinding.countStartsConfirmButton get() = groupThird

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Runs on every view creation, so listeners are attached to the fresh binding. Values are read
     * from AppPrefs once here and afterwards only when a field loses focus.
     */
    private fun setupViews() {
        setupFocusClearing()
        bindBuildDate()
        bindAppVersion()
        setupUuidField()
        setupTokenField()
        setupUrlField()
        setupAppVersionField()
        setupNotificationButton()
        setupCountStartsField()
    }

    /**
     * Clear focus from EditTexts when clicking outside them
     */
    private fun setupFocusClearing() {
        // Any touch on the scrolling container can end editing of the focused text field.
        bind.contentContainer.setOnTouchListener { view, event -> clearFocusOnTouch(view, event) }
    }

    /**
     * Acts only on ACTION_DOWN and returns false, so the event is not consumed and the container
     * still scrolls. Clearing focus fires that field's focus listener, which reloads the stored
     * value and hides its confirm button.
     */
    private fun clearFocusOnTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = requireActivity().currentFocus
            if (currentFocus is EditText) {
                // Skips clearing when the touched view has the same id as the focused field.
                if (currentFocus.id != view.id) {
                    currentFocus.clearFocus()
                }
            }
        }
        return false
    }

    /**
     * Show the server-changed message and clear stored data
     */
    private fun clearSessionData() {
        // Callers store the new serverUrl only after this returns, so the new address survives
        // clearAll and the app data wipe.
        DialogHelper.getInstance().showMessage(getSafeContext(), getString(R.string.msg_server_changed))
        AppPrefs.getInstance().clearAll()
        Utils.clearAppData(getSafeContext())
    }

    /**
     * Bind build date display
     */
    private fun bindBuildDate(){
        // Day, month and year, then hours and minutes in 24-hour form; the quoted comma and space
        // are printed as literal text.
        val buildDateFormat = SimpleDateFormat("dd-MM-yyyy', 'HH:mm")
        buildDateFormat.timeZone = TimeZone.getTimeZone("Europe/Kiev")
        // The Long is handled as a Number of milliseconds since the epoch, so the text is the same
        // on every run and does not depend on the device clock.
        bind.buildDate.text = buildDateFormat.format(1772701346953L)
    }

    /**
     * Bind app version display
     */
    private fun bindAppVersion(){
        // A literal string, not read from AppPrefs or from the companion presets.
        bind.versionName.text = "7.2.0"
    }

    /**
     * Setup UUID field with copy functionality
     */
    private fun setupUuidField() {
        val uuid = AppPrefs.getInstance().uuid
        bind.uuid.text = uuid
        // copyToClipboard uses the tag as the label in its confirmation message.
        bind.uuid.tag = "UUID"

        bind.uuidCopyButton.setOnDebouncedClickListener {
            copyToClipboard(bind.uuid)
        }
    }

    /**
     * Setup Firebase Token field with copy functionality
     */
    private fun setupTokenField() {
        var tokenLabel = ""
        var token: String? = ""
        // Only the GOOGLE provider, compared by identity with ===, reads the stored token and sets
        // a label. Other providers keep an empty label and fall through to the placeholder text.
        if (Utils.getServiceProvider(context) === AuthProvider.GOOGLE) {
            token = AppPrefs.getInstance().firebaseToken
            tokenLabel = "Firebase Token"
        }
        // A null or empty token becomes the placeholder, so token is non-null after this and the
        // !! below cannot throw.
        if (Utils.isNullOrEmpty(token)) {
            token = "Token not received"
        }

        bind.tokenTitle.text = tokenLabel
        bind.token.text = token
        // The label doubles as the tag, which names the value in the copy message.
        bind.token.tag = tokenLabel

        if (!token!!.isEmpty()) {
            bind.tokenCopyButton.setOnDebouncedClickListener {
                copyToClipboard(bind.token)
            }

        }
    }

    /**
     * Copy text view content to clipboard
     */
    private fun copyToClipboard(textView: TextView) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is empty and only the plain string is copied, so any styling in the
        // TextView is lost.
        val clip = ClipData.newPlainText("", textView.text.toString())
        clipboard.setPrimaryClip(clip)

        val messageDialog = MessageDialog.create(
            "${textView.tag} скопирован в буфер обмена",
        )
        messageDialog.show(requireActivity().supportFragmentManager, null)
        // Posting on the TextView runs the dismissal on the main thread about one second after the
        // dialog is shown.
        textView.postDelayed({ dismissDialog(messageDialog) }, 1000)
    }

    /**
     * Dismiss the dialog
     */
    private fun dismissDialog(dialog: MessageDialog) {
        // Used as the body of the delayed runnable in copyToClipboard.
        dialog.dismiss()
    }

    /**
     * Show a test cart reminder notification
     */
    private fun showCartReminder() {
        // The channel must exist before posting. On Android 8.0 and later a notification on an
        // unregistered channel id is not shown.
        createNotificationChannel()

        // The same intent is wrapped in the PendingIntent and also passed to
        // NotificationRepository.handle. CLEAR_TOP brings back an existing MainActivity and
        // removes the activities above it.
        val intent = Intent(requireActivity(), MainActivity::class.java).apply {
            putExtra("content", "https://shop.example/ua/checkout/cart/")
            putExtra("content-type", "url")
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // Android 12 and later require an explicit mutability flag. Older versions use ONE_SHOT,
        // so the intent can be sent only once.
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_ONE_SHOT

        // PendingIntents that differ only in extras are treated as the same intent. A random
        // request code from 0 to 99999 usually gives each tap its own PendingIntent.
        val requestCode = Random().nextInt(100_000)
        val contentIntent = PendingIntent.getActivity(
            requireActivity(), requestCode, intent, pendingFlags
        )

        val imageUrl =
            "https://i.shop.example/media/catalog/product/cache/3/image/710x600/602f0fa2c1f0d1ba5e241f914e856ff9/i/p/iphone-17-pro-finish-select-202509-6-3inch-cosmicorange_result.webp"
        val title = "У вашому кошику залишились товари"
        val body = "Завершіть замовлення, поки товар є в наявності\uD83D\uDE09"

        // fromCallable delays the blocking Glide submit().get() until subscription, and
        // subscribeOn moves that work onto the io scheduler.
        val loadBitmap: Single<Bitmap> = Single.fromCallable {
                Glide.with(requireContext())
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                    .get()
        }

        // Both outcomes post a notification on the main thread. On success it carries the loaded
        // picture; on an error it gets null and shows no picture. The subscription is registered
        // with the base class through addDisposable.
        addDisposable(
            loadBitmap
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { bigPicture ->
                        buildCartNotification(
                            title,
                            body,
                            contentIntent,
                            intent,
                            imageUrl,
                            bigPicture
                        )
                    },
                    {
                        buildCartNotification(
                            title,
                            body,
                            contentIntent,
                            intent,
                            imageUrl,
                            null
                        )
                    }
                ))
    }

    /**
     * Builds and posts the system notification, then passes the same content to
     * NotificationRepository.handle.
     */
    private fun buildCartNotification(
        title: String,
        body: String,
        contentIntent: PendingIntent,
        intent: Intent,
        imageUrl: String?,
        bigPicture: Bitmap?
    ) {
        // On Android 8.0 and later the channel's settings decide the sound, so setSound only takes
        // effect on older versions.
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val builder = NotificationCompat.Builder(
            requireActivity(),
            "allo_ua"
        )
            .setSmallIcon(ua.allo.app.R.drawable.ic_stat_allo)
            .setColor(ContextCompat.getColor(requireContext(), R.color.color_primary))
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(sound)
            .setContentIntent(contentIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // The expanded picture style is added only when the image loaded. Passing null to
        // bigLargeIcon hides the large icon in the expanded view, and the cast picks the Bitmap
        // overload.
        if (bigPicture != null) {
            val style = NotificationCompat.BigPictureStyle()
                .bigPicture(bigPicture)
                .bigLargeIcon(null as Bitmap?)
                .setBigContentTitle(title)
                .setSummaryText(body)
            builder.setStyle(style)
        }

        val manager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id is random from 0 to 99. A repeated id replaces the earlier notification instead
        // of adding a new one.
        manager.notify(Random().nextInt(100), builder.build())

        // The result is subscribed without callbacks and is not added to the disposables, so it
        // runs only for its side effects.
        NotificationRepository
            .handle(
                intent,
                body,
                title,
                imageUrl,
                false,
                Bundle()
            )
            .subscribe()
    }

    /**
     * NotificationChannel exists only on API 26 and later. Creating a channel whose id already
     * exists does not duplicate it, so calling this on every tap is harmless.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "allo_ua",
                getString(ua.allo.app.R.string.notification_category_app_field_title),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Shop"
            }
            val nm = requireContext().getSystemService(NotificationManager::class.java)
            nm?.createNotificationChannel(channel)
        }
    }

    /**
     * Setup URL configuration field with server presets
     */
    private fun setupUrlField() {
        val currentUrl = AppPrefs.getInstance().serverUrl
        bind.url.apply {
            setText(currentUrl)
            setBackgroundColor(ContextCompat.getColor(getSafeContext(), R.color.colorBackground))
        }

        // Pre-select the appropriate radio button based on current URL
        when (currentUrl) {
            "https://mtest.staging.example/" -> bind.urlRadioGroup.check(R.id.https)
            "https://shop.example/" -> bind.urlRadioGroup.check(R.id.https_2)
            "https://test4.staging.example/" -> bind.urlRadioGroup.check(R.id.https_3)
            else -> bind.urlRadioGroup.clearCheck()
        }

        // The preset button is checked before this listener is attached, so preselection does not
        // clear data or restart the app.
        bind.urlRadioGroup.setOnCheckedChangeListener { group, newCheckedId -> onUrlChecked(group, newCheckedId) }

        // The focus listener swaps the background and shows the confirm button. When focus is lost
        // it reloads the stored address.
        bind.url.setOnFocusChangeListener { view, hasFocus -> onUrlFocusChanged(view, hasFocus) }

        // Runs three checks in order: a trailing slash, an unchanged address, then URL validity.
        // Only the last case changes anything stored.
        bind.urlConfirmRipple.setOnDebouncedClickListener {
            val inputUrl = bind.url.getText().toString()
            if (inputUrl.isEmpty() || !inputUrl.endsWith("/")) {
                Toast.makeText(activity, "URL сервера должен заканчиваться символом \"/\"", Toast.LENGTH_LONG)
                    .show()
                return@setOnDebouncedClickListener
            }

            // The same address only closes editing; no data is cleared and there is no restart.
            if (inputUrl == AppPrefs.getInstance().serverUrl) {
                setGone(bind.urlConfirmButton)
                bind.url.setBackgroundResource(R.drawable.rounded_corner_radius8)
                bind.url.clearFocus()
                Utils.hideKeyboard(bind.url)
                return@setOnDebouncedClickListener
            }

            // Matches the platform WEB_URL pattern. Data is cleared before the new address is
            // stored, so the address is kept, and then the restart is scheduled.
            if (android.util.Patterns.WEB_URL.matcher(inputUrl).matches()) {
                clearSessionData()
                AppPrefs.getInstance().serverUrl = inputUrl
                setGone(bind.urlConfirmButton)
                bind.url.setBackgroundResource(R.drawable.rounded_corner_radius8)
                scheduleRestart()
            } else {
                Toast.makeText(activity, "Проверьте валидность адреса", Toast.LENGTH_LONG).show()
                DialogHelper.getInstance().resetSuppression(getSafeContext())
            }
        }
    }

    /**
     * The group argument is unused. Every preset branch clears data, shows and stores its address,
     * then restarts. Any other id, such as the -1 delivered by clearCheck, does nothing.
     */
    private fun onUrlChecked(group: RadioGroup?, newCheckedId: Int) {
        when (newCheckedId) {
            R.id.https -> {
                clearSessionData()
                bind.url.setText("https://mtest.staging.example/")
                AppPrefs.getInstance().serverUrl = "https://mtest.staging.example/"
                scheduleRestart()
            }

            R.id.https_2 -> {
                clearSessionData()
                bind.url.setText("https://shop.example/")
                AppPrefs.getInstance().serverUrl = "https://shop.example/"
                scheduleRestart()
            }

            R.id.https_3 -> {
                clearSessionData()
                bind.url.setText("https://test4.staging.example/")
                AppPrefs.getInstance().serverUrl = "https://test4.staging.example/"
                scheduleRestart()
            }
        }
    }

    /**
     * Losing focus, including through clearFocus in the confirm handler, puts the stored serverUrl
     * back in the field. Text that was never confirmed is discarded.
     */
    private fun onUrlFocusChanged(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            bind.url.setBackgroundResource(R.drawable.rounded_corner_radius8_transparent_border)
            setVisible(bind.urlConfirmButton)
        } else {
            bind.url.setText(AppPrefs.getInstance().serverUrl)
            bind.url.setBackgroundResource(R.drawable.rounded_corner_radius8)
            setGone(bind.urlConfirmButton)

            Utils.hideKeyboard(bind.url)
        }
    }

    /**
     * Schedule app restart after a delay
     */
    private fun scheduleRestart() {
        // The main-looper Handler is not tied to the fragment's lifecycle, so the restart runs
        // 1500 ms later even if the screen has closed by then.
        Handler(Looper.getMainLooper()).postDelayed({ this.restartProcess() }, 1500)
    }


    /**
     * Restart the app
     */
    private fun restartProcess() {
        // Starts SplashActivity in a new task and finishes the current activity. exitProcess(0)
        // then ends the process, so all in-memory state is rebuilt from the stored prefs on the
        // next start.
        val intent = Intent(getSafeContext(), SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        getSafeContext().startActivity(intent)
        (getSafeContext() as Activity).finish()
        exitProcess(0)
    }

    /**
     * Setup app version configuration field with preset options
     */
    private fun setupAppVersionField() {
        val currentVersion = AppPrefs.getInstance().appVersion
        bind.appVersion.apply {
            setText(currentVersion)
            setBackgroundColor(ContextCompat.getColor(getSafeContext(), R.color.colorBackground))
        }

        // Pre-select the appropriate radio button based on current version
        when (currentVersion) {
            // Preselection runs before the group listener is attached at the
            // setOnCheckedChangeListener call, so it neither stores a version nor shows a toast.
            defaultVersion -> bind.appVersionDefault.isChecked = true
            latestVersion -> bind.appVersionLatest.isChecked = true
        }

        bind.appVersionDefault.text = defaultVersion
        bind.appVersionLatest.text = latestVersion

        // Clearing focus on all three fields first reverts any unconfirmed edits through their
        // focus listeners. Only then is the chosen preset applied.
        bind.appVersionRadioGroup.setOnCheckedChangeListener { _, newCheckedId ->
            bind.url.clearFocus()
            bind.appVersion.clearFocus()
            bind.countStarts.clearFocus()
            when (newCheckedId) {
                // A change to R.id.withoutVK applies defaultVersion only while appVersionDefault
                // is checked. R.id.withVK is paired with appVersionLatest in the same way.
                R.id.withoutVK -> if (bind.appVersionDefault.isChecked) {
                    val version = defaultVersion
                    AppPrefs.getInstance().setCustomAppVersion(version)
                    bind.appVersion.setText(version)
                    showToast("Применена версия приложения: $version")
                }
                R.id.withVK -> if (bind.appVersionLatest.isChecked) {
                    val version = latestVersion
                    AppPrefs.getInstance().setCustomAppVersion(version)
                    bind.appVersion.setText(version)
                    showToast("Применена версия приложения: $version")
                }
            }
        }

        bind.appVersion.setOnFocusChangeListener { view, hasFocus -> onAppVersionFocusChanged(view, hasFocus) }

        // Stores the entered text as is, then syncs the radio buttons. RadioGroup.check fires the
        // group listener only when the selection actually changes.
        bind.appVersionConfirmRipple.setOnDebouncedClickListener {
            val version: String = bind.appVersion.getText().toString()
            // Saving before clearFocus matters because losing focus reloads appVersion from
            // AppPrefs. Without this order the field would show the old value.
            AppPrefs.getInstance().setCustomAppVersion(version)
            setGone(bind.appVersionConfirmButton)
            bind.appVersion.setBackgroundResource(R.drawable.rounded_corner_radius8)
            bind.appVersion.clearFocus()

            // Update radio button state based on entered version
            when (version) {
                // A typed value equal to a preset checks the matching button. Any other value,
                // such as "8.1.3", clears the selection.
                defaultVersion -> bind.appVersionRadioGroup.check(R.id.withoutVK)
                latestVersion -> bind.appVersionRadioGroup.check(R.id.withVK)
                else -> bind.appVersionRadioGroup.clearCheck() // Custom version
            }
            showToast("Применена версия приложения: $version")
        }
    }

    /**
     * Same focus pattern as the address field: focus shows the confirm button, and losing it
     * reloads the stored version.
     */
    private fun onAppVersionFocusChanged(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            bind.appVersion.setBackgroundResource(R.drawable.rounded_corner_radius8_transparent_border)
            setVisible(bind.appVersionConfirmButton)
        } else {
            bind.appVersion.setText(AppPrefs.getInstance().appVersion)
            bind.appVersion.setBackgroundResource(R.drawable.rounded_corner_radius8)
            setGone(bind.appVersionConfirmButton)

            Utils.hideKeyboard(bind.appVersion)
        }
    }

    /**
     * Each debounced tap posts a new sample notification through showCartReminder.
     */
    private fun setupNotificationButton() {
        bind.notificationButton.setOnDebouncedClickListener {
            showCartReminder()
        }
    }

    /**
     * startCounter is numeric and is shown through toString, so "0" appears when the counter is
     * zero.
     */
    private fun setupCountStartsField() {
        val currentCountStarts = AppPrefs.getInstance().startCounter
        bind.countStarts.apply {
            setText(currentCountStarts.toString())
            setBackgroundColor(ContextCompat.getColor(getSafeContext(), R.color.colorBackground))
        }

        bind.countStarts.setOnFocusChangeListener { view, hasFocus ->
            onCountStartsFocusChanged(view, hasFocus)
        }

        bind.countStartsConfirmRipple.setOnDebouncedClickListener {
            val starts: String = bind.countStarts.text.toString()
            // Empty input is ignored, so the field keeps focus and its confirm button stays
            // visible.
            if (starts.isEmpty()) {
                return@setOnDebouncedClickListener
            }
            // For the text "12" this stores 12L.
            val startCounter = starts.toLong()
            AppPrefs.getInstance().startCounter = startCounter

            setGone(bind.countStartsConfirmButton)
            bind.countStarts.setBackgroundResource(R.drawable.rounded_corner_radius8)
            // Clearing focus after the save makes the focus listener reload the value that was
            // just stored.
            bind.countStarts.clearFocus()

            showToast("Примененное количество запусков приложения = $startCounter")
        }
    }

    /**
     * Losing focus puts the stored counter back, so a typed number that was never confirmed is
     * discarded.
     */
    private fun onCountStartsFocusChanged(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            bind.countStarts.setBackgroundResource(R.drawable.rounded_corner_radius8_transparent_border)
            setVisible(bind.countStartsConfirmButton)
        } else {
            bind.countStarts.setText(AppPrefs.getInstance().startCounter.toString())
            bind.countStarts.setBackgroundResource(R.drawable.rounded_corner_radius8)
            setGone(bind.countStartsConfirmButton)

            Utils.hideKeyboard(bind.countStarts)
        }
    }

    /**
     * Short toast used by the version and start-counter handlers to confirm the applied value.
     */
    private fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

}
