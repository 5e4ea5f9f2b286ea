/*
 * Wraps the activity_edit_activity layout in one object that holds a typed, final reference to the
 * root RelativeLayout and to 64 views inside it. Callers can inflate the layout with either
 * inflate method, or pass an already inflated root to bind. Both paths end in bind, which looks up
 * every view by its R.id constant and then passes them all, in one fixed order, to the private
 * constructor. If any lookup finds nothing, bind stops at that view and throws a
 * NullPointerException naming the missing id, so a binding object exists only when every view was
 * found. After construction nothing is reassigned: the fields are final and the class keeps no
 * other state.
 */
package jumpforward.feature.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.calendar.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * Implements ViewBinding, so getRoot stands for the whole inflated layout. The class is final and
 * its constructor private, so instances come only from bind, called directly or through inflate.
 */
public final class ActivityEditActivityBinding implements ViewBinding {
  /**
   * The top view of the layout, stored as the RelativeLayout that bind casts the passed root to.
   * getRoot hands back this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and activityGroupsList further down are plain RecyclerView references. This class
   * attaches no adapter or layout manager to either, so callers must set those before the lists
   * show anything.
   */
  @NonNull
  public final RecyclerView activityAthletesList;

  @NonNull
  public final EditText activityDescriptionInputField;

  @NonNull
  public final TextView activityDescriptionLabel;

  @NonNull
  public final LinearLayout activityEditLayoutActivityLabel;

  @NonNull
  public final LinearLayout activityEditLayoutActivityType;

  /**
   * The facility, type, from-day, from-time, to-date, to-time, repeats-every and repeats-end-on
   * entries each come as a ConstraintLayout plus separate icon and title TextViews. The binding
   * exposes the three parts as separate fields rather than one compound object.
   */
  @NonNull
  public final ConstraintLayout activityFacilityOptionButton;

  @NonNull
  public final TextView activityFacilityOptionButtonIcon;

  @NonNull
  public final TextView activityFacilityOptionButtonTitle;

  @NonNull
  public final TextView activityFromDateIcon;

  @NonNull
  public final TextView activityFromDateTitle;

  @NonNull
  public final ConstraintLayout activityFromDayButton;

  @NonNull
  public final ConstraintLayout activityFromTimeButton;

  @NonNull
  public final TextView activityFromTimeIcon;

  @NonNull
  public final TextView activityFromTimeTitle;

  @NonNull
  public final RecyclerView activityGroupsList;

  /**
   * The label add, remove and tips controls are typed as TextView, not Button. Click listeners
   * still work through the View methods that TextView inherits.
   */
  @NonNull
  public final TextView activityLabelAddLabelButton;

  @NonNull
  public final TextView activityLabelNoLabelsIndicator;

  @NonNull
  public final TextView activityLabelRemoveButton;

  @NonNull
  public final TextView activityLabelTipsButton;

  @NonNull
  public final TextView activityLabelTitle;

  @NonNull
  public final LinearLayout activityLabelValuePresenter;

  @NonNull
  public final EditText activityNameEditField;

  /**
   * The admins, coaches, others and students entries, plus activityNotificationSwitch, are all
   * CheckBox instances. Despite its name, the switch field has no Switch type, so only CheckBox
   * and CompoundButton methods apply to it.
   */
  @NonNull
  public final CheckBox activityNotificationAdminsCheckbox;

  @NonNull
  public final LinearLayout activityNotificationCheckSection;

  @NonNull
  public final CheckBox activityNotificationCoachesCheckbox;

  @NonNull
  public final CheckBox activityNotificationOthersCheckbox;

  @NonNull
  public final CheckBox activityNotificationStudentsCheckbox;

  @NonNull
  public final CheckBox activityNotificationSwitch;

  @NonNull
  public final TextView activityRepeatEndOnDateIcon;

  @NonNull
  public final TextView activityRepeatEndOnDateTitle;

  @NonNull
  public final ConstraintLayout activityRepeatsEndOnButton;

  @NonNull
  public final TextView activityRepeatsEveryIcon;

  @NonNull
  public final ConstraintLayout activityRepeatsEveryOptionButton;

