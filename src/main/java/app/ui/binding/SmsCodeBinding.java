/*
 * Binds the sms_code layout under a ConstraintLayout root and exposes thirteen children: a frame,
 * a CountdownView, an EnterSMSCodeView, a NestedScrollView, two Groups, a divider and six text
 * views. inflate creates the tree from R.layout.sms_code and passes it to bind. bind looks up each
 * child in a fixed order and throws a NullPointerException naming the first id that is absent.
 * Once built, every field is final and non-null and points into that one tree.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.sms_confirmation.view.EnterSMSCodeView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

public final class SmsCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final CountdownView countdownView;

    /**
     * Read from R.id.label_2 rather than an id named after the field.
     */
    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final EnterSMSCodeView codeView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final Group groupOne;

    @NonNull
    public final Group groupTwo;

    @NonNull
    public final View divider;

    /**
     * findChildViewById also searches inside the scroll view, so views nested in its content can
     * still be found by the other lookups.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    /**
     * Read from R.id.titleText_23, the same id MediaInfoBinding reads into valueText.
     */
    @NonNull
    public final AppCompatTextView textFour;

    private SmsCodeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
            @NonNull CountdownView countdownView, @NonNull AppCompatTextView subtitleText,
            @NonNull EnterSMSCodeView codeView, @NonNull AppCompatTextView titleText,
            @NonNull Group groupOne, @NonNull Group groupTwo, @NonNull View divider,
            @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView textOne,
            @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
            @NonNull AppCompatTextView textFour) {
        this.rootView = rootView;
        this.frame = frame;
        this.countdownView = countdownView;
        this.subtitleText = subtitleText;
        this.codeView = codeView;
        this.titleText = titleText;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.divider = divider;
        this.scrollView = scrollView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmsCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false gives the view the parent's layout params without
        // adding it. The branch below adds it and requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.sms_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmsCodeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Any null lookup breaks out past the return to the throw. For example, if frame and
        // countdownView exist but label_2 is missing, the message ends in id/label_2 and the ten
        // later ids are not searched.
        missingId: {
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.countdownView;
            // A view found under this id must be a CountdownView or a subclass; otherwise this
            // assignment throws ClassCastException instead of breaking out.
            CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
            if (countdownView == null) {
                break missingId;
            }

            id = R.id.label_2;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.codeView;
            EnterSMSCodeView codeView = ViewBindings.findChildViewById(rootView, id);
            if (codeView == null) {
                break missingId;
            }

            id = R.id.titleText_9;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.groupOne;
            // Groups are ConstraintLayout helpers that draw nothing themselves, but groupOne and
            // groupTwo must both exist for bind to succeed.
            Group groupOne = ViewBindings.findChildViewById(rootView, id);
            if (groupOne == null) {
                break missingId;
            }

            id = R.id.groupTwo;
            Group groupTwo = ViewBindings.findChildViewById(rootView, id);
            if (groupTwo == null) {
                break missingId;
            }

            id = R.id.divider_21;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.scrollView_3;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.textOne_2;
            AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.textTwo_2;
            AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.textThree;
            AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.titleText_23;
            AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all thirteen lookups succeed.
            return new SmsCodeBinding((ConstraintLayout) rootView, frame, countdownView,
                    subtitleText, codeView, titleText, groupOne, groupTwo, divider, scrollView,
                    textOne, textTwo, textThree, textFour);
        }
        // getResourceName returns the package:id/entry form, so a missing scrollView_3 produces a
        // message ending in id/scrollView_3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
