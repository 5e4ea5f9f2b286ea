/*
 * Binds the filter_view_skill_eval layout: a LinearLayout root holding one date-range filter, two
 * multi-select filters and three single-select filters, each exposed as a typed public field. Both
 * inflate overloads end in bind, which resolves the six children in field order and builds the
 * binding only when every one is found. On the first missing child it stops, turns the ID into its
 * resource name and throws, so later IDs are never checked.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.DateRangeFilterView;
import jumpforward.foundation.resources.widget.filter.MultiSelectFilterView;
import jumpforward.foundation.resources.widget.filter.SingleSelectFilterView;

public final class FilterViewSkillEvalBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final DateRangeFilterView addBetween;

  @NonNull public final MultiSelectFilterView evalCoach;

  @NonNull public final MultiSelectFilterView evalForm;

  /**
   * Both evalFormDropDown and evalForm are bound: the layout holds a single-select control and a
   * multi-select control under separate IDs.
   */
  @NonNull public final SingleSelectFilterView evalFormDropDown;

  @NonNull public final SingleSelectFilterView filterBy;

  @NonNull public final SingleSelectFilterView matchFor;

  private FilterViewSkillEvalBinding(@NonNull LinearLayout root,
      @NonNull DateRangeFilterView addBetween,
      @NonNull MultiSelectFilterView evalCoach,
      @NonNull MultiSelectFilterView evalForm,
      @NonNull SingleSelectFilterView evalFormDropDown,
      @NonNull SingleSelectFilterView filterBy,
      @NonNull SingleSelectFilterView matchFor) {
    this.root = root;
    this.addBetween = addBetween;
    this.evalCoach = evalCoach;
    this.evalForm = evalForm;
    this.evalFormDropDown = evalFormDropDown;
    this.filterBy = filterBy;
    this.matchFor = matchFor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FilterViewSkillEvalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterViewSkillEvalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params from that
    // container; addView then attaches it once if requested.
    View root = inflater.inflate(R.layout.filter_view_skill_eval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterViewSkillEvalBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it names exactly the child that
    // was missing. For example, if eval_form is absent, add_between and eval_coach have already
    // passed and the message reports eval_form's resource name.
    missingId: {
      id = R.id.add_between;
      DateRangeFilterView addBetween = ViewBindings.findChildViewById(rootView, id);
      if (addBetween == null) {
        break missingId;
      }

      id = R.id.eval_coach;
      MultiSelectFilterView evalCoach = ViewBindings.findChildViewById(rootView, id);
      if (evalCoach == null) {
        break missingId;
      }

      id = R.id.eval_form;
      MultiSelectFilterView evalForm = ViewBindings.findChildViewById(rootView, id);
      if (evalForm == null) {
        break missingId;
      }

      id = R.id.eval_form_drop_down;
      SingleSelectFilterView evalFormDropDown = ViewBindings.findChildViewById(rootView, id);
      if (evalFormDropDown == null) {
        break missingId;
      }

      id = R.id.filter_by;
      SingleSelectFilterView filterBy = ViewBindings.findChildViewById(rootView, id);
      if (filterBy == null) {
        break missingId;
      }

      id = R.id.match_for;
      SingleSelectFilterView matchFor = ViewBindings.findChildViewById(rootView, id);
      if (matchFor == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root cast requires the layout's
      // top view to be a LinearLayout.
      return new FilterViewSkillEvalBinding((LinearLayout) rootView, addBetween, evalCoach,
          evalForm, evalFormDropDown, filterBy, matchFor);
    }
    // getResourceName gives the package:type/entry form, which is appended to the fixed message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
