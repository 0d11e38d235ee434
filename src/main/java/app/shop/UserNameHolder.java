/*
 * Lazily created singleton holding the user's first and last name as LiveData, seeded once from
 * AppPrefs when it is created. The setters update only the LiveData, never the preferences.
 */
package app.shop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.prefs.AppPrefs;

public class UserNameHolder {

    private static UserNameHolder instance;
    private final MutableLiveData<String> firstNameLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> lastNameLiveData = new MutableLiveData<>();

    private UserNameHolder() {
        // setValue requires the main thread, so the first getInstance call must happen there.
        firstNameLiveData.setValue(AppPrefs.getInstance().getUserName());
        lastNameLiveData.setValue(AppPrefs.getInstance().getUserLastName());
    }

    public static UserNameHolder getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from creating two instances.
            synchronized (UserNameHolder.class) {
                if (instance == null) {
                    instance = new UserNameHolder();
                }
            }
        }
        return instance;
    }

    public LiveData<String> getFirstName() { return firstNameLiveData; }

    public LiveData<String> getLastNameLiveData() { return lastNameLiveData; }

    public void setLastName(String newLastName) {
        // Like the constructor, setValue must be called on the main thread; use postValue
        // semantics elsewhere.
        lastNameLiveData.setValue(newLastName);
    }

    public void setFirstName(String newFirstName) {
        firstNameLiveData.setValue(newFirstName);
    }

}
