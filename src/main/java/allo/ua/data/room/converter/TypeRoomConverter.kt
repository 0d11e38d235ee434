/*
 * Turns Room column strings into model objects and back using Gson JSON, so objects and lists can
 * live in a single text column. Each stored type has a pair of converters: one decodes with
 * fromJson and one encodes with toJson. List decoders build a TypeToken so Gson keeps the element
 * type. Single-object decoders pass the class directly. All methods share one Gson instance and
 * keep no other state.
 */
package allo.ua.data.room.converter

import allo.ua.data.models.basket_cart.ProductAkaItem
import allo.ua.data.models.basket_cart.SimpleProductItem
import allo.ua.data.models.portalCategory.PortalBannerModel
import allo.ua.data.models.portalCategory.PortalModel
import allo.ua.data.models.productCard.Product
import allo.ua.data.room.model.DorsalinPushExtras
import allo.ua.data.room.model.FeedbackTypes
import allo.ua.ui.checkout.models.ValidationError
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TypeRoomConverter {
    /**
     * Gson instances are thread-safe, so this one is reused by every converter instead of being
     * built per call.
     */
    private val gson = Gson()

    @TypeConverter
    fun toBasketError(data: String?): ValidationError? {
        // This token is for a single ValidationError, not a list.
        val errorType = object : TypeToken<ValidationError>() {}.type
        // A null column string makes fromJson return null, so a stored null comes back as null.
        return gson.fromJson(data, errorType)
    }

    @TypeConverter
    fun toBasketErrorJson(someObject: ValidationError?): String {
        // Gson writes a null argument as the text null, which toBasketError reads back as null.
        return gson.toJson(someObject)
    }
    @TypeConverter
    fun toDorsalinPushExtras(data: String): DorsalinPushExtras? {
        return gson.fromJson(data, DorsalinPushExtras::class.java)
    }

    @TypeConverter
    fun dorsalinPushExtrasToJson(model: DorsalinPushExtras?): String {
        return gson.toJson(model)
    }

    @TypeConverter
    fun toFeedbackList(data: String): ArrayList<FeedbackTypes?> {
        // The anonymous TypeToken subclass keeps the generic element type at runtime; a plain
        // ArrayList class would make Gson fill the list with maps instead of FeedbackTypes.
        val listType = object : TypeToken<ArrayList<FeedbackTypes?>?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun feedbackListToJson(someObjects: MutableList<FeedbackTypes?>): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    fun toListBasket(data: String?): ArrayList<ProductAkaItem?>? {
        // Elements are nullable, so a stored array such as [null] decodes to a one-item list
        // holding null rather than failing.
        val listType = object : TypeToken<ArrayList<ProductAkaItem?>?>() {}.type
        return gson.fromJson(data, listType)
    }
    @TypeConverter
    fun toListBasketError(data: String?): ArrayList<ValidationError?>? {
        val listType = object : TypeToken<ArrayList<ValidationError?>?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun basketListToJson(someObjects: List<ProductAkaItem?>?): String {
        // Reading this string back through toListBasket yields an ArrayList, whatever List
        // implementation was passed in.
        return gson.toJson(someObjects)
    }

    @TypeConverter
    fun basketErrorListToJson(someObjects: List<ValidationError?>?): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    fun toListPortalBannerModel(data: String): ArrayList<PortalBannerModel?> {
        val listType = object : TypeToken<ArrayList<PortalBannerModel?>?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun bannerListToJson(someObjects: MutableList<PortalBannerModel?>): String {
        return gson.toJson(someObjects)
    }
    @TypeConverter
    fun toListPortalModel(data: String): ArrayList<PortalModel?> {
        val listType = object : TypeToken<ArrayList<PortalModel?>?>() {}.type
        return gson.fromJson(data, listType)
    }
    @TypeConverter
    fun portalListToJson(someObjects: MutableList<PortalModel?>): String {
        return gson.toJson(someObjects)
    }
    @TypeConverter
    fun toListSimpleProductBasket(data: String?): ArrayList<SimpleProductItem?>? {
        val listType = object : TypeToken<ArrayList<SimpleProductItem?>?>() {}.type
        // A null column passes through as null, and an empty array [] decodes to an empty list.
        return gson.fromJson(data, listType)
    }
    @TypeConverter
    fun simpleProductListToJson(list: MutableList<SimpleProductItem?>?): String {
        return gson.toJson(list)
    }
    @TypeConverter
    fun toProduct(data: String): Product {
        // Product is not generic, so its class is enough for Gson to rebuild it.
        return gson.fromJson(data, Product::class.java)
    }
    @TypeConverter
    fun productToJson(someObjects: Product): String {
        return gson.toJson(someObjects)
    }
}
