/*
 * Loads the current user's questions with their answers, renders them as inflated rows in a
 * LinearLayout, and lets the user vote on each answer. loadQuestions runs from onCreateView; its
 * result goes to handleQuestions, which posts the question count on EventBus for the parent tabs
 * and then calls showQuestions. Each vote button carries its Answer as the view tag, and the touch
 * listeners read it back and call voteAnswer, whose response refreshes both counts of that row.
 * Requests are tracked with addDisposable, and a progress dialog is shown while each one runs.
 */
package app.ui.cabinet;

import app.ui.cart.BaseCartFragment;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.Answer;
import allo.ua.data.models.AnswersVotes;
import allo.ua.data.models.ProductQuestions;
import allo.ua.data.models.QuestionsAndAnswers;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.models.CounterState;
import app.prefs.AppPrefs;

import io.reactivex.rxjava3.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;


public class QuestionsCabinetFragment extends BaseCartFragment {

    /**
     * Holds the user id from AppPrefs, not a product id; it is the key sent to getUserQuestions.
     */
    private String productId;
    private AppCompatTextView emptyView;
    private LinearLayout answersContainer;

    public QuestionsCabinetFragment() {
        // Required empty public constructor
    }

    @Override
    public String getLogTag() {

        return "QuestionsCabinetFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_questions_cabinet, container, false);
        answersContainer = (LinearLayout) result.findViewById(R.id.answersContainer);
        emptyView = (AppCompatTextView)result.findViewById(R.id.emptyView);
        productId = AppPrefs.getInstance().getUserId();
        loadQuestions();

        return result;
    }

    private void showQuestions(ArrayList<QuestionsAndAnswers> questions) {

        // Clears earlier rows so that a repeated load does not append a second copy of the list.
        answersContainer.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getHostContext().getSystemService(getHostContext().LAYOUT_INFLATER_SERVICE);

        // Rows are added in list order: each question, then its answers, then a divider. For
        // example, one question with two answers adds four views.
        for (int i = 0; i < questions.size(); i++) {
            QuestionsAndAnswers qa = questions.get(i);
            // Inflated with no parent, so the row root's layout_ attributes are ignored and
            // addView gives it the container's default layout params.
            LinearLayout questionView = (LinearLayout) inflater.inflate(R.layout.row_question, null);
            TextView questAuthor = (AppCompatTextView)questionView.findViewById(R.id.authorName);
            TextView questDate = (AppCompatTextView)questionView.findViewById(R.id.createdDate);
            TextView questText = (AppCompatTextView)questionView.findViewById(R.id.messageText);

            // Falls back to a generic label only when both names are empty. Otherwise the names
            // are joined with a space, e.g. "Ann" and "Lee" give "Ann Lee".
            if (TextUtils.isEmpty(qa.getQuestion().getFirstName()) && TextUtils.isEmpty(qa.getQuestion().getSecondName())) {
                questAuthor.setText(R.string.question_author_client);
            } else {
                String questionAuthor = "";
                if (!TextUtils.isEmpty(qa.getQuestion().getFirstName()))
                {
                    questionAuthor = questionAuthor + qa.getQuestion().getFirstName();
                }
                if (!TextUtils.isEmpty(qa.getQuestion().getSecondName()))
                {
                    if (!questionAuthor.isEmpty()) {
                        questionAuthor = questionAuthor + " ";
                    }
                    questionAuthor = questionAuthor + qa.getQuestion().getSecondName();
                }
                questAuthor.setText(questionAuthor);

            }
            questDate.setText(qa.getQuestion().getCreatedDate());
            questText.setText(qa.getQuestion().getText());
            answersContainer.addView(questionView);

            for (Answer answer : qa.getAnswers()) {
                LinearLayout answerView = (LinearLayout) inflater.inflate(R.layout.row_answer, null);
                TextView ansAuthor = (AppCompatTextView)answerView.findViewById(R.id.authorName);
                TextView ansDate = (AppCompatTextView)answerView.findViewById(R.id.createdDate);
                TextView ansText = (AppCompatTextView)answerView.findViewById(R.id.messageText);
                LinearLayout voteUp = (LinearLayout) answerView.findViewById(R.id.voteUp);
                LinearLayout voteDown = (LinearLayout) answerView.findViewById(R.id.voteDown);
                TextView textUp = (AppCompatTextView)answerView.findViewById(R.id.textUp);
                TextView textDown = (AppCompatTextView)answerView.findViewById(R.id.textDown);
                // The starting counts come from the answer data; updateVotes later replaces them
                // with the totals from the server.
                textUp.setText(String.valueOf(answer.getVotes().getLike()));
                textDown.setText(String.valueOf(answer.getVotes().getDislike()));

                // Expert answers get a fixed label instead of a name. Other user types join the
                // names as for questions but have no fallback label, so two empty names give empty
                // text.
                if (answer.getUserType().equals("expert"))
                {
                    ansAuthor.setText(R.string.answer_author_expert);
                }
                else {
                    String answerAuthor = "";
                    if (!TextUtils.isEmpty(answer.getFirstName())) {
                        answerAuthor = answerAuthor + answer.getFirstName();
                    }
                    if (!TextUtils.isEmpty(answer.getSecondName())) {
                        if (!answerAuthor.isEmpty()) {
                            answerAuthor = answerAuthor + " ";
                        }
                        answerAuthor = answerAuthor + answer.getSecondName();
                    }
                     ansAuthor.setText(answerAuthor);
                }

                ansDate.setText(answer.getCreatedDate().toString());
                ansText.setText(answer.getText());
                // The Answer is stored as the tag so that the shared touch listeners know which
                // answer to vote on.
                voteUp.setTag(answer);
                voteDown.setTag(answer);
                // The up button uses onImageTouch, which sends vote 1 with banner styling; the
                // down button uses onVoteTouch, which sends vote 0 with item styling.
                voteUp.setOnTouchListener(onImageTouch);
                voteDown.setOnTouchListener(onVoteTouch);
                answersContainer.addView(answerView);
            }

            View v = inflater.inflate(R.layout.divider, null);
            answersContainer.addView(v);
        }
    }

