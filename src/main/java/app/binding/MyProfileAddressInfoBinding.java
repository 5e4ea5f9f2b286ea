/*
 * Binds the profile address card, built from the card_my_profile_address_info_main layout, to a
 * holder of typed view references. Those views are the address-entry inputs, the add, default and
 * remove buttons, three navigation icons, and label and value views for country, state and a
 * general info row, each with its surrounding layouts. inflate builds the tree and passes the root
 * to bind. bind looks up every view in field order and constructs the holder only when all are
 * found, then casts the root to LinearLayout. A failed lookup ends bind with a
 * NullPointerException naming that ID's resource. After construction every field is final and
 * non-null.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;

import jumpforward.feature.fenrovan.R;
import jumpforward.feature.fenrovan.R.ViewId;
import jumpforward.foundation.resources.widget.ActiveIconView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


/**
 * There is no field that aliases the root here; the root LinearLayout is reachable only through
 * getRoot.
 */
public final class MyProfileAddressInfoBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under active_item_nav_icon. The three ActiveIconView fields differ only by their IDs,
     * and bind checks nothing but presence, so it would not notice if the layout swapped two of
     * them.
     */
    @NonNull
    public final ActiveIconView activeItemNavIcon;

    /**
     * The add, default and remove buttons are plain Button fields; bind only finds them and
     * attaches no listeners.
     */
    @NonNull
    public final Button addAddressButton;

    @NonNull
    public final LinearLayout addAddressInfoLayout;

    /**
     * The FloatLabel inputs (both address lines, city and zip) come from IDs ending in EditText.
     * An error for a missing one therefore names, for example, addrLine1EditText rather than the
     * field name addrLine1Input.
     */
    @NonNull
    public final FloatLabel addrLine1Input;

    @NonNull
    public final FloatLabel addrLine2Input;

    /**
     * addressInfoLayout, addressTypeLayout, countryInfoLayout and stateInfoLayout are
     * RelativeLayout containers; the fields must stay RelativeLayout as long as the layout
     * declares those views with that class.
     */
    @NonNull
    public final RelativeLayout addressInfoLayout;

    @NonNull
    public final RelativeLayout addressTypeLayout;

    @NonNull
    public final FloatLabel cityInput;

    /**
     * The country row is split into label, label layout, value and value layout, plus a separate
     * countryLabel and nav icon. All six must exist, or bind throws at the first one absent.
     */
    @NonNull
    public final TextView countryInfoLabel;

    @NonNull
    public final LinearLayout countryInfoLabelLayout;

    @NonNull
    public final RelativeLayout countryInfoLayout;

    @NonNull
    public final TextView countryInfoValue;

    @NonNull
    public final LinearLayout countryInfoValueLayout;

    @NonNull
    public final ActiveIconView countryItemNavIcon;

    @NonNull
    public final TextView countryLabel;

    @NonNull
    public final Button defaultAddressButton;

    /**
     * The info row follows the same label, label layout, value and value layout pattern as
     * country, without its own container or icon.
     */
    @NonNull
    public final TextView infoLabel;

    @NonNull
    public final LinearLayout infoLabelLayout;

    @NonNull
    public final TextView infoValue;

    @NonNull
    public final LinearLayout infoValueLayout;

    @NonNull
    public final Button removeAddressButton;

    /**
     * The state row has label, value, value layout and label layout, plus stateLabel and a nav
     * icon. Its label layout field is stateLabelLayout, found under state_label_layout, not under
     * a state_info name.
     */
    @NonNull
    public final TextView stateInfoLabel;

    @NonNull
    public final RelativeLayout stateInfoLayout;

    @NonNull
    public final TextView stateInfoValue;

    @NonNull
    public final LinearLayout stateInfoValueLayout;

    @NonNull
    public final ActiveIconView stateItemNavIcon;

    @NonNull
    public final TextView stateLabel;

    @NonNull
    public final LinearLayout stateLabelLayout;

    @NonNull
    public final FloatLabel zipInput;

    /**
     * Private and reached only from bind's return statement. The argument order must match that
     * call exactly, because many parameters share the types TextView, LinearLayout and
     * RelativeLayout and a swap would still compile.
     */
    private MyProfileAddressInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ActiveIconView activeItemNavIcon, @NonNull Button addAddressButton,
            @NonNull LinearLayout addAddressInfoLayout, @NonNull FloatLabel addrLine1Input,
            @NonNull FloatLabel addrLine2Input, @NonNull RelativeLayout addressInfoLayout,
            @NonNull RelativeLayout addressTypeLayout, @NonNull FloatLabel cityInput,
            @NonNull TextView countryInfoLabel, @NonNull LinearLayout countryInfoLabelLayout,
            @NonNull RelativeLayout countryInfoLayout, @NonNull TextView countryInfoValue,
            @NonNull LinearLayout countryInfoValueLayout,
            @NonNull ActiveIconView countryItemNavIcon, @NonNull TextView countryLabel,
            @NonNull Button defaultAddressButton, @NonNull TextView infoLabel,
            @NonNull LinearLayout infoLabelLayout, @NonNull TextView infoValue,
            @NonNull LinearLayout infoValueLayout, @NonNull Button removeAddressButton,
            @NonNull TextView stateInfoLabel, @NonNull RelativeLayout stateInfoLayout,
            @NonNull TextView stateInfoValue, @NonNull LinearLayout stateInfoValueLayout,
            @NonNull ActiveIconView stateItemNavIcon, @NonNull TextView stateLabel,
            @NonNull LinearLayout stateLabelLayout, @NonNull FloatLabel zipInput) {
        this.rootView = rootView;
        this.activeItemNavIcon = activeItemNavIcon;
        this.addAddressButton = addAddressButton;
        this.addAddressInfoLayout = addAddressInfoLayout;
        this.addrLine1Input = addrLine1Input;
        this.addrLine2Input = addrLine2Input;
        this.addressInfoLayout = addressInfoLayout;
        this.addressTypeLayout = addressTypeLayout;
        this.cityInput = cityInput;
        this.countryInfoLabel = countryInfoLabel;
        this.countryInfoLabelLayout = countryInfoLabelLayout;
        this.countryInfoLayout = countryInfoLayout;
        this.countryInfoValue = countryInfoValue;
        this.countryInfoValueLayout = countryInfoValueLayout;
        this.countryItemNavIcon = countryItemNavIcon;
        this.countryLabel = countryLabel;
        this.defaultAddressButton = defaultAddressButton;
        this.infoLabel = infoLabel;
        this.infoLabelLayout = infoLabelLayout;
        this.infoValue = infoValue;
        this.infoValueLayout = infoValueLayout;
        this.removeAddressButton = removeAddressButton;
        this.stateInfoLabel = stateInfoLabel;
        this.stateInfoLayout = stateInfoLayout;
        this.stateInfoValue = stateInfoValue;
        this.stateInfoValueLayout = stateInfoValueLayout;
        this.stateItemNavIcon = stateItemNavIcon;
        this.stateLabel = stateLabel;
        this.stateLabelLayout = stateLabelLayout;
        this.zipInput = zipInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyProfileAddressInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // All lookups below are inside this block. The first null result breaks out with id
        // holding that view's ID, so a layout missing both zipEditText and cityEditText reports
        // cityEditText, which is looked up earlier.
        missingId: {
            // ID names mix underscore and camel case, such as active_item_nav_icon beside
            // addrLine1EditText; each is used exactly as the layout defines it.
            id = ViewId.active_item_nav_icon;
            ActiveIconView activeItemNavIcon = ViewFinder.findViewByIdRecursive(rootView, id);
            if (activeItemNavIcon == null) {
                break missingId;
            }

            id = ViewId.add_address_button;
            Button addAddressButton = ViewFinder.findViewByIdRecursive(rootView, id);
            if (addAddressButton == null) {
                break missingId;
            }

            id = ViewId.add_address_info_layout;
            LinearLayout addAddressInfoLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (addAddressInfoLayout == null) {
                break missingId;
            }

            // Each FloatLabel lookup must find the FloatLabel wrapper, not an inner edit field,
            // since the local is declared as FloatLabel.
            id = ViewId.addrLine1EditText;
            FloatLabel addrLine1Input = ViewFinder.findViewByIdRecursive(rootView, id);
            if (addrLine1Input == null) {
                break missingId;
            }

            id = ViewId.addrLine2EditText;
            FloatLabel addrLine2Input = ViewFinder.findViewByIdRecursive(rootView, id);
            if (addrLine2Input == null) {
                break missingId;
            }

            id = ViewId.address_info_layout;
            RelativeLayout addressInfoLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (addressInfoLayout == null) {
                break missingId;
            }

            id = ViewId.address_type_layout;
            RelativeLayout addressTypeLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (addressTypeLayout == null) {
                break missingId;
            }

            id = ViewId.cityEditText;
            FloatLabel cityInput = ViewFinder.findViewByIdRecursive(rootView, id);
            if (cityInput == null) {
                break missingId;
            }

            // The country lookups come before the info and state ones, so a layout with no country
            // row fails here and never reports state IDs.
            id = ViewId.country_info_label;
            TextView countryInfoLabel = ViewFinder.findViewByIdRecursive(rootView, id);
            if (countryInfoLabel == null) {
                break missingId;
            }

            id = ViewId.country_info_label_layout;
            LinearLayout countryInfoLabelLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (countryInfoLabelLayout == null) {
                break missingId;
            }

            id = ViewId.country_info_layout;
            RelativeLayout countryInfoLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (countryInfoLayout == null) {
                break missingId;
            }

            id = ViewId.country_info_value;
            TextView countryInfoValue = ViewFinder.findViewByIdRecursive(rootView, id);
            if (countryInfoValue == null) {
                break missingId;
            }

            id = ViewId.country_info_value_layout;
            LinearLayout countryInfoValueLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (countryInfoValueLayout == null) {
                break missingId;
            }

            id = ViewId.country_item_nav_icon;
            ActiveIconView countryItemNavIcon = ViewFinder.findViewByIdRecursive(rootView, id);
            if (countryItemNavIcon == null) {
                break missingId;
            }

            // countryLabel is a separate view from country_info_label and is looked up under its
            // own camel-case ID.
            id = ViewId.countryLabel;
            TextView countryLabel = ViewFinder.findViewByIdRecursive(rootView, id);
            if (countryLabel == null) {
                break missingId;
            }

            // default_address_button comes between the country and info groups; moving it changes
            // which ID a layout with several gaps reports.
            id = ViewId.default_address_button;
            Button defaultAddressButton = ViewFinder.findViewByIdRecursive(rootView, id);
            if (defaultAddressButton == null) {
                break missingId;
            }

            id = ViewId.info_label;
            TextView infoLabel = ViewFinder.findViewByIdRecursive(rootView, id);
            if (infoLabel == null) {
                break missingId;
            }

            id = ViewId.info_label_layout;
            LinearLayout infoLabelLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (infoLabelLayout == null) {
                break missingId;
            }

            // info_value and info_value_layout are separate lookups, so the layout must keep both
            // the text view and its LinearLayout wrapper.
            id = ViewId.info_value;
            TextView infoValue = ViewFinder.findViewByIdRecursive(rootView, id);
            if (infoValue == null) {
                break missingId;
            }

            id = ViewId.info_value_layout;
            LinearLayout infoValueLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (infoValueLayout == null) {
                break missingId;
            }

            id = ViewId.remove_address_button;
            Button removeAddressButton = ViewFinder.findViewByIdRecursive(rootView, id);
            if (removeAddressButton == null) {
                break missingId;
            }

            // The state lookups mirror the country ones, but state_label_layout comes after
            // stateLabel, unlike the country label layout, which comes before its value.
            id = ViewId.state_info_label;
            TextView stateInfoLabel = ViewFinder.findViewByIdRecursive(rootView, id);
            if (stateInfoLabel == null) {
                break missingId;
            }

            id = ViewId.state_info_layout;
            RelativeLayout stateInfoLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (stateInfoLayout == null) {
                break missingId;
            }

            id = ViewId.state_info_value;
            TextView stateInfoValue = ViewFinder.findViewByIdRecursive(rootView, id);
            if (stateInfoValue == null) {
                break missingId;
            }

            id = ViewId.state_info_value_layout;
            LinearLayout stateInfoValueLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (stateInfoValueLayout == null) {
                break missingId;
            }

            id = ViewId.state_item_nav_icon;
            ActiveIconView stateItemNavIcon = ViewFinder.findViewByIdRecursive(rootView, id);
            if (stateItemNavIcon == null) {
                break missingId;
            }

            id = ViewId.stateLabel;
            TextView stateLabel = ViewFinder.findViewByIdRecursive(rootView, id);
            if (stateLabel == null) {
                break missingId;
            }

            id = ViewId.state_label_layout;
            LinearLayout stateLabelLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (stateLabelLayout == null) {
                break missingId;
            }

            // zipEditText is the last lookup, so a missing zip field is reported only when every
            // other view is present.
            id = ViewId.zipEditText;
            FloatLabel zipInput = ViewFinder.findViewByIdRecursive(rootView, id);
            if (zipInput == null) {
                break missingId;
            }

            // The root cast happens only after all lookups succeed, so a root of another type
            // fails with ClassCastException instead of the missing-view message.
            return new MyProfileAddressInfoBinding((LinearLayout) rootView, activeItemNavIcon,
                    addAddressButton, addAddressInfoLayout, addrLine1Input, addrLine2Input,
                    addressInfoLayout, addressTypeLayout, cityInput, countryInfoLabel,
                    countryInfoLabelLayout, countryInfoLayout, countryInfoValue,
                    countryInfoValueLayout, countryItemNavIcon, countryLabel, defaultAddressButton,
                    infoLabel, infoLabelLayout, infoValue, infoValueLayout, removeAddressButton,
                    stateInfoLabel, stateInfoLayout, stateInfoValue, stateInfoValueLayout,
                    stateItemNavIcon, stateLabel, stateLabelLayout, zipInput);
        }
        // Reached only through a break; getResourceName converts the numeric id left by the failed
        // lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MyProfileAddressInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyProfileAddressInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the parent, if given, only supplies layout
        // parameters, and attaching happens in the next step.
        View root = inflater.inflate(R.layout.card_my_profile_address_info_main, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing view throws even though the root may
        // already be in the parent.
        return bind(root);
    }
}
