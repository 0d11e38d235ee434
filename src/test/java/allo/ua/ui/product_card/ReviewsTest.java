/*
 * Robolectric tests that open a product card in the main activity, go to its reviews screen, and
 * check both what the reviews list shows and which requests reach the stub shop server. Each test
 * gets a fresh server and a stored user id in setUp, and the server is stopped in tearDown.
 * openReviews taps the card's feedback button and waits until the reviews fragment has a view
 * whose list holds the expected number of rows. The holder helpers force a measure and layout of
 * that list so a row's view can be fetched by adapter position. Tests that recreate the main
 * screen build it through an ActivityController instead of main().
 */
package allo.ua.ui.product_card;

import static allo.ua.ui.product_card.CardScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.reviews_gallery.ReviewsGalleryView;
import allo.ua.ui.reviews_questions_new.image_picker.ImagePickerView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feedback.ui.ProductReviewFragment;
import app.prefs.AppPrefs;
import app.reviews.ReviewsFragment;
import app.ui.binding.ReviewCriteriaBinding;

import feedback.AddProductQuestionDialog;
import feedback.WriteReviewFragment;

import ui.reviews.BlackToastFragment;
import ui.reviews.ProductGalleryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import stubs.server.ShopServer;

/** C10, C11: a product's reviews from the card, their sort, a review written and a question asked there, a comment and a vote on a review. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {
    /**
     * A new stub server for each test; the tests read requests() to see which calls the screens
     * made and in what order.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
        // The user id is stored before any screen opens, so every screen built in the test sees it
        // already set.
        AppPrefs.getInstance().setUserId("1001");
    }

    @After
    public void tearDown() throws InterruptedException {
        // The server is stopped after every test, so requests() starts empty in the next one.
        stopServer(server);
    }

    /**
     * The caller must pass the exact number of rows the list will show. The wait checks the count
     * as well as the fragment and its view, so it only ends once the reviews have loaded, not just
     * once the screen is attached.
     */
    private static ReviewsFragment openReviews(MainActivity main, ProductCardFragment card, int count) throws InterruptedException {
        card.clickOnFeedbackButton();
        waitFor(() -> {
            ReviewsFragment f = find(main.getSupportFragmentManager(), ReviewsFragment.class);
            return f != null && f.getView() != null && list(f).getAdapter().getItemCount() == count;
        });
        // The fragment is looked up again after the wait, because the one found inside the lambda
        // cannot be returned from it.
        return find(main.getSupportFragmentManager(), ReviewsFragment.class);
    }

    /**
     * Only valid once the fragment has a view; before that getView() is null.
     */
    private static RecyclerView list(ReviewsFragment reviews) {
        return reviews.getView().findViewById(R.id.reviews_list);
    }

    @Test
    public void aReviewWrittenShowsUpInTheList() throws Exception {
        MainActivity main = main();
        ProductCardFragment card = openCard(main, 101);
        // Product 101 has two reviews in data.json.
        ReviewsFragment reviews = openReviews(main, card, 2);

        // Tapping the form row opens the write-review fragment.
        reviews.getView().findViewById(R.id.form_layout).performClick();
        waitFor(() -> find(main.getSupportFragmentManager(), WriteReviewFragment.class) != null);
        WriteReviewFragment form = find(main.getSupportFragmentManager(), WriteReviewFragment.class);
        View root = form.getView();
        ((TextView) root.findViewById(R.id.commentInput)).setText("Bright screen, charges fast.");
        ((android.widget.RatingBar) root.findViewById(R.id.ratingBar)).setRating(4);
        root.findViewById(R.id.submitLabel).performClick();
        // The test waits for both the addReview request and the form's removal, so that reopening
        // the list happens after the submit has fully finished.
        waitFor(() -> server.requests().contains("POST ws/reviewQuestion/addReview") && !form.isAdded());

        // The screen is closed and opened again so that the list is fetched anew and holds three
        // reviews. The 200 ms idle lets the dismissal settle before the feedback button is tapped
        // again.
        reviews.dismiss();
        idle(200);
        reviews = openReviews(main, card, 3);
        // Sorted by usefulness, the new review (no marks yet) comes last.
        assertEquals("Bright screen, charges fast.", text(reviews, 2, R.id.bodyView));
    }

    @Test
    public void theThanksForAReviewKeepItsPhotoWhenTheMainScreenIsRecreated() throws Exception {
        // The controller is kept so the activity can be recreated later; main() gives no such
        // handle.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        MainActivity main = controller.get();
        openReviews(main, openCard(main, 101), 2).getView().findViewById(R.id.form_layout).performClick();
        waitFor(() -> find(main.getSupportFragmentManager(), WriteReviewFragment.class) != null);
        View root = find(main.getSupportFragmentManager(), WriteReviewFragment.class).getView();
        // A photo picked in the gallery goes with the review.
        RecyclerView photos = ((ImagePickerView) root.findViewById(R.id.imagePicker)).getBinding().listView;
        // The picker's RecyclerView is measured at 480 px wide and laid out by hand, so that it
        // has child views that can be clicked.
        photos.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        photos.layout(0, 0, 480, 400);
        photos.getChildAt(0).performClick();
        Intent picked = new Intent().setData(Uri.fromFile(File.createTempFile("photo", ".jpg")));
        // The result is delivered for the exact intent the picker started, with RESULT_OK and a
        // temp-file Uri, so it reaches the component that asked for it.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        ((TextView) root.findViewById(R.id.commentInput)).setText("Bright screen, charges fast.");
        ((android.widget.RatingBar) root.findViewById(R.id.ratingBar)).setRating(4);
        root.findViewById(R.id.submitLabel).performClick();
        // The thanks fragment showing means the review was submitted with the picked photo.
        waitFor(() -> find(main.getSupportFragmentManager(), ProductReviewFragment.class) != null);

        // A configuration change recreates the main screen and the thanks, which still show the photo.
        controller.recreate();
        idle(500);
        // controller.get() is read again because recreate() replaces the activity; the old main
        // and its fragment manager are no longer the live ones.
        ProductReviewFragment thanks = find(controller.get().getSupportFragmentManager(), ProductReviewFragment.class);
        // The thanks is checked through its rvReview list; VISIBLE means the photo list survived
        // the recreation.
        assertEquals(View.VISIBLE, ReviewCriteriaBinding.bind(thanks.requireView()).rvReview.getVisibility());
    }

    @Test
    public void aQuestionAskedShowsUpUnderQuestions() throws Exception {
        // An e-mail is stored before the screens open, alongside the user id set in setUp.
        AppPrefs.getInstance().setUserEmail("olena@mail.example");
        MainActivity main = main();
        ProductCardFragment card = openCard(main, 101);
        ReviewsFragment reviews = openReviews(main, card, 2);
        // Product 101 has one question in data.json.
        reviews.getView().findViewById(R.id.filter_recent).performClick();
        // filter_recent switches the list to questions, which hold one row here.
        waitFor(() -> list(reviews).getAdapter().getItemCount() == 1);

        reviews.getView().findViewById(R.id.form_layout).performClick();
        waitFor(() -> find(main.getSupportFragmentManager(), AddProductQuestionDialog.class) != null);
        View form = find(main.getSupportFragmentManager(), AddProductQuestionDialog.class).getView();
        ((TextView) form.findViewById(R.id.firstInput)).setText("Is there a charger in the box?");
        // captionText_4 is the control the test taps to send the question. The wait that follows
        // needs both the addQuestion request and the dialog's removal.
        form.findViewById(R.id.captionText_4).performClick();
        waitFor(() -> server.requests().contains("POST ws/reviewQuestion/addQuestion")
                && find(main.getSupportFragmentManager(), AddProductQuestionDialog.class) == null);

        reviews.dismiss();
        idle(200);
        // A reopened screen starts on reviews again (2 rows), so the questions filter is tapped
        // once more and must now show two rows.
        ReviewsFragment again = openReviews(main, card, 2);
        again.getView().findViewById(R.id.filter_recent).performClick();
        waitFor(() -> list(again).getAdapter().getItemCount() == 2);
    }

    @Test
    public void aCommentOnAReviewGoesToThatReview() throws Exception {
        MainActivity main = main();
        ReviewsFragment reviews = openReviews(main, openCard(main, 101), 2);
        // Review 1, the most useful, has one comment in data.json.
        holder(reviews, 0).findViewById(R.id.actionRow).performClick();
        ((TextView) reviews.getView().findViewById(R.id.search_input)).setText("Does it come with a case?");
        // The text typed in search_input is sent with send_icon after actionRow picked review 0 as
        // the target.
        reviews.getView().findViewById(R.id.send_icon).performClick();
        waitFor(() -> find(main.getSupportFragmentManager(), BlackToastFragment.class) != null);
        // Posted as a comment on the review, not as an answer to a question.
        assertEquals(List.of("POST ws/reviewQuestion/addComment"), server.requests().stream()
                .filter(r -> r.startsWith("POST ws/reviewQuestion/add")).collect(Collectors.toList()));
        // form_group is hidden again once the comment has been sent.
        assertEquals(View.GONE, reviews.getView().findViewById(R.id.form_group).getVisibility());
    }

    @Test
    public void aReviewsCommentsExpandWithTheirDates() throws Exception {
        MainActivity main = main();
        ReviewsFragment reviews = openReviews(main, openCard(main, 101), 2);
        // Review 1, the most useful, has one comment of 2025-03-06 in data.json.
        holder(reviews, 0).findViewById(R.id.arrowImage).performClick();
        waitFor(() -> ((RecyclerView) holder(reviews, 0).findViewById(R.id.commentList)).getChildCount() == 1);
        View comment = ((RecyclerView) holder(reviews, 0).findViewById(R.id.commentList)).getChildAt(0);
        // The expected text is built with a Ukrainian locale and the "d MMMM yyyy" pattern, so the
        // month is a spelled-out Ukrainian word. GregorianCalendar months are zero-based, so 2 is
        // the third month.
        assertEquals(new SimpleDateFormat("d MMMM yyyy", new Locale("uk")).format(new GregorianCalendar(2025, 2, 6).getTime()),
                ((TextView) comment.findViewById(R.id.dateView)).getText().toString());
    }

    @Test
    public void aVoteOnAReviewCountsOnce() throws Exception {
        MainActivity main = main();
        ReviewsFragment reviews = openReviews(main, openCard(main, 101), 2);
        // Review 1 of data.json, the most useful, has 3 useful marks.
        assertEquals("3", likes(reviews, 0).getText().toString());
        // Like, then (shown as liked) a request to take it back, then (refused, shown as not liked) like again.
        for (int i = 1; i <= 3; i++) {
            holder(reviews, 0).findViewById(R.id.likeView).findViewById(R.id.item_divider).performClick();
            // A copy of i is taken because the lambda can only capture an effectively final value.
            int sent = i;
            waitFor(() -> server.requests().stream().filter("POST ws/reviewQuestion/addVote"::equals).count() == sent);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        idle(300);
        // Three taps end with one like in total: 3 + 1 = 4.
        assertEquals("4", likes(reviews, 0).getText().toString());
    }

    @Test
    public void theSortOfTheReviewsOpens() throws Exception {
        MainActivity main = main();
        ReviewsFragment reviews = openReviews(main, openCard(main, 101), 2);
        // The filter row starts with the sort.
        RecyclerView row = reviews.getView().findViewById(R.id.photos_list);
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 480, 200);
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The sort opens as a PopupWindow, found as the latest one the application shadow
        // recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Each choice names the order it gives.
        ListView choices = (ListView) Screens.find(popup.getContentView(), v -> v instanceof ListView);
        List<String> orders = new ArrayList<>();
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            // Each row is built straight from the adapter with no recycled view, so the labels can
            // be read without a layout pass.
            orders.add(((TextView) choices.getAdapter().getView(i, null, choices).findViewById(R.id.title)).getText().toString());
        }
        // Both the labels and their order must match exactly.
        assertEquals(List.of("Most helpful first", "Newest first", "Oldest first", "Lowest rating first", "Highest rating first"), orders);
    }

    @Test
    public void theReviewsPhotoGalleryClosesWhenTheMainScreenIsRecreated() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        ReviewsFragment reviews = openReviews(controller.get(), openCard(controller.get(), 101), 2);
        // Review 1 of product 101 has a photo; the gallery's title opens all of them.
        ReviewsGalleryView gallery = reviews.getView().findViewById(R.id.gallery);
        // The gallery is only tapped after it holds items, since its photos arrive with the loaded
        // reviews.
        waitFor(() -> !gallery.getItems().isEmpty());
        gallery.getBinding().titleText.performClick();
        waitFor(() -> find(controller.get().getSupportFragmentManager(), ProductGalleryFragment.class) != null);

        // A configuration change recreates the main screen; the photos came from the reviews
        // screen and are not restored, so the gallery closes instead of showing empty.
        controller.recreate();
        idle(500);
        // After recreate() the new activity's fragment manager must not hold the gallery at all.
        assertNull(find(controller.get().getSupportFragmentManager(), ProductGalleryFragment.class));
    }

    /**
     * Each call measures the list (480 px wide, up to 4000 px tall) and lays it out, so rows
     * reflect the adapter's current data. findViewHolderForAdapterPosition gives null for a row
     * that was not laid out, so this fails for positions beyond what fits.
     */
    private static View holder(ReviewsFragment reviews, int position) {
        RecyclerView list = list(reviews);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The like count is the caption inside the row's likeView, read as text so the test can
     * compare "3" and "4".
     */
    private static TextView likes(ReviewsFragment reviews, int position) {
        return holder(reviews, position).findViewById(R.id.likeView).findViewById(R.id.caption);
    }

    private static String text(ReviewsFragment reviews, int position, int id) {
        return ((TextView) holder(reviews, position).findViewById(id)).getText().toString();
    }
}
