/*
 * Binds the form layout to typed fields. inflate builds the tree from R.layout.layout_form,
 * attaches it to the parent only on request, and passes the root to bind. bind looks up thirty-six
 * required descendants in a fixed order, stopping at the first null. When every lookup succeeds,
 * it builds the binding with the root cast to FrameLayout. Otherwise it throws a
 * NullPointerException carrying that view's resource name. All fields are final and set once, so a
 * binding always refers to the views of the tree it was bound to.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.phone.MaskedEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormBinding2 implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to FrameLayout only after every child lookup has
     * passed.
     */
    private final FrameLayout rootView;
    public final View viewHeaderBg;
    public final View viewHeaderDivider;
    public final View viewInputBg;
    public final AppCompatTextView tvId;
    public final EditText etId;
    public final AppCompatTextView tvName;
    public final AppCompatImageView ivEdit;
    public final AppCompatTextView tvLabelEn;
    /**
     * etNameEn and etNameUkr share the type EditText, like several other fields here, so swapping
     * their positions in the constructor call would still compile but bind each to the other's
     * view.
     */
    public final EditText etNameEn;
    public final AppCompatTextView tvNamePlaceholder;
    public final EditText etNameUkr;
    public final View viewHeaderSpace;
    public final AppCompatTextView btnSave;
    /**
     * Typed AppCompatSpinner, so the layout must declare this ID on that class or a subclass, or
     * the cast in bind throws.
     */
    public final AppCompatSpinner spinnerContractType;
    public final EditText etNotes;
    public final View viewButtonBg;
    public final AppCompatTextView btnDelete;
    public final AppCompatImageView ivDelete;
    public final AppCompatTextView tvBirthDay;
    public final EditText etJobShift;
    public final AppCompatTextView tvLabelJobCrossedOut;
    public final View viewReserve;
    public final View viewReserveLine;
    public final AppCompatTextView tvLabelBoss;
    /**
     * The view under etBirthDay must be a MaskedEditText or a subclass; any other type makes the
     * cast in bind throw ClassCastException.
     */
    public final MaskedEditText etBirthDay;
    public final View viewReserveDash;
    public final View viewReserveDash2;
    public final AppCompatTextView tvLabelInternal;
    /**
     * Found by findChildViewById, which skips the root, so this scroll view is a descendant of the
     * FrameLayout root rather than the root itself.
     */
    public final NestedScrollView mainScrollView;
    public final View viewHeaderSpace2;
    public final View viewHeaderBg2;
    public final View viewHeaderDivider2;
    public final View viewHeaderSpace3;
    public final AppCompatTextView textView2;
    public final AppCompatTextView tvLabelNearAll;
    /**
     * A ConstraintLayout Group, whose visibility is applied to the views it references in the
     * layout. Setting those views' visibility one by one can therefore be overridden by the group.
     */
    public final Group groupCrossedJob;

    /**
     * Parameters come in the same order as the fields and as the arguments bind passes. Adding a
     * view means adding a field, a parameter, an assignment, a lookup and an argument, all in
     * matching positions.
     */
    private FormBinding2(FrameLayout rootView,
            View viewHeaderBg, View viewHeaderDivider,
            View viewInputBg, AppCompatTextView tvId, EditText etId,
            AppCompatTextView tvName, AppCompatImageView ivEdit,
            AppCompatTextView tvLabelEn, EditText etNameEn,
            AppCompatTextView tvNamePlaceholder, EditText etNameUkr,
            View viewHeaderSpace, AppCompatTextView btnSave,
            AppCompatSpinner spinnerContractType, EditText etNotes,
            View viewButtonBg, AppCompatTextView btnDelete,
            AppCompatImageView ivDelete, AppCompatTextView tvBirthDay,
            EditText etJobShift, AppCompatTextView tvLabelJobCrossedOut,
            View viewReserve, View viewReserveLine,
            AppCompatTextView tvLabelBoss, MaskedEditText etBirthDay,
            View viewReserveDash, View viewReserveDash2,
            AppCompatTextView tvLabelInternal, NestedScrollView mainScrollView,
            View viewHeaderSpace2, View viewHeaderBg2,
            View viewHeaderDivider2, View viewHeaderSpace3,
            AppCompatTextView textView2,
            AppCompatTextView tvLabelNearAll, Group groupCrossedJob) {
        this.rootView = rootView;
        this.viewHeaderBg = viewHeaderBg;
        this.viewHeaderDivider = viewHeaderDivider;
        this.viewInputBg = viewInputBg;
        this.tvId = tvId;
        this.etId = etId;
        this.tvName = tvName;
        this.ivEdit = ivEdit;
        this.tvLabelEn = tvLabelEn;
        this.etNameEn = etNameEn;
        this.tvNamePlaceholder = tvNamePlaceholder;
        this.etNameUkr = etNameUkr;
        this.viewHeaderSpace = viewHeaderSpace;
        this.btnSave = btnSave;
        this.spinnerContractType = spinnerContractType;
        this.etNotes = etNotes;
        this.viewButtonBg = viewButtonBg;
        this.btnDelete = btnDelete;
        this.ivDelete = ivDelete;
        this.tvBirthDay = tvBirthDay;
        this.etJobShift = etJobShift;
        this.tvLabelJobCrossedOut = tvLabelJobCrossedOut;
        this.viewReserve = viewReserve;
        this.viewReserveLine = viewReserveLine;
        this.tvLabelBoss = tvLabelBoss;
        this.etBirthDay = etBirthDay;
        this.viewReserveDash = viewReserveDash;
        this.viewReserveDash2 = viewReserveDash2;
        this.tvLabelInternal = tvLabelInternal;
        this.mainScrollView = mainScrollView;
        this.viewHeaderSpace2 = viewHeaderSpace2;
        this.viewHeaderBg2 = viewHeaderBg2;
        this.viewHeaderDivider2 = viewHeaderDivider2;
        this.viewHeaderSpace3 = viewHeaderSpace3;
        this.textView2 = textView2;
        this.tvLabelNearAll = tvLabelNearAll;
        this.groupCrossedJob = groupCrossedJob;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater only uses parent for layout params; addView
        // below does the attaching, so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.layout_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormBinding2 bind(View rootView) {
        // Holds the ID of the lookup in progress. After a break it still names the view that was
        // not found, which is what the exception reports.
        int id;
        // Leaving this block early means a required child view is missing.
        missingId: {
            id = R.id.viewHeaderBg;
            // findChildViewById returns null for a root that is not a ViewGroup, so bind on such a
            // root stops at this first lookup.
            View viewHeaderBg = ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderBg == null) {
                break missingId;
            }

            id = R.id.viewHeaderDivider;
            View viewHeaderDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderDivider == null) {
                break missingId;
            }

            id = R.id.viewInputBg;
            View viewInputBg = ViewBindings.findChildViewById(rootView, id);
            if (viewInputBg == null) {
                break missingId;
            }

            id = R.id.tvId;
            AppCompatTextView tvId = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.etId;
            EditText etId = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etId == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.ivEdit;
            AppCompatImageView ivEdit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            // The field tvLabelEn is filled from the ID tvLabelCode; CardBinding uses the same ID
            // for its tvLabelCode field, but in its own layout.
            id = R.id.tvLabelCode;
            AppCompatTextView tvLabelEn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabelEn == null) {
                break missingId;
            }

            id = R.id.etNameEn;
            EditText etNameEn = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etNameEn == null) {
                break missingId;
            }

            id = R.id.tvNamePlaceholder;
            AppCompatTextView tvNamePlaceholder = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNamePlaceholder == null) {
                break missingId;
            }

            id = R.id.etNameUkr;
            EditText etNameUkr = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etNameUkr == null) {
                break missingId;
            }

            id = R.id.viewHeaderSpace;
            View viewHeaderSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderSpace == null) {
                break missingId;
            }

            id = R.id.btnSave;
            AppCompatTextView btnSave = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.spinnerContractType;
            AppCompatSpinner spinnerContractType = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
            if (spinnerContractType == null) {
                break missingId;
            }

            id = R.id.etNotes;
            EditText etNotes = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etNotes == null) {
                break missingId;
            }

            id = R.id.viewButtonBg;
            View viewButtonBg = ViewBindings.findChildViewById(rootView, id);
            if (viewButtonBg == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            AppCompatTextView btnDelete = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            AppCompatImageView ivDelete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tvBirthDay;
            AppCompatTextView tvBirthDay = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBirthDay == null) {
                break missingId;
            }

            id = R.id.etJobShift;
            EditText etJobShift = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etJobShift == null) {
                break missingId;
            }

            id = R.id.tvLabelJobCrossedOut;
            AppCompatTextView tvLabelJobCrossedOut = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabelJobCrossedOut == null) {
                break missingId;
            }

            id = R.id.viewReserve;
            View viewReserve = ViewBindings.findChildViewById(rootView, id);
            if (viewReserve == null) {
                break missingId;
            }

            id = R.id.viewReserveLine;
            View viewReserveLine = ViewBindings.findChildViewById(rootView, id);
            if (viewReserveLine == null) {
                break missingId;
            }

            id = R.id.tvLabelBoss;
            AppCompatTextView tvLabelBoss = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabelBoss == null) {
                break missingId;
            }

            id = R.id.etBirthDay;
            // If etBirthDay is absent, the twenty-four lookups before it succeed, the break leaves
            // id equal to R.id.etBirthDay, and the message ends with id/etBirthDay.
            MaskedEditText etBirthDay = (MaskedEditText) ViewBindings.findChildViewById(rootView, id);
            if (etBirthDay == null) {
                break missingId;
            }

            id = R.id.viewReserveDash;
            View viewReserveDash = ViewBindings.findChildViewById(rootView, id);
            if (viewReserveDash == null) {
                break missingId;
            }

            id = R.id.viewReserveDash2;
            View viewReserveDash2 = ViewBindings.findChildViewById(rootView, id);
            if (viewReserveDash2 == null) {
                break missingId;
            }

            id = R.id.tvLabelInternal;
            AppCompatTextView tvLabelInternal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabelInternal == null) {
                break missingId;
            }

            id = R.id.mainScrollView;
            NestedScrollView mainScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (mainScrollView == null) {
                break missingId;
            }

            id = R.id.viewHeaderSpace2;
            View viewHeaderSpace2 = ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderSpace2 == null) {
                break missingId;
            }

            id = R.id.viewHeaderBg2;
            View viewHeaderBg2 = ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderBg2 == null) {
                break missingId;
            }

            id = R.id.viewHeaderDivider2;
            View viewHeaderDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderDivider2 == null) {
                break missingId;
            }

            id = R.id.viewHeaderSpace3;
            View viewHeaderSpace3 = ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderSpace3 == null) {
                break missingId;
            }

            id = R.id.tvHeaderTitle;
            // The field textView2 is filled from the ID tvHeaderTitle. In ShimmerBinding3 a field
            // of the same name is looked up by the ID textView2 instead.
            AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            // The field tvLabelNearAll is filled from the ID tvTitle, the same ID that CardBinding
            // and SearchBinding bind to differently named fields.
            AppCompatTextView tvLabelNearAll = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabelNearAll == null) {
                break missingId;
            }

            id = R.id.groupCrossedJob;
            Group groupCrossedJob = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupCrossedJob == null) {
                break missingId;
            }

            // Reached only when all thirty-six lookups returned a view, so no argument is null.
            // The cast to FrameLayout is the last check that can throw.
            return new FormBinding2((FrameLayout) rootView, viewHeaderBg, viewHeaderDivider,
                    viewInputBg, tvId, etId, tvName, ivEdit, tvLabelEn, etNameEn, tvNamePlaceholder,
                    etNameUkr, viewHeaderSpace, btnSave, spinnerContractType, etNotes, viewButtonBg,
                    btnDelete, ivDelete, tvBirthDay, etJobShift, tvLabelJobCrossedOut,
                    viewReserve, viewReserveLine, tvLabelBoss, etBirthDay,
                    viewReserveDash, viewReserveDash2, tvLabelInternal, mainScrollView,
                    viewHeaderSpace2, viewHeaderBg2, viewHeaderDivider2, viewHeaderSpace3,
                    textView2, tvLabelNearAll, groupCrossedJob);
        }
        // getResourceName turns the numeric ID into the form package:type/name so the message
        // names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