  @NonNull
  public final TextView activityRepeatsEveryTitle;

  @NonNull
  public final CheckBox activityRepeatsSwitch;

  @NonNull
  public final ConstraintLayout activityToDateButton;

  @NonNull
  public final TextView activityToDateIcon;

  @NonNull
  public final TextView activityToDateTitle;

  @NonNull
  public final ConstraintLayout activityToTimeButton;

  @NonNull
  public final TextView activityToTimeIcon;

  @NonNull
  public final TextView activityToTimeTitle;

  @NonNull
  public final ConstraintLayout activityTypeOptionButton;

  @NonNull
  public final TextView activityTypeOptionButtonIcon;

  @NonNull
  public final TextView activityTypeOptionButtonTitle;

  /**
   * This is also a CheckBox, as are activityRepeatsSwitch and selectAllEligibleAthletesSwitch.
   * Switch-only methods such as thumb drawable setters are not available through these fields.
   */
  @NonNull
  public final CheckBox allDaySwitch;

  /**
   * Despite its name this is a LinearLayout, not a Button, so only ViewGroup and View methods
   * apply to it.
   */
  @NonNull
  public final LinearLayout calendarNotificationOthersResultsButton;

  @NonNull
  public final TextView calendarNotificationOthersResultsIndicator;

  @NonNull
  public final TextView calendarNotificationOthersResultsTitle;

  @NonNull
  public final ConstraintLayout calendarNotificationOthersResultsTitleLayout;

  @NonNull
  public final TextView calendarNotificationOthersResultsTitleMultiUserDescription;

  /**
   * The only field typed as a plain Button.
   */
  @NonNull
  public final Button deleteActivityButton;

  /**
   * editActivityAllComponentsContainer and editActivityRepeatComponentsLayout are held as
   * independent fields alongside their children. How they nest is defined by the layout alone, not
   * by this class.
   */
  @NonNull
  public final LinearLayout editActivityAllComponentsContainer;

  @NonNull
  public final LinearLayout editActivityRepeatComponentsLayout;

  /**
   * Typed as the androidx NestedScrollView rather than the platform ScrollView. Code that casts
   * views from this tree by hand must use that class.
   */
  @NonNull
  public final NestedScrollView editActivityScrollView;

  @NonNull
  public final LinearLayout layoutActivityEditAthletes;

  @NonNull
  public final LinearLayout layoutActivityEditGroups;

  @NonNull
  public final LinearLayout layoutActivityEditGroupsStudents;

  @NonNull
  public final LinearLayout layoutActivityEditGroupsStudentsSelectAll;

  @NonNull
  public final LinearLayout repeatEndDateSetting;

  /**
   * SegmentedControl comes from a separate widget library. bind accepts the view only if the
   * object under this id is that class or a subclass; otherwise the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final SegmentedControl repeatWeekdaysToggleButtonLayout;

  @NonNull
  public final LinearLayout repeatWeeklySetting;

  @NonNull
  public final TextView repeatWeeksLabel;

  /**
   * A circular progress view from the com.gc.materialdesign library, held as a final reference
   * like the others. This class never changes its visibility or state.
   */
  @NonNull
  public final ProgressBarCircularIndeterminate savingActivityProgress;

  @NonNull
  public final CheckBox selectAllEligibleAthletesSwitch;

