/*
 * Loads the current user's reviews, shows them in a ListView through a ReviewsAdapter, and posts
 * the review count on EventBus for the parent's first tab. The adapter's register and unregister
 * calls follow the fragment's attach and detach. On reload the old adapter is unregistered before
 * a new one is created and registered.
 */
package app.ui.cabinet;

import app.ui.cart.BaseCartFragment;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.reviews.ReviewsResponse;
import allo.ua.utils.LogUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import app.adapter.ReviewsAdapter;
import app.models.CounterState;
import app.prefs.AppPrefs;

import org.greenrobot.eventbus.EventBus;

public class ReviewsCabinetFragment extends BaseCartFragment {

    private ListView reviewsList;
    private ReviewsAdapter reviewsAdapter;
    private AppCompatTextView emptyView;

    public ReviewsCabinetFragment() {
        // Required empty public constructor
    }

    @Override
    public String getLogTag() {

        return "ReviewsCabinetFragment";
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The adapter exists only after the first successful non-empty load, so on the first
        // attach there is nothing to register.
        if (reviewsAdapter!=null)
            reviewsAdapter.register();

        LogUtil.logInfoWithTag("ReviewsFragment:","subscribe");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (reviewsAdapter!=null)
            reviewsAdapter.unregister();

        LogUtil.logInfoWithTag("ReviewsFragment:","UNsubscribe");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_reviews_cabinet, container, false);
        reviewsList = (ListView) result.findViewById(R.id.reviews_list);
        emptyView = (AppCompatTextView)result.findViewById(R.id.reviewsEmptyView);
        loadReviews();

        return result;
    }

    private void showReviews(ReviewsResponse response) throws Exception {
        if (response.isSuccess() ) {
            if (response.getReviews().size() > 0) {
                emptyView.setVisibility(View.INVISIBLE);
                // Unregisters the adapter being replaced before it is dropped, so a reload does
                // not leave the old one registered.
                if (reviewsAdapter!=null)
                    reviewsAdapter.unregister();
                // A new adapter is built on each load instead of updating the old one, and it is
                // set on the list before it is registered.
                reviewsAdapter = new ReviewsAdapter(getHostContext(), true, null);
                reviewsAdapter.addAll(response.getReviews());
                reviewsList.setAdapter(reviewsAdapter);

                if (reviewsAdapter!=null)
                    reviewsAdapter.register();
                CounterState event = new CounterState();
                // Expanded true marks the count as the reviews total, which the parent writes into
                // the first tab's title.
                event.setExpanded(true);
                event.setPosition(response.getReviews().size());
                EventBus.getDefault().post(event);

            }
            else
            {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadReviews() {

        // Unlike the questions load, no progress dialog is shown, and errors are only logged.
        addDisposable(ApiManager.getInstance().getUserReviews(AppPrefs.getInstance().getUserId(), getResponseCallback())
                .subscribe(rsp ->showReviews(rsp), LogUtil::logException));
    }

    public static ReviewsCabinetFragment newInstance() {
        return new ReviewsCabinetFragment();
    }

}
