/*
 * Signs a customer in on a ShopServer and asks a question through ProductQuestionViewModel. The
 * question is then checked in RalleMexViewModel's pages and on QuestionsAndReviewsFragment. The
 * other tests check that a RalleMexListFragment row is still there after a round trip to its
 * detail, and that the list opened from the account tab shows its empty view. tearDown closes
 * screens, logs out, resets ApiManager and stops the server.
 */
package rallemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.common.WrapperModel;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.reviews_questions_new.account_questions.QuestionItem;
import allo.ua.utils.UserUtils;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.auth2.Answers;
import app.ui.cabinet.QuestionsAndReviewsFragment;

import feedback.ProductQuestionViewModel;

import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ShopServer;

/** E8: a question the signed-in customer asked about a product is in the account's questions, in both its lists; with none, the empty state. */
@RunWith(RobolectricTestRunner.class)
public class MyQuestionsTest {
    private ShopServer server;

    @Before
    public void setUp() throws InterruptedException {
        server = Screens.startServer();
        Answers.signIn("+380501234567", "secret123");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        UserUtils.logout();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void askedQuestionIsInMyQuestions() throws InterruptedException {
        ProductQuestionViewModel ask = new ProductQuestionViewModel();
        String question = "Does it come with a charger?";
        // The value Answers.event yields from getSuccessEvent after submitting must be TRUE before
        // the question's lists are checked.
        assertEquals(Boolean.TRUE, Answers.event(() -> ask.submitQuestion(101, question, "olena@mail.example", false), ask.getSuccessEvent()));

        RalleMexViewModel mine = new RalleMexViewModel();
        // A page that fails (the server out of reach) is asked for again by the next load.
        ApiManager.reset();
        ApiManager.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/");
        assertEquals(List.of(), Answers.event(mine::loadNextPage, mine.getQuestions()));
        ApiManager.reset();
        // Back on the server's URL, the second loadNextPage must return the one question, which
        // shows the failed page was asked for again.
        ApiManager.init(RuntimeEnvironment.getApplication(), server.url());
        List<WrapperModel<QuestionItem>> questions = Answers.event(mine::loadNextPage, mine.getQuestions());
        assertEquals(1, questions.size());
        assertEquals(question, questions.get(0).getItem().getText());
        // The entity id 101 ties the listed question to the product it was asked about.
        assertEquals(101, questions.get(0).getItem().getProduct().getEntityId());

        // The account's older questions-and-reviews screen lists it too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.addFragment(QuestionsAndReviewsFragment.newInstance(), true);
        TextView shown = null;
        // Polls by hand, up to 200 rounds of a 50 ms sleep and an idle, until the first row of
        // answersContainer has a messageText.
        for (int i = 0; i < 200 && shown == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup rows = main.findViewById(R.id.answersContainer);
            if (rows != null && rows.getChildCount() > 0) shown = rows.getChildAt(0).findViewById(R.id.messageText);
        }
        assertEquals(question, shown.getText().toString());
    }

    @Test
    public void myQuestionsStillListTheQuestionAfterBackFromItsDetail() throws InterruptedException {
        ProductQuestionViewModel ask = new ProductQuestionViewModel();
        assertEquals(Boolean.TRUE, Answers.event(() -> ask.submitQuestion(101, "Is it waterproof?", "olena@mail.example", false), ask.getSuccessEvent()));

        MainActivity main = Screens.main();
        main.addFragment(RalleMexListFragment.Companion.newInstance(), true);
        // A question's row is the list's only view with a click listener (placeholders have none).
        Supplier<View> row = () -> Screens.top(main, RalleMexListFragment.class) == null ? null
                : Screens.find(Screens.top(main, RalleMexListFragment.class).getView(), View::hasOnClickListeners);
        Screens.waitFor(() -> row.get() != null);
        row.get().performClick();
        Screens.waitFor(() -> Screens.top(main, AccountQuestionDetailFragment.class) != null);
        // Back from the detail must return to the list with its row present again.
        main.onBackPressed();
        Screens.waitFor(() -> row.get() != null);
    }

    @Test
    public void myQuestionsFromTheAccountTabShowTheEmptyState() throws InterruptedException {
        MainActivity main = Screens.main();
        main.selectBottomNavigationItem(2);
        Screens.idle(200);
        // No question is asked in this test, so the list opened from account_item is expected to
        // be empty.
        Screens.find(main.findViewById(R.id.account_item), View::hasOnClickListeners).performClick();
        Screens.waitFor(() -> Screens.top(main, RalleMexListFragment.class) != null);
        View screen = Screens.top(main, RalleMexListFragment.class).requireView();
        // name must become visible and, as checked next, have a nonzero width, so it is laid out
        // and not only marked visible.
        Screens.waitFor(() -> screen.findViewById(R.id.name).getVisibility() == View.VISIBLE);
        assertTrue(screen.findViewById(R.id.name).getWidth() > 0);
    }
}
