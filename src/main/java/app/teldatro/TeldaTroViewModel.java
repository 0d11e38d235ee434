/*
 * Backs the screens that search orders by an IMEI string, attach product images, list the user's
 * earlier requests, read one request's status, submit a form for a duplicate check and save a
 * form. Each public call starts an RxJava chain that does its repository work on the io scheduler,
 * then switches to the main thread and reports through one of the SingleLiveEvent or LiveData
 * fields the screen observes. All subscriptions go into one CompositeDisposable, which onCleared
 * disposes. The in-progress form, formData, is read from AppPrefs as JSON when the ViewModel is
 * created and written back when it is cleared.
 */
package app.teldatro;

import allo.ua.R;
import allo.ua.AlloApplication;
import allo.ua.data.models.proxy.ProxySelectModel;
import allo.ua.data.models.teldaTro.DuplicateOrdersTeldaTroResponse;
import allo.ua.data.models.teldaTro.ErrorServiceModel;
import allo.ua.data.models.teldaTro.FormServiceStatusResponse;
import allo.ua.data.models.teldaTro.OrderServiceModel;
import allo.ua.data.models.teldaTro.SaveTeldaTroResponse;
import allo.ua.data.models.teldaTro.UserServiceRequestsResponse;
import allo.ua.utils.SingleLiveEvent;
import allo.ua.utils.Utils;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import io.reactivex.rxjava3.schedulers.Schedulers;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import app.repository.TeldaTroRepository;
import app.repository.TeldaTroRepositoryProvider;

import account.OrderDetails;
import app.account.FormRequest;
import app.account.ReturnItem;

import app.ui.fragment.OrderServiceState;

import app.forms.FormStatus;

import app.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import status.ReturnStatusModel;

import app.mapper.OrderMapper;
import app.errors.ErrorFormatter;

public class TeldaTroViewModel extends ViewModel {

    /**
     * Latest product list from a search; setOrders replaces it together with selectedOrderList.
     */
    public List<ProxySelectModel<OrderServiceModel>> orderList;
    /**
     * setOrders resets this to a new empty list whenever it replaces orderList, so a selection
     * does not carry over to a new list.
     */
    public List<ProxySelectModel<OrderServiceModel>> selectedOrderList;
    /**
     * After the constructor returns this is non-null, because restoreForm falls back to a new
     * OrderServiceState.
     */
    public OrderServiceState formData;
    /**
     * Holds every subscription started here until onCleared disposes it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Each request's doOnSubscribe sets this to false when its chain is subscribed, before any
     * response arrives.
     */
    public SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    /**
     * Set to false in doFinally by the user-request, image, status, submit and save chains;
     * searchProducts clears it only in its error handler and leaves success to the doFinally of
     * loadProductImages.
     */
    public SingleLiveEvent<Boolean> refreshing = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> formSaved = new SingleLiveEvent<>();
    public SingleLiveEvent<String> requestError = new SingleLiveEvent<>();
    public SingleLiveEvent<String> userRequestsError = new SingleLiveEvent<>();
    public boolean initialized = false;
    /** Set once the list screen has shown its load-error toast. */
    public boolean errorShown = false;
    public SingleLiveEvent<ReturnStatusModel> formStatus = new SingleLiveEvent<>();

    /**
     * Starts out holding null until the first successful loadUserRequests, and is filled with
     * postValue.
     */
    public MutableLiveData<List<ReturnItem>> userRequests;

    public SingleLiveEvent<List<ProxySelectModel<OrderServiceModel>>> productImages = new SingleLiveEvent<>();
    public SingleLiveEvent<String> formError = new SingleLiveEvent<>();
    public SingleLiveEvent<String> formCreated = new SingleLiveEvent<>();
    public SingleLiveEvent<String> formNumber = new SingleLiveEvent<>();
    /**
     * Fetched once in the constructor and used by loadUserRequests and saveForm.
     */
    private TeldaTroRepository api;

