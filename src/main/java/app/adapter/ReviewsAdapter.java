/*
 * Renders product review cards in a list. Each card has a title, rating, date, nickname, recommend
 * badge, rows of small bars per vote category, a collapsible detail text and like and dislike
 * counters. The expanded state of each card lives on its ReviewItem, so it survives row recycling.
 * The expand control's tag carries that item, so the shared click listener can flip it. Whether
 * text needs collapsing depends on its line count after layout, so each holder posts a runnable
 * that decides this once the text is laid out. While registered through register and unregister,
 * ReviewRow events from EventBus refresh the like and dislike counters in place.
 */
package app.adapter;

import allo.ua.R;
import allo.ua.data.models.reviews.ReviewItem;
import allo.ua.data.models.reviews.Votes;
import allo.ua.ui.widget.TintableImageView;
import allo.ua.utils.DateUtils;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.models.ReviewRow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReviewsAdapter extends ArrayAdapter<ReviewItem> {
	/**
	 * Number of bars drawn in each vote row.
	 */
	private final int ratingBarCount = 5;
	private final int expandedMaxLines = 200;
	private final int collapsedMaxLines = 4;
	/**
	 * Line limit while expanded. It is also applied to texts short enough to need no collapsing.
	 */
	private final int detailMaxLines = 200;
	/**
	 * Pixel sizes are converted once from dp integer resources in the constructor. percentDivisor
	 * turns a vote percent into a count of filled bars.
	 */
	final int barWidth, barHeight, barMargin, percentDivisor;
	final int emptyBarColor, filledBarColor, iconTint;
	private LayoutInflater inflater;
	private boolean hideActions = false;
	/**
	 * A press applies the selected banner style, and a release or cancel restores the default. The
	 * dislike listener below does the same with the item styles.
	 */
	private View.OnTouchListener likeTouchListener = new View.OnTouchListener() {
		@Override public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Utils.applySelectedBannerStyle(v, getContext());
					break;
				case MotionEvent.ACTION_CANCEL:
					Utils.applyDefaultBannerStyle(v, getContext());
					break;
				case MotionEvent.ACTION_UP:
					Utils.applyDefaultBannerStyle(v, getContext());
					break;
			}
			return true;
		}
	};
	private View.OnTouchListener dislikeTouchListener = new View.OnTouchListener() {
		@Override public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Utils.applySelectedItemStyle(v, getContext());
					break;
				case MotionEvent.ACTION_CANCEL:
					Utils.applyDefaultItemStyle(v, getContext());
					break;
				case MotionEvent.ACTION_UP:
					Utils.applyDefaultItemStyle(v, getContext());
					break;
			}
			return true;
		}
	};
	/**
	 * Shared by all rows. It reads the review from the tapped view's tag and acts only for the
	 * expand control. The detail TextView must sit under the same parent as that control. Flipping
	 * the flag on the item lets getView restore the right state after recycling.
	 */
	private View.OnClickListener actionClickListener = new View.OnClickListener() {
		@Override public void onClick(View v) {
			final ReviewItem reviewItem = (ReviewItem) v.getTag();
			if (v.getId() == R.id.llCardReviewDetailExpandActions) {
				if (reviewItem.isDetailExpanded()) {
					ViewGroup parentView = ((ViewGroup) v.getParent());
					TextView tvCardReviewDetail = parentView.findViewById(R.id.tvCardReviewDetail);
					animateCollapse(tvCardReviewDetail);
					((TextView) v.findViewById(R.id.tvCardReviewDetailExpandAction)).setText(
					  getContext().getResources().getString(R.string.view_card_review_detail_expand_label));
					reviewItem.setDetailExpanded(false);
				} else {
					ViewGroup parentView = ((ViewGroup) v.getParent());
					TextView tvCardReviewDetail = parentView.findViewById(R.id.tvCardReviewDetail);
					animateExpand(tvCardReviewDetail);
					((TextView) v.findViewById(R.id.tvCardReviewDetailExpandAction)).setText(
					  getContext().getResources().getString(R.string.view_card_review_detail_collapse_label));
					reviewItem.setDetailExpanded(true);
				}
			}
		}
	};

	public ReviewsAdapter(Context context, boolean hideActions, ReviewListener reviewListener) {
		// Passes 0 as the layout because getView inflates card_reviews itself.
		super(context, 0);
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		barWidth = (int) Utils.dpToPx(getContext().getResources().getInteger(R.integer.reviews_rating_bar_width),
		  getContext());
		barHeight = (int) Utils.dpToPx(getContext().getResources().getInteger(R.integer.reviews_rating_bar_height),
		  getContext());
		barMargin = (int) Utils.dpToPx(getContext().getResources().getInteger(R.integer.reviews_rating_bar_margin),
		  getContext());
		percentDivisor =
		  getContext().getResources().getInteger(R.integer.reviews_rating_bar_percent_divisor);
		emptyBarColor = ContextCompat.getColor(getContext(), R.color.color_light_gray);
		filledBarColor = ContextCompat.getColor(getContext(), R.color.colorPrimaryDark);
		iconTint = ContextCompat.getColor(getContext(), R.color.color_busy);
		this.hideActions = hideActions;
	}

	/**
	 * Concatenating rating code and bars
	 *
	 * @param reviewItem  review whose votes are shown
	 * @param contentView parent view for bars
	 */
	private void addVotesBars(ReviewItem reviewItem, LinearLayout contentView) {
		// Votes with rating id 1 get no bar row; each other vote adds one row.
		for (Votes vote : reviewItem.getVotes()) {
			if (vote.getRatingId() != 1) {
				contentView.addView(createVoteRow(vote));
			}
		}
	}

	private void animateCollapse(TextView textView) {
		// Animates the maxLines property from its current value to the collapsed limit over 200
		// ms.
		final ObjectAnimator animation =
		  ObjectAnimator.ofInt(textView, "maxLines", new int[] { collapsedMaxLines });
		animation.setDuration(200);
		animation.start();
	}

	/**
	 * Filling rating bars with concrete value
	 *
	 * @param contentView         parent layout for bars
	 * @param alreadyRatedCount   number of bars to add
	 * @param alreadyRatedPercent concrete value for rated
	 */
	private void addRatingBars(LinearLayout contentView, int alreadyRatedCount,
	  int alreadyRatedPercent) {
		// One LayoutParams object is shared by all bars in the row.
		LinearLayout.LayoutParams barLayoutParams = new LinearLayout.LayoutParams(barWidth, barHeight);
		barLayoutParams.setMargins(barMargin, 0, barMargin, 0);
		for (int ratingBarsIndex = 0; ratingBarsIndex < alreadyRatedCount; ratingBarsIndex++) {
			LinearLayout bar = new LinearLayout(getContext());
			bar.setLayoutParams(barLayoutParams);
			// Integer division sets how many leading bars are filled. If the divisor were 20, a
			// percent of 60 would fill 3 of 5 bars, and 59 would fill only 2.
			boolean isAlreadyRatedBar = ratingBarsIndex < alreadyRatedPercent / percentDivisor;
			bar.setBackgroundColor(isAlreadyRatedBar ? filledBarColor : emptyBarColor);
			contentView.addView(bar);
		}
	}

	private View createVoteRow(Votes vote) {
		// Inflated without a parent, so the row's XML root layout params are dropped and the
		// container's defaults apply.
		View row = inflater.inflate(R.layout.view_card_review_vote_row, null);
		TextView tvVoteTitle = row.findViewById(R.id.tvCardReviewVoteTitle);
		tvVoteTitle.setText(vote.getRatingCode());
		addRatingBars(row.findViewById(R.id.llCardReviewVoteRatingBarsContainer), ratingBarCount,
		  vote.getPercent());
		return row;
	}

	/**
	 * Expand detail text in review card to max lines
	 *
	 * @param textView view to expand
	 */
	private void animateExpand(TextView textView) {
		final ObjectAnimator animation =
		  ObjectAnimator.ofInt(textView, "maxLines", new int[] { detailMaxLines });
		animation.setDuration(200);
		animation.start();
	}

	@Override public View getView(final int position, View convertView,
	  ViewGroup parent) {
		ViewHolder holder;
		View result;
		// On first use the child views are looked up once and kept in a ViewHolder stored as the
		// row's tag. Recycled rows reuse that holder.
		if (convertView == null) {
			holder = new ViewHolder();
			result = inflater.inflate(R.layout.card_reviews, parent, false);
			holder.title = result.findViewById(R.id.tvReviewsTitle);
			holder.date = result.findViewById(R.id.tvReviewsDate);
			holder.nickname = result.findViewById(R.id.tvReviewsNickname);
			holder.detail = result.findViewById(R.id.tvCardReviewDetail);
			holder.ratingBar = result.findViewById(R.id.rbCardReviewRating);
			holder.votesContainer = result.findViewById(R.id.llCardReviewVoteRatingContainer);
			holder.actionsContainer = result.findViewById(R.id.llCardReviewDetailExpandActions);
			holder.expandLabel = result.findViewById(R.id.tvCardReviewDetailExpandAction);
			holder.icon = result.findViewById(R.id.ivListProductCell);
			holder.recommendBadge = result.findViewById(R.id.llCardReviewBadgeRecommend);
			result.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			result = convertView;
		}
		holder.icon.setColorFilter(iconTint, android.graphics.PorterDuff.Mode.SRC_IN);
		final ReviewItem item = getItem(position);
		// The title must not be null; an empty title hides the view.
		if (!item.getTitle().isEmpty()) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(item.getTitle());
		} else holder.title.setVisibility(View.GONE);
		holder.ratingBar.setRating(item.getRating());
		holder.date.setText(DateUtils.formatDate(DateUtils.parseDate(item.getCreatedAt()),
		  DateUtils.Formats.ddMMyyyy_Dot));
		holder.nickname.setText(item.getNickname());
		holder.recommendBadge.setVisibility(item.isRecommend() ? View.VISIBLE : View.INVISIBLE);
		// Clears old bars first, or a recycled row would keep the previous review's vote rows.
		holder.votesContainer.removeAllViews();
		addVotesBars(item, holder.votesContainer);
		// The collapsed case sets no line limit here; the posted runnable decides it after layout.
		if (item.isDetailExpanded()) {
			holder.detail.setMaxLines(detailMaxLines);
			holder.expandLabel.setText(
			  getContext().getResources().getString(R.string.view_card_review_detail_collapse_label));
		} else {
			holder.expandLabel.setText(
			  getContext().getResources().getString(R.string.view_card_review_detail_expand_label));
		}
		// Created once per holder. At run time it reads the current item from the tag, so a
		// recycled row acts on its latest review. For example, a collapsed 6-line text shows the
		// control and is cut to 4 lines, while a 3-line text hides the control and keeps the
		// 200-line limit.
		if (holder.expandRunnable == null) {
			final ViewHolder captured = holder;
			holder.expandRunnable = new Runnable() {
				@Override public void run() {
					final ViewHolder holder = captured;
					holder.actionsContainer.setVisibility(
					  holder.detail.getLineCount() > collapsedMaxLines ? View.VISIBLE : View.INVISIBLE);
					if (!((ReviewItem) holder.actionsContainer.getTag()).isDetailExpanded()) {
						if (holder.detail.getLineCount() > collapsedMaxLines) {
							holder.detail.setMaxLines(collapsedMaxLines);
						} else {
							holder.detail.setMaxLines(detailMaxLines);
						}
					}
				}
			};
		}
		// Posted before setText and setTag, but it runs later on the UI thread, after both have
		// been applied.
		holder.detail.post(holder.expandRunnable);
		holder.detail.setText(item.getDetail().trim());
		holder.actionsContainer.setTag(item);
		View barView = result.findViewById(R.id.llCardReviewActionBarContainer);
		// Reviews with status "Pending" show no like or dislike bar.
		if (!TextUtils.isEmpty(item.getStatus()) && "Pending".equals(item.getStatus())) {
			barView.setVisibility(View.GONE);
		} else {
			barView.setVisibility(View.VISIBLE);
			LinearLayout likeContainer = result.findViewById(R.id.llAboutReviewLikeContainer);
			LinearLayout dislikeContainer = result.findViewById(R.id.llAboutReviewDislikeContainer);
			TextView likeCounterTV = result.findViewById(R.id.tvAboutReviewLikeCounter);
			TextView dislikeCounterTV = result.findViewById(R.id.tvAboutReviewDislikeCounter);
			likeCounterTV.setText(String.valueOf(item.getLikesCount()));
			dislikeCounterTV.setText(String.valueOf(item.getDislikesCount()));
			// The tags let listeners and event handling reach the review from the container view.
			dislikeContainer.setTag(item);
			likeContainer.setTag(item);
			// hideActions hides the bar even for reviews that are not pending.
			if (hideActions) {
				//review actions hidden
				barView.setVisibility(View.GONE);
			} else {
				//review actions may be used for rating
				likeContainer.setOnTouchListener(likeTouchListener);
				dislikeContainer.setOnTouchListener(dislikeTouchListener);
				likeContainer.setOnClickListener(actionClickListener);
				dislikeContainer.setOnClickListener(actionClickListener);
			}
		}
		// The expand control is wired in every row, whatever the bar's visibility.
		holder.actionsContainer.setOnClickListener(actionClickListener);

		return result;
	}

	/**
	 * Guarded so that repeated calls register only once.
	 */
	public void register() {
		EventBus eventBus = EventBus.getDefault();
		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
			LogUtil.logInfoWithTag("ReviewsAdapter:", "subscribe");
		}
	}

	public void unregister() {
		EventBus.getDefault().unregister(this);
		LogUtil.logInfoWithTag("ReviewsAdapter:", "UNsubscribe");
	}

	/**
	 * Runs on the posting thread, since no thread mode is given, and handles only events with
	 * rating 1. It finds the counters under the parent of the event's item view. If they are
	 * missing there, it redraws the whole list instead.
	 */
	@Subscribe public void onEvent(ReviewRow event) {
		if (event.getRating() == 1) {
			if (event.getItemView() != null && event.getItemView().getParent() != null) {
				ViewGroup view = (ViewGroup) event.getItemView().getParent();
				TextView likes = view.findViewById(R.id.tvAboutReviewLikeCounter);
				TextView dislikes = view.findViewById(R.id.tvAboutReviewDislikeCounter);
				if (likes != null && dislikes != null) {
					likes.setText(String.valueOf(event.getReview().getLikesCount()));
					dislikes.setText(String.valueOf(event.getReview().getDislikesCount()));
				} else {
					notifyDataSetChanged();
				}
			}
		}
	}

	public interface ReviewListener {
	}

	/**
	 * Child views of one card plus its reusable expand runnable, stored as the row view's tag.
	 */
	public static class ViewHolder {
		AppCompatTextView title;
		AppCompatTextView date;
		AppCompatTextView nickname;
		AppCompatTextView detail;
		RatingBar ratingBar;
		LinearLayout votesContainer;
		LinearLayout actionsContainer;
		TintableImageView icon;
		TextView expandLabel;
		LinearLayout recommendBadge;
		Runnable expandRunnable;
	}
}
