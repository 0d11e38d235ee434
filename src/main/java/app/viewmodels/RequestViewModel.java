/*
 * Exposes card-info, transaction-list and barcode requests to the UI as LiveData, plus three
 * string Flowables and an integer subscriber that receive server error messages. Each public fetch
 * method builds a call on the shared ApiFacade instance, posts loading true on subscribe and false
 * in doFinally, and adds the subscription to one CompositeDisposable that onCleared disposes.
 * Successful results go to result, items or the two label LiveDatas. A failure whose cause is a
 * ResponseException goes through dispatchError, which routes it by integer code, and any other
 * failure is logged.
 */
package app.viewmodels;

import allo.ua.data.models.exceptions.ResponseException;
import allo.ua.utils.LogUtil;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.api.client.ApiFacade;
import app.error.ErrorCallback;
import app.prefs.AppPrefs;

import fishka.FishkaBarcodeResponse;
import fishka.FishkaCardInfo;
import fishka.FishkaTransaction;
import fishka.FishkaTransactionsResponse;

import disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import io.reactivex.rxjava3.core.Flowable;
import org.reactivestreams.Subscriber;

public class RequestViewModel extends AndroidViewModel {
    /**
     * Set to true on subscribe and false in doFinally by all three fetch methods, and set to false
     * by reset.
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<FishkaCardInfo> result = new MutableLiveData<>();
    private MutableLiveData<java.util.List<FishkaTransaction>> items = new MutableLiveData<>();
    private MutableLiveData<String> firstLabel = new MutableLiveData<>();
    private MutableLiveData<String> secondLabel = new MutableLiveData<>();
    /**
     * Holds every fetch subscription, so disposing it in onCleared stops pending requests from
     * posting to this ViewModel after it is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final ApiFacade useCases = ApiFacade.getInstance();

    /**
     * Uses postValue, so it may be called from any thread; LiveData delivers on the main thread
     * later, and several posts to one LiveData before delivery leave only the last value.
     */
    public void reset() {
        items.postValue(null);
        result.postValue(null);
        loading.postValue(false);
    }

    public LiveData<String> getFirstLabel() {
        if (firstLabel == null) {
            firstLabel = new MutableLiveData<>();
        }
        return firstLabel;
    }

    public LiveData<String> getSecondLabel() {
        return secondLabel;
    }

    /**
     * Subscribing stores the subscriber in primaryObserver and replaces any earlier one, so only
     * the latest subscriber gets messages; the Flowable emits nothing itself, and values arrive
     * only when dispatchError calls onNext on the stored subscriber.
     */
    public Flowable<String> observePrimary() {
        return new Flowable<String>() {
            @Override
            protected void subscribeActual(Subscriber<? super String> observer) {
                primaryObserver = observer;
            }
        };
    }

    public Flowable<String> observeSecondary() {
        return new Flowable<String>() {
            @Override
            protected void subscribeActual(Subscriber<? super String> observer) {
                secondaryObserver = observer;
            }
        };
    }

    protected Subscriber<? super String> primaryObserver;
    protected Subscriber<? super String> secondaryObserver;

