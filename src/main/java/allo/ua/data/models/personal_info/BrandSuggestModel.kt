package allo.ua.data.models.personal_info

import java.io.Serializable

//{
//    "id": 1,
//    "fullname": "Shure",
//    "req": "shure",
//    "complete": "<span class=\"quick-search-filter\">shure</span>"
//}
data class BrandSuggestModel(
        val id: Long = 0,
        val fullname: String = "",
        val req: String = "",
        val complete: String = "",
): Serializable