  /**
   * Takes the root plus one argument per field, 65 in all, and only assigns them. Every argument
   * is positional and many share a type, so swapping two TextView or LinearLayout arguments in the
   * call inside bind would still compile and silently wire the wrong view to a field. The order of
   * this parameter list and of that call must be kept in step.
   */
  private ActivityEditActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView activityAthletesList, @NonNull EditText activityDescriptionInputField,
      @NonNull TextView activityDescriptionLabel,
      @NonNull LinearLayout activityEditLayoutActivityLabel,
      @NonNull LinearLayout activityEditLayoutActivityType,
      @NonNull ConstraintLayout activityFacilityOptionButton,
      @NonNull TextView activityFacilityOptionButtonIcon,
      @NonNull TextView activityFacilityOptionButtonTitle,
      @NonNull TextView activityFromDateIcon, @NonNull TextView activityFromDateTitle,
      @NonNull ConstraintLayout activityFromDayButton,
      @NonNull ConstraintLayout activityFromTimeButton, @NonNull TextView activityFromTimeIcon,
      @NonNull TextView activityFromTimeTitle, @NonNull RecyclerView activityGroupsList,
      @NonNull TextView activityLabelAddLabelButton,
      @NonNull TextView activityLabelNoLabelsIndicator,
      @NonNull TextView activityLabelRemoveButton, @NonNull TextView activityLabelTipsButton,
      @NonNull TextView activityLabelTitle, @NonNull LinearLayout activityLabelValuePresenter,
      @NonNull EditText activityNameEditField,
      @NonNull CheckBox activityNotificationAdminsCheckbox,
      @NonNull LinearLayout activityNotificationCheckSection,
      @NonNull CheckBox activityNotificationCoachesCheckbox,
      @NonNull CheckBox activityNotificationOthersCheckbox,
      @NonNull CheckBox activityNotificationStudentsCheckbox,
      @NonNull CheckBox activityNotificationSwitch,
      @NonNull TextView activityRepeatEndOnDateIcon,
      @NonNull TextView activityRepeatEndOnDateTitle,
      @NonNull ConstraintLayout activityRepeatsEndOnButton,
      @NonNull TextView activityRepeatsEveryIcon,
      @NonNull ConstraintLayout activityRepeatsEveryOptionButton,
      @NonNull TextView activityRepeatsEveryTitle, @NonNull CheckBox activityRepeatsSwitch,
      @NonNull ConstraintLayout activityToDateButton, @NonNull TextView activityToDateIcon,
      @NonNull TextView activityToDateTitle, @NonNull ConstraintLayout activityToTimeButton,
      @NonNull TextView activityToTimeIcon, @NonNull TextView activityToTimeTitle,
      @NonNull ConstraintLayout activityTypeOptionButton,
      @NonNull TextView activityTypeOptionButtonIcon,
      @NonNull TextView activityTypeOptionButtonTitle, @NonNull CheckBox allDaySwitch,
      @NonNull LinearLayout calendarNotificationOthersResultsButton,
      @NonNull TextView calendarNotificationOthersResultsIndicator,
      @NonNull TextView calendarNotificationOthersResultsTitle,
      @NonNull ConstraintLayout calendarNotificationOthersResultsTitleLayout,
      @NonNull TextView calendarNotificationOthersResultsTitleMultiUserDescription,
      @NonNull Button deleteActivityButton,
      @NonNull LinearLayout editActivityAllComponentsContainer,
      @NonNull LinearLayout editActivityRepeatComponentsLayout,
      @NonNull NestedScrollView editActivityScrollView,
      @NonNull LinearLayout layoutActivityEditAthletes,
      @NonNull LinearLayout layoutActivityEditGroups,
      @NonNull LinearLayout layoutActivityEditGroupsStudents,
      @NonNull LinearLayout layoutActivityEditGroupsStudentsSelectAll,
      @NonNull LinearLayout repeatEndDateSetting,
      @NonNull SegmentedControl repeatWeekdaysToggleButtonLayout,
      @NonNull LinearLayout repeatWeeklySetting, @NonNull TextView repeatWeeksLabel,
      @NonNull ProgressBarCircularIndeterminate savingActivityProgress,
      @NonNull CheckBox selectAllEligibleAthletesSwitch) {
    // These are plain assignments with no checks. The non-null guarantee comes entirely from bind
    // having rejected null lookups before calling here.
    this.rootView = rootView;
    this.activityAthletesList = activityAthletesList;
    this.activityDescriptionInputField = activityDescriptionInputField;
    this.activityDescriptionLabel = activityDescriptionLabel;
    this.activityEditLayoutActivityLabel = activityEditLayoutActivityLabel;
    this.activityEditLayoutActivityType = activityEditLayoutActivityType;
    this.activityFacilityOptionButton = activityFacilityOptionButton;
    this.activityFacilityOptionButtonIcon = activityFacilityOptionButtonIcon;
    this.activityFacilityOptionButtonTitle = activityFacilityOptionButtonTitle;
    this.activityFromDateIcon = activityFromDateIcon;
    this.activityFromDateTitle = activityFromDateTitle;
    this.activityFromDayButton = activityFromDayButton;
    this.activityFromTimeButton = activityFromTimeButton;
    this.activityFromTimeIcon = activityFromTimeIcon;
    this.activityFromTimeTitle = activityFromTimeTitle;
    this.activityGroupsList = activityGroupsList;
    this.activityLabelAddLabelButton = activityLabelAddLabelButton;
    this.activityLabelNoLabelsIndicator = activityLabelNoLabelsIndicator;
    this.activityLabelRemoveButton = activityLabelRemoveButton;
    this.activityLabelTipsButton = activityLabelTipsButton;
    this.activityLabelTitle = activityLabelTitle;
    this.activityLabelValuePresenter = activityLabelValuePresenter;
    this.activityNameEditField = activityNameEditField;
    this.activityNotificationAdminsCheckbox = activityNotificationAdminsCheckbox;
    this.activityNotificationCheckSection = activityNotificationCheckSection;
    this.activityNotificationCoachesCheckbox = activityNotificationCoachesCheckbox;
    this.activityNotificationOthersCheckbox = activityNotificationOthersCheckbox;
    this.activityNotificationStudentsCheckbox = activityNotificationStudentsCheckbox;
    this.activityNotificationSwitch = activityNotificationSwitch;
    this.activityRepeatEndOnDateIcon = activityRepeatEndOnDateIcon;
    this.activityRepeatEndOnDateTitle = activityRepeatEndOnDateTitle;
    this.activityRepeatsEndOnButton = activityRepeatsEndOnButton;
    this.activityRepeatsEveryIcon = activityRepeatsEveryIcon;
    this.activityRepeatsEveryOptionButton = activityRepeatsEveryOptionButton;
    this.activityRepeatsEveryTitle = activityRepeatsEveryTitle;
    this.activityRepeatsSwitch = activityRepeatsSwitch;
    this.activityToDateButton = activityToDateButton;
    this.activityToDateIcon = activityToDateIcon;
    this.activityToDateTitle = activityToDateTitle;
    this.activityToTimeButton = activityToTimeButton;
    this.activityToTimeIcon = activityToTimeIcon;
    this.activityToTimeTitle = activityToTimeTitle;
    this.activityTypeOptionButton = activityTypeOptionButton;
    this.activityTypeOptionButtonIcon = activityTypeOptionButtonIcon;
    this.activityTypeOptionButtonTitle = activityTypeOptionButtonTitle;
    this.allDaySwitch = allDaySwitch;
    this.calendarNotificationOthersResultsButton = calendarNotificationOthersResultsButton;
    this.calendarNotificationOthersResultsIndicator = calendarNotificationOthersResultsIndicator;
    this.calendarNotificationOthersResultsTitle = calendarNotificationOthersResultsTitle;
    this.calendarNotificationOthersResultsTitleLayout = calendarNotificationOthersResultsTitleLayout;
    this.calendarNotificationOthersResultsTitleMultiUserDescription = calendarNotificationOthersResultsTitleMultiUserDescription;
    this.deleteActivityButton = deleteActivityButton;
    this.editActivityAllComponentsContainer = editActivityAllComponentsContainer;
    this.editActivityRepeatComponentsLayout = editActivityRepeatComponentsLayout;
    this.editActivityScrollView = editActivityScrollView;
    this.layoutActivityEditAthletes = layoutActivityEditAthletes;
    this.layoutActivityEditGroups = layoutActivityEditGroups;
    this.layoutActivityEditGroupsStudents = layoutActivityEditGroupsStudents;
    this.layoutActivityEditGroupsStudentsSelectAll = layoutActivityEditGroupsStudentsSelectAll;
    this.repeatEndDateSetting = repeatEndDateSetting;
    this.repeatWeekdaysToggleButtonLayout = repeatWeekdaysToggleButtonLayout;
    this.repeatWeeklySetting = repeatWeeklySetting;
    this.repeatWeeksLabel = repeatWeeksLabel;
    this.savingActivityProgress = savingActivityProgress;
    this.selectAllEligibleAthletesSwitch = selectAllEligibleAthletesSwitch;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root's concrete
   * type without casting. It returns the stored object and never creates a new view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the three-argument form receives null and false. With no parent,
   * LayoutInflater builds no LayoutParams for the root, so layout_ attributes on the root element
   * have no effect until a container adds the view.
   */
  @NonNull
  public static ActivityEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot fixed to false and attaches by hand afterwards. This way the
   * inflater still uses parent to build the root's LayoutParams, while the value it returns is
   * always the new root. When attachToParent is true, parent must be non-null, because addView is
   * called on it.
   */
  @NonNull
  public static ActivityEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here matters. With true, LayoutInflater.inflate returns parent instead of the
    // new root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_edit_activity, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view, the root stays
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere and checks it one view at a time. Each lookup goes through
   * ViewBindings.findChildViewById, which searches the views below rootView and yields null when
   * none has the id. The result takes its type from the local variable it is assigned to. So a
   * view that exists under the id but has another class fails with ClassCastException at that
   * assignment, not with the missing-view error.
   */
  @NonNull
  public static ActivityEditActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id for the error message.
    int id;
    // Labeled block: each break jumps past the return to the code after the closing brace, so that
    // code runs only when a lookup failed. Example: if activityAthletesList is found and
    // activityDescriptionInputField is not, id holds R.id.activityDescriptionInputField at the
    // break, and the exception names that id.
    missingId: {
      // Lookups run in the same order as the fields, sorted by field name. When several views are
      // missing, only the first in this order is reported; the next one surfaces only after that
      // one is present.
      id = R.id.activityAthletesList;
      RecyclerView activityAthletesList = ViewBindings.findChildViewById(rootView, id);
      if (activityAthletesList == null) {
        break missingId;
      }

      id = R.id.activityDescriptionInputField;
      EditText activityDescriptionInputField = ViewBindings.findChildViewById(rootView, id);
      if (activityDescriptionInputField == null) {
        break missingId;
      }

      id = R.id.activityDescriptionLabel;
      TextView activityDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityDescriptionLabel == null) {
        break missingId;
      }

      // The id here is the snake_case activity_edit_layout_activity_label, while the field is
      // camelCase. The same split holds for the other underscore ids below, so searching the
      // layout for a field name will not find these views.
      id = R.id.activity_edit_layout_activity_label;
      LinearLayout activityEditLayoutActivityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityEditLayoutActivityLabel == null) {
        break missingId;
      }

      id = R.id.activity_edit_layout_activity_type;
      LinearLayout activityEditLayoutActivityType = ViewBindings.findChildViewById(rootView, id);
      if (activityEditLayoutActivityType == null) {
        break missingId;
      }

      id = R.id.activityFacilityOptionButton;
      ConstraintLayout activityFacilityOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (activityFacilityOptionButton == null) {
        break missingId;
      }

      id = R.id.activityFacilityOptionButtonIcon;
      TextView activityFacilityOptionButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityFacilityOptionButtonIcon == null) {
        break missingId;
      }

      id = R.id.activityFacilityOptionButtonTitle;
      TextView activityFacilityOptionButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityFacilityOptionButtonTitle == null) {
        break missingId;
      }

      // The from-date and from-time parts are each checked separately, containers and text views
      // alike. A layout that keeps a button but drops its icon still fails here.
      id = R.id.activityFromDateIcon;
      TextView activityFromDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityFromDateIcon == null) {
        break missingId;
      }

      id = R.id.activityFromDateTitle;
      TextView activityFromDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityFromDateTitle == null) {
        break missingId;
      }

      id = R.id.activityFromDayButton;
      ConstraintLayout activityFromDayButton = ViewBindings.findChildViewById(rootView, id);
      if (activityFromDayButton == null) {
        break missingId;
      }

      id = R.id.activityFromTimeButton;
      ConstraintLayout activityFromTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (activityFromTimeButton == null) {
        break missingId;
      }

      id = R.id.activityFromTimeIcon;
      TextView activityFromTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityFromTimeIcon == null) {
        break missingId;
      }

      id = R.id.activityFromTimeTitle;
      TextView activityFromTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityFromTimeTitle == null) {
        break missingId;
      }

      id = R.id.activityGroupsList;
      RecyclerView activityGroupsList = ViewBindings.findChildViewById(rootView, id);
      if (activityGroupsList == null) {
        break missingId;
      }

      id = R.id.activityLabelAddLabelButton;
      TextView activityLabelAddLabelButton = ViewBindings.findChildViewById(rootView, id);
      if (activityLabelAddLabelButton == null) {
        break missingId;
      }

      id = R.id.activityLabelNoLabelsIndicator;
      TextView activityLabelNoLabelsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityLabelNoLabelsIndicator == null) {
        break missingId;
      }

      id = R.id.activityLabelRemoveButton;
      TextView activityLabelRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (activityLabelRemoveButton == null) {
        break missingId;
      }

      id = R.id.activityLabelTipsButton;
      TextView activityLabelTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (activityLabelTipsButton == null) {
        break missingId;
      }

      id = R.id.activityLabelTitle;
      TextView activityLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityLabelTitle == null) {
        break missingId;
      }

      id = R.id.activityLabelValuePresenter;
      LinearLayout activityLabelValuePresenter = ViewBindings.findChildViewById(rootView, id);
      if (activityLabelValuePresenter == null) {
        break missingId;
      }

      id = R.id.activityNameEditField;
      EditText activityNameEditField = ViewBindings.findChildViewById(rootView, id);
      if (activityNameEditField == null) {
        break missingId;
      }

      // All five notification CheckBox lookups and the LinearLayout section are required. Hiding
      // part of the section therefore has to be done through visibility, because removing a view
      // from the layout makes bind throw.
      id = R.id.activityNotificationAdminsCheckbox;
      CheckBox activityNotificationAdminsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationAdminsCheckbox == null) {
        break missingId;
      }

      id = R.id.activityNotificationCheckSection;
      LinearLayout activityNotificationCheckSection = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationCheckSection == null) {
        break missingId;
      }

      id = R.id.activityNotificationCoachesCheckbox;
      CheckBox activityNotificationCoachesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationCoachesCheckbox == null) {
        break missingId;
      }

      id = R.id.activityNotificationOthersCheckbox;
      CheckBox activityNotificationOthersCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationOthersCheckbox == null) {
        break missingId;
      }

      id = R.id.activityNotificationStudentsCheckbox;
      CheckBox activityNotificationStudentsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationStudentsCheckbox == null) {
        break missingId;
      }

      id = R.id.activityNotificationSwitch;
      CheckBox activityNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.activityRepeatEndOnDateIcon;
      TextView activityRepeatEndOnDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityRepeatEndOnDateIcon == null) {
        break missingId;
      }

      id = R.id.activityRepeatEndOnDateTitle;
      TextView activityRepeatEndOnDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityRepeatEndOnDateTitle == null) {
        break missingId;
      }

      id = R.id.activityRepeatsEndOnButton;
      ConstraintLayout activityRepeatsEndOnButton = ViewBindings.findChildViewById(rootView, id);
      if (activityRepeatsEndOnButton == null) {
        break missingId;
      }

      id = R.id.activityRepeatsEveryIcon;
      TextView activityRepeatsEveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityRepeatsEveryIcon == null) {
        break missingId;
      }

      id = R.id.activityRepeatsEveryOptionButton;
      ConstraintLayout activityRepeatsEveryOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (activityRepeatsEveryOptionButton == null) {
        break missingId;
      }

      id = R.id.activityRepeatsEveryTitle;
      TextView activityRepeatsEveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityRepeatsEveryTitle == null) {
        break missingId;
      }

      id = R.id.activityRepeatsSwitch;
      CheckBox activityRepeatsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (activityRepeatsSwitch == null) {
        break missingId;
      }

      id = R.id.activityToDateButton;
      ConstraintLayout activityToDateButton = ViewBindings.findChildViewById(rootView, id);
      if (activityToDateButton == null) {
        break missingId;
      }

      id = R.id.activityToDateIcon;
      TextView activityToDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityToDateIcon == null) {
        break missingId;
      }

      id = R.id.activityToDateTitle;
      TextView activityToDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityToDateTitle == null) {
        break missingId;
      }

      id = R.id.activityToTimeButton;
      ConstraintLayout activityToTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (activityToTimeButton == null) {
        break missingId;
      }

      id = R.id.activityToTimeIcon;
      TextView activityToTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityToTimeIcon == null) {
        break missingId;
      }

      id = R.id.activityToTimeTitle;
      TextView activityToTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityToTimeTitle == null) {
        break missingId;
      }

      id = R.id.activityTypeOptionButton;
      ConstraintLayout activityTypeOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeOptionButton == null) {
        break missingId;
      }

      id = R.id.activityTypeOptionButtonIcon;
      TextView activityTypeOptionButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeOptionButtonIcon == null) {
        break missingId;
      }

      id = R.id.activityTypeOptionButtonTitle;
      TextView activityTypeOptionButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeOptionButtonTitle == null) {
        break missingId;
      }

      // Looked up as a CheckBox. If the layout declares a Switch or SwitchCompat under this id
      // instead, the assignment throws ClassCastException, since neither of those extends
      // CheckBox.
      id = R.id.allDaySwitch;
      CheckBox allDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (allDaySwitch == null) {
        break missingId;
      }

      id = R.id.calendarNotificationOthersResultsButton;
      LinearLayout calendarNotificationOthersResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarNotificationOthersResultsButton == null) {
        break missingId;
      }

      id = R.id.calendarNotificationOthersResultsIndicator;
      TextView calendarNotificationOthersResultsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (calendarNotificationOthersResultsIndicator == null) {
        break missingId;
      }

      id = R.id.calendarNotificationOthersResultsTitle;
      TextView calendarNotificationOthersResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarNotificationOthersResultsTitle == null) {
        break missingId;
      }

      id = R.id.calendarNotificationOthersResultsTitleLayout;
      ConstraintLayout calendarNotificationOthersResultsTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarNotificationOthersResultsTitleLayout == null) {
        break missingId;
      }

      id = R.id.calendarNotificationOthersResultsTitleMultiUserDescription;
      TextView calendarNotificationOthersResultsTitleMultiUserDescription = ViewBindings.findChildViewById(rootView, id);
      if (calendarNotificationOthersResultsTitleMultiUserDescription == null) {
        break missingId;
      }

      id = R.id.deleteActivityButton;
      Button deleteActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteActivityButton == null) {
        break missingId;
      }

      // Another snake_case id whose field name is camelCase; the layout has to use this exact id.
      id = R.id.edit_activity_all_components_container;
      LinearLayout editActivityAllComponentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (editActivityAllComponentsContainer == null) {
        break missingId;
      }

      id = R.id.editActivityRepeatComponentsLayout;
      LinearLayout editActivityRepeatComponentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editActivityRepeatComponentsLayout == null) {
        break missingId;
      }

      id = R.id.editActivityScrollView;
      NestedScrollView editActivityScrollView = ViewBindings.findChildViewById(rootView, id);
      if (editActivityScrollView == null) {
        break missingId;
      }

      id = R.id.layoutActivityEditAthletes;
      LinearLayout layoutActivityEditAthletes = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityEditAthletes == null) {
        break missingId;
      }

      id = R.id.layoutActivityEditGroups;
      LinearLayout layoutActivityEditGroups = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityEditGroups == null) {
        break missingId;
      }

      id = R.id.layout_activity_edit_groups_students;
      LinearLayout layoutActivityEditGroupsStudents = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityEditGroupsStudents == null) {
        break missingId;
      }

      id = R.id.layout_activity_edit_groups_students_select_all;
      LinearLayout layoutActivityEditGroupsStudentsSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityEditGroupsStudentsSelectAll == null) {
        break missingId;
      }

      id = R.id.repeatEndDateSetting;
      LinearLayout repeatEndDateSetting = ViewBindings.findChildViewById(rootView, id);
      if (repeatEndDateSetting == null) {
        break missingId;
      }

      id = R.id.repeatWeekdaysToggleButtonLayout;
      SegmentedControl repeatWeekdaysToggleButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatWeekdaysToggleButtonLayout == null) {
        break missingId;
      }

      id = R.id.repeatWeeklySetting;
      LinearLayout repeatWeeklySetting = ViewBindings.findChildViewById(rootView, id);
      if (repeatWeeklySetting == null) {
        break missingId;
      }

      id = R.id.repeatWeeksLabel;
      TextView repeatWeeksLabel = ViewBindings.findChildViewById(rootView, id);
      if (repeatWeeksLabel == null) {
        break missingId;
      }

      // The progress view is required like every other entry, so a layout without it cannot be
      // bound at all.
      id = R.id.savingActivityProgress;
      ProgressBarCircularIndeterminate savingActivityProgress = ViewBindings.findChildViewById(rootView, id);
      if (savingActivityProgress == null) {
        break missingId;
      }

      id = R.id.selectAllEligibleAthletesSwitch;
      CheckBox selectAllEligibleAthletesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (selectAllEligibleAthletesSwitch == null) {
        break missingId;
      }

      // Reached only when all 64 lookups returned views. The cast of rootView to RelativeLayout
      // happens only now, so a root of another type passes every lookup and then throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityEditActivityBinding((RelativeLayout) rootView, activityAthletesList,
          activityDescriptionInputField, activityDescriptionLabel, activityEditLayoutActivityLabel,
          activityEditLayoutActivityType, activityFacilityOptionButton,
          activityFacilityOptionButtonIcon, activityFacilityOptionButtonTitle, activityFromDateIcon,
          activityFromDateTitle, activityFromDayButton, activityFromTimeButton, activityFromTimeIcon,
          activityFromTimeTitle, activityGroupsList, activityLabelAddLabelButton,
          activityLabelNoLabelsIndicator, activityLabelRemoveButton, activityLabelTipsButton,
          activityLabelTitle, activityLabelValuePresenter, activityNameEditField,
          activityNotificationAdminsCheckbox, activityNotificationCheckSection,
          activityNotificationCoachesCheckbox, activityNotificationOthersCheckbox,
          activityNotificationStudentsCheckbox, activityNotificationSwitch,
          activityRepeatEndOnDateIcon, activityRepeatEndOnDateTitle, activityRepeatsEndOnButton,
          activityRepeatsEveryIcon, activityRepeatsEveryOptionButton, activityRepeatsEveryTitle,
          activityRepeatsSwitch, activityToDateButton, activityToDateIcon, activityToDateTitle,
          activityToTimeButton, activityToTimeIcon, activityToTimeTitle, activityTypeOptionButton,
          activityTypeOptionButtonIcon, activityTypeOptionButtonTitle, allDaySwitch,
          calendarNotificationOthersResultsButton, calendarNotificationOthersResultsIndicator,
          calendarNotificationOthersResultsTitle, calendarNotificationOthersResultsTitleLayout,
          calendarNotificationOthersResultsTitleMultiUserDescription, deleteActivityButton,
          editActivityAllComponentsContainer, editActivityRepeatComponentsLayout,
          editActivityScrollView, layoutActivityEditAthletes, layoutActivityEditGroups,
          layoutActivityEditGroupsStudents, layoutActivityEditGroupsStudentsSelectAll,
          repeatEndDateSetting, repeatWeekdaysToggleButtonLayout, repeatWeeklySetting,
          repeatWeeksLabel, savingActivityProgress, selectAllEligibleAthletesSwitch);
    }
    // getResourceName turns the numeric id into the full resource name in package:type/entry form,
    // so the message names the view rather than a number. It throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null is dereferenced. Callers that want to
    // handle a missing view must catch this exception type. The message is the fixed prefix joined
    // with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
