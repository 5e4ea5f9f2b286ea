/*
 * Holds typed references to the views of the activity_edit_activity layout, built either by
 * inflating that layout or by binding a view tree that is already inflated. Both inflate overloads
 * end in bind, which looks up each required id from the given root, casts each result to its
 * declared widget type and only then passes them all to the private constructor. The first id
 * whose lookup returns null ends the search and is reported by resource name in a
 * NullPointerException, so no half-filled binding is ever returned. The root view must itself be a
 * RelativeLayout; it backs both getRoot() and the rootContainer field.
 */
package app.calendar.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.calendar.R;
import jumpforward.feature.calendar.R.ViewIds;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * ViewBinding for {@code R.layout.activity_edit_activity}
 */
public final class EditActivityBinding implements RootViewProvider {
    /**
     * Returned by getRoot(); bind passes the same rootView cast for this and for rootContainer, so
     * the two fields always refer to one object.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * bind creates instances only after every lookup has succeeded, and the constructor is
     * private, so this and every other public field is non-null on any binding. The fields are
     * final, but the views they point to can still be changed.
     */
    @NonNull
    public final RecyclerView activityAthletesList;

    /**
     * bind casts the lookup result to EditText, so the layout element with this id must be an
     * EditText or a subclass; any other class makes bind throw ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final EditText activityDescriptionInputField;

    /**
     * Looked up by an id spelled the same as the field; a rename on either side must be matched in
     * the lookup inside bind.
     */
    @NonNull
    public final TextView activityDescriptionLabel;

    /**
     * Unlike most fields, this one is found through the snake_case id
     * activity_edit_layout_activity_label, so its field name and its id name differ.
     */
    @NonNull
    public final LinearLayout activityEditLayoutActivityLabel;

    /**
     * Also found by a snake_case id, activity_edit_layout_activity_type; changing that id in the
     * layout breaks the matching lookup in bind.
     */
    @NonNull
    public final LinearLayout activityEditLayoutActivityType;

    /**
     * Typed as ConstraintLayout, not Button, so the layout element must be a ConstraintLayout or a
     * subclass for the cast in bind to succeed.
     */
    @NonNull
    public final ConstraintLayout activityFacilityOptionButton;

    /**
     * The icon and title TextViews are each looked up from rootView by their own id, not from
     * inside activityFacilityOptionButton, so their position in the tree does not affect binding.
     */
    @NonNull
    public final TextView activityFacilityOptionButtonIcon;

    @NonNull
    public final TextView activityFacilityOptionButtonTitle;

    /**
     * First of the from-date and from-time views; the two containers are ConstraintLayouts, and
     * each has an icon and a title TextView bound separately.
     */
    @NonNull
    public final TextView activityFromDateIcon;

    @NonNull
    public final TextView activityFromDateTitle;

    /**
     * The container for the from date; its field name says Day while its icon and title fields say
     * Date, and each name matches its own id in bind.
     */
    @NonNull
    public final ConstraintLayout activityFromDayButton;

    @NonNull
    public final ConstraintLayout activityFromTimeButton;

    @NonNull
    public final TextView activityFromTimeIcon;

    @NonNull
    public final TextView activityFromTimeTitle;

    /**
     * Second RecyclerView in the binding, next to activityAthletesList; this class only stores the
     * reference and configures nothing on it.
     */
    @NonNull
    public final RecyclerView activityGroupsList;

    /**
     * The label section's controls are typed as TextView, not Button, so the layout may use any
     * TextView subclass for them.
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

    /**
     * Typed as LinearLayout; a layout element of another ViewGroup type here would fail the cast
     * in bind.
     */
    @NonNull
    public final LinearLayout activityLabelValuePresenter;

    /**
     * Second EditText in the binding; bind checks only that the view exists and casts it, and sets
     * no input settings.
     */
    @NonNull
    public final EditText activityNameEditField;

    /**
     * The notification toggles are all typed as CheckBox, so any class used for them in the layout
     * must extend CheckBox for the casts in bind to work.
     */
    @NonNull
    public final CheckBox activityNotificationAdminsCheckbox;

    /**
     * The LinearLayout holding the notification section, bound by its own id separately from the
     * checkboxes it may contain.
     */
    @NonNull
    public final LinearLayout activityNotificationCheckSection;

