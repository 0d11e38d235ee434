/*
 * Renders one question in a list: its text, author, date, vote counts, answer thread, an optional
 * YouTube preview and an inline answer form. bind stores the model, position and context, then
 * bindData rebuilds the view state from them. It creates a fresh ReplyAdapter and shows either the
 * signed-in or the anonymous form, depending on the stored user name. Taps arrive through
 * QuestionVH_ViewBinding and are passed to the CommentActionListener with this holder's position
 * and model. A reply without a user id first opens a phone authorization dialog. bind has to run
 * before any handler, since every handler reads the fields it sets.
 */
package allo.ua.ui.review_and_questions.adapters;

import app.reviews.CommentActionListener;

import app.ui.reviews.ReplyAdapter;

import kotlin.Unit;

import app.auth2.AuthorizationDialog;

import app.ui.list.BaseViewHolder;

import allo.ua.R;
import allo.ua.data.models.review_and_questions.ReviewsAndQuestionsModel;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.review_and_questions.views.SeeMoreTextView;
import allo.ua.utils.Utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import badges.LikeState;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import htmltext.HtmlFormatter;

import java.util.ArrayList;

import app.prefs.AppPrefs;

import validation.FieldValidator;

/**
 * The holder is reused across items: each bind overwrites review, position and context and redraws
 * the views from the new model.
 */
public class QuestionVH extends BaseViewHolder<ReviewsAndQuestionsModel> {

  /**
   * Filled by ButterKnife.bind in the constructor; every id must exist in the item layout.
   */
  @BindView(R.id.txt_question) protected SeeMoreTextView txtQuestion;
  @BindView(R.id.txt_user_name) protected TextView txtUserName;
  @BindView(R.id.txt_date) protected TextView txtDate;
  @BindView(R.id.txt_reply_count) protected TextView txtReplyCount;
  @BindView(R.id.txt_like_count) protected TextView txtLikeCount;
  @BindView(R.id.btn_reply) protected TextView btnReply;
  @BindView(R.id.btn_load_more) protected TextView btnLoadMore;
  @BindView(R.id.txt_dislike_count) protected TextView txtDislikeCount;
  @BindView(R.id.answers_recycle) protected RecyclerView answersRecycle;
  @BindView(R.id.layout_add_comment) protected View layoutAddComment;
  @BindView(R.id.txt_comment_author) protected TextView txtCommentAuthor;
  @BindView(R.id.btn_login) protected TextView btnLogIn;
  @BindView(R.id.layout_logged_user) protected View layoutLoggedUser;
  @BindView(R.id.edt_author_name) protected EditText edtAuthorName;
  @BindView(R.id.layout_author_name) protected TextInputLayout layoutAuthorName;
  @BindView(R.id.layout_comment) protected TextInputLayout layoutComment;
  @BindView(R.id.edt_comment) protected EditText edtComment;
  @BindView(R.id.layout_login) protected View layoutLogin;
  @BindView(R.id.img_youtube_preview) protected ImageView imgYoutubePreview;
  @BindView(R.id.progress_bar) protected ProgressBar progressBar;

  /**
   * Replaced with a new, empty adapter on every bindData call, so answers from an earlier bind are
   * dropped before the current model's answers are added.
   */
  private ReplyAdapter answersAdapter;
  private FieldValidator validator = new FieldValidator();

  /**
   * context, review and position stay null or 0 until bind runs.
   */
  private Context context;
  private ReviewsAndQuestionsModel review;
  private CommentActionListener actionListener;

  private int position;

  public QuestionVH(View itemView, final CommentActionListener actionListener) {
    super(itemView);

    // Must run before any view field is read; it also attaches the click handlers.
    ButterKnife.bind(this, itemView);

    this.actionListener = actionListener;
  }

  /**
   * Load more is hidden when there are no comments or the current page equals the last page.
   * Otherwise its label counts the answers not yet loaded: a count of 12 with 5 loaded items gives
   * 7, which picks the plural form and is also the number shown.
   */
  private void setupAnswersList() {
    LinearLayoutManager lm = new LinearLayoutManager(context);
    answersRecycle.setLayoutManager(lm);
    answersAdapter = new ReplyAdapter(context, new ArrayList<>(),
        this::onAnswerAction);
    answersRecycle.setAdapter(answersAdapter);

    if (review.getComments() == null
        || review.getComments().getPagination() == review.getComments().getMaxPagination()) {
      btnLoadMore.setVisibility(View.GONE);
      return;
    }
    int remaining = review.getAnswersCountLabel().getCount()
        - review.getComments().getItems().size();
    btnLoadMore.setText(context.getResources()
        .getQuantityString(R.plurals.reviews, remaining, remaining));
    btnLoadMore.setVisibility(View.VISIBLE);
  }

