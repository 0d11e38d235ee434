/*
 * Resolves the views of the settings form layout into typed fields in one pass, so screen code can
 * reach its labels, inputs, radio choices, groups, separators and spacers without its own lookups.
 * inflate builds the layout and forwards the root to bind, and bind can also be called on an
 * existing tree. bind checks 48 children one after another in a fixed order and constructs the
 * binding only once every one is found; otherwise it throws naming the first gap. The root is cast
 * to LinearLayout, kept privately and exposed through getRoot.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsFormBinding implements ViewBinding {
    /**
     * The form's root. bind casts it to LinearLayout only at the end, so a layout whose root has
     * another class fails with ClassCastException even after all children were found.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final AppCompatTextView labelTitle;

    /**
     * Group is a ConstraintLayout helper view; it is bound and checked for presence like every
     * other child, with no special handling here.
     */
    @NonNull
    public final Group groupFirst;

    @NonNull
    public final View separatorFirst;

    /**
     * Each RadioButton is its own field, bound independently of the RadioGroup fields; the binding
     * keeps no link between buttons and groups, so any relation comes from the layout alone.
     */
    @NonNull
    public final RadioButton optionYes;

    @NonNull
    public final AppCompatEditText inputFirst;

    @NonNull
    public final RadioButton optionNo;

    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final AppCompatTextView labelOption;

    @NonNull
    public final View separatorSecond;

    @NonNull
    public final AppCompatTextView labelSecond;

    @NonNull
    public final AppCompatTextView labelThird;

    @NonNull
    public final View separatorThird;

    @NonNull
    public final AppCompatTextView labelFourth;

    @NonNull
    public final Space spaceMiddle;

    @NonNull
    public final View separatorFourth;

    @NonNull
    public final AppCompatTextView labelFifth;

    @NonNull
    public final Group groupSecond;

    @NonNull
    public final View separatorFifth;

    @NonNull
    public final AppCompatEditText inputSecond;

    @NonNull
    public final AppCompatTextView labelSixth;

    @NonNull
    public final AppCompatTextView labelSeventh;

    /**
     * The ScrollView is bound like any other child. Lookups for other ids search the whole
     * subtree, so views placed inside it, if any, are still found by bind.
     */
    @NonNull
    public final ScrollView scrollContent;

    @NonNull
    public final RadioButton optionThird;

    @NonNull
    public final View separatorSixth;

    @NonNull
    public final Space spaceLower;

    @NonNull
    public final View separatorSeventh;

    @NonNull
    public final AppCompatTextView labelEighth;

    @NonNull
    public final AppCompatTextView labelNinth;

    @NonNull
    public final RadioButton optionFourth;

    @NonNull
    public final RadioButton optionFifth;

    @NonNull
    public final AppCompatTextView labelTenth;

    @NonNull
    public final View separatorEighth;

    @NonNull
    public final View separatorNinth;

    @NonNull
    public final AppCompatTextView labelEleventh;

    @NonNull
    public final AppCompatEditText inputThird;

    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final View separatorTenth;

    @NonNull
    public final AppCompatTextView labelTwelfth;

    @NonNull
    public final Group groupThird;

    @NonNull
    public final View separatorEleventh;

    @NonNull
    public final RadioGroup optionGroupSecond;

    @NonNull
    public final AppCompatTextView labelThirteenth;

    @NonNull
    public final AppCompatTextView labelFourteenth;

    @NonNull
    public final View separatorTwelfth;

    @NonNull
    public final View separatorThirteenth;

    @NonNull
    public final AppCompatTextView labelFifteenth;

    /**
     * Private, so every instance passes through bind's null checks first. With 49 parameters and
     * long runs of the same type (View, AppCompatTextView, RadioButton, Space), a swapped argument
     * still compiles and silently binds the wrong view. The parameter order here and the argument
     * order of the call in bind must be kept identical when a view is added or removed.
     */
    private SettingsFormBinding(
            @NonNull LinearLayout rootView,
            @NonNull Space spaceTop,
            @NonNull View dividerTop,
            @NonNull AppCompatTextView labelTitle,
            @NonNull Group groupFirst,
            @NonNull View separatorFirst,
            @NonNull RadioButton optionYes,
            @NonNull AppCompatEditText inputFirst,
            @NonNull RadioButton optionNo,
            @NonNull RadioGroup optionGroup,
            @NonNull AppCompatTextView labelOption,
            @NonNull View separatorSecond,
            @NonNull AppCompatTextView labelSecond,
            @NonNull AppCompatTextView labelThird,
            @NonNull View separatorThird,
            @NonNull AppCompatTextView labelFourth,
            @NonNull Space spaceMiddle,
            @NonNull View separatorFourth,
            @NonNull AppCompatTextView labelFifth,
            @NonNull Group groupSecond,
            @NonNull View separatorFifth,
            @NonNull AppCompatEditText inputSecond,
            @NonNull AppCompatTextView labelSixth,
            @NonNull AppCompatTextView labelSeventh,
            @NonNull ScrollView scrollContent,
            @NonNull RadioButton optionThird,
            @NonNull View separatorSixth,
            @NonNull Space spaceLower,
            @NonNull View separatorSeventh,
            @NonNull AppCompatTextView labelEighth,
            @NonNull AppCompatTextView labelNinth,
            @NonNull RadioButton optionFourth,
            @NonNull RadioButton optionFifth,
            @NonNull AppCompatTextView labelTenth,
            @NonNull View separatorEighth,
            @NonNull View separatorNinth,
            @NonNull AppCompatTextView labelEleventh,
            @NonNull AppCompatEditText inputThird,
            @NonNull Space spaceBottom,
            @NonNull View separatorTenth,
            @NonNull AppCompatTextView labelTwelfth,
            @NonNull Group groupThird,
            @NonNull View separatorEleventh,
            @NonNull RadioGroup optionGroupSecond,
            @NonNull AppCompatTextView labelThirteenth,
            @NonNull AppCompatTextView labelFourteenth,
            @NonNull View separatorTwelfth,
            @NonNull View separatorThirteenth,
            @NonNull AppCompatTextView labelFifteenth) {
        this.rootView = rootView;
        this.spaceTop = spaceTop;
        this.dividerTop = dividerTop;
        this.labelTitle = labelTitle;
        this.groupFirst = groupFirst;
        this.separatorFirst = separatorFirst;
        this.optionYes = optionYes;
        this.inputFirst = inputFirst;
        this.optionNo = optionNo;
        this.optionGroup = optionGroup;
        this.labelOption = labelOption;
        this.separatorSecond = separatorSecond;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.separatorThird = separatorThird;
        this.labelFourth = labelFourth;
        this.spaceMiddle = spaceMiddle;
        this.separatorFourth = separatorFourth;
        this.labelFifth = labelFifth;
        this.groupSecond = groupSecond;
        this.separatorFifth = separatorFifth;
        this.inputSecond = inputSecond;
        this.labelSixth = labelSixth;
        this.labelSeventh = labelSeventh;
        this.scrollContent = scrollContent;
        this.optionThird = optionThird;
        this.separatorSixth = separatorSixth;
        this.spaceLower = spaceLower;
        this.separatorSeventh = separatorSeventh;
        this.labelEighth = labelEighth;
        this.labelNinth = labelNinth;
        this.optionFourth = optionFourth;
        this.optionFifth = optionFifth;
        this.labelTenth = labelTenth;
        this.separatorEighth = separatorEighth;
        this.separatorNinth = separatorNinth;
        this.labelEleventh = labelEleventh;
        this.inputThird = inputThird;
        this.spaceBottom = spaceBottom;
        this.separatorTenth = separatorTenth;
        this.labelTwelfth = labelTwelfth;
        this.groupThird = groupThird;
        this.separatorEleventh = separatorEleventh;
        this.optionGroupSecond = optionGroupSecond;
        this.labelThirteenth = labelThirteenth;
        this.labelFourteenth = labelFourteenth;
        this.separatorTwelfth = separatorTwelfth;
        this.separatorThirteenth = separatorThirteenth;
        this.labelFifteenth = labelFifteenth;
    }

    /**
     * Returns LinearLayout instead of the interface's View, matching the cast bind applies to the
     * root.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view yet. Attachment happens only if attachToParent is true, and then
        // parent must be non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.settings_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated root goes through exactly the same checks as a tree passed to bind from
        // elsewhere.
        return bind(root);
    }

    @NonNull
    public static SettingsFormBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block stands in for 48 nested ifs: any failed lookup breaks straight to the
        // code after it. Because id is assigned before each search, it still holds the failing id
        // at that point. Lookups after the first failure never run.
        missingId: {
            // findChildViewById searches inside a ViewGroup root child by child and down each
            // child's subtree, without matching the root itself. For a root that is not a
            // ViewGroup it gives null, so this first check fails and the message names space_top.
            // If two views share an id, the one under the earliest child is returned.
            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            // Typed as plain View, so any widget class under divider_top is accepted. The typed
            // lookups throw ClassCastException at their assignment if the view found under the id
            // is of another class.
            id = R.id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.label_title;
            AppCompatTextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            id = R.id.group_first;
            Group groupFirst = ViewBindings.findChildViewById(rootView, id);
            if (groupFirst == null) {
                break missingId;
            }

            id = R.id.separator_first;
            View separatorFirst = ViewBindings.findChildViewById(rootView, id);
            if (separatorFirst == null) {
                break missingId;
            }

            id = R.id.option_yes;
            RadioButton optionYes = ViewBindings.findChildViewById(rootView, id);
            if (optionYes == null) {
                break missingId;
            }

            id = R.id.input_first;
            AppCompatEditText inputFirst = ViewBindings.findChildViewById(rootView, id);
            if (inputFirst == null) {
                break missingId;
            }

            id = R.id.option_no;
            RadioButton optionNo = ViewBindings.findChildViewById(rootView, id);
            if (optionNo == null) {
                break missingId;
            }

            // Lookups go by id across the whole subtree, so the order of these checks need not
            // follow nesting. The order only decides which id is reported when several are
            // missing.
            id = R.id.option_group;
            RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionGroup == null) {
                break missingId;
            }

            // Example: if both label_option and label_fourth are missing, the check for
            // label_option breaks first. Only label_option appears in the message, and
            // label_fourth is never searched.
            id = R.id.label_option;
            AppCompatTextView labelOption = ViewBindings.findChildViewById(rootView, id);
            if (labelOption == null) {
                break missingId;
            }

            id = R.id.separator_second;
            View separatorSecond = ViewBindings.findChildViewById(rootView, id);
            if (separatorSecond == null) {
                break missingId;
            }

            id = R.id.label_second;
            AppCompatTextView labelSecond = ViewBindings.findChildViewById(rootView, id);
            if (labelSecond == null) {
                break missingId;
            }

            id = R.id.label_third;
            AppCompatTextView labelThird = ViewBindings.findChildViewById(rootView, id);
            if (labelThird == null) {
                break missingId;
            }

            id = R.id.separator_third;
            View separatorThird = ViewBindings.findChildViewById(rootView, id);
            if (separatorThird == null) {
                break missingId;
            }

            id = R.id.label_fourth;
            AppCompatTextView labelFourth = ViewBindings.findChildViewById(rootView, id);
            if (labelFourth == null) {
                break missingId;
            }

            // Space views are bound and required like any other child, even though the binding
            // adds no behaviour to them.
            id = R.id.space_middle;
            Space spaceMiddle = ViewBindings.findChildViewById(rootView, id);
            if (spaceMiddle == null) {
                break missingId;
            }

            id = R.id.separator_fourth;
            View separatorFourth = ViewBindings.findChildViewById(rootView, id);
            if (separatorFourth == null) {
                break missingId;
            }

            id = R.id.label_fifth;
            AppCompatTextView labelFifth = ViewBindings.findChildViewById(rootView, id);
            if (labelFifth == null) {
                break missingId;
            }

            // Ids are referenced exactly as spelled in R.id, case and leading underscore included.
            // Renaming one in the layout without changing it here leaves R.id without this
            // constant, so the build fails before bind can run.
            id = R.id._groupSECOND;
            Group groupSecond = ViewBindings.findChildViewById(rootView, id);
            if (groupSecond == null) {
                break missingId;
            }

            id = R.id.separatorFIFTH;
            View separatorFifth = ViewBindings.findChildViewById(rootView, id);
            if (separatorFifth == null) {
                break missingId;
            }

            id = R.id.inputSECOND;
            AppCompatEditText inputSecond = ViewBindings.findChildViewById(rootView, id);
            if (inputSecond == null) {
                break missingId;
            }

            id = R.id.labelSIXTH;
            AppCompatTextView labelSixth = ViewBindings.findChildViewById(rootView, id);
            if (labelSixth == null) {
                break missingId;
            }

            id = R.id.labelSEVENTH;
            AppCompatTextView labelSeventh = ViewBindings.findChildViewById(rootView, id);
            if (labelSeventh == null) {
                break missingId;
            }

            // Checked in the middle of the sequence rather than first, so a missing scroll_content
            // is reported only if every earlier id was found.
            id = R.id.scroll_content;
            ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.optionTHIRD;
            RadioButton optionThird = ViewBindings.findChildViewById(rootView, id);
            if (optionThird == null) {
                break missingId;
            }

            id = R.id.separatorSIXTH;
            View separatorSixth = ViewBindings.findChildViewById(rootView, id);
            if (separatorSixth == null) {
                break missingId;
            }

            id = R.id.space_lower;
            Space spaceLower = ViewBindings.findChildViewById(rootView, id);
            if (spaceLower == null) {
                break missingId;
            }

            id = R.id.separator_seventh;
            View separatorSeventh = ViewBindings.findChildViewById(rootView, id);
            if (separatorSeventh == null) {
                break missingId;
            }

            id = R.id.labelEIGHTH;
            AppCompatTextView labelEighth = ViewBindings.findChildViewById(rootView, id);
            if (labelEighth == null) {
                break missingId;
            }

            // LABEL_NINTH follows the same rule as the other mixed-case ids: it must match the
            // layout's id spelling exactly.
            id = R.id.LABEL_NINTH;
            AppCompatTextView labelNinth = ViewBindings.findChildViewById(rootView, id);
            if (labelNinth == null) {
                break missingId;
            }

            id = R.id.optionFOURTH;
            RadioButton optionFourth = ViewBindings.findChildViewById(rootView, id);
            if (optionFourth == null) {
                break missingId;
            }

            id = R.id.optionFIFTH;
            RadioButton optionFifth = ViewBindings.findChildViewById(rootView, id);
            if (optionFifth == null) {
                break missingId;
            }

            id = R.id.LABELtenth;
            AppCompatTextView labelTenth = ViewBindings.findChildViewById(rootView, id);
            if (labelTenth == null) {
                break missingId;
            }

            id = R.id.separator_eighth;
            View separatorEighth = ViewBindings.findChildViewById(rootView, id);
            if (separatorEighth == null) {
                break missingId;
            }

            id = R.id.separatorNINTH;
            View separatorNinth = ViewBindings.findChildViewById(rootView, id);
            if (separatorNinth == null) {
                break missingId;
            }

            id = R.id.labelELEVENTH;
            AppCompatTextView labelEleventh = ViewBindings.findChildViewById(rootView, id);
            if (labelEleventh == null) {
                break missingId;
            }

            id = R.id.inputTHIRD;
            AppCompatEditText inputThird = ViewBindings.findChildViewById(rootView, id);
            if (inputThird == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.separatorTENTH;
            View separatorTenth = ViewBindings.findChildViewById(rootView, id);
            if (separatorTenth == null) {
                break missingId;
            }

            id = R.id.labelTWELFTH;
            AppCompatTextView labelTwelfth = ViewBindings.findChildViewById(rootView, id);
            if (labelTwelfth == null) {
                break missingId;
            }

            // Second and third Group fields are resolved the same way as groupFirst, by id alone,
            // with no check of what they contain.
            id = R.id._groupTHIRD;
            Group groupThird = ViewBindings.findChildViewById(rootView, id);
            if (groupThird == null) {
                break missingId;
            }

            id = R.id.separatorELEVENTH;
            View separatorEleventh = ViewBindings.findChildViewById(rootView, id);
            if (separatorEleventh == null) {
                break missingId;
            }

            // A second RadioGroup, held separately from optionGroup; nothing here ties either
            // group to particular RadioButton fields.
            id = R.id.option_groupSECOND;
            RadioGroup optionGroupSecond = ViewBindings.findChildViewById(rootView, id);
            if (optionGroupSecond == null) {
                break missingId;
            }

            id = R.id.labelTHIRTEENTH;
            AppCompatTextView labelThirteenth = ViewBindings.findChildViewById(rootView, id);
            if (labelThirteenth == null) {
                break missingId;
            }

            id = R.id.labelFOURTEENTH;
            AppCompatTextView labelFourteenth = ViewBindings.findChildViewById(rootView, id);
            if (labelFourteenth == null) {
                break missingId;
            }

            id = R.id.separatorTWELFTH;
            View separatorTwelfth = ViewBindings.findChildViewById(rootView, id);
            if (separatorTwelfth == null) {
                break missingId;
            }

            id = R.id.separatorTHIRTEENTH;
            View separatorThirteenth = ViewBindings.findChildViewById(rootView, id);
            if (separatorThirteenth == null) {
                break missingId;
            }

            // Last check: once this view is found, every constructor argument is a non-null view,
            // so the @NonNull contract on the fields holds.
            id = R.id.labelFIFTEENTH;
            AppCompatTextView labelFifteenth = ViewBindings.findChildViewById(rootView, id);
            if (labelFifteenth == null) {
                break missingId;
            }

            // Argument order mirrors the constructor parameters one for one. The root cast to
            // LinearLayout happens only here, after every child lookup has succeeded.
            return new SettingsFormBinding((LinearLayout) rootView, spaceTop, dividerTop,
                    labelTitle, groupFirst, separatorFirst, optionYes, inputFirst, optionNo,
                    optionGroup, labelOption, separatorSecond, labelSecond, labelThird,
                    separatorThird, labelFourth, spaceMiddle, separatorFourth, labelFifth, groupSecond,
                    separatorFifth, inputSecond, labelSixth, labelSeventh, scrollContent, optionThird,
                    separatorSixth, spaceLower, separatorSeventh, labelEighth, labelNinth, optionFourth,
                    optionFifth, labelTenth, separatorEighth, separatorNinth, labelEleventh, inputThird,
                    spaceBottom, separatorTenth, labelTwelfth, groupThird, separatorEleventh,
                    optionGroupSecond, labelThirteenth, labelFourteenth, separatorTwelfth,
                    separatorThirteenth, labelFifteenth);
        }
        // getResourceName maps the numeric id to its package:type/name form. Example: a missing
        // option_no produces a message ending in id/option_no.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the failure to the caller, so bind never returns a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
