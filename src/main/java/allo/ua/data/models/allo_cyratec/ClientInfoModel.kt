/*
 * Holds a client's Gson-mapped profile, with every field kept as a string, so birth date and sex
 * stay unparsed text.
 */
package allo.ua.data.models.allo_cyratec

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Empty-string defaults mean a missing key gives an empty value rather than null.
 */
data class ClientInfoModel(
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("lastName")
    val lastName: String = "",
    @SerializedName("firstName")
    val firstName: String = "",
    @SerializedName("middleName")
    val middleName: String = "",
    @SerializedName("birthDate")
    val birthDate: String = "",
    @SerializedName("email")
    val email: String = "",
    @SerializedName("sex")
    val sex: String = "",
) : Serializable
