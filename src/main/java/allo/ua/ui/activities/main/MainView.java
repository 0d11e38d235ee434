/*
 * Declares the screen operations MainPresenterImpl drives: loading and error display, opening a
 * product card or the payment list, the feedback, rate and update dialogs, the sign-in prompt and
 * the related-products animation.
 */
package allo.ua.ui.activities.main;

import allo.ua.data.models.FeedbackTypesResponse;
import allo.ua.data.models.search.ProductSearch;

import java.util.ArrayList;
import java.util.List;

import mvp.Dismissible;

public interface MainView extends Dismissible {
  void showLoading();

  void hideLoading();

  void showError(String error);

  void openProductCard(ProductSearch product);

  void showFeedbackDialog(FeedbackTypesResponse feedback);

  void navigateToTransactions(ArrayList<Object> payments);

  void startSuggestAuthorizationProcess();

  void showRateDialog();

  void showUpdateAppVersionDialog(int statusCode);

  void animateRelativeProducts(List<String> images);
}
