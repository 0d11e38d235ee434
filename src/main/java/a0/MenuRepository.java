package a0;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.menu.rightMenu.RightMenuItem;

import android.content.Context;

import app.database.DatabaseManager;
import app.error.ErrorCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The older catalogue's menu: the catalogue's menu route, stored by language in the local store,
 * where the subcategory screen can find an item by its id.
 */
public class MenuRepository {
    private final Context context;

    public MenuRepository(Context context) {
        this.context = context;
    }

    public Single<ArrayList<RightMenuItem>> getMenu(String language, ErrorCallback errorCallback) {
        return ApiManager.getInstance().getMenu(errorCallback)
                .observeOn(Schedulers.io())
                .map(response -> new ArrayList<>(response.getResult()))
                .doOnSuccess(items -> DatabaseManager.getInstance(context).addRightMenuItems(items, language))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
