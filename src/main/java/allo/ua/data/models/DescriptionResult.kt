package allo.ua.data.models

import Pb.c_2

class DescriptionResult {
    /**
     * Defaults to an empty string until a value is assigned.
     */
    @c_2("special_price_description")
    var description: String = ""
}
