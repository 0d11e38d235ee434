/*
 * Dismissible view that shows and hides loading and receives the loaded options as an untyped
 * ArrayList.
 */
package checkout.mvp;

import mvp.Dismissible;

import java.util.ArrayList;

public interface OptionsView extends Dismissible {
    void hideLoading();

    void onOptionsLoaded(ArrayList<Object> options);

    void showLoading();
}
