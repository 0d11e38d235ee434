/*
 * Looks up the big countdown's children in R.layout.timer_big (a LinearLayout, four
 * TimerTextNumber views, a colon layout and an end text) and keeps them as final fields. inflate
 * builds the view tree and hands its root to bind. bind checks each child in a fixed order and
 * stops at the first missing one. The day colon is wrapped in a TimerColonBinding rather than kept
 * as a View, so its own required child is checked too.
 */
package databinding;

import allo.ua.R;
import allo.ua.ui.promo.views.inner_views.TimerTextNumber;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.timer_big: a ConstraintLayout with timer, dayTimer, dayColon, hourTimer, minuteTimer, secondTimer, timerEnd.
 */
public final class TimerBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout timer;

  @NonNull
  public final TimerTextNumber dayTimer;

  /**
   * Holds a nested binding rather than a view; the colon's view itself is dayColon.getRoot().
   */
  @NonNull
  public final TimerColonBinding dayColon;

  @NonNull
  public final TimerTextNumber hourTimer;

  @NonNull
  public final TimerTextNumber minuteTimer;

  @NonNull
  public final TimerTextNumber secondTimer;

  @NonNull
  public final AppCompatTextView timerEnd;

  private TimerBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout timer,
      @NonNull TimerTextNumber dayTimer,
      @NonNull TimerColonBinding dayColon,
      @NonNull TimerTextNumber hourTimer,
      @NonNull TimerTextNumber minuteTimer,
      @NonNull TimerTextNumber secondTimer,
      @NonNull AppCompatTextView timerEnd) {
    this.rootView = rootView;
    this.timer = timer;
    this.dayTimer = dayTimer;
    this.dayColon = dayColon;
    this.hourTimer = hourTimer;
    this.minuteTimer = minuteTimer;
    this.secondTimer = secondTimer;
    this.timerEnd = timerEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts to
    // ConstraintLayout; when attachToParent is true the parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.timer_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerBigBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a lookup returns null and the labelled block
    // is left, id still names the missing view; e.g. with no hour_timer the exception names
    // R.id.hour_timer.
    int id;
    missingId: {
      id = R.id.timer;
      LinearLayout timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.day_timer;
      TimerTextNumber dayTimer = ViewBindings.findChildViewById(rootView, id);
      if (dayTimer == null) {
        break missingId;
      }

      id = R.id.day_colon;
      View dayColonView = ViewBindings.findChildViewById(rootView, id);
      if (dayColonView == null) {
        break missingId;
      }
      // TimerColonBinding.bind throws on its own if colon_container is absent inside this view, so
      // that error names colon_container rather than day_colon.
      TimerColonBinding dayColon = TimerColonBinding.bind(dayColonView);

      id = R.id.hour_timer;
      TimerTextNumber hourTimer = ViewBindings.findChildViewById(rootView, id);
      if (hourTimer == null) {
        break missingId;
      }

      id = R.id.minute_timer;
      TimerTextNumber minuteTimer = ViewBindings.findChildViewById(rootView, id);
      if (minuteTimer == null) {
        break missingId;
      }

      id = R.id.second_timer;
      TimerTextNumber secondTimer = ViewBindings.findChildViewById(rootView, id);
      if (secondTimer == null) {
        break missingId;
      }

      id = R.id.timer_end;
      AppCompatTextView timerEnd = ViewBindings.findChildViewById(rootView, id);
      if (timerEnd == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new TimerBigBinding((ConstraintLayout) rootView, timer, dayTimer, dayColon, hourTimer, minuteTimer, secondTimer, timerEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