    public LiveData<FishkaCardInfo> getResult() {
        return result;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public Flowable<String> observeTertiary() {
        return new Flowable<String>() {
            @Override
            protected void subscribeActual(Subscriber<? super String> observer) {
                tertiaryObserver = observer;
            }
        };
    }

    protected Subscriber<? super String> tertiaryObserver;
    protected Subscriber<? super Integer> codeObserver;

    public LiveData<List<FishkaTransaction>> getItems() {
        return items;
    }

    public RequestViewModel(Application app) {
        super(app);
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }

    private void hideLoadingOnError() throws Exception {
        loading.postValue(false);
    }

    /**
     * The barcode saved as the card number is the one the caller requested, captured by the lambda
     * in fetchWithParams, and not a value read from the response.
     */
    private void saveResult(String barCode, FishkaCardInfo info) throws Exception {
        result.postValue(info);
        AppPrefs.getInstance().setFishkaCartNum(barCode);
    }

    /**
     * Only the cause is inspected: a ResponseException wrapped one level deep is routed by code,
     * while one thrown directly, or any other error, is logged.
     */
    private void handleRequestError(Throwable e) throws Exception {
        if (e.getCause() instanceof ResponseException) {
            ResponseException finalRe = (ResponseException) e.getCause();
            dispatchError(finalRe, finalRe.getMessage(), finalRe.getIntCode());
        } else {
            LogUtil.logException(e);
        }
    }

    private void showLoadingOnStart(Disposable disposable) throws Exception {
        loading.postValue(true);
    }

    private void hideLoadingOnComplete() throws Exception {
        loading.postValue(false);
    }

    private void onItemsLoaded(FishkaTransactionsResponse r) throws Exception {
        items.postValue(r.getTransactions());
    }

    private void handleFetchError(Throwable e) throws Exception {
        if (e.getCause() instanceof ResponseException) {
            ResponseException finalRe = (ResponseException) e.getCause();
            dispatchError(finalRe, finalRe.getMessage(), finalRe.getIntCode());
        } else {
            LogUtil.logException(e);
        }
    }

    /**
     * Routes by code: 8002 sends the code itself to codeObserver if one is set; 8003 and 8004 are
     * dropped without logging; 8005 goes to tertiary, 8007 to secondary, and 8001, 8006 and 8008
     * to primary if set. For example, code 8007 with message "X" calls
     * secondaryObserver.onNext("X"), while an unlisted code such as 500 is logged with its
     * message.
     */
    private void dispatchError(Throwable error, String message, int code) {
        switch (code) {
            case 8002:
                if (codeObserver != null) codeObserver.onNext(code);
                break;
            case 8003:
            case 8004:
                break;
            case 8005:
                tertiaryObserver.onNext(message);
                break;
            case 8001:
            case 8006:
            case 8008:
                if (primaryObserver != null) primaryObserver.onNext(message);
                break;
            case 8007:
                secondaryObserver.onNext(message);
                break;
            default:
                LogUtil.logExceptionWithMessage(error, message);
                break;
        }
    }

    /**
     * The same barcode string is posted to both labels.
     */
    private void onHeaderLoaded(FishkaBarcodeResponse message) throws Exception {
        if (firstLabel != null) {
            firstLabel.postValue(message.getBarCode());
        }
        if (secondLabel != null) {
            secondLabel.postValue(message.getBarCode());
        }
    }

    private void handleLoadError(Throwable e) throws Exception {
        if (e.getCause() instanceof ResponseException) {
            ResponseException finalRe = (ResponseException) e.getCause();
            dispatchError(finalRe, finalRe.getMessage(), finalRe.getIntCode());
        } else {
            LogUtil.logException(e);
        }
    }

    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        loading.postValue(true);
    }

    private void hideLoadingOnCancel() throws Exception {
        loading.postValue(false);
    }

    /**
     * The token is read from AppPrefs at call time; doFinally runs after success, error or
     * disposal, so loading returns to false in each case.
     */
    public void fetchCurrent(ErrorCallback errorCallback) {
        disposables.add(
                useCases
                        .getBarcode(AppPrefs.getInstance().getFishkaToken(), errorCallback)
                        .doOnSubscribe(this::showLoadingOnSubscribe)
                        .doFinally(this::hideLoadingOnCancel)
                        .subscribe(this::onHeaderLoaded, this::handleLoadError));
    }

    private void showLoadingOnRetry(Disposable disposable) throws Exception {
        loading.postValue(true);
    }

    /**
     * Earlier calls are not cancelled, so overlapping requests all run and each one that succeeds
     * overwrites result and the saved card number.
     */
    public void fetchWithParams(String barCode, ErrorCallback errorCallback) {
        disposables.add(
                useCases
                        .getCardInfo(barCode, errorCallback)
                        .doOnSubscribe((this::showLoadingOnRetry))
                        .doFinally(this::hideLoadingOnError)
                        .subscribe(info -> saveResult(barCode, info), this::handleRequestError));
    }

    /**
     * The argument is passed to getTransactions unchanged; with overlapping calls, the request
     * that succeeds last sets items.
     */
    public void fetchFiltered(String phoneOrCard, ErrorCallback eb) {
        disposables.add(
                useCases
                        .getTransactions(phoneOrCard, eb)
                        .doOnSubscribe((this::showLoadingOnStart))
                        .doFinally(this::hideLoadingOnComplete)
                        .subscribe(this::onItemsLoaded, this::handleFetchError));
    }
}