    /**
     * restoreForm runs first, so formData is ready before any caller can use the ViewModel.
     */
    public TeldaTroViewModel() {
        userRequests = new MutableLiveData<>(null);
        restoreForm();
        api = TeldaTroRepositoryProvider.get();
    }

    private void addDisposable(Disposable d) {
        disposables.add(d);
    }

    private static final String TAG = "tag";
    /**
     * Status code whose model is published when the status request fails; see
     * handleFormServiceStatusError.
     */
    private static final int GONE_STATUS = 4;

    /**
     * The result goes through OrderMapper.filterOrders on the io thread and is then passed to
     * loadProductImages, which starts a second chain; refreshing stays set until that second chain
     * ends or this one fails.
     */
    public void searchProducts(final String imei) {
        addDisposable(TeldaTroRepositoryProvider.get().searchProducts(imei)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::hideLoadingOnLoad)
                .map(OrderMapper::filterOrders)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProductsLoaded, this::handleSearchError));
    }

    /**
     * Runs on the thread that called searchProducts: doOnSubscribe sits below subscribeOn, and the
     * subscribe signal reaches it before the work moves to io.
     */
    private void hideLoadingOnLoad(Disposable disposable) throws Exception {
        loading.setValue(Boolean.FALSE);
    }

    private void onProductsLoaded(List<ProxySelectModel<OrderServiceModel>> products) throws Exception {
        loadProductImages(products);
    }

    /**
     * Clears refreshing here because the success path leaves that to loadProductImages.
     */
    private void handleSearchError(Throwable ex) throws Exception {
        refreshing.setValue(Boolean.FALSE);
        formError.setValue(ex.getMessage());
        Log.e(TAG, "http b2b.shop.example error: " + ex);
    }

    /**
     * The phone number from AppPrefs goes through Utils.digitsOnly before it is sent.
     */
    public void loadUserRequests() {
        String userPhone = Utils.digitsOnly(AppPrefs.getInstance().getUserPhone());
        addDisposable(api.getUserRequests(userPhone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::hideLoadingOnUserRequests)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideRefreshingOnUserRequests)
                .subscribe(this::handleUserRequestsResponse, this::handleRequestError));
    }

    private void hideLoadingOnUserRequests(Disposable disposable) throws Exception {
        loading.setValue(Boolean.FALSE);
    }

    private void hideRefreshingOnUserRequests() throws Exception {
        refreshing.setValue(Boolean.FALSE);
    }

    /**
     * Server-side errors arrive inside a successful response, and an empty errors list means the
     * data can be used. The mapped list is reversed before posting, so a mapper result [A, B, C]
     * is published as [C, B, A].
     */
    private void handleUserRequestsResponse(UserServiceRequestsResponse response) throws Exception {
        List<ErrorServiceModel> errorList = response.containerUserOrders.errors;
        if (errorList.isEmpty()) {
            List<ReturnItem> list = OrderMapper.toReturnItems(response);
            Collections.reverse(list);
            userRequests.postValue(list);
        } else {
            String error = ErrorFormatter.format(errorList);
            // Server-side errors go to userRequestsError, while transport failures go to
            // requestError through handleRequestError.
            userRequestsError.setValue(error);
        }
    }

    private void handleRequestError(Throwable ex) throws Exception {
        requestError.setValue(ex.getMessage());
        Log.e(TAG, "http b2b.shop.example error: " + ex);
    }

    /**
     * The items argument receives the seed value from loadProductImages and is never read.
     */
    private static List filterProducts(List products, String items) throws Exception {
        return OrderMapper.copyOrders(products);
    }

    private static SingleSource<? extends List> createProductsObservable(List products) throws Exception {
        return TeldaTroRepositoryProvider.get().loadProductImages(products);
    }

    private static List mergeProducts(List products, List productsWithImages) throws Exception {
        return OrderMapper.mergeOrders(products, productsWithImages);
    }

    /**
     * Single.just only starts the chain, so that the mapper call, the image lookup, the merge and
     * the sort all run on io. The original list is captured and used twice: it is merged with the
     * image results, and it is the fallback if any step fails.
     */
    private void loadProductImages(List<ProxySelectModel<OrderServiceModel>> productsToMerge) {
        addDisposable(Single.just("")
                .subscribeOn(Schedulers.io())
                .map(s -> filterProducts(productsToMerge, s))
                .flatMap(products -> createProductsObservable(products))
                .map(productsWithImages -> mergeProducts(productsToMerge, productsWithImages))
                .map(OrderMapper::sortOrders)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideRefreshingOnLoad)
                .subscribe(this::handleProductsLoaded, t -> handleProductsError(productsToMerge, t)));
    }

    private void hideRefreshingOnLoad() throws Exception {
        refreshing.setValue(Boolean.FALSE);
    }

    private void handleProductsLoaded(List<ProxySelectModel<OrderServiceModel>> list) throws Exception {
        setOrders(list);
        productImages.setValue(list);
    }

    /**
     * When the list exists, a failure still shows the products, without images; only a null list
     * turns the failure into formError. Either way setOrders is called, so the selection is
     * cleared.
     */
    private void handleProductsError(List<ProxySelectModel<OrderServiceModel>> products, Throwable t) throws Exception {
        if (products != null) {
            setOrders(products);
            productImages.setValue(products);
        } else {
            formError.setValue(t.getMessage());
        }
        Log.e(TAG, "http b2b.shop.example getProductImages: " + t);
    }

    private void setOrders(List<ProxySelectModel<OrderServiceModel>> products) {
        orderList = products;
        selectedOrderList = new ArrayList<>();
    }

    /**
     * item.getNumber() identifies the request, and both the result and the failure fallback reach
     * formStatus through postValue.
     */
    public void loadFormStatus(ReturnItem item) {

        addDisposable(TeldaTroRepositoryProvider.get().getFormStatus(item.getNumber())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::hideLoadingOnFormStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideRefreshingOnFormStatus)
                .subscribe(this::handleFormServiceStatus,
                        this::handleFormServiceStatusError));
    }

    private void hideLoadingOnFormStatus(Disposable disposable) throws Exception {
        loading.setValue(Boolean.FALSE);
    }

    private void hideRefreshingOnFormStatus() throws Exception {
        refreshing.setValue(Boolean.FALSE);
    }

    /**
     * ReturnStatusModel.getForStatus maps the numeric status from the response to a model, whose
     * description is read for the log.
     */
    private void handleFormServiceStatus(FormServiceStatusResponse response) throws Exception {
        ReturnStatusModel statusEnum = ReturnStatusModel.getForStatus(response.status);
        Log.e(TAG, "http b2b.shop.example getFormServiceStatus status: " + response.status);
        Log.e(TAG, "http b2b.shop.example getFormServiceStatus status desc: " + statusEnum.description);
        formStatus.postValue(statusEnum);
    }

    /**
     * A failure is published as the model for GONE_STATUS rather than as an error message, so the
     * status screen still receives a status.
     */
    private void handleFormServiceStatusError(Throwable t) throws Exception {
        Log.e(TAG, "http b2b.shop.example getFormServiceStatus error: " + t);
        formStatus.postValue(ReturnStatusModel.getForStatus(GONE_STATUS));
    }

    /**
     * The reply, a DuplicateOrdersTeldaTroResponse, picks one of three outcomes in
     * handleDuplicateOrdersResponse.
     */
    public void submitForm(FormRequest form) {

        addDisposable(TeldaTroRepositoryProvider.get().submit(form)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::hideLoadingOnSubscribe)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideRefreshing)
                .subscribe(this::handleDuplicateOrdersResponse,
                        this::handleDuplicateOrdersError));
    }


    /**
     * The old object gets reset() before formData points to a fresh OrderServiceState, and that
     * fresh state is what persistForm writes next.
     */
    public void resetForm() {
        formData.reset();
        formData = new OrderServiceState();
    }

    public void saveForm(OrderDetails form) {

        addDisposable(api.saveForm(form)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::hideLoadingOnSave)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideRefreshingOnSave)
                .subscribe(this::handleSaveResponse, this::handleSaveError));
    }

    private void hideLoadingOnSave(Disposable disposable) throws Exception {
        loading.setValue(Boolean.FALSE);
    }

    private void hideRefreshingOnSave() throws Exception {
        refreshing.setValue(Boolean.FALSE);
    }

    /**
     * formNumber is set before formSaved, so observers of formNumber have already run by the time
     * formSaved observers react.
     */
    private void handleSaveResponse(SaveTeldaTroResponse resp) throws Exception {
        List<ErrorServiceModel> errorList = resp.containerUserOrders.errors;
        if (errorList.isEmpty()) {
            String documentNumber = resp.containerUserOrders.data.formNumber.value;
            formNumber.setValue(documentNumber);
            formSaved.setValue(Boolean.TRUE);
        } else {
            String error = ErrorFormatter.format(errorList);
            formError.setValue(error);
        }
    }

    private void handleSaveError(Throwable ex) throws Exception {
        formError.setValue(ex.getMessage());
        Log.i(TAG, "http b2b.shop.example error: " + ex);
    }

    private void hideLoadingOnSubscribe(Disposable disposable) throws Exception {
        loading.setValue(Boolean.FALSE);
    }

    private void hideRefreshing() throws Exception {
        refreshing.setValue(Boolean.FALSE);
    }

    private void handleDuplicateOrdersResponse(DuplicateOrdersTeldaTroResponse resp) throws Exception {
        List<ErrorServiceModel> errorList = resp.containerUserOrders.errors;
        if (errorList.isEmpty()) {
            FormStatus formStatus = FormStatus.getForm(resp.containerUserOrders.data.formStatus.value);
            // Three outcomes: an unparsed status posts a string resource read from the application
            // context, FORM_ALREADY_EXIST sets formError to null, and any other status fires
            // formCreated.
            if (formStatus == null) {
                // Ошибка в разборе перечисления, не угадываем статус
                formError.postValue(AlloApplication.getInstance().getBaseContext().getString(R.string.telda_tro_view_model_get_base_context));
            } else if (formStatus == FormStatus.FORM_ALREADY_EXIST) {
                // форма с такими параметрами уже заполнялась
                formError.setValue(null);
            } else {
                // Observers of formError must treat the null emitted in the branch above as the
                // already-exists case, not as a message.
                formCreated.setValue("");
            }
        } else {
            String error = ErrorFormatter.format(errorList);
            formError.setValue(error);
        }
    }

    private void handleDuplicateOrdersError(Throwable ex) throws Exception {
        formError.setValue(ex.getMessage());
        Log.i(TAG, "http b2b.shop.example error: " + ex);
    }

    /**
     * persistForm runs before disposal, so the current formData reaches AppPrefs even while
     * requests are still in flight; the next ViewModel's restoreForm reads it back.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        persistForm();
        if (!disposables.isDisposed())
            disposables.dispose();
    }

    /**
     * A parse failure is only logged, and formData keeps its previous value. On first construction
     * that value is null, so the check below replaces it with a new OrderServiceState.
     */
    public void restoreForm() {
        // читаем данные заказа
        String step = AppPrefs.getInstance().getServiceStepModel();
        try {
            formData = OrderServiceState.fromJson(step);
        } catch (Exception e) {
            Log.i("ServiceViewModel", e.getMessage());
        }

        if (formData == null) {
            formData = new OrderServiceState();
        }
    }

    /**
     * Overwrites the stored step model in AppPrefs with the current formData as JSON.
     */
    public void persistForm() {
        // сохраняем данные заказа
        String step = OrderServiceState.toJson(formData);
        AppPrefs.getInstance().setServiceStepModel(step);
    }
}
