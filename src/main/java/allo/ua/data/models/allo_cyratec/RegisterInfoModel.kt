/*
 * Registration info read by Gson, with each field mapped to the JSON key of the same name.
 */
package allo.ua.data.models.allo_cyratec

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and keys missing from
 * the JSON keep these defaults.
 */
data class RegisterInfoModel(
    @SerializedName("res") val res: Int = 0,
    @SerializedName("confirmedMail") val confirmedMail: Boolean = false,
    @SerializedName("showRegisterForm") val showRegisterForm: Boolean = false,
    @SerializedName("registerFormText") val registerFormText: String = ""
) : Serializable
