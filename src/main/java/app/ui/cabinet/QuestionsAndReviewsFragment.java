/*
 * Hosts two tabs, reviews first and questions second, each backed by a child fragment, and keeps
 * the counts in their titles current. Both titles start with a count of 0; the child fragments
 * later post a CounterState on EventBus, which onEvent receives while this fragment is registered
 * between onAttach and onDetach. Each page change is reported to the analytics tracker as a screen
 * view.
 */
package app.ui.cabinet;

import allo.ua.R;
import allo.ua.data.models.productCard.PagedFragments;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.ui.cart.BaseCartFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.models.CounterState;

import pager.PagedFragmentsAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuestionsAndReviewsFragment extends BaseCartFragment {

    /**
     * Tab indices stored with each page; they match the order the pages are added in
     * setupViewPager and the positions handled in onPageSelected and onEvent.
     */
    private final byte REVIEWS_TAB = 0;
    private final byte QUESTIONS_TAB = 1;

    private PagedFragmentsAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    ArrayList<PagedFragments> pagedFragments;

    public QuestionsAndReviewsFragment() {
    }

    /**
     * Needs viewPager and tabLayout already found, which is why onCreateView calls it only after
     * both lookups.
     */
    private void setupViewPager() {
        pagedFragments = new ArrayList<>();
        pagedFragments.add(new PagedFragments(ReviewsCabinetFragment.newInstance(), getResources().getString(R.string.cabinet_reviews_title, 0), REVIEWS_TAB));
        pagedFragments.add(new PagedFragments(QuestionsCabinetFragment.newInstance(), getResources().getString(R.string.cabinet_questions_title, 0), QUESTIONS_TAB));
        pagerAdapter = new PagedFragmentsAdapter(getChildFragmentManager(), pagedFragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The same color is used for the normal and selected states, so the selected tab is not
        // told apart by its text color.
        int color = androidx.core.content.ContextCompat.getColor(getActivity(),R.color.colorPrimaryLight);
        tabLayout.setTabTextColors(color, color);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Called by hand because the pager opens on page 0 without firing onPageSelected, so the
        // first screen view would otherwise go unreported.
        pageChangeListener.onPageSelected(0);
    }

    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Positions other than 0 and 1 are ignored, since only two pages are added.
            switch (position) {
                case 0:
                    analyticsTracker.get().trackScreenView(requireActivity(),"Review", false);
                    break;
                case 1:
                    analyticsTracker.get().trackScreenView(requireActivity(),"Questions", false);
                    break;
            }
        }
    };

    public static QuestionsAndReviewsFragment newInstance() {
        return new QuestionsAndReviewsFragment();
    }

    @Override
    public String getLogTag() {

        return "MyQuestionsAndReviewFragment";
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Paired with EventBus.getDefault().unregister(this) in onDetach.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_questions_and_reviews, container, false);

        tabLayout = (TabLayout)result.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) result.findViewById(R.id.pager);
        setupViewPager();

        refreshIfPending();
        return result;
    }

    @Override
    public void refreshIfPending() {
        ToolbarController manager = getToolbarManager();
        if (manager != null) {
            // Puts the toolbar in back mode with this screen's title; skipped when no toolbar
            // controller is available.
            manager.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE).setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.cabinet_questions_and_reviews_title));
        }

    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);

        super.onDetach();
    }

    /**
     * CounterState is read as a tab counter: isExpanded true means the reviews count and false the
     * questions count, and getPosition carries the number. For example, a reviews event with
     * position 5 sets tab 0's title from cabinet_reviews_title formatted with 5.
     */
    @Subscribe
    public void onEvent(CounterState event) {
        if (event.isExpanded()) {
            tabLayout.getTabAt(0).setText(getResources().getString(R.string.cabinet_reviews_title, event.getPosition()));
        } else {
            tabLayout.getTabAt(1).setText(getResources().getString(R.string.cabinet_questions_title, event.getPosition()));
        }
    }

}
