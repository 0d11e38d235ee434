/*
 * Holds a reduced copy of a personal profile: six PersonalOption fields plus the gender entry,
 * built from a PersonalInfoModel through the companion factory.
 */
package allo.ua.data.models.personal_info

data class PersonalInfoShortModel(
    val firstname: PersonalOption,
    val middlename: PersonalOption,
    val lastname: PersonalOption,
    val email: PersonalOption,
    val telephone: PersonalOption,
    val dob: PersonalOption,
    val gender: AdditionalPersonalInfoModel
) {
    companion object {
        /**
         * Copies each field by position, so the argument order must match the constructor's
         * parameter order, with gender last.
         */
        fun getPersonalInfoShortModel(personalInfoModel: PersonalInfoModel): PersonalInfoShortModel {
            return PersonalInfoShortModel(
                personalInfoModel.firstname,
                personalInfoModel.middlename,
                personalInfoModel.lastname,
                personalInfoModel.email,
                personalInfoModel.telephone,
                personalInfoModel.dob,
                personalInfoModel.gender
            )
        }
    }
}
