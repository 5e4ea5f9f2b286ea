/*
 * Holds typed references to the views of one course schedule item card, built from the
 * card_course_schedule_item layout. inflate creates the view tree and hands its root to bind. bind
 * finds the recycler view and the four text views, then wraps them with the root, which must be a
 * LinearLayout. If any lookup returns null, bind throws a NullPointerException naming the first ID
 * that failed in lookup order, instead of returning a partial binding.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jumpforward.feature.fenrovan.R;
import jumpforward.feature.fenrovan.R.ViewId;

import me.grantland.widget.AutofitTextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class CourseScheduleItemBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView scheduleRecyclerView;

    @NonNull
    public final TextView buildingText;

    @NonNull
    public final TextView courseAbbrText;

    @NonNull
    public final AutofitTextView courseTitleText;

    @NonNull
    public final AutofitTextView instructorText;

    /**
     * Private, so the only way to get an instance is bind, which passes nothing it has not checked
     * for null.
     */
    private CourseScheduleItemBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView scheduleRecyclerView, @NonNull TextView buildingText,
            @NonNull TextView courseAbbrText, @NonNull AutofitTextView courseTitleText,
            @NonNull AutofitTextView instructorText) {
        this.rootView = rootView;
        this.scheduleRecyclerView = scheduleRecyclerView;
        this.buildingText = buildingText;
        this.courseAbbrText = courseAbbrText;
        this.courseTitleText = courseTitleText;
        this.instructorText = instructorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourseScheduleItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // The lookups run in the order shown. A break carries the current id out of the block, so
        // the error names exactly the view that was not found.
        missingId: {
            // The ID recyclerViewSchedule differs from the field name scheduleRecyclerView, and
            // the error message uses the ID name, so search the layout for the ID when it is
            // reported.
            id = ViewId.recyclerViewSchedule;
            RecyclerView scheduleRecyclerView = ViewFinder.findViewByIdRecursive(rootView, id);
            if (scheduleRecyclerView == null) {
                break missingId;
            }

            id = ViewId.txtBuilding;
            TextView buildingText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (buildingText == null) {
                break missingId;
            }

            id = ViewId.txtCourseAbbr;
            TextView courseAbbrText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (courseAbbrText == null) {
                break missingId;
            }

            // The two AutofitTextView fields must be found under IDs whose views are of that class
            // in the layout, since the locals are declared with that type.
            id = ViewId.txtCourseTitle;
            AutofitTextView courseTitleText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (courseTitleText == null) {
                break missingId;
            }

            id = ViewId.txtInstructor;
            AutofitTextView instructorText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (instructorText == null) {
                break missingId;
            }

            // The root cast comes only after all five lookups succeed, so a root that is not a
            // LinearLayout shows up as ClassCastException only when every child view is present.
            return new CourseScheduleItemBinding((LinearLayout) rootView, scheduleRecyclerView,
                    buildingText, courseAbbrText, courseTitleText, instructorText);
        }
        // Only a break reaches this line; getResourceName gives the readable name for the numeric
        // id left by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CourseScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when the caller asks for attachment, the root is
        // added by the addView call below instead.
        View root = inflater.inflate(R.layout.card_course_schedule_item, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
