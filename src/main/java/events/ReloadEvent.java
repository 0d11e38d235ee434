package events;

import androidx.lifecycle.MutableLiveData;

/**
 * Tells a list of offers to load its rows again when it is shown next (AllSellersProductFragment).
 */
public final class ReloadEvent extends MutableLiveData<Boolean> {

    public static final ReloadEvent INSTANCE = new ReloadEvent();

    private ReloadEvent() {
    }
}
