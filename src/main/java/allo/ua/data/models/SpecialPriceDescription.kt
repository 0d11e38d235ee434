/*
 * BaseResponse subclass that maps the result key onto a DescriptionResult, which starts as a new
 * instance.
 */
package allo.ua.data.models

import com.google.gson.annotations.SerializedName

class SpecialPriceDescription :BaseResponse(){
    @SerializedName("result")
    var result = DescriptionResult()
}
