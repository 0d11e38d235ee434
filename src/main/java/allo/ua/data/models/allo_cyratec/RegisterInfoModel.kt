package allo.ua.data.models.allo_cyratec

import Pb.c_2
import java.io.Serializable

/**
 * Each field has a default, so absent values read as 0, false or empty.
 */
data class RegisterInfoModel(
    @c_2("res") val res: Int = 0,
    @c_2("confirmedMail") val confirmedMail: Boolean = false,
    @c_2("showRegisterForm") val showRegisterForm: Boolean = false,
    @c_2("registerFormText") val registerFormText: String = ""
) : Serializable
