/*
 * Wraps the radio_item layout so callers reach its radio group, its two radio buttons and its
 * title through typed fields. Each inflate overload builds the view tree detached, adds it to the
 * parent only when asked, and then hands it to bind. bind finds each required child by id and
 * throws as soon as one is absent. The root LinearLayout is stored twice, privately for getRoot
 * and publicly as rootView, so both return the same instance.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import jumpforward.feature.dordetra.R;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class RadioItemBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton radioNo;

    @NonNull
    public final RadioButton radioYes;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this private constructor, and it passes the same LinearLayout as rootView
     * and rootView2, so rootLayout and the public rootView always refer to one view.
     */
    private RadioItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootView2,
            @NonNull RadioGroup radioGroup, @NonNull RadioButton radioNo,
            @NonNull RadioButton radioYes, @NonNull TextView title) {
        this.rootLayout = rootView;
        this.rootView = rootView2;
        this.radioGroup = radioGroup;
        this.radioNo = radioNo;
        this.radioYes = radioYes;
        this.title = title;
    }

    @NonNull
    public static RadioItemBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException rather than with the missing-view exception.
        LinearLayout rootView = (LinearLayout) view;
        // i always holds the id of the lookup in progress, and a null result skips the remaining
        // nested ifs; for example, a missing radioYes leaves i at R.id.radioYes and the message
        // ends in id/radioYes.
        int i = R.id.radioGroup;
        RadioGroup radioGroup = (RadioGroup) ViewFinder.findViewByIdRecursive(view, i);
        if (radioGroup != null) {
            i = R.id.radioNo;
            RadioButton radioNo = (RadioButton) ViewFinder.findViewByIdRecursive(view, i);
            if (radioNo != null) {
                i = R.id.radioYes;
                RadioButton radioYes = (RadioButton) ViewFinder.findViewByIdRecursive(view, i);
                if (radioYes != null) {
                    i = R.id.title;
                    TextView textView = (TextView) ViewFinder.findViewByIdRecursive(view, i);
                    if (textView != null) {
                        return new RadioItemBinding(rootView, rootView, radioGroup, radioNo, radioYes, textView);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i))
        );
    }

    @NonNull
    public static RadioItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false even when the caller asked to attach, so
        // parent only supplies layout parameters and addView does the attaching; parent must be
        // non-null whenever attachToParent is true.
        View inflate = inflater.inflate(R.layout.radio_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
