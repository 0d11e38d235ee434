/*
 * CityPickerFragment is set up by its configuring methods before it is shown, and their flags
 * steer onCityClick. In onViewCreated, the search field feeds a stream that is trimmed and
 * debounced. Each settled text goes to showMatching, which filters the handed-over cities locally
 * when there are any and otherwise asks the server. Both kinds of result go to the adapter's
 * sortSelectedFirst. A tap may store the city and show a toast. It then notifies the listener and
 * dismisses the sheet, which reaches onDestroyView, where subscriptions are cleared and the
 * dismiss action runs.
 */
package city

import allo.ua.R
import allo.ua.data.api.ApiManager
import allo.ua.data.models.City
import allo.ua.data.models.CityWhichContainsShop
import allo.ua.utils.Utils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.prefs.AppPrefs
import app.schedulers.AndroidSchedulers
import app.shop.CityShopState
import app.ui.binding.ListScreenBinding
import app.ui.cart.BaseBottomSheetFragment
import com.jakewharton.rxbinding4.widget.textChanges
import disposables.CompositeDisposable
import extensions.setVisibleOrGone
import java.util.concurrent.TimeUnit

/**
 * Bottom sheet to choose a city: the cities the caller hands over, or those the server finds for
 * the typed name. The chosen city goes to the listener and, unless the caller says otherwise,
 * becomes the user's city.
 */
class CityPickerFragment : BaseBottomSheetFragment() {

    /**
     * As a fun interface it can be created from a lambda in Kotlin and in Java.
     */
    fun interface CityListener {
        fun onCitySelected(city: CityWhichContainsShop)
    }

    private var binding: ListScreenBinding? = null
    private var listener: CityListener? = null
    private var dismissAction: () -> Unit = {}
    /**
     * persistSelection is true by default. markAsSkipped, or setPersistSelection(false), turns it
     * off so that a tap does not store the user's city.
     */
    private var persistSelection = true
    private var showToast = false
    private var query: String? = null
    /**
     * When this list is non-null, searching filters it locally and no server request is sent.
     */
    private var givenCities: List<City>? = null
    /**
     * Holds the text subscription and every server search. It is cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()
    /**
     * The adapter is created once per fragment instance, not once per view.
     */
    private val adapter = CityListAdapter { city -> onCityClick(city) }

    fun withToast(show: Boolean) {
        showToast = show
    }

    fun setOnCitySelectedListener(listener: CityListener) {
        this.listener = listener
    }

    fun setOnDismissAction(action: () -> Unit) {
        dismissAction = action
    }

    fun setPersistSelection(persist: Boolean) {
        persistSelection = persist
    }

    /**
     * Returns this, so the call can be chained after newInstance.
     */
    fun configure(toast: Boolean, listener: CityListener): CityPickerFragment {
        showToast = toast
        this.listener = listener
        return this
    }

    /** For a product's delivery: the search starts from the given text. */
    fun configureWithQuery(toast: Boolean, query: String?, sku: String?, otherCities: Boolean) {
        showToast = toast
        this.query = query
    }

    /** The choice stays with the caller and is not stored as the user's city. */
    fun markAsSkipped() {
        persistSelection = false
    }

    /** Offers only these cities; the selected one is the user's city, listed first. */
    fun showCities(selected: City?, cities: List<City>?, listener: CityListener) {
        givenCities = cities
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ListScreenBinding.inflate(inflater, container, false)
        binding = view
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding the view cannot be wired, so nothing is set up.
        val binding = binding ?: return
        binding.titleText.setText(R.string.select_your_city)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.groupContent.visibility = View.VISIBLE
        binding.rightIcon.setOnClickListener { dismiss() }
        binding.clearIcon.setOnClickListener { binding.searchInput.text?.clear() }
        // The query is set before subscribing, so the initial text that textChanges emits runs the
        // first search with this query, or with empty text if there is none.
        query?.let { binding.searchInput.setText(it) }
        // Trimming makes " Lviv " and "Lviv" search the same text. Debouncing on the main thread
        // means quick typing of "Kyi" sends one search for "Kyi" once 300 ms pass with no change,
        // not one search per letter.
        disposables.add(binding.searchInput.textChanges()
            .map { it.toString().trim() }
            .debounce(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { text ->
                setVisibleOrGone(binding.clearIcon, text.isNotEmpty())
                showMatching(text)
            })
    }

    private fun showMatching(text: String) {
        val given = givenCities
        if (given != null) {
            // This is a case-insensitive substring match on the localized name. Empty text matches
            // every city, so all the given cities are shown.
            adapter.sortSelectedFirst(given.filter {
                Utils.pickLocalizedText(requireContext(), it.nameUA, it.name).contains(text, ignoreCase = true)
            })
            return
        }
        // A null city list in the answer shows an empty list. The error handler is empty, so a
        // failed search leaves the list unchanged.
        disposables.add(ApiManager.getInstance().getCities(text, responseCallback)
            .subscribe({ response -> adapter.sortSelectedFirst(response.cities ?: emptyList()) }, {}))
    }

    private fun onCityClick(city: City) {
        if (persistSelection) {
            // The city id is stored as an Int. A non-numeric id makes toInt throw before the
            // listener is told.
            AppPrefs.getInstance().cityId = city.cityId.toInt()
            // Blocks that follow the user's city (a product's delivery) hear of the new one.
            CityShopState.loadSelectedShop()
        }
        if (showToast) {
            Toast.makeText(requireContext(), Utils.pickLocalizedText(requireContext(), city.nameUA, city.name), Toast.LENGTH_SHORT).show()
        }
        // The listener gets the chosen city wrapped in a CityWhichContainsShop. dismiss follows,
        // so a tap always closes the sheet.
        listener?.onCitySelected(CityWhichContainsShop(city))
        dismiss()
    }

    override fun onDestroyView() {
        // Clearing the disposables stops pending debounced and server searches, so none of them
        // can reach the binding after it is set to null. dismissAction runs every time the view is
        // destroyed, not only after a city is chosen.
        disposables.clear()
        binding = null
        super.onDestroyView()
        dismissAction()
    }

    companion object {
        @JvmField
        val TAG: String = CityPickerFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() = CityPickerFragment()

        @JvmStatic
        fun getDialogTag(): String = TAG

        @JvmStatic
        fun dialogTag(): String = TAG

        @JvmStatic
        fun getFragmentTag(): String = TAG
    }
}
