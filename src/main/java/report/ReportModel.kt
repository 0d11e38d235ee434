/*
 * Carries one report's type, product, text, token, file and order id; text, token and file can
 * change.
 */
package report

import allo.ua.data.models.productCard.Product

import java.io.File

data class ReportModel(
    val type: ReportType = ReportType.CONTENT,
    val product: Product = Product(),
    var reportText: String = "",
    var token: String = "",
    var file: File? = null,
    val orderId: Long? = null,
)
