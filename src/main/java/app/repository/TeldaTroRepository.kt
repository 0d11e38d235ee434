package app.repository

import account.OrderDetails
import allo.ua.data.api.TeldaTroApi
import allo.ua.data.models.productCard.ProductImageModel
import allo.ua.data.models.proxy.ProxySelectModel
import allo.ua.data.models.teldaTro.DuplicateOrdersTeldaTroResponse
import allo.ua.data.models.teldaTro.FormServiceStatusResponse
import allo.ua.data.models.teldaTro.OrderServiceModel
import allo.ua.data.models.teldaTro.OrdersTeldaTroResponse
import allo.ua.data.models.teldaTro.PhotoRequestModel
import allo.ua.data.models.teldaTro.SaveTeldaTroResponse
import allo.ua.data.models.teldaTro.UserServiceRequestsResponse
import app.account.FormRequest
import io.reactivex.rxjava3.core.Single

/**
 * The service (repair request) calls of the account, over TeldaTroApi.
 */
class TeldaTroRepository(private val api: TeldaTroApi) {

    /** The user's orders found by order number or phone. */
    fun searchProducts(query: String): Single<OrdersTeldaTroResponse> = api.getOrders(query)

    fun getUserRequests(phone: String): Single<UserServiceRequestsResponse> = api.getUserServiceRequests(phone)

    /** Images of the orders' products, asked for by product number, in the orders' order. */
    fun loadProductImages(products: List<ProxySelectModel<OrderServiceModel>>): Single<List<ProductImageModel>> =
        api.getProductImages(PhotoRequestModel(products.map { it.value.productNumber }))

    fun getFormStatus(number: String): Single<FormServiceStatusResponse> = api.getFormServiceStatus(number)

    fun submit(form: FormRequest): Single<DuplicateOrdersTeldaTroResponse> = api.duplicateOrders(form)

    fun saveForm(form: OrderDetails): Single<SaveTeldaTroResponse> = api.saveTeldaTro(form)
}
