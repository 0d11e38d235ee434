/*
 * A stateless singleton that calls hideLoyaltyRegView on the app prefs, then sets the shared
 * CityShopState loading value to true.
 */
package app.home

import app.prefs.AppPrefs
import app.shop.CityShopState

object HideLoyaltyAction : () -> Unit{
    override fun invoke() {
        AppPrefs.getInstance().hideLoyaltyRegView()
        CityShopState.loadingLiveData.value = true
    }
}