    private void showQuestionsLoading(Disposable response) throws Exception {
        // Opens the shared progress dialog when the questions request is subscribed;
        // hideQuestionsLoading closes it in doFinally after success, error or disposal.
        DialogHelper.getInstance().showProgress(getHostContext());
    }

    private void hideQuestionsLoading() throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(getHostContext());
    }

    private void handleQuestions(ProductQuestions response) throws Exception {
        // When isSuccess is false nothing changes: the empty view, the rows and the tab counter
        // stay as they are.
        if (response.isSuccess()) {
            if (response.getQuestions().size() > 0) {
                emptyView.setVisibility(View.INVISIBLE);
                // Expanded false marks this as the questions count for the parent's second tab;
                // the count is posted before the rows are built.
                CounterState event = new CounterState();
                event.setExpanded(false);
                event.setPosition(response.getQuestions().size());
                EventBus.getDefault().post(event);
                showQuestions(response.getQuestions());
            }
            else
            {
                // No event is posted for an empty list, so the tab title keeps the count it
                // already shows.
                emptyView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Handles touches on an up-vote button: pressed style on down, restored style and vote 1 on
     * release, restored style only on cancel. Returning true consumes every event, so the later
     * ACTION_UP still reaches this listener.
     */
    private boolean onVoteTouchEvent(View v, MotionEvent event) {
        Answer answer = (Answer) v.getTag();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Utils.applySelectedBannerStyle(v, getHostContext());
                break;

            case MotionEvent.ACTION_UP:
                Utils.applyDefaultBannerStyle(v, getHostContext());
                voteAnswer(v, answer, R.id.textUp, 1);

                break;

            case MotionEvent.ACTION_CANCEL:
                Utils.applyDefaultBannerStyle(v, getHostContext());
                break;
        }

        return true;
    }

    private void voteAnswer(final View row, final Answer answer, final int id, final int vote) {

        // Walks up two levels from the touched button to an ancestor LinearLayout and finds both
        // vote buttons inside it. This depends on the nesting in row_answer; a different depth
        // would find other views or fail the cast.
        LinearLayout ansRow = (LinearLayout) row.getParent().getParent();
        final LinearLayout voteUp = (LinearLayout) ansRow.findViewById(R.id.voteUp);
        final LinearLayout voteDown = (LinearLayout) ansRow.findViewById(R.id.voteDown);

        // Sends the user id, answer id and vote value; the progress dialog is shown on subscribe
        // and closed in doFinally, and errors are only logged.
        addDisposable(ApiManager.getInstance().getAnswersVotes(AppPrefs.getInstance().getUserId(), answer.getAnswerId(), vote, getResponseCallback())
                .doOnSubscribe(rsp -> showVoteLoading(rsp))
                .doFinally(() -> hideVoteLoading())
                .subscribe(rsp ->updateVotes(voteUp, voteDown, rsp), LogUtil::logException));
    }

    private void showVoteLoading(Disposable response) throws Exception {
        DialogHelper.getInstance().showProgress(getHostContext());
    }

    private void hideVoteLoading() throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(getHostContext());
    }

    /**
     * Static and works only on the views passed in. Both counts come from the response result, so
     * a vote on one side also refreshes the other. Nothing changes if the response is not a
     * success.
     */
    private static void updateVotes(final LinearLayout voteUp, final LinearLayout voteDown, AnswersVotes response) throws Exception {
        if (response.isSuccess() ) {
            final TextView textUp = (AppCompatTextView)voteUp.findViewById(R.id.textUp);
            textUp.setText(String.valueOf(response.getResult().getLike()));

            final TextView textDown = (AppCompatTextView)voteDown.findViewById(R.id.textDown);
            textDown.setText(String.valueOf(response.getResult().getDislike()));
        }
    }

    private View.OnTouchListener onImageTouch = (View v, MotionEvent event) -> {return onVoteTouchEvent(v, event);};

    /**
     * Same flow as onVoteTouchEvent, but for the down-vote button, with item styling and vote 0.
     */
    private View.OnTouchListener onVoteTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Answer answer = (Answer) v.getTag();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Utils.applySelectedItemStyle(v, getHostContext());
                    break;

                case MotionEvent.ACTION_UP:
                    Utils.applyDefaultItemStyle(v, getHostContext());
                    voteAnswer(v, answer, R.id.textDown, 0);

                    break;

                case MotionEvent.ACTION_CANCEL:
                    Utils.applyDefaultItemStyle(v, getHostContext());
                    break;
            }

            return true;
        }

    };

    /**
     * Must run after productId is set in onCreateView, because the id is read when the request is
     * built.
     */
    private void loadQuestions() {
        addDisposable(ApiManager.getInstance().getUserQuestions(productId, getResponseCallback())
                .doOnSubscribe(rsp -> showQuestionsLoading(rsp))
                .doFinally(() -> hideQuestionsLoading())
                .subscribe(rsp -> handleQuestions(rsp), LogUtil::logException));
    }

    public static QuestionsCabinetFragment newInstance() {
        return new QuestionsCabinetFragment();
    }
}