    @NonNull
    public final CheckBox activityNotificationCoachesCheckbox;

    @NonNull
    public final CheckBox activityNotificationOthersCheckbox;

    @NonNull
    public final CheckBox activityNotificationStudentsCheckbox;

    /**
     * Despite the Switch in its name, this field is a CheckBox, and bind casts to CheckBox; an
     * element that does not extend CheckBox here fails with ClassCastException.
     */
    @NonNull
    public final CheckBox activityNotificationSwitch;

    /**
     * The repeat end-date icon and title; their field names say RepeatEndOn while the container
     * field below says RepeatsEndOn, and each name matches its own id.
     */
    @NonNull
    public final TextView activityRepeatEndOnDateIcon;

    @NonNull
    public final TextView activityRepeatEndOnDateTitle;

    /**
     * ConstraintLayout container for the repeat end setting, found by its own id.
     */
    @NonNull
    public final ConstraintLayout activityRepeatsEndOnButton;

    @NonNull
    public final TextView activityRepeatsEveryIcon;

    /**
     * ConstraintLayout container for the repeat interval option, with its icon and title bound by
     * separate ids just above and below.
     */
    @NonNull
    public final ConstraintLayout activityRepeatsEveryOptionButton;

    @NonNull
    public final TextView activityRepeatsEveryTitle;

    /**
     * Another CheckBox whose name says Switch; the same cast rule applies.
     */
    @NonNull
    public final CheckBox activityRepeatsSwitch;

    /**
     * First of the to-date and to-time views, laid out the same way as the from views: two
     * ConstraintLayout containers, each with an icon and a title TextView.
     */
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

    /**
     * ConstraintLayout container for the type option, with its icon and title TextViews found
     * separately by id.
     */
    @NonNull
    public final ConstraintLayout activityTypeOptionButton;

    @NonNull
    public final TextView activityTypeOptionButtonIcon;

    @NonNull
    public final TextView activityTypeOptionButtonTitle;

    /**
     * CheckBox typed like the other switch-named fields; bind looks it up by an id of the same
     * name.
     */
    @NonNull
    public final CheckBox allDaySwitch;

    /**
     * This group is the only one whose names start with calendar; its clickable container is a
     * LinearLayout, while its title layout below is a ConstraintLayout.
     */
    @NonNull
    public final LinearLayout calendarNotificationOthersResultsButton;

    @NonNull
    public final TextView calendarNotificationOthersResultsIndicator;

    @NonNull
    public final TextView calendarNotificationOthersResultsTitle;

    /**
     * Typed as ConstraintLayout, unlike its sibling calendarNotificationOthersResultsButton, which
     * is a LinearLayout; each cast in bind must match the element in the layout.
     */
    @NonNull
    public final ConstraintLayout calendarNotificationOthersResultsTitleLayout;

    /**
     * The longest id in the binding; bind looks it up under exactly this name, so it must match
     * the layout's id.
     */
    @NonNull
    public final TextView calendarNotificationOthersResultsTitleMultiUserDescription;

    /**
     * The only field typed as android.widget.Button; the layout element must extend Button.
     */
    @NonNull
    public final Button deleteActivityButton;

    /**
     * Found by the snake_case id edit_activity_all_components_container, not by the camelCase form
     * of its field name.
     */
    @NonNull
    public final LinearLayout editActivityAllComponentsContainer;

    /**
     * LinearLayout holding the repeat-related components, bound by its own camelCase id.
     */
    @NonNull
    public final LinearLayout editActivityRepeatComponentsLayout;

    /**
     * NestedScrollView from androidx.core, so a plain ScrollView in the layout would fail the cast
     * in bind.
     */
    @NonNull
    public final NestedScrollView editActivityScrollView;

    /**
     * LinearLayout sections for athletes and groups, each found by an id spelled like its field.
     */
    @NonNull
    public final LinearLayout layoutActivityEditAthletes;

    @NonNull
    public final LinearLayout layoutActivityEditGroups;

    /**
     * Found by the snake_case id layout_activity_edit_groups_students.
     */
    @NonNull
    public final LinearLayout layoutActivityEditGroupsStudents;

    /**
     * Found by the snake_case id layout_activity_edit_groups_students_select_all, and the last
     * lookup before rootContainer in bind.
     */
    @NonNull
    public final LinearLayout layoutActivityEditGroupsStudentsSelectAll;

