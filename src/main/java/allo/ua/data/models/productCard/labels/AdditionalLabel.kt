/*
 * Extends Label with optional extras; LabelsAdapter shows icon, falling back to imageRes, and
 * shows videoCount only above one.
 */
package allo.ua.data.models.productCard.labels

import allo.ua.data.models.productCard.Label

import java.io.Serializable

class AdditionalLabel : Label(), Serializable {

    var videoCount: Int? = null

    var description: String? = null

    var icon: String? = null

    var imageRes: Int? = null

    var urlToFile: String? = null
}
