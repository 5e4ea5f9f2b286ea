/*
 * Binds the activity_sms_compose layout: a LinearLayout root with two LinearLayout containers and
 * a FloatLabel input. bind casts the root, finds the three children in order, and either returns
 * the binding or throws NullPointerException naming the first missing id. The root is stored
 * twice, as rootView for getRoot and as the public rootLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iangclifton.android.floatlabel.FloatLabel;

import jumpforward.feature.zentezo.R;

public final class SmsComposeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout additionalNumberContainer;

    /**
     * Found under the id editMsgEditText.
     */
    @NonNull
    public final FloatLabel numberInput;

    @NonNull
    public final LinearLayout additionalNumberLayout;

    private SmsComposeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout additionalNumberContainer, @NonNull FloatLabel numberInput,
            @NonNull LinearLayout additionalNumberLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.additionalNumberContainer = additionalNumberContainer;
        this.numberInput = numberInput;
        this.additionalNumberLayout = additionalNumberLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmsComposeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmsComposeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the activity root itself; attaching is done below.
        View root = inflater.inflate(R.layout.activity_sms_compose, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmsComposeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Cast before the lookups, so a root that is not a LinearLayout throws
            // ClassCastException even when all three children exist.
            LinearLayout rootLayout = (LinearLayout) rootView;

            // The order is container_additional_number, editMsgEditText, then
            // layout_additional_number. If the first and last are both missing, only
            // container_additional_number is reported.
            id = R.id.container_additional_number;
            LinearLayout additionalNumberContainer = ViewBindings.findChildViewById(rootView, id);
            if (additionalNumberContainer == null) {
                break missingId;
            }

            id = R.id.editMsgEditText;
            FloatLabel numberInput = ViewBindings.findChildViewById(rootView, id);
            if (numberInput == null) {
                break missingId;
            }

            id = R.id.layout_additional_number;
            LinearLayout additionalNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (additionalNumberLayout == null) {
                break missingId;
            }

            // rootLayout is passed for both root parameters, so getRoot and rootLayout return one
            // view.
            return new SmsComposeBinding(rootLayout, rootLayout, additionalNumberContainer,
                    numberInput, additionalNumberLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
