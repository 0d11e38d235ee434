/*
 * Gathers a user's profile data: name, contact and birth-date fields as PersonalOption, gender and
 * extra fields as AdditionalPersonalInfoModel, subscription state, social buttons, and cities
 * keyed by string.
 */
package allo.ua.data.models.personal_info

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so an instance can be built with no arguments; only email and
 * telephone can be reassigned.
 */
data class PersonalInfoModel(
    val firstname: PersonalOption = PersonalOption(),
    val middlename: PersonalOption = PersonalOption(),
    val lastname: PersonalOption = PersonalOption(),
    var email: PersonalOption = PersonalOption(),
    var telephone: PersonalOption = PersonalOption(),
    val dob: PersonalOption = PersonalOption(),
    val gender: AdditionalPersonalInfoModel = AdditionalPersonalInfoModel(),
    @SerializedName("additional_info") val additionalInfo: MutableList<AdditionalPersonalInfoModel> = mutableListOf(),
    val subscribed: Subscribed = Subscribed(),
    @SerializedName("social_buttons") val socialButtons: List<SocialButton> = mutableListOf(),
    val cities: MutableMap<String, City> = hashMapOf()
): Serializable
