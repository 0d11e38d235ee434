package app.home.sales

import allo.ua.data.api.ApiManager
import allo.ua.data.models.BrasaTiaProductsResponse
import allo.ua.data.models.UpdateTabResponse
import app.error.ErrorCallback
import io.reactivex.rxjava3.core.Single

class BrasaTiaRepository {

    fun loadBrasaTia(
        tab: String,
        limit: Int,
        responseCallback: ErrorCallback?
    ): Single<BrasaTiaProductsResponse> {
        // Only "hot", "top" and "best_price" map to an endpoint path; any other tab gives an empty
        // path, which is still passed to getBrasaTia.
        val url: String = when (tab){
            "hot" -> "ws/home/hot"
            "top" -> "ws/home/top"
            "best_price" -> "ws/home/bestPrice"
            else -> ""
        }
        return ApiManager.getInstance().getBrasaTia(url, limit, responseCallback)
    }

    fun updateTab(
        tab: String,
        type: Int,
        page: Int,
        limit: Int,
        responseCallback: ErrorCallback?
    ): Single<UpdateTabResponse> {
        return ApiManager.getInstance().updateTab(tab, type, page, limit, responseCallback)
    }

}