  /**
   * setupAnswersList has to come first, because it creates the adapter that addItems fills further
   * down. Besides bind, this also runs from onReplyClick and after a login, so the form reflects
   * the stored user name.
   */
  private void bindData() {
    setupAnswersList();

    txtQuestion.setToggleLabels(context.getString(R.string.see_more),
        context.getString(R.string.see_less));
    txtQuestion.setContent(review.getTextReview());
    txtUserName.setText(review.getAuthor());
    // A zero count hides the reply-count link. Otherwise the link reads as the number plus the
    // model's label, e.g. 3 and "answers" give "3 answers".
    if (review.getAnswersCountLabel().getCount() != 0) {
      txtReplyCount.setVisibility(View.VISIBLE);
      int value = review.getAnswersCountLabel().getCount();
      String string = review.getAnswersCountLabel().getLabel();
      txtReplyCount.setText(value
          + " " + string);
    } else {
      txtReplyCount.setVisibility(View.GONE);
    }
    btnReply.setText(review.getAddAnswerButtonLabel());
    String label = review.getDataLabel().getLabel();
    String date = review.getDataLabel().getDate();
    txtDate.setText(label + " " + date);
    txtLikeCount.setText(String.valueOf(review.getVotes().getLike()));
    txtDislikeCount.setText(String.valueOf(review.getVotes().getDislike()));

    if (review.getComments() != null
        && !review.getComments().getItems().isEmpty()) {
      answersAdapter.addItems(new ArrayList<>(review.getComments().getItems()));
    }

    // A non-null, non-empty stored name counts as signed in: the name is shown and the author
    // field and login prompts are hidden. Any other value shows the author field and the prompts
    // instead.
    if (AppPrefs.getInstance().getUserName() != null
        && !AppPrefs.getInstance().getUserName().isEmpty()) {
      layoutLoggedUser.setVisibility(View.VISIBLE);
      txtCommentAuthor.setText(AppPrefs.getInstance().getUserName());
      layoutAuthorName.setVisibility(View.GONE);
      layoutLogin.setVisibility(View.GONE);
      btnLogIn.setVisibility(View.GONE);
    } else {
      layoutLoggedUser.setVisibility(View.GONE);
      layoutAuthorName.setVisibility(View.VISIBLE);
      layoutLogin.setVisibility(View.VISIBLE);
      btnLogIn.setVisibility(View.VISIBLE);
    }

    if (review.getYoutubeData() != null) {
      imgYoutubePreview.setVisibility(View.VISIBLE);
      com.bumptech.glide.Glide.with(context)
          .load(review.getYoutubeData().getImageLink())
          .into(imgYoutubePreview);
    } else {
      imgYoutubePreview.setVisibility(View.GONE);
    }

    // Hides the spinner that onLoadCommentsClick shows, so the spinner stays up until the next
    // bind.
    progressBar.setVisibility(View.GONE);

    bindListeners();
  }

  /**
   * An answer's vote is reported with this question's position and the answer's own model.
   */
  private void onAnswerAction(int parentPos, ReviewsAndQuestionsModel model, LikeState status) {
    actionListener.onVote(position, model, status);
  }

  private void enableReplyButton() {
    txtReplyCount.setEnabled(true);
  }

  /**
   * Returns Unit because it is handed to the dialog as a Kotlin function. Only a true login result
   * rebinds and toggles the form; with false, nothing changes.
   */
  private Unit toggleAddCommentAfterLogin(Boolean isLogged) {
    if (isLogged) {
      bindData();
      if (layoutAddComment.getVisibility() == View.GONE) layoutAddComment.setVisibility(View.VISIBLE);
      else layoutAddComment.setVisibility(View.GONE);
    }

    return Unit.INSTANCE;
  }

  /**
   * Also runs when validateInputs clears focus, so if the field held focus, validation sees the
   * normalized name.
   */
  private void onAuthorNameFocusChange(View view, boolean focused) {
    if (!focused) {
      String edtCommentText = new HtmlFormatter().normalizeWhitespace(edtAuthorName.getText().toString());
      edtAuthorName.setText(edtCommentText);
    }
  }

