package app.loyalty

import allo.ua.data.models.allo_cyratec.ClientInfoModel
import allo.ua.data.models.allo_cyratec.LoyaltyRegisterResponse
import androidx.lifecycle.MutableLiveData
import app.telsaro.api.TelsaRoRepository
import app.viewmodel.BaseViewModel

class LoyaltyRegisterViewModel : BaseViewModel() {
    private val repository = TelsaRoRepository
    /**
     * Starts as null, so observers see no result until a registration completes.
     */
    private val registerResult = MutableLiveData<LoyaltyRegisterResponse?>(null)
    fun getRegisterResult() = registerResult

    fun registerClient(clientInfoModel: ClientInfoModel) {
        // Added to disposables so that onCleared can end it with the ViewModel.
        disposables.c(repository.registerLoyalty(clientInfoModel, this)
            .I(Od.a_2.b())
            .o { showProgressMessage() }
            .q { hideProgressMessage() }
            .z(sd.a_2.a())
            .G(registerResult::setValue) { Ef.a_2.a.c(it) }
        )
    }

    override fun onCleared() {
        disposables.d()
        super.onCleared()
    }
}
