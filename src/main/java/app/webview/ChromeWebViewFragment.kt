/*
 * Shows one URL in a WebView and lets that page use the camera and microphone. newInstance stores
 * the URL under "url", and onCreateView reads it back, configures the WebView and loads it. When
 * the page asks for capture resources, the chrome client checks that the asking origin matches the
 * loaded URL by scheme, host and effective port. It then either grants at once or launches a
 * runtime permission request, whose result handler reloads the page when the permissions came back
 * granted.
 */
package app.webview

import allo.ua.R
import allo.ua.utils.LogUtil
import allo.ua.utils.toolbar.ToolbarConfig
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.ui.base.ViewModelFragment
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import app.viewmodel.BaseViewModel

class ChromeWebViewFragment : ViewModelFragment<BaseViewModel>(BaseViewModel::class.java) {

    private lateinit var webView: WebView
    private lateinit var url: String
    /**
     * Registered in a property initializer because AndroidX requires result launchers to be
     * registered before the fragment reaches the created state; registering later throws.
     */
    private val permissionLauncher = registerForActivityResult(RequestMultiplePermissions()) { permissions ->
        onPermissionResult(this@ChromeWebViewFragment, permissions)
    }

    override fun getLogTag(): String = TAG
    companion object {
        private val TAG : String = ChromeWebViewFragment::class.java.simpleName
        fun newInstance(url: String): ChromeWebViewFragment {
            val fragment = ChromeWebViewFragment()
            val args = Bundle()
            args.putString("url", url)
            fragment.arguments = args
            return fragment
        }

        fun getTag(): String {
            return TAG
        }

        private fun onPermissionResult(
            fragment: ChromeWebViewFragment,
            permissions: Map<String, Boolean>
        ) {
            // A permission missing from the map counts as granted. If only CAMERA was requested,
            // the RECORD_AUDIO lookup is null, and null != false is true. An empty map, as when
            // the request is cancelled, fails the isNotEmpty check and only logs.
            val isRecordAudioGranted = permissions[Manifest.permission.RECORD_AUDIO] != false
            val isCameraGranted = permissions[Manifest.permission.CAMERA] != false

            if (permissions.isNotEmpty() && isRecordAudioGranted && isCameraGranted) {
                // The page's original request is not answered here. Reloading makes the page ask
                // again, and with the permissions now held the client grants it directly.
                fragment.webView.reload()
            } else {
                LogUtil.logMessage("Permission granted error: isRecordAudioGranted = $isRecordAudioGranted, isCameraGranted = $isCameraGranted")
            }
        }
    }
    override fun refreshIfPending() {
        super.refreshIfPending()

        // Without a toolbar controller the safe-call chain below does nothing, so refreshPending
        // stays set.
        if (toolbarController == null) {
            refreshPending = true
        }

        toolbarController
            ?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
            ?.setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR,"")
            ?.setCallback(ToolbarConfig.ToolbarState.GONE_STATE )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_motion_base_bottom, container, false)

        webView = view.findViewById(R.id.web_view)
        // A missing argument gives an empty URL, whose parsed host is null, so isLoadedOrigin then
        // denies every permission request.
        url = arguments?.getString("url", "") ?: ""

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            mediaPlaybackRequiresUserGesture = false
            allowFileAccess = true
            allowContentAccess = true
            setSupportZoom(true)
            userAgentString = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.6045.66 Mobile Safari/537.36"
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                if (context == null) return
                // A request from any origin other than the loaded URL's is denied before any
                // runtime permission is looked at.
                if (!isLoadedOrigin(request.origin)) {
                    request.deny()
                    return
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val resources = request.resources
                    val permissionsNeeded = mutableListOf<String>()

                    if (resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            permissionsNeeded.add(Manifest.permission.CAMERA)
                        }
                    }

                    if (resources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            permissionsNeeded.add(Manifest.permission.RECORD_AUDIO)
                        }
                    }

                    // Only permissions not yet held are requested; if all are held, the resources
                    // are granted exactly as the page asked.
                    if (permissionsNeeded.isNotEmpty()) {
                        permissionLauncher.launch(permissionsNeeded.toTypedArray())
                    } else {
                        request.grant(resources)
                    }
                }
            }
        }

        webView.loadUrl(url)
        return view
    }

    override fun onPause() {
        super.onPause()
        webView.reload()
    }

    private fun isLoadedOrigin(origin: Uri?): Boolean {
        val base = Uri.parse(url)
        val host = base.host ?: return false
        if (origin == null || !origin.scheme.equals(base.scheme, ignoreCase = true)) return false
        return host.equals(origin.host, ignoreCase = true) && effectivePort(origin) == effectivePort(base)
    }

    private fun effectivePort(uri: Uri): Int {
        // Uri.port is -1 when the URI names no port, so the scheme default is used instead. An
        // unknown scheme with no port stays -1, which still compares equal to another such URI.
        if (uri.port != -1) return uri.port
        return when (uri.scheme?.lowercase()) {
            "https" -> 443
            "http" -> 80
            else -> -1
        }
    }
}
