/*
 * Shows one review or question row, including its text with a see-more toggle, rating, votes, an
 * optional video preview and a nested list of replies. bind() stores the position, model and
 * context, then bindData() fills every view from the model and the current sign-in state and
 * reattaches the input listeners. bindData also runs again when a signed-in user opens the reply
 * form. Votes, new replies, reply loading, sign-in and video taps are passed to the
 * CommentActionListener given at construction, which does the actual work.
 */
package allo.ua.ui.review_and_questions.adapters;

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
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth2.AuthorizationDialog;
import kotlin.Unit;
import htmltext.HtmlFormatter;
import app.ui.list.BaseViewHolder;
import app.prefs.AppPrefs;
import app.ui.reviews.ReplyAdapter;
import app.reviews.CommentActionListener;
import validation.FieldValidator;
import badges.LikeState;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class CommentVH extends BaseViewHolder<ReviewsAndQuestionsModel> {

  @BindView(R.id.txt_user_name)
  protected TextView txtUserName;
  @BindView(R.id.txt_comment)
  protected SeeMoreTextView txtComment;
  @BindView(R.id.txt_recommend)
  protected TextView txtRecommend;
  @BindView(R.id.txt_reply_count)
  protected TextView txtReplyCount;
  @BindView(R.id.btn_reply)
  protected TextView btnReply;
  @BindView(R.id.rating_bar)
  protected RatingBar ratingBar;
  @BindView(R.id.txt_rating)
  protected TextView txtRating;
  @BindView(R.id.layout_add_comment)
  protected View layoutAddComment;
  @BindView(R.id.answers_recycle)
  protected RecyclerView answersRecycle;
  @BindView(R.id.edt_author_name)
  protected EditText edtAuthorName;
  @BindView(R.id.edt_comment)
  protected EditText edtComment;
  @BindView(R.id.txt_date)
  protected TextView txtDate;
  @BindView(R.id.txt_comment_author)
  protected TextView txtCommentAuthor;
  @BindView(R.id.txt_like_count)
  protected TextView txtLikeCount;
  @BindView(R.id.txt_dislike_count)
  protected TextView txtDislikeCount;
  @BindView(R.id.layout_reply)
  protected View mLayoutReply;
  @BindView(R.id.btn_login)
  protected TextView btnLogIn;
  @BindView(R.id.btn_load_more)
  protected TextView btnLoadMore;
  @BindView(R.id.layout_logged_user)
  protected View layoutLoggedUser;
  @BindView(R.id.layout_login)
  protected View layoutLogin;
  @BindView(R.id.progress_bar)
  protected ProgressBar progressBar;
  @BindView(R.id.layout_author_name)
  protected TextInputLayout layoutAuthorName;
  @BindView(R.id.layout_comment)
  protected TextInputLayout layoutComment;
  @BindView(R.id.img_youtube_preview)
  protected ImageView imgYoutubePreview;
  @BindView(R.id.layout_recommendation)
  protected View layoutRecommend;

  /**
   * position, context and model are all set by bind(); every handler below reads them, so none of
   * them may run before the first bind.
   */
  private int position;

  private Context context;

  /**
   * A new adapter replaces this one on each bindData call, so replies loaded earlier are dropped
   * unless the model already holds them.
   */
  private ReplyAdapter answersAdapter;

  private ReviewsAndQuestionsModel model;

  private CommentActionListener listener;

  private FieldValidator validator = new FieldValidator();

  public CommentVH(View itemView, final CommentActionListener listener) {
    super(itemView);
    ButterKnife.bind(this, itemView);

    // The listener is kept for the life of the holder; rebinding to another model does not change
    // it.
    this.listener = listener;
  }

  /**
   * A null or empty saved name (signed out, as bindData counts it) falls back to the typed name.
   */
  private String resolveAuthorName() {
    return AppPrefs.getInstance().getUserName() != null && !AppPrefs.getInstance().getUserName().isEmpty()
        ? AppPrefs.getInstance().getUserName()
        : edtAuthorName.getText().toString();
  }

  private String getCommentText() {
    return edtComment.getText().toString();
  }


  private void setupAnswers() {
    // context is the one stored by bind(), so setupAnswers must only run from bindData after bind
    // has set it.
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    answersRecycle.setLayoutManager(layoutManager);

    answersAdapter = new ReplyAdapter(
        context, new ArrayList<>(),
        (position, model, state) -> {
          onAnswerAction(position, model, state);
        }
    );

    answersRecycle.setAdapter(answersAdapter);

    if (model.getComments() != null && !model.getComments().getItems().isEmpty()) {
      // The adapter gets a new list holding the same items, not the model's list object itself.
      answersAdapter.addItems(new ArrayList<>(model.getComments().getItems()));
    }

    // More pages of replies remain and the count label tells how many: show how many are not loaded yet
    if (model.getComments() != null && model.getCommentsCountLabel() != null && model.getComments().getPagination() != model.getComments().getMaxPagination()) {
      // Example: a count label of 12 with 5 replies loaded gives 7, which chooses the plural form
      // of more_replies and fills in its number.
      int remainingCommentsCount = model.getCommentsCountLabel().getCount() - model.getComments().getItems().size();

      btnLoadMore.setText(
          context.getResources().getQuantityString(R.plurals.more_replies, remainingCommentsCount, remainingCommentsCount));
      btnLoadMore.setVisibility(View.VISIBLE);
    } else {
      btnLoadMore.setVisibility(View.GONE);
    }
  }

  private void bindData() {
    setupAnswers();

    txtUserName.setText(model.getAuthor());
    txtComment.setToggleLabels(context.getString(R.string.see_more), context.getString(R.string.see_less));
    txtComment.setContent(model.getTextReview());

    // Without a count label, both the reply section and the count are hidden. With one, the
    // section shows, and the count text appears only for a non-zero count; for example, a count of
    // 3 shows as 3, a space, then the label.
    if (model.getCommentsCountLabel() != null) {
      mLayoutReply.setVisibility(View.VISIBLE);
      txtReplyCount.setVisibility(View.VISIBLE);

      if (model.getCommentsCountLabel().getCount() != 0) {
        txtReplyCount.setVisibility(View.VISIBLE);

        int count = model.getCommentsCountLabel().getCount();
        String label = model.getCommentsCountLabel().getLabel();

        txtReplyCount.setText(count + " " + label);
      } else {
        txtReplyCount.setVisibility(View.GONE);
      }
    } else {
      txtReplyCount.setVisibility(View.GONE);
      mLayoutReply.setVisibility(View.GONE);
    }

    btnReply.setText(model.getAddCommentButtonLabel());
    // getRatings, getRecommend, getDataLabel and getVotes are read without null checks, so the
    // model must carry all four.
    txtRating.setText(String.valueOf(model.getRatings().getValue()));
    ratingBar.setRating(model.getRatings().getValue());


    if (model.getRecommend().isIs_recommend()) {
      layoutRecommend.setVisibility(View.VISIBLE);
      txtRecommend.setText(model.getRecommend().getLabel());

    } else {
      layoutRecommend.setVisibility(View.GONE);
    }

    String labelDate = model.getDataLabel().getLabel();
    String date = model.getDataLabel().getDate();

    txtDate.setText(labelDate + " " + date);
    txtLikeCount.setText(String.valueOf(model.getVotes().getLike()));
    txtDislikeCount.setText(String.valueOf(model.getVotes().getDislike()));

    if (model.getYoutubeData() != null) {
      imgYoutubePreview.setVisibility(View.VISIBLE);

      Glide.with(context)
          .load(model.getYoutubeData().getImageLink())
          .into(imgYoutubePreview);
    } else {
      imgYoutubePreview.setVisibility(View.GONE);
    }

    // A non-empty saved user name counts as signed in, and that name then stands in for the hidden
    // author-name field.
    if (AppPrefs.getInstance().getUserName() != null &&
        !AppPrefs.getInstance().getUserName().isEmpty()) {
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

    // Hiding the progress bar here clears the spinner that onLoadCommentsClick shows, once the row
    // is bound again.
    progressBar.setVisibility(View.GONE);
    // Listeners are reattached on every bind, replacing the ones set for the previous model.
    setupListeners();
  }

  private void onAnswerAction(int position, ReviewsAndQuestionsModel model, LikeState likeState) {
    // The position argument from the reply list is ignored; this.position identifies the review
    // row.
    listener.onVote(this.position, model, likeState);
  }

  private void enableReplyButton() {
    txtReplyCount.setEnabled(true);
  }

  /**
   * Returns Unit to fit the Kotlin function type the dismiss listener expects. After a successful
   * sign-in, the row is rebound so the signed-in layout appears, and then the reply form is
   * toggled as in onReplyClick. A false result changes nothing.
   */
  private Unit onLoginResult(Boolean result) {
    if (result) {
      bindData();

      if (layoutAddComment.getVisibility() == View.GONE) {
        layoutAddComment.setVisibility(View.VISIBLE);
      } else {
        layoutAddComment.setVisibility(View.GONE);
      }
    }

    return Unit.INSTANCE;
  }

  private void onAuthorFocusChanged(View view, boolean hasFocus) {
    if (!hasFocus) {
      // Whitespace in the typed name is normalized each time the field loses focus, including the
      // focus loss that validateInput forces.
      String text = new HtmlFormatter().normalizeWhitespace(edtAuthorName.getText().toString());
      edtAuthorName.setText(text);
    }
  }

  private boolean onAuthorEditorAction(TextView view, int actionId, KeyEvent event) {
    // Only the Done action is consumed; returning false for other actions lets the system handle
    // them as usual.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      view.clearFocus();
      Utils.hideSoftInput(
          edtAuthorName.getContext(),
          edtAuthorName.getWindowToken());
      return true;
    }

    return false;
  }

  private void setupListeners() {
    edtAuthorName.setOnFocusChangeListener(
        (view, hasFocus) -> {
          onAuthorFocusChanged(view, hasFocus);
        });

    edtAuthorName.setOnEditorActionListener(
        (view, actionId, event) -> {
          return onAuthorEditorAction(view, actionId, event);
        });
  }

  private boolean validateInput() {
    // If the name field had focus, clearing it fires onAuthorFocusChanged, so the name is
    // normalized before it is checked.
    edtAuthorName.clearFocus();

    // Old errors are removed first so a field that is now valid does not keep showing its previous
    // message.
    layoutAuthorName.setError(null);
    layoutComment.setError(null);

    // The name checked is resolveAuthorName, so a signed-in user passes even though the name field
    // is hidden and empty.
    boolean isNameInputValid = validator.validate(
        layoutAuthorName, resolveAuthorName(), R.string.field_must_be_non_null
    );

    boolean isCommentInputValid = validator.validate(
        layoutComment, getCommentText(), R.string.review_must_be_non_null
    );

    // Both validations have already run, so each invalid field shows its error at once rather than
    // only the first one.
    return isNameInputValid && isCommentInputValid;
  }

  @Override
  public void bind(Context context, ReviewsAndQuestionsModel model, int position) {
    this.position = position;
    this.model = model;
    this.context = context;

    bindData();
  }

  @OnClick
  protected void onAddCommentClick(View view) {
    String authorName = resolveAuthorName();
    String comment = getCommentText();

    if (validateInput()) {
      // On success, the form is hidden and both inputs are emptied so the next reply starts blank;
      // on failure, the typed text stays along with its errors.
      listener.onAddComment(authorName, comment, model.getItemId());
      layoutAddComment.setVisibility(View.GONE);
      edtAuthorName.setText("");
      edtComment.setText("");
    }
  }

  @OnClick
  protected void onAuthClick(View view) {
    listener.onAuthRequest();
  }

  @OnClick
  protected void onDislikeClick(View view) {
    listener.onVote(position, model, LikeState.DISLIKE);
  }

  @OnClick
  protected void onLikeClick(View view) {
    listener.onVote(position, model, LikeState.LIKE);
  }

  @OnClick
  protected void onLoadCommentsClick(View view) {
    // Tapping the reply count always asks for page 1, while onLoadMoreCommentsClick asks for the
    // page after the current one.
    final int FIRST_PAGE = 1;
    listener.onLoadComments(FIRST_PAGE, model);
    progressBar.setVisibility(View.VISIBLE);
    txtReplyCount.setEnabled(false);

    // Re-enable after a short delay to block repeated taps
    txtReplyCount.postDelayed(() -> enableReplyButton(), 1000);
  }

  @OnClick
  protected void onLoadMoreCommentsClick(View view) {
    // Example: with pagination 2 loaded, this asks for page 3. getComments must be non-null, which
    // holds while btnLoadMore is visible because setupAnswers only shows it then.
    int nextPage = model.getComments().getPagination() + 1;
    listener.onLoadMoreComments(nextPage, model);
  }

  @OnClick
  protected void onReplyClick(View view) {
    // With a user id, the row is rebound and the reply form toggles between shown and hidden.
    if (Utils.hasUserId()) {
      bindData();

      if (layoutAddComment.getVisibility() == View.GONE) {
        layoutAddComment.setVisibility(View.VISIBLE);
      } else {
        layoutAddComment.setVisibility(View.GONE);
      }
    } else {
      // The sign-in dialog needs MainActivity's fragment manager; from any other context, a
      // signed-out tap does nothing.
      if (context instanceof MainActivity) {
        FragmentTransaction transaction = ((MainActivity) context)
            .getSupportFragmentManager().beginTransaction();

        AuthorizationDialog.newPhoneDialog()
            .setOnDismissListener(
                result -> {
                  return onLoginResult(result);
                })
            .show(transaction, "");
      }
    }
  }

  @OnClick
  protected void onYoutubePreviewClick(View view) {
    // getYoutubeData is not null-checked here; the preview is only visible when bindData found it
    // non-null.
    listener.onYoutubeClick(model.getYoutubeData().getVideoLink());
  }
}
