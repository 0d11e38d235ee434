package barcode

import allo.ua.data.api.ApiManager
import allo.ua.data.models.search.BarcodeSearch
import io.reactivex.rxjava3.core.Single

/**
 * Looks a scanned code up through the shop's search service (the "/search/bar-code" path of the
 * server in use). The scanner's id is sent as the search credentials; the format is not needed.
 */
object BarcodeSearchApi {

    fun searchByBarcode(barcodeId: String, barcodeValue: String, barcodeFormat: String): Single<BarcodeSearch> =
        ApiManager.getInstance().searchByBarcode(barcodeValue, ApiManager.getBaseUrl().trimEnd('/'), barcodeId)
}
