/*
 * Backs a screen for picking the options of one additional personal-info field. setData keeps the
 * given model and a deep copy of it; selectOption toggles entries in the copy on a background
 * thread and posts the resulting state, and commitChanges copies the edited collections back into
 * the kept model. searchBrands fills the option list from server suggestions. setData must run
 * before any other method, since both models are lateinit and any earlier access throws.
 */
package app.personalinfo.options

import allo.ua.data.models.personal_info.AdditionalPersonalInfoModel
import allo.ua.data.models.personal_info.OptionInfoModel
import app.event.GenericEventLiveData
import app.logging.Logger
import app.personal.PersonalInfoApi
import app.schedulers.AndroidSchedulers
import app.viewmodel.BaseViewModel
import extensions.deepCopy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class AdditionalInfoOptionsViewModel : BaseViewModel() {

    private val repository: PersonalInfoApi = PersonalInfoApi()
    /**
     * Holds the model passed to setData; commitChanges mutates its collections in place rather
     * than swapping the reference.
     */
    private lateinit var startData: AdditionalPersonalInfoModel
    /**
     * Deep copy that selectOption edits, so startData stays unchanged until commitChanges.
     */
    private lateinit var newData: AdditionalPersonalInfoModel

    val options = GenericEventLiveData<List<OptionInfoModel>>()
    val valuesMap = GenericEventLiveData<HashMap<Long, String>>()
    val hasChanges = GenericEventLiveData<Boolean>()
    val isMultiselect = GenericEventLiveData<Boolean>()
    val selectedPosition = GenericEventLiveData<Int>()

    fun commitChanges() {
        // changing start data to new data
        synchronized(this) { startData.apply {
            options.clear()
            options.addAll(newData.options)

            value.clear()
            value.addAll(newData.value)

            valuesMap.clear()
            valuesMap.putAll(newData.valuesMap)
        } }
    }

    fun selectOption(modelOption: OptionInfoModel, i: Int) {
        disposables.add(
            Completable.create { emitter ->
                synchronized(this@AdditionalInfoOptionsViewModel) { newData.apply {
                    // A key already in valuesMap is removed, otherwise added, so selecting an
                    // option twice restores the earlier state.
                    val key = modelOption.optionVal
                    if (valuesMap.contains(key)) {
                        valuesMap.remove(key)
                        value.remove(key)
                        // For any type other than multiselect, the option model itself is also
                        // removed from or added to the options list.
                        if (startData.type != "multiselect")
                            options.remove(modelOption)
                    } else {
                        valuesMap[key] = modelOption.label
                        value.add(key)
                        if (startData.type != "multiselect")
                            options.add(modelOption)
                    }
                }
                // Runs inside the lock, so the posted flags reflect the toggle just made.
                updateHasChanges()
                updateIsMultiselect()
                selectedPosition.postGeneric(i)
                }

                emitter.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .subscribe()
        )
    }

    fun searchBrands(q: String) {
        // Disposes every pending subscription, including unfinished selectOption work, before the
        // new search starts.
        disposables.clear()

        disposables.add(
            repository.fetchBrandSuggestions(q, startData.code, this)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showProgress() }
                .doFinally { hideSkeletonMessage() }
                .map {
                    val list = mutableListOf<OptionInfoModel>()
                    if (it.isSuccess) {
                        it.result.forEach { item ->
                            list.add(
                                OptionInfoModel(
                                    item.id,
                                    item.fullname
                                )
                            )
                        }
                    } else showToast(it.error ?: "")
                    // An unsuccessful response yields an empty list after the toast.
                    list
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { options.postGeneric(it) }
                ) { e ->
                    Logger.logThrowable(e)
                    showToast(e.message ?: "Fetching transaction list error")
                    // Posts an empty list on failure, so the previous suggestions are cleared.
                    options.postGeneric(ArrayList())
                }
        )

    }

    fun setData(data: AdditionalPersonalInfoModel) {
        startData = data
        // Falls back to an empty model when deepCopy returns null.
        newData = data.deepCopy() ?: AdditionalPersonalInfoModel()
        valuesMap.postGeneric(newData.valuesMap)
        options.postGeneric(newData.options)
    }

    fun updateIsMultiselect() {
        isMultiselect.postGeneric(newData.type == "multiselect")
    }

    fun resetNewData() {
        // Reposts the current edited values without changing them.
        valuesMap.postGeneric(newData.valuesMap)
        options.postGeneric(newData.options)
    }

    private fun updateHasChanges() {
        // Posts true when the two models are equal.
        hasChanges.postGeneric(startData == newData)
    }
}
