package o2;

import allo.ua.data.models.menu.rightMenu.RightMenuItem;

import app.error.ErrorCallback;

import java.util.ArrayList;

/**
 * The older catalogue's list of categories.
 */
public interface CategoriesView {
    void showCategories(ArrayList<RightMenuItem> items);

    ErrorCallback getResponseCallback();
}
