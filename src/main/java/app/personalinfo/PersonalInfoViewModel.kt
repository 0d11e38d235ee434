/*
 * Manages the state of a personal-profile editing screen. On creation it first publishes a short
 * profile read from stored preferences, then fetches the full profile and keeps two copies: an
 * untouched server copy and an editable deep copy. Setters change only the editable copy, then
 * recompute whether saving is allowed; that needs the two copies to differ by equality and the
 * names to pass their length rules. Saving sends the editable fields to the repository, and on
 * success the edited copy becomes the new server copy. Both loading and saving mirror the result
 * into preferences, and results reach the UI through the GenericEventLiveData fields.
 */
package app.personalinfo

import allo.ua.R
import allo.ua.data.api.ApiManager
import allo.ua.data.models.cabinet.UniversalInfoRequest
import allo.ua.data.models.personal_info.AdditionalPersonalInfoModel
import allo.ua.data.models.personal_info.DependVisibilityModel
import allo.ua.data.models.personal_info.PersonalInfoModel
import allo.ua.data.models.personal_info.PersonalInfoShortModel
import allo.ua.data.models.personal_info.PersonalOption
import allo.ua.utils.DateUtils
import allo.ua.utils.LogUtil
import allo.ua.utils.UserUtils
import allo.ua.utils.Utils
import app.database.DatabaseManager
import app.event.GenericEventLiveData
import app.logging.Logger
import app.personal.PersonalInfoApi
import app.prefs.AppPrefs
import app.viewmodel.BaseViewModel
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import extensions.deepCopy
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PersonalInfoViewModel : BaseViewModel() {

    private val repository = PersonalInfoApi()

    val personalInfoLiveData = GenericEventLiveData<PersonalInfoModel>()
    val personalInfoShortLiveData = GenericEventLiveData<PersonalInfoShortModel>()
    val socialLogoutLiveData = GenericEventLiveData<Boolean>()
    val universalInfoRequestLiveData = GenericEventLiveData<UniversalInfoRequest>()
    val errorResIdLiveData = GenericEventLiveData<Int>()
    val saveEnabledLiveData = GenericEventLiveData<Boolean>()
    val savedLiveData = GenericEventLiveData<Boolean>()
    val emailLiveData = GenericEventLiveData<Pair<String, String>>()
    val telephoneLiveData = GenericEventLiveData<Pair<String, String>>()
    val errorLiveData = GenericEventLiveData<String?>()

    /**
     * The last profile as loaded or saved, and the baseline that userInfo is compared against by
     * equality to detect unsaved edits.
     */
    private var serverInfo: PersonalInfoModel? = null
    /**
     * The editable deep copy that the setters change. It stays null until the first successful
     * fetch, so until then the setters, validation and save-state checks have nothing to act on.
     */
    private var userInfo: PersonalInfoModel? = null

    /**
     * A blank name passes because this field is optional; otherwise the length must be 2 to 32
     * inclusive. For example "" passes, "A" fails, and 32 characters pass but 33 fail.
     */
    private fun isOptionalNameValid(name: String): Boolean =
        (name.isBlank() || name.length in 2..32)

    /**
     * The short info from preferences is posted before the network load starts, so observers get
     * cached values before the fetched profile arrives.
     */
    init {
        initShortInfo()
        loadPersonalInfo()
    }

    private fun showError(message: String) {
        showToast(message)
    }

    private fun loadPersonalInfo() {
        disposables.add(
            repository.fetchPersonalInfo(this)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    showSkeleton()
                }
                .doFinally {
                    hideSkeletonMessage()
                }
                .map { response ->
                    if (response.isSuccess) {
                        // Dependent fields and the master value that makes them visible
                        val activities =
                            DependVisibilityModel("work_or_study", masterActivateValue = 131834, slaveCode = "activity")
                        // Each model instance is attached to both its master item and its
                        // dependent item in the loop below, so the masterValue set from the master
                        // item is the one the dependent item sees.
                        val child = DependVisibilityModel("have_kids", masterActivateValue = 1, slaveCode = "child_age")

                        // Sorting by sortOrder is skipped when the list has zero or one items.
                        if(response.result.additionalInfo.size > 1){
                            response.result.additionalInfo.sortBy { it.sortOrder }
                        }

                        response.result.additionalInfo.forEach {
                            // This fills valuesMap with the label of each selected number, or an
                            // empty string when no option has that optionVal. For example, value
                            // [5] and an option with optionVal 5 labelled "X" give valuesMap[5] =
                            // "X".
                            it.value.forEach { number ->
                                it.valuesMap[number.toLong()] =
                                    it.options.firstOrNull { opt -> opt.optionVal == number.toLong() }?.label.orEmpty()

                            }

                            when(it.code){
                                "work_or_study" -> {
                                    it.dependVisibilityModel = activities
                                    // masterValue takes the master item's current value list; if
                                    // the response has no master item, it stays at whatever the
                                    // model was built with.
                                    activities.masterValue = it.value
                                }

                                "activity" -> {
                                    it.dependVisibilityModel = activities
                                }

                                "have_kids" -> {
                                    it.dependVisibilityModel = child
                                    child.masterValue = it.value
                                }

                                "child_age" -> {
                                    it.dependVisibilityModel = child
                                }

                            }
                        }

                        serverInfo = response.result
                        // Deep-copying means edits to userInfo never change serverInfo, so the
                        // equality check in updateSaveButtonState can detect edits.
                        userInfo = response.result.deepCopy()
                    }
                    // The response passes through unchanged; when it is not a success, serverInfo
                    // and userInfo keep their previous values.
                    response
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val message = response.error
                    // The UI branch depends only on whether the error text is blank, not on
                    // isSuccess; if userInfo is still null, nothing is posted.
                    if (message.isNullOrBlank()) {
                        userInfo?.apply {
                            personalInfoLiveData.postGeneric(this)
                            saveToPreferences(this)
                            Logger.e("---setDob userInfoServer equals userInfo: "+ (serverInfo == userInfo))
                        }
                    } else {
                        showError(response.error)
                    }
                }, { e ->
                    Logger.logThrowable(e)
                    // Fallback text used when the throwable carries no message.
                    showError(e.message ?: "Fetching transaction list error")
                })
        )
    }

    private fun initShortInfo() {
        // Each stored field that is null becomes an empty string, and the additional info starts
        // as an empty model.
        val personalInfoShortModel = PersonalInfoShortModel(
            PersonalOption(value = AppPrefs.getInstance().userName ?: ""),
            PersonalOption(value = AppPrefs.getInstance().userMiddleName ?: ""),
            PersonalOption(value = AppPrefs.getInstance().userLastName ?: ""),
            PersonalOption(value = AppPrefs.getInstance().userEmail ?: ""),
            PersonalOption(value = AppPrefs.getInstance().userPhone ?: ""),
            PersonalOption(value = AppPrefs.getInstance().userBirthday ?: ""),
            AdditionalPersonalInfoModel())
        personalInfoShortLiveData.postGeneric(personalInfoShortModel)
    }


    /**
     * This returns false while userInfo is null, so saving stays disabled before the profile
     * loads. The first name is required, while the last and middle names may be blank.
     */
    private fun isPersonalInfoValid(): Boolean {
        var isValid = false
        userInfo?.apply {

            val lastname = lastname.value
            val firstname = firstname.value
            val middlename = middlename.value

            val lastnameValid = isOptionalNameValid(lastname)
            val firstnameValid = isNameLengthValid(firstname)
            val middlenameValid = isOptionalNameValid(middlename)

            isValid = lastnameValid && firstnameValid && middlenameValid
        }
        return isValid
    }

    private fun isNameLengthValid(name: String): Boolean = name.length in 2..32

    fun logoutSocial(login: Boolean) {
        val id = AppPrefs.getInstance().userId

        // Only a ClassCastException thrown while building or subscribing the chain is caught here;
        // errors emitted by the stream go to the onError callback.
        try {
            ApiManager.getInstance()
                .logout(id.toString(), this)
                .doOnSubscribe {
                    showProgress()
                }
                .doFinally {
                    hideProgressMessage()
                }
                .subscribe({ response ->
                    if (response.isSuccess) {
                        // After the server logout succeeds, the local session is cleared and a
                        // DELETE on /me/permissions/ revokes the Facebook grant; LoginManager logs
                        // out only in that request's callback.
                        UserUtils.logout()

                        val _request = GraphRequest(
                            AccessToken.getCurrentAccessToken(),
                            "/me/permissions/",
                            null,
                            HttpMethod.DELETE,
                            GraphRequest.Callback {
                                LoginManager.getInstance().logOut()
                            })

                        _request.executeAsync()

                        DatabaseManager.peekInstance().clearAwaitProductsForUser()
                        hideProgressMessage()
                        // The caller's login flag is passed through unchanged for the observer to
                        // act on.
                        socialLogoutLiveData.postGeneric(login)
                    } else {
                        showToast(response.error)
                    }
                }, { e ->
                    showToast(e?.message ?: "Error")
                }).let { disposables.add(it) }
        } catch (e: ClassCastException) {
            LogUtil.logMessage(e.message)
        }
    }

    fun saveUserData(closeScreen: Boolean = false) {
        // Save is disabled at once so that it cannot be pressed again while the request runs. Both
        // the success and error callbacks call updateSaveButtonState to restore it.
        saveEnabledLiveData.postGeneric(false)
        disposables.add(
            Single.just { }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    showProgress()
                }
                .flatMap {
                    val map = hashMapOf<String, Any?>()
                    // If userInfo is null the map stays empty, and an empty map is sent.
                    userInfo?.let { data ->
                        map["firstname"] = data.firstname.value
                        map["middlename"] = data.middlename.value
                        map["lastname"] = data.lastname.value
                        map["telephone"] = data.telephone.value
                        // A blank date of birth is sent as null rather than as an empty string.
                        map["dob"] = data.dob.value.ifBlank { null }
                        map["gender"] = data.gender.value

                        data.additionalInfo.forEach {
                            // Each additional-info item adds its value list under its own code.
                            map[it.code] = it.value
                        }
                    }
                    Single.fromCallable { map }
                }
                .flatMap { data ->
                    repository.changePersonalInfo(data, this)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    hideProgressMessage()
                    // The save counts as successful only when success is true, the errors list is
                    // null or empty, and the error text is blank.
                    val message = response.success && response.errors.isNullOrEmpty() && response.error.isNullOrBlank()
                    if (message) {
                        // serverInfo takes the edited object itself and userInfo gets a fresh deep
                        // copy of it, so the two compare equal and the save button turns off in
                        // updateSaveButtonState below.
                        serverInfo = userInfo
                        userInfo = serverInfo.deepCopy()
                        userInfo?.let { data ->
                            saveToPreferences(data)
                            personalInfoLiveData.postGeneric(data)
                        }
                        errorResIdLiveData.postGeneric(R.string.user_data_save_success)
                        if (closeScreen) savedLiveData.postGeneric(true)
                    } else {
                        showToast(
                            when {
                                // Errors are joined as "type : message." with no separator, so two
                                // errors give "a : b.c : d.".
                                !response.errors.isNullOrEmpty() -> response.errors?.let { errors ->
                                    errors.fold(StringBuilder()) { sb, personalInfoError ->
                                        sb.append("${personalInfoError.type} : ${personalInfoError.message}.")
                                    }.toString()
                                }.orEmpty()

                                !response.error.isNullOrBlank() -> response.error

                                else -> "Error save UserData"
                            }
                        )
                    }
                    // After a failed save the copies still differ, so the button is enabled again
                    // if the names are valid.
                    updateSaveButtonState()
                    Logger.forest.verbose("---setDob https response: $response")
                }, {
                    // On a stream error no message is shown to the user; progress is hidden and
                    // the save state is recomputed.
                    hideProgressMessage()
                    updateSaveButtonState()
                    Logger.forest.verbose("---setDob https throwable: $it")
                })
        )
    }

    fun setDateOfBirth(calendar: Calendar) {
        val dateDelimiter = DateUtils.Formats.yyyyMMdd_Dash.format
        // The date is formatted with the DateUtils dash pattern in the device's default locale and
        // stored as the editable date of birth.
        val dateString = SimpleDateFormat(dateDelimiter, Locale.getDefault()).format(calendar.time)
        Logger.e("---setDob dateString: $dateString")
        userInfo?.let {
            it.dob.value = dateString
        }
        updateSaveButtonState()
    }

    /**
     * When userInfo is null this setter changes nothing and does not recompute the save state; the
     * same holds for the other name setters.
     */
    fun setFirstName(firstName: String) {
        userInfo?.apply {
            this.firstname.value = firstName
            updateSaveButtonState()
        }
    }

    fun setLastName(lastName: String) {
        userInfo?.apply {
            this.lastname.value = lastName
            updateSaveButtonState()
        }
    }

    fun setMiddleName(middleName: String) {
        userInfo?.apply {
            this.middlename.value = middleName
            updateSaveButtonState()
        }
    }

    fun validateField(type: PersonalInfoField) {
        userInfo?.apply {
            var error: String? = null
            // Only the three name fields are checked; for each, the field's title is used as the
            // error text.
            when (type) {
                PersonalInfoField.LASTNAME -> {
                    if (!isOptionalNameValid(this.lastname.value)) error = this.lastname.title
                }

                PersonalInfoField.FIRSTNAME -> {
                    if (!isNameLengthValid(this.firstname.value)) error = this.firstname.title
                }

                PersonalInfoField.MIDDLE_NAME -> {
                    if (!isOptionalNameValid(this.middlename.value)) error = this.middlename.title
                }
            }
            // A null is posted when the field is valid, which lets observers clear a shown error.
            errorLiveData.postGeneric(error)
        }
    }

    fun onEmailChanged() {
        userInfo?.let { map ->
            map.email?.let { email ->
                serverInfo?.apply {
                    // The email is copied into serverInfo as well, so this change alone does not
                    // make the two copies differ and does not enable saving.
                    this.email?.value = email.value
                }
                emailLiveData.postGeneric(Pair(email.value, email.title))
            }
        }
        updateSaveButtonState()
    }

    fun onTelephoneChanged() {
        userInfo?.let { map ->
            map.telephone?.let { telephone ->
                serverInfo?.apply {
                    // The phone is mirrored into serverInfo for the same reason, keeping it out of
                    // the unsaved-edit comparison.
                    this.telephone?.value = telephone.value
                }
                telephoneLiveData.postGeneric(Pair(telephone.value, telephone.title))
            }
        }
        updateSaveButtonState()
    }

    fun buildUniversalInfoRequest() {
        serverInfo?.apply {
            // The last element of the gender value list is matched against the option values. For
            // example, value [3, 7] looks for optionVal 7; an empty value, empty options or no
            // match gives null.
            val currentGender = if (this.gender.value.isNotEmpty() && this.gender.options.isNotEmpty())
                this.gender.options.firstOrNull {
                    it.optionVal == this.gender.value.last().toLong()
                }?.optionVal
            else
                null

            val universalInfoRequest = UniversalInfoRequest.newUniversalInfoRequestBuilder()
                .setCustomerId(AppPrefs.getInstance().userId)
                .setEmail(this.email.value)
                .setName(this.firstname.value)
                .setPhone(Utils.stripPhoneFormatting(this.telephone.value))
                .setMiddleName(this.middlename.value)
                .setLastName(this.lastname.value)
                .setDob(this.dob.value)
                .setUserGender(currentGender?.toString())
                .isSubscribed(this.subscribed.isSubscribe())
                .build()
            universalInfoRequestLiveData.postGeneric(universalInfoRequest)
        } ?: run {
            // This runs when no profile has loaded yet.
            showToast("PersonalInfoModel data error")
        }
    }
    fun updateSaveButtonState() {
        Logger.e("---setDob userInfoServer equals userInfo later: "+ (serverInfo == userInfo))
        // Saving is enabled only when the copies differ by equality and every name passes
        // validation.
        saveEnabledLiveData.postGeneric(serverInfo != userInfo && isPersonalInfoValid())
    }

    private fun saveToPreferences(data: PersonalInfoModel) {
        AppPrefs.getInstance().apply {
            userEmail = data.email.value
            userPhone = data.telephone.value
            userName = data.firstname.value
            userMiddleName = data.middlename.value
            userLastName = data.lastname.value
            // userGender is updated only when a label matches the last gender value; otherwise the
            // stored gender is left unchanged.
            data.gender.options.find { it.optionVal == data.gender.value.lastOrNull() }?.label?.let { userGender = it }
            userBirthday = data.dob.value
        }

        // The short model is rebuilt from the same data, so observers of the short profile match
        // what was just stored.
        personalInfoShortLiveData.postGeneric(PersonalInfoShortModel.getPersonalInfoShortModel(data))
    }

}
