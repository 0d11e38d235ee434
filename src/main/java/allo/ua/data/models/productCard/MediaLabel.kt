package allo.ua.data.models.productCard

import Pb.c_2
import java.io.Serializable

/**
 * Not a data class, so equality is by reference, and all three properties start null.
 */
class MediaLabel: Serializable {
    @c_2("description")
    var description: String? = null

    @c_2("icon")
    var icon: String? = null

    @c_2("url_to_file")
    var urlToFile: String? = null
}
