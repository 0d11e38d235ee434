package filter3

import allo.ua.R

class FilterIconMapper {
    // Maps a filter option value to its icon, falling back to a default one
    fun iconForCode(code: Int): Int {
        // Only exact matches get a specific icon; any other value shows the default clear icon.
        return when (code) {
            181590 -> R.drawable.ic_right_part
            232807 -> R.drawable.ic_flight
            174741 -> R.drawable.ic_category_work
            174742 -> R.drawable.ic_category_heart
            174743 -> R.drawable.ic_category_car
            174744 -> R.drawable.ic_category_smile
            174745 -> R.drawable.ic_category_weather
            174746 -> R.drawable.ic_category_clear_sky

            else -> R.drawable.ic_clear
        }
    }
}
