package app.personalinfo

/** The name fields of the personal info form that are checked as the user types. */
enum class PersonalInfoField {
    LASTNAME,
    FIRSTNAME,
    MIDDLE_NAME
}
