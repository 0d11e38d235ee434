package feedback

import allo.ua.data.api.ApiManager
import android.util.Patterns
import app.event.GenericEventLiveData
import app.prefs.AppPrefs
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Asks a question about a product. sendQuestion checks the e-mail: a blank one posts
 * (false, true) to emailValidation (the field is cleared and shown), a malformed one
 * (false, false) (the inline error); a valid one posts submitEvent, after which the screen calls
 * submitQuestion. A question sent with a newly typed e-mail stores that e-mail.
 */
class ProductQuestionViewModel : BaseViewModel() {

    val emailValidation = GenericEventLiveData<Pair<Boolean, Boolean>>()
    val submitEvent = GenericEventLiveData<Boolean>()
    val successEvent = GenericEventLiveData<Boolean>()

    fun sendQuestion(question: String, email: String?) {
        if (question.isBlank()) return
        when {
            email.isNullOrBlank() -> emailValidation.postGeneric(false to true)
            !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> emailValidation.postGeneric(false to false)
            else -> submitEvent.postGeneric(true)
        }
    }

    fun submitQuestion(productId: Int, question: String, email: String, needEmail: Boolean) {
        disposables.add(
            ApiManager.getInstance().addQuestion(productId, question, email.trim(), this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressMessage() }
                .doFinally { hideProgressMessage() }
                .subscribe({ response ->
                    if (response?.result?.action == "success") {
                        if (needEmail) AppPrefs.getInstance().setUserEmail(email.trim())
                        successEvent.postGeneric(true)
                    } else {
                        showToast(response?.result?.dataErrors?.firstOrNull()?.message ?: "")
                    }
                }, { showToast(it.message ?: it.toString()) })
        )
    }
}
