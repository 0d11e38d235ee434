/*
 * Builds an HTML list of the user's name, phone and city and the product's name, SKU, category and
 * price, then sends it through OrderRepository as a report of type "OrderCity". The user data
 * comes from AppPrefs and the city name from the local database. Progress is shown when the
 * request is subscribed and hidden when it ends. A response is posted to the result event, which
 * the dialog observes, and an error is shown as a toast.
 */
package app.ui.buyfromothercity

import allo.ua.data.models.CityWhichContainsShop
import allo.ua.data.models.order.OrderCancelResponseApi
import allo.ua.data.models.productCard.Product
import allo.ua.utils.CustomFormatter
import app.database.DatabaseManager
import app.event.GenericEventLiveData
import app.orders.OrderRepository
import app.prefs.AppPrefs
import app.viewmodel.BaseViewModel
import java.util.HashMap

class BuyFromOtherCityViewModel : BaseViewModel() {

    /**
     * Private source of the event; result returns this same object.
     */
    private val resultData: GenericEventLiveData<OrderCancelResponseApi> = GenericEventLiveData()
    private val orderRepository = OrderRepository
    val result: GenericEventLiveData<OrderCancelResponseApi> get() = resultData

    fun sendOrderCityReport(product: Product?, token: String){
        // With a null product nothing is sent, and no progress or result follows.
        product ?: return

        val params = HashMap<String, String>()

        val phone = AppPrefs.getInstance().userPhone
        val lastName = AppPrefs.getInstance().userLastName
        val middleName = AppPrefs.getInstance().userMiddleName
        val firstName = AppPrefs.getInstance().userName
        // Joined in surname, first name, middle name order with single spaces, for example "A B
        // C".
        val name = "$lastName $firstName $middleName"
        val cityId = AppPrefs.getInstance().cityId

        // The city id is widened to Long for the lookup, and an unknown city gives an empty name.
        val city: CityWhichContainsShop? = DatabaseManager.peekInstance().getCityById(cityId.toLong())
        val cityName: String = if (city != null) city.nameUA else ""
        // When oldPrice is above zero, the list item shows the current price followed by the old
        // price in parentheses, each with the hryvnia sign. Otherwise it shows only the current
        // price.
        val oldPrice =
            if (product.oldPrice > 0) "<li><b>Ціна (Стара ціна)</b>: ${CustomFormatter.formatNumber(product.price)} \u20b4 (${
                CustomFormatter.formatNumber(product.oldPrice)
            } \u20b4)</li>"
            else "<li><b>Ціна</b>: ${CustomFormatter.formatNumber(product.price)} \u20b4</li>"

        val message = "<ul><li><b>ПІБ</b>: $name</li>" +
                "<li><b>Номер телефону</b>: $phone</li>" +
                "<li><b>Місто</b>: $cityName</li>" +
                "<li><b>Название товара</b>: ${product.name}</li>" +
                "<li><b>SKU</b>: ${product.sku}</li>" +
                "<li><b>Категорія</b>: ${product.categoryId}</li>" +
                oldPrice +
                "</ul>"

        // The report is sent with a "type" key and a "reportReason" key holding the HTML message.
        params["type"] = "OrderCity"
        params["reportReason"] = message

        // The subscription is kept in disposables; subscribing shows progress and doFinally hides
        // it whether the request succeeds or fails.
        disposables.add(
            orderRepository.sendUserReport(params, token, null, this)
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .subscribe({ response ->
                    result.postGeneric(response)
                }) { throwable ->
                    showToast(throwable.message ?: "SendCancelServiceRemote Error")
                }
        )
    }
}
