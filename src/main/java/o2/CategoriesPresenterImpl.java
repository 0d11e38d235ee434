/*
 * Presenter that asks the menu repository for the menu in the given language and passes the loaded
 * items to the view. Errors are written to the log and nothing is shown for them.
 */
package o2;

import a0.MenuRepository;

import app.logging.Logger;
import app.ui.base.BasePresenter;

public class CategoriesPresenterImpl extends BasePresenter implements CategoriesPresenter {
    private final CategoriesView view;
    private final MenuRepository repository;

    public CategoriesPresenterImpl(CategoriesView view, MenuRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void setLanguage(String language) {
        // The subscription is handed to addDisposable from BasePresenter. The view's response
        // callback goes to the repository with the request.
        addDisposable(repository.getMenu(language, view.getResponseCallback())
                .subscribe(view::showCategories, Logger::logThrowable));
    }
}
