package deleteaccount

import allo.ua.data.api.ApiManager
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify
import allo.ua.data.models.cabinet.UniversalInfoRequest
import allo.ua.utils.LogUtil
import allo.ua.utils.Utils
import app.event.GenericEventLiveData
import app.personal.PersonalInfoApi
import app.prefs.AppPrefs
import app.viewmodel.BaseViewModel
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Timer subscriptions live in timerDisposables, apart from the request subscriptions in disposables.
 */
class DeleteAccountViewModel : BaseViewModel() {

    // Включение других репозиториев и классов
    private val authRepository = PersonalInfoApi()
    private val timerDisposables = CompositeDisposable() // Подписоки для таймера

    // Сообщения LiveData
    val phoneSentLiveData = GenericEventLiveData<String>() // Телефон успешно отправлен
    val loadingLiveData = GenericEventLiveData<Boolean>() // Код подтверждён, можно удалять аккаунт
    val errorLiveData = GenericEventLiveData<ErrorPhoneVerify>() // Ошибки отображаются через диалог

    // Таймер запроса кода
    val timerLiveData = GenericEventLiveData<Long>() // Таймер ожидания

    fun cancelTimer() {
        timerDisposables.clear()
    }

    // Проверка кода
    fun sendVerificationCode() {
        // The phone is sent without formatting, together with the stored customer id.
        val request = UniversalInfoRequest.newUniversalInfoRequestBuilder()
            .setCustomerId(AppPrefs.getInstance().getUserId())
            .setPhone(Utils.stripPhoneFormatting(AppPrefs.getInstance().getUserPhone()))
            .build()

        disposables.add(authRepository.fetchUniversalInfo(request, this@DeleteAccountViewModel)
            .doOnSubscribe { showProgressMessage() }
            .doFinally { hideProgressMessage() }
            .subscribe({ (success, errorMessage) ->
                if (success) {
                    hideProgressMessage()
                    // Success posts true, which the fragment takes as the go-ahead to delete.
                    // Failure only shows a toast.
                    loadingLiveData.postGeneric(true)
                } else {
                    showToast(errorMessage)
                }
            }, SendCodeErrorHandler))// Обработка ошибки
    }


    /**
     * Запускает процесс отправки кода подтверждения на номер телефона пользователя
     * Обрабатывает как успешный ответ, так и ошибки, что позволяет пользователю
     * получить обратную связь и повторить попытку при необходимости.
     */
    fun requestPhoneVerification() {
        // Получение номера телефона пользователя
        val phone = AppPrefs.getInstance().getUserPhone()
        // Подключение к API
        disposables.add(ApiManager.getInstance().forgotPasswordVerify(phone, this@DeleteAccountViewModel)
            .doOnSubscribe { showProgressMessage() } // Показать сообщение о загрузке
            .doFinally { hideProgressMessage() } // Скрыть сообщение о загрузке
            // Подписка и обработка результатов
            .subscribe(
                { response ->
                    if (response.isPhone_success) {
                        // Сохранение времени отправки и уведомление об успешной отправке кода
                        AppPrefs.getInstance().setLastRestoreCodeSendTime(System.currentTimeMillis())
                        // The send time is saved before the phone is posted to the screen.
                        phoneSentLiveData.postGeneric(phone)
                    } else {
                        // Обработка других ошибок
                        if (response.getErrors() != null && !response.getErrors()
                                .isEmpty()
                        ) {
                            // Only the first error is posted. A failed response with no errors
                            // posts nothing, so the screen gets no event.
                            errorLiveData.postGeneric(response.getErrors().get(0))
                        }
                    }
                },
                { throwable ->
                    RequestCodeErrorHandler(throwable)
                    showToast(throwable.localizedMessage ?: throwable.toString())
                }
            ))
    }

    // Запуск таймера через RxJava
    fun startTimer(seconds: Int) {
        // With 40 seconds the duration is 39, and zero or negative input gives 0. Each value is
        // the duration minus the emitted count.
        val timerDuration = if (seconds > 0) seconds - 1L else 0L
        // Same call as cancelTimer, made before a new timer is added.
        timerDisposables.clear()

        timerDisposables.add(Observable.interval(
            1L,
            TimeUnit.SECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(timerDuration + 1)
            .map { timerDuration - it }
            .subscribe(
                { timeRemaining ->
                    timerLiveData.postGeneric(timeRemaining)
                    // A zero value is posted to the screen before cancelTimer runs.
                    if (timeRemaining == 0L) {
                        cancelTimer()
                    }
                },
                { error -> showToast("Timer Error: $error") }
            ))
    }

    // Освобождение подписок таймера при уничтожении ViewModel
    override fun onCleared() {
        // isDisposed is checked so that dispose runs only once.
        if (!timerDisposables.isDisposed) {
            timerDisposables.dispose()
        }
        super.onCleared()
    }

    // Обработчик ошибок
    private object SendCodeErrorHandler : (Throwable) -> Unit {
        /**
         * Errors are only logged, so the screen gets no event.
         */
        override fun invoke(throwable: Throwable) {
            LogUtil.logException(throwable)
        }
    }

    // Обработчик ошибок
    private object RequestCodeErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            LogUtil.logException(throwable)
        }
    }


}