  /**
   * Consumes only the Done action: clearing focus triggers the normalization above, then the
   * keyboard is hidden. Other actions return false so default handling continues.
   */
  private boolean onAuthorNameEditorAction(TextView view, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      view.clearFocus();
      Utils.hideSoftInput(edtAuthorName.getContext(), edtAuthorName.getWindowToken());
      return true;
    }
    return false;
  }

  /**
   * Called on every bind; each setter replaces the previous listener rather than adding another.
   */
  private void bindListeners() {
    edtAuthorName.setOnFocusChangeListener(this::onAuthorNameFocusChange);
    edtAuthorName.setOnEditorActionListener(this::onAuthorNameEditorAction);
  }

  private boolean validateInputs() {
    edtAuthorName.clearFocus();
    // Errors from an earlier attempt are cleared first, so only current failures show.
    layoutAuthorName.setError(null);
    layoutComment.setError(null);
    // Both fields are validated so that each one shows its own error
    boolean authorValid = validator.validate(layoutAuthorName, getAuthorName(), R.string.required_field);
    boolean commentValid = validator.validate(layoutComment, getCommentText(), R.string.comment_required);
    return authorValid && commentValid;
  }

  private String getAuthorName() {
    // A non-empty stored name wins; a null or empty one (signed out, as bindData counts it) gives the typed name.
    return AppPrefs.getInstance().getUserName() != null && !AppPrefs.getInstance().getUserName().isEmpty() ? AppPrefs.getInstance().getUserName() : edtAuthorName.getText().toString();
  }

  private String getCommentText() {
    return edtComment.getText().toString();
  }

  /**
   * Stops before the callback if either field fails validation. On success the answer is sent with
   * the question's item id, the form is hidden, and both inputs are emptied for the next answer.
   */
  @OnClick
  protected void onAddCommentClick(View v) {
    String authorName = getAuthorName();
    String comment = edtComment.getText().toString();
    if (!validateInputs()) return;
    actionListener.onAddComment(authorName, comment,
        review.getItemId());
    layoutAddComment.setVisibility(View.GONE);
    edtAuthorName.setText("");
    edtComment.setText("");
  }

  @OnClick
  protected void onAuthClick(View v) {
    actionListener.onAuthRequest();
  }

  @OnClick
  protected void onDislikeClick(View v) {
    actionListener.onVote(position, review, LikeState.DISLIKE);
  }

  @OnClick
  protected void onLikeClick(View v) {
    actionListener.onVote(position, review, LikeState.LIKE);
  }

  /**
   * Always requests page 1. The 1000 ms delay re-enables the link even if no response arrives,
   * while the spinner stays visible until the next bind.
   */
  @OnClick
  protected void onLoadCommentsClick(View v) {
    actionListener.onLoadComments(1, review);
    progressBar.setVisibility(View.VISIBLE);
    // Blocks repeated taps until the first page has had time to load
    txtReplyCount.setEnabled(false);
    txtReplyCount.postDelayed(this::enableReplyButton, 1000);
  }

  @OnClick
  protected void onLoadMoreCommentsClick(View v) {
    // Requests the page after the current one, e.g. pagination 2 asks for page 3; setupAnswersList
    // hides this button once the last page is reached.
    int nextPage = review.getComments().getPagination() + 1;
    actionListener.onLoadMoreComments(nextPage,
        review);
  }

  @OnClick
  protected void onReplyClick(View v) {
    // With a user id, the item is rebound and the form is toggled open or closed. Without one, the
    // phone dialog can only be shown when the context is MainActivity, which supplies the fragment
    // manager; with any other context the tap does nothing.
    if (Utils.hasUserId()) {
      bindData();
      if (layoutAddComment.getVisibility() == View.GONE) layoutAddComment.setVisibility(View.VISIBLE);
      else layoutAddComment.setVisibility(View.GONE);
    } else {
      if (context instanceof MainActivity) {
        FragmentTransaction transaction = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
        AuthorizationDialog.newPhoneDialog()
            .setOnDismissListener(this::toggleAddCommentAfterLogin).show(transaction, "");
      }
    }
  }

  @OnClick
  protected void onYoutubePreviewClick(View v) {
    // The preview is made visible only when the model has YouTube data, and that data supplies the
    // video link here.
    actionListener.onYoutubeClick(review.getYoutubeData().getVideoLink());
  }

  /**
   * Stores the item's model, position and context before bindData reads them.
   */
  @Override
  public void bind(Context context, ReviewsAndQuestionsModel data,
                int position) {
    this.review = data;
    this.position = position;
    this.context = context;
    bindData();
  }
}
