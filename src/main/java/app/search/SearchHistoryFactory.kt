package app.search

import allo.ua.AlloApplication
import allo.ua.data.room.model.SearchHistoryModel
import allo.ua.utils.LocaleHelper

/**
 * Makes new search-history rows, stamped with the current time and the interface language.
 */
object SearchHistoryFactory {
    val creator = Creator()

    class Creator {
        fun create(): SearchHistoryModel = SearchHistoryModel(
            date = System.currentTimeMillis(),
            language = LocaleHelper.getLanguage(AlloApplication.getAppContext())
        )
    }
}