    /**
     * Not looked up by id at all: bind casts rootView itself to RelativeLayout, so this is the
     * same view as getRoot().
     */
    @NonNull
    public final RelativeLayout rootContainer;

    /**
     * LinearLayout for the repeat end date setting; its lookup in bind runs after the
     * rootContainer cast.
     */
    @NonNull
    public final LinearLayout repeatEndDateSetting;

    /**
     * Typed with the SegmentedControl widget class, so the layout must use that class or a
     * subclass at this id.
     */
    @NonNull
    public final SegmentedControl repeatWeekdaysToggleButtonLayout;

    /**
     * LinearLayout for the weekly repeat setting, next to repeatWeeksLabel in bind.
     */
    @NonNull
    public final LinearLayout repeatWeeklySetting;

    @NonNull
    public final TextView repeatWeeksLabel;

    /**
     * Typed with the material design library's circular indeterminate progress bar; the cast in
     * bind needs that class or a subclass in the layout.
     */
    @NonNull
    public final ProgressBarCircularIndeterminate savingActivityProgress;

    /**
     * The last field and the last lookup in bind, so it is checked only after every other id has
     * been found.
     */
    @NonNull
    public final CheckBox selectAllEligibleAthletesSwitch;

    /**
     * Private, so bind is the only way to get an instance. Arguments are positional and many share
     * a type, so swapping two TextViews or two CheckBoxes in the call in bind still compiles but
     * binds the wrong views to the fields.
     */
    private EditActivityBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RecyclerView activityAthletesList,
            @NonNull EditText activityDescriptionInputField,
            @NonNull TextView activityDescriptionLabel,
            @NonNull LinearLayout activityEditLayoutActivityLabel,
            @NonNull LinearLayout activityEditLayoutActivityType,
            @NonNull ConstraintLayout activityFacilityOptionButton,
            @NonNull TextView activityFacilityOptionButtonIcon,
            @NonNull TextView activityFacilityOptionButtonTitle,
            @NonNull TextView activityFromDateIcon, @NonNull TextView activityFromDateTitle,
            @NonNull ConstraintLayout activityFromDayButton,
            @NonNull ConstraintLayout activityFromTimeButton,
            @NonNull TextView activityFromTimeIcon, @NonNull TextView activityFromTimeTitle,
            @NonNull RecyclerView activityGroupsList,
            @NonNull TextView activityLabelAddLabelButton,
            @NonNull TextView activityLabelNoLabelsIndicator,
            @NonNull TextView activityLabelRemoveButton, @NonNull TextView activityLabelTipsButton,
            @NonNull TextView activityLabelTitle,
            @NonNull LinearLayout activityLabelValuePresenter,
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
            @NonNull ConstraintLayout activityToDateButton,
            @NonNull TextView activityToDateIcon, @NonNull TextView activityToDateTitle,
            @NonNull ConstraintLayout activityToTimeButton,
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
            @NonNull RelativeLayout rootContainer, @NonNull LinearLayout repeatEndDateSetting,
            @NonNull SegmentedControl repeatWeekdaysToggleButtonLayout,
            @NonNull LinearLayout repeatWeeklySetting, @NonNull TextView repeatWeeksLabel,
            @NonNull ProgressBarCircularIndeterminate savingActivityProgress,
            @NonNull CheckBox selectAllEligibleAthletesSwitch) {
        // The first argument, which bind fills with rootContainer, becomes the value getRoot()
        // returns.
        this.rootLayout = rootLayout;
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
        // bind passes the same object here as in the first argument, so rootContainer ==
        // rootLayout for any instance.
        this.rootContainer = rootContainer;
        this.repeatEndDateSetting = repeatEndDateSetting;
        this.repeatWeekdaysToggleButtonLayout = repeatWeekdaysToggleButtonLayout;
        this.repeatWeeklySetting = repeatWeeklySetting;
        this.repeatWeeksLabel = repeatWeeksLabel;
        this.savingActivityProgress = savingActivityProgress;
        this.selectAllEligibleAthletesSwitch = selectAllEligibleAthletesSwitch;
    }

    /**
     * Satisfies RootViewProvider; the returned view is the root that bind received, cast to
     * RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent, LayoutInflater has no
     * ViewGroup to build LayoutParams from, so the root element's layout_ attributes in XML are
     * not applied.
     */
    @NonNull
    public static EditActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it; a null
     * parent then ends in a NullPointerException before bind runs.
     */
    @NonNull
    public static EditActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so inflate returns the layout's own root; with true,
        // LayoutInflater would return parent, and bind would then cast parent instead of the
        // layout root. A non-null parent still lets the inflater give the root LayoutParams.
        View root = inflater.inflate(R.layout.activity_edit_activity, parent, false);
        // Attaching by hand after inflation gives the same tree as attaching during inflation,
        // while keeping the layout root in hand for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflated root goes through the same checked lookups, so a layout missing any id
        // fails here rather than later in use.
        return bind(root);
    }

    /**
     * Works on any view tree that holds these ids, whether from inflate or inflated elsewhere, but
     * rootView itself must be a RelativeLayout or the cast before repeatEndDateSetting throws
     * ClassCastException.
     */
    @NonNull
    public static EditActivityBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id, which is reported below.
        int id;
        // A labelled block used as a forward exit: each break jumps past the return to the
        // reporting code, and because each break follows an assignment to id, id always holds the
        // id that failed. Example: if both activityAthletesList and activityGroupsList were
        // absent, the first break leaves with the athletes list id and the groups list is never
        // looked up.
        missingId: {
            // Set before each lookup so that, on a break, the reporting code names the view that
            // was missing.
            id = ViewIds.activityAthletesList;
            // The cast runs on a null result too, since casting null is allowed in Java; only a
            // non-null view of the wrong class throws here.
            RecyclerView activityAthletesList = (RecyclerView) ViewFinder.findViewByIdRecursive(rootView, id);
            // The same null check follows each lookup; it ends the whole bind at the first gap
            // instead of collecting all missing ids.
            if (activityAthletesList == null) {
                break missingId;
            }

            id = ViewIds.activityDescriptionInputField;
            EditText activityDescriptionInputField = (EditText) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityDescriptionInputField == null) {
                break missingId;
            }

            id = ViewIds.activityDescriptionLabel;
            TextView activityDescriptionLabel = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityDescriptionLabel == null) {
                break missingId;
            }

            // Snake_case id while the local and field are camelCase; bind is where the two
            // spellings are tied together.
            id = ViewIds.activity_edit_layout_activity_label;
            LinearLayout activityEditLayoutActivityLabel = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityEditLayoutActivityLabel == null) {
                break missingId;
            }

            id = ViewIds.activity_edit_layout_activity_type;
            LinearLayout activityEditLayoutActivityType = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityEditLayoutActivityType == null) {
                break missingId;
            }

            // The facility container, icon and title are three separate lookups from rootView,
            // each able to end bind on its own.
            id = ViewIds.activityFacilityOptionButton;
            ConstraintLayout activityFacilityOptionButton = (ConstraintLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityFacilityOptionButton == null) {
                break missingId;
            }

            id = ViewIds.activityFacilityOptionButtonIcon;
            TextView activityFacilityOptionButtonIcon = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityFacilityOptionButtonIcon == null) {
                break missingId;
            }

            id = ViewIds.activityFacilityOptionButtonTitle;
            TextView activityFacilityOptionButtonTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityFacilityOptionButtonTitle == null) {
                break missingId;
            }

            id = ViewIds.activityFromDateIcon;
            TextView activityFromDateIcon = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityFromDateIcon == null) {
                break missingId;
            }

            id = ViewIds.activityFromDateTitle;
            TextView activityFromDateTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityFromDateTitle == null) {
                break missingId;
            }

            // The ids for this group are checked in field order: date icon, date title, day
            // button, time button, time icon, time title.
            id = ViewIds.activityFromDayButton;
            ConstraintLayout activityFromDayButton = (ConstraintLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityFromDayButton == null) {
                break missingId;
            }

            id = ViewIds.activityFromTimeButton;
            ConstraintLayout activityFromTimeButton = (ConstraintLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityFromTimeButton == null) {
                break missingId;
            }

            id = ViewIds.activityFromTimeIcon;
            TextView activityFromTimeIcon = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityFromTimeIcon == null) {
                break missingId;
            }

            id = ViewIds.activityFromTimeTitle;
            TextView activityFromTimeTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityFromTimeTitle == null) {
                break missingId;
            }

            id = ViewIds.activityGroupsList;
            RecyclerView activityGroupsList = (RecyclerView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityGroupsList == null) {
                break missingId;
            }

            id = ViewIds.activityLabelAddLabelButton;
            TextView activityLabelAddLabelButton = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityLabelAddLabelButton == null) {
                break missingId;
            }

            id = ViewIds.activityLabelNoLabelsIndicator;
            TextView activityLabelNoLabelsIndicator = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityLabelNoLabelsIndicator == null) {
                break missingId;
            }

            id = ViewIds.activityLabelRemoveButton;
            TextView activityLabelRemoveButton = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityLabelRemoveButton == null) {
                break missingId;
            }

            id = ViewIds.activityLabelTipsButton;
            TextView activityLabelTipsButton = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityLabelTipsButton == null) {
                break missingId;
            }

            id = ViewIds.activityLabelTitle;
            TextView activityLabelTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityLabelTitle == null) {
                break missingId;
            }

            id = ViewIds.activityLabelValuePresenter;
            LinearLayout activityLabelValuePresenter = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityLabelValuePresenter == null) {
                break missingId;
            }

            id = ViewIds.activityNameEditField;
            EditText activityNameEditField = (EditText) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityNameEditField == null) {
                break missingId;
            }

            // The notification ids are looked up here in alphabetical order of their fields, not
            // in the order the views appear on screen.
            id = ViewIds.activityNotificationAdminsCheckbox;
            CheckBox activityNotificationAdminsCheckbox = (CheckBox) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityNotificationAdminsCheckbox == null) {
                break missingId;
            }

            id = ViewIds.activityNotificationCheckSection;
            LinearLayout activityNotificationCheckSection = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityNotificationCheckSection == null) {
                break missingId;
            }

            id = ViewIds.activityNotificationCoachesCheckbox;
            CheckBox activityNotificationCoachesCheckbox = (CheckBox) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityNotificationCoachesCheckbox == null) {
                break missingId;
            }

            id = ViewIds.activityNotificationOthersCheckbox;
            CheckBox activityNotificationOthersCheckbox = (CheckBox) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityNotificationOthersCheckbox == null) {
                break missingId;
            }

            id = ViewIds.activityNotificationStudentsCheckbox;
            CheckBox activityNotificationStudentsCheckbox = (CheckBox) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityNotificationStudentsCheckbox == null) {
                break missingId;
            }

            id = ViewIds.activityNotificationSwitch;
            CheckBox activityNotificationSwitch = (CheckBox) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityNotificationSwitch == null) {
                break missingId;
            }

            id = ViewIds.activityRepeatEndOnDateIcon;
            TextView activityRepeatEndOnDateIcon = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityRepeatEndOnDateIcon == null) {
                break missingId;
            }

            id = ViewIds.activityRepeatEndOnDateTitle;
            TextView activityRepeatEndOnDateTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityRepeatEndOnDateTitle == null) {
                break missingId;
            }

            id = ViewIds.activityRepeatsEndOnButton;
            ConstraintLayout activityRepeatsEndOnButton = (ConstraintLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityRepeatsEndOnButton == null) {
                break missingId;
            }

            id = ViewIds.activityRepeatsEveryIcon;
            TextView activityRepeatsEveryIcon = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityRepeatsEveryIcon == null) {
                break missingId;
            }

            id = ViewIds.activityRepeatsEveryOptionButton;
            ConstraintLayout activityRepeatsEveryOptionButton = (ConstraintLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityRepeatsEveryOptionButton == null) {
                break missingId;
            }

            id = ViewIds.activityRepeatsEveryTitle;
            TextView activityRepeatsEveryTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityRepeatsEveryTitle == null) {
                break missingId;
            }

            id = ViewIds.activityRepeatsSwitch;
            CheckBox activityRepeatsSwitch = (CheckBox) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityRepeatsSwitch == null) {
                break missingId;
            }

            id = ViewIds.activityToDateButton;
            ConstraintLayout activityToDateButton = (ConstraintLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityToDateButton == null) {
                break missingId;
            }

            id = ViewIds.activityToDateIcon;
            TextView activityToDateIcon = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityToDateIcon == null) {
                break missingId;
            }

            id = ViewIds.activityToDateTitle;
            TextView activityToDateTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityToDateTitle == null) {
                break missingId;
            }

            id = ViewIds.activityToTimeButton;
            ConstraintLayout activityToTimeButton = (ConstraintLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityToTimeButton == null) {
                break missingId;
            }

            id = ViewIds.activityToTimeIcon;
            TextView activityToTimeIcon = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityToTimeIcon == null) {
                break missingId;
            }

            id = ViewIds.activityToTimeTitle;
            TextView activityToTimeTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityToTimeTitle == null) {
                break missingId;
            }

            id = ViewIds.activityTypeOptionButton;
            ConstraintLayout activityTypeOptionButton = (ConstraintLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityTypeOptionButton == null) {
                break missingId;
            }

            id = ViewIds.activityTypeOptionButtonIcon;
            TextView activityTypeOptionButtonIcon = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityTypeOptionButtonIcon == null) {
                break missingId;
            }

            id = ViewIds.activityTypeOptionButtonTitle;
            TextView activityTypeOptionButtonTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (activityTypeOptionButtonTitle == null) {
                break missingId;
            }

            id = ViewIds.allDaySwitch;
            CheckBox allDaySwitch = (CheckBox) ViewFinder.findViewByIdRecursive(rootView, id);
            if (allDaySwitch == null) {
                break missingId;
            }

            id = ViewIds.calendarNotificationOthersResultsButton;
            LinearLayout calendarNotificationOthersResultsButton = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (calendarNotificationOthersResultsButton == null) {
                break missingId;
            }

            id = ViewIds.calendarNotificationOthersResultsIndicator;
            TextView calendarNotificationOthersResultsIndicator = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (calendarNotificationOthersResultsIndicator == null) {
                break missingId;
            }

            id = ViewIds.calendarNotificationOthersResultsTitle;
            TextView calendarNotificationOthersResultsTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (calendarNotificationOthersResultsTitle == null) {
                break missingId;
            }

            id = ViewIds.calendarNotificationOthersResultsTitleLayout;
            ConstraintLayout calendarNotificationOthersResultsTitleLayout = (ConstraintLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (calendarNotificationOthersResultsTitleLayout == null) {
                break missingId;
            }

            id = ViewIds.calendarNotificationOthersResultsTitleMultiUserDescription;
            TextView calendarNotificationOthersResultsTitleMultiUserDescription = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (calendarNotificationOthersResultsTitleMultiUserDescription == null) {
                break missingId;
            }

            id = ViewIds.deleteActivityButton;
            Button deleteActivityButton = (Button) ViewFinder.findViewByIdRecursive(rootView, id);
            if (deleteActivityButton == null) {
                break missingId;
            }

            // Another snake_case id whose field is camelCase; a missing view here reports the
            // snake_case resource name.
            id = ViewIds.edit_activity_all_components_container;
            LinearLayout editActivityAllComponentsContainer = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (editActivityAllComponentsContainer == null) {
                break missingId;
            }

            id = ViewIds.editActivityRepeatComponentsLayout;
            LinearLayout editActivityRepeatComponentsLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (editActivityRepeatComponentsLayout == null) {
                break missingId;
            }

            id = ViewIds.editActivityScrollView;
            NestedScrollView editActivityScrollView = (NestedScrollView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (editActivityScrollView == null) {
                break missingId;
            }

            id = ViewIds.layoutActivityEditAthletes;
            LinearLayout layoutActivityEditAthletes = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (layoutActivityEditAthletes == null) {
                break missingId;
            }

            id = ViewIds.layoutActivityEditGroups;
            LinearLayout layoutActivityEditGroups = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (layoutActivityEditGroups == null) {
                break missingId;
            }

            id = ViewIds.layout_activity_edit_groups_students;
            LinearLayout layoutActivityEditGroupsStudents = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (layoutActivityEditGroupsStudents == null) {
                break missingId;
            }

            id = ViewIds.layout_activity_edit_groups_students_select_all;
            LinearLayout layoutActivityEditGroupsStudentsSelectAll = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (layoutActivityEditGroupsStudentsSelectAll == null) {
                break missingId;
            }

            // No lookup and no null check: rootView is declared @NonNull and is used directly, and
            // this unchecked cast is why a non-RelativeLayout root fails with ClassCastException
            // rather than the missing-view message.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            // Lookups resume after the root cast; id still held the previous id during the cast,
            // but a failing cast throws rather than breaking, so that value is never reported.
            id = ViewIds.repeatEndDateSetting;
            LinearLayout repeatEndDateSetting = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (repeatEndDateSetting == null) {
                break missingId;
            }

            id = ViewIds.repeatWeekdaysToggleButtonLayout;
            SegmentedControl repeatWeekdaysToggleButtonLayout = (SegmentedControl) ViewFinder.findViewByIdRecursive(rootView, id);
            if (repeatWeekdaysToggleButtonLayout == null) {
                break missingId;
            }

            id = ViewIds.repeatWeeklySetting;
            LinearLayout repeatWeeklySetting = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
            if (repeatWeeklySetting == null) {
                break missingId;
            }

            id = ViewIds.repeatWeeksLabel;
            TextView repeatWeeksLabel = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
            if (repeatWeeksLabel == null) {
                break missingId;
            }

            id = ViewIds.savingActivityProgress;
            ProgressBarCircularIndeterminate savingActivityProgress = (ProgressBarCircularIndeterminate) ViewFinder.findViewByIdRecursive(rootView, id);
            if (savingActivityProgress == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means every id before it was found.
            id = ViewIds.selectAllEligibleAthletesSwitch;
            CheckBox selectAllEligibleAthletesSwitch = (CheckBox) ViewFinder.findViewByIdRecursive(rootView, id);
            if (selectAllEligibleAthletesSwitch == null) {
                break missingId;
            }

            // rootContainer fills both the first argument (rootLayout) and its own slot later in
            // the list; the rest must stay in the constructor's parameter order.
            return new EditActivityBinding(rootContainer, activityAthletesList,
                    activityDescriptionInputField, activityDescriptionLabel,
                    activityEditLayoutActivityLabel, activityEditLayoutActivityType,
                    activityFacilityOptionButton, activityFacilityOptionButtonIcon,
                    activityFacilityOptionButtonTitle, activityFromDateIcon, activityFromDateTitle,
                    activityFromDayButton, activityFromTimeButton, activityFromTimeIcon,
                    activityFromTimeTitle, activityGroupsList, activityLabelAddLabelButton,
                    activityLabelNoLabelsIndicator, activityLabelRemoveButton,
                    activityLabelTipsButton, activityLabelTitle, activityLabelValuePresenter,
                    activityNameEditField, activityNotificationAdminsCheckbox,
                    activityNotificationCheckSection, activityNotificationCoachesCheckbox,
                    activityNotificationOthersCheckbox, activityNotificationStudentsCheckbox,
                    activityNotificationSwitch, activityRepeatEndOnDateIcon,
                    activityRepeatEndOnDateTitle, activityRepeatsEndOnButton,
                    activityRepeatsEveryIcon, activityRepeatsEveryOptionButton,
                    activityRepeatsEveryTitle, activityRepeatsSwitch, activityToDateButton,
                    activityToDateIcon, activityToDateTitle, activityToTimeButton,
                    activityToTimeIcon, activityToTimeTitle, activityTypeOptionButton,
                    activityTypeOptionButtonIcon, activityTypeOptionButtonTitle, allDaySwitch,
                    calendarNotificationOthersResultsButton,
                    calendarNotificationOthersResultsIndicator,
                    calendarNotificationOthersResultsTitle,
                    calendarNotificationOthersResultsTitleLayout,
                    calendarNotificationOthersResultsTitleMultiUserDescription,
                    deleteActivityButton, editActivityAllComponentsContainer,
                    editActivityRepeatComponentsLayout, editActivityScrollView,
                    layoutActivityEditAthletes, layoutActivityEditGroups,
                    layoutActivityEditGroupsStudents, layoutActivityEditGroupsStudentsSelectAll,
                    rootContainer, repeatEndDateSetting, repeatWeekdaysToggleButtonLayout,
                    repeatWeeklySetting, repeatWeeksLabel, savingActivityProgress,
                    selectAllEligibleAthletesSwitch);
        }
        // Reached only through a break. getResourceName turns the numeric id into a name of the
        // form package:type/entry; if the id has no resource entry, Resources throws
        // NotFoundException here instead of the error below.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view as a NullPointerException with the resource name appended, so
        // the message names the first id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
