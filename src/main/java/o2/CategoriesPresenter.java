package o2;

public interface CategoriesPresenter {
    /** Loads the catalogue's menu in the app's language and shows its top categories. */
    void setLanguage(String language);

    void onDestroy();
}
