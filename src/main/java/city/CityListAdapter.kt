/*
 * Shows a list of cities in a RecyclerView and marks the selected one with an icon. The adapter
 * keeps two lists: the full list from setCities and a reordered copy from sortSelectedFirst, and
 * the filtered flag decides which one drives both the row count and the binding. Clicking a row
 * stores that city's id as the new selection and passes the city to the onClick callback.
 */
package city

import allo.ua.R
import allo.ua.data.models.City
import allo.ua.utils.Utils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.ui.binding.ImageTextItemBinding
import extensions.setVisibleOrGone
import java.util.LinkedList

class CityListAdapter(
    val onClick: ((City) -> Unit)
) : RecyclerView.Adapter<CityListAdapter.CityViewHolder>() {
    /**
     * The full list as given to setCities; it is shown only while filtered is false.
     */
    private var sourceCities = listOf<City>()
    /**
     * The reordered copy built by sortSelectedFirst. Because filtered starts as true, this list is
     * the one shown until setFiltered(false) is called.
     */
    private var visibleCities = listOf<City>()
    private var cities = listOf<City>()
    private var filtered = true
    /**
     * The first selection comes from the city id saved in AppPrefs, widened to Long so it can be
     * compared with City.cityId.
     */
    private var selectedCityId: Long = AppPrefs.getInstance().cityId.toLong()


    inner class CityViewHolder(private val item: ImageTextItemBinding) :
        RecyclerView.ViewHolder(item.root) {
        fun bind(city: City, pos: Int) {
            item.apply {
                separatorView.visibility = View.VISIBLE
                imageView.setBackgroundResource(R.drawable.separator_back)
                // The icon is shown only on the row whose id equals the current selection.
                setVisibleOrGone(
                    iconView,
                    selectedCityId == city.cityId
                )

                subtitleText.text =
                    Utils.pickLocalizedText(root.context, city.nameUA, city.name)
                imageView.setOnClickListener {
                    // The id is stored before the callback runs, so any rebind that happens during
                    // onClick already sees the new selection.
                    selectedCityId = city.cityId
                    onClick(city)
                }
            }
        }
    }

    fun setCities(citiesList: List<City>) {
        sourceCities = citiesList
        notifyDataSetChanged()
    }

    /**
     * The list is chosen with the same flag as getItemCount, so the position always indexes the
     * list that was counted.
     */
    override fun onBindViewHolder(holder: CityViewHolder, position: Int) =
        holder.bind((if (filtered) visibleCities[position] else sourceCities[position]), position)

    override fun getItemCount() = (if(filtered) visibleCities else sourceCities).size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val binding = ImageTextItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CityViewHolder(binding)
    }

    // Puts the currently selected city at the top of the list
    fun sortSelectedFirst(citiesList: List<City>) {
        val selectedId = selectedCityId
        // Example: with ids [5, 7, 9] and 7 selected, the result is [7, 5, 9]. If two cities share
        // the selected id, the later one ends up first, because each match is added to the front.
        val linkedList = LinkedList<City>()
        citiesList.forEach {city ->
            if (city.cityId == selectedId) linkedList.addFirst(city) else linkedList.add(city)
        }

        visibleCities = linkedList.toList()

        // This switches the display to the reordered list and refreshes every row.
        setFiltered(true)
    }

    fun setFiltered(q: Boolean) {
        filtered = q
        notifyDataSetChanged()
    }
}
