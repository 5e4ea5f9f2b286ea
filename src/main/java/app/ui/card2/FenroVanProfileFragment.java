/*
 * Shows a profile as two cards: onCreate reads the endpoint, position, edit flag and JSON request
 * body from the arguments, onActivityCreated builds the card views and posts the request, and
 * onProfileLoaded fills and reveals the cards. A successful load stores the profile, enables the
 * edit menu action and posts a SyncSAProfileEvent on the default EventBus. Editing hands the
 * profile to MainEditActivity as a sticky event, and when that activity returns OK the cards are
 * rebuilt and the profile reloaded. Scroll changes go to the header listener tagged with this
 * fragment's position, and a workflow picker runs bulk workflow actions for the request's UID.
 */
package app.ui.card2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import androidx.annotation.NonNull;

import com.koushikdutta.ion.Ion;

import com.koushikdutta.ion.future.ResponseFuture;

import base.BaseFragment;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import androidx.activity.result.contract.ActivityResultContracts;

import app.dialogs.ProgressDialogs;
import app.dialogs.ProgressDialogs.Factory.Duration;

import jumpforward.feature.zentezo.profile.event.SyncSAProfileEvent;

import it.gmariotti.cardslib.library.view.CardViewNative;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.edit.views.MainEditActivity;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

import kotlin.Pair;
import kotlin.Unit;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.view.MenuProvider;

import recruiting.models.ProfileModels;

import org.apache.commons.collections4.IterableUtils;
import org.greenrobot.eventbus.EventBus;

import com.google.gson.reflect.TypeToken;

import workflow.WorkflowFeatureApi;

public class FenroVanProfileFragment extends BaseFragment implements NotifyingScrollView.OnScrollListener{
    private static final String ARG_EDIT_ALLOWED = "editAllowed";
    private static final String ARG_POSITION = "position";
    private static final String ARG_JSON_POST = "jsonpost";
    private static final String ARG_DETAIL_INFO_API = "detailInfoApi";
    private FenroVanCard topCardAdapter ;
    private ProfileCustomCard bottomCardAdapter;
    /**
     * Identifies this page to the header scroll listener in onScrollChanged.
     */
    private int position;
    private CardViewNative cardTop;
    private CardViewNative cardBottom;
    private String detailInfoApi;
    private NotifyingScrollView scrollView;
    private LinearLayout profileLinearLayout;
    private JsonObject profileRequest;
    private ProgressBarCircularIndeterminate progressBar;
    private boolean profileLoaded = false;
    private boolean editAllowed = true;
    private ActivityResultLauncher<Intent> editLauncher;
    private ResponseFuture<ProfileModels.ProfileResponse> profileCall;
    private ProfileModels.ProfileDetails profile;

    /**
     * The request is stored as a string because a Bundle cannot hold a JsonObject, and onCreate
     * parses it back. The request must carry an integer "UID" member, which setupCards reads. A
     * null detailInfoApi is not stored, so onCreate falls back to its default endpoint.
     */
    public static FenroVanProfileFragment newInstance(String detailInfoApi, int position, boolean editAllowed, JsonObject profileRequest) {
        FenroVanProfileFragment fragment = new FenroVanProfileFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putString(ARG_JSON_POST,profileRequest.toString());
        args.putBoolean(ARG_EDIT_ALLOWED,editAllowed);
        if (detailInfoApi!=null)
            args.putString(ARG_DETAIL_INFO_API,detailInfoApi);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
        editAllowed = getArguments().getBoolean(ARG_EDIT_ALLOWED,true);
        // The cast requires that the stored JSON parses to a JsonObject.
        profileRequest = (JsonObject) JsonParser.parseString(getArguments().getString(ARG_JSON_POST));
        detailInfoApi = getArguments().getString(ARG_DETAIL_INFO_API);
        if (detailInfoApi == null)
            detailInfoApi = "https://mobile.service.example/FenroVan/GetFenroVanProfile";
    }

    /**
     * Returns the label (when label is true) or the value of the first option flagged primary, or
     * "" when no option is primary. For example, options B (not primary) and C (primary, value
     * "7") give "7".
     */
    private String pickName(List<BaseModels.FilterOption> options, boolean label){
        BaseModels.FilterOption option = IterableUtils.find(options, FenroVanProfileFragment::isPrimary);
        if (option!=null)
            return label ? option.label : option.value;
        return "";
    }

    private static boolean isPrimary(BaseModels.FilterOption option){
        return option.primary;
    }

    private void setupMenu() {
        // The provider is tied to the view lifecycle at RESUMED, so the edit item shows only while
        // the view is resumed and goes away with the view. onCreateView adds it again each time.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                if (editAllowed)
                    menuInflater.inflate(R.menu.menu_profile_fragment, menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // Clicks are ignored until a profile has loaded, because profile is null before
                // then. The profile is posted sticky so the edit activity can still receive it
                // after it starts, and the result comes back through onEditResult.
                if (menuItem.getItemId() == R.id.action_edit_profile && profileLoaded){
                    var editProfileIntent = new Intent(getActivity(), MainEditActivity.class);
                    editProfileIntent.putExtra("RequestCode", 4);
                    EventBus.getDefault().postSticky(profile);
                    editLauncher.launch(editProfileIntent);
                    requireActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                    return true;
                }

                return false;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_coach_sa_profile_cards, container, false);
        profileLinearLayout = rootView.findViewById(R.id.card_profile_linear_layout);
        scrollView = rootView.findViewById(R.id.card_scrollview);
        progressBar = rootView.findViewById(R.id.cardCoreProgress);
        progressBar.setVisibility(View.VISIBLE);
        setupMenu();
        registerEditLauncher();
        return rootView;
    }

    private void registerEditLauncher() {
        editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEditResult);
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        if (getHeaderScrollListener() != null) {
            getHeaderScrollListener().onScrollChanged(who, l, t, oldl, oldt, position);
        }
    }

    @Override
    public void onScrollPositionChanged(int scrollHeight, int headerHeight) {
        // Minimum height that lets the content scroll up under the tabs and the action bar
        View decorView = requireActivity().getWindow().getDecorView();
        // For example, a decor height of 1920, a tabs bottom of 400, an action bar height of 168
        // and a tabs height of 144 give 1920 + 400 - 168 - 144 = 2008 px.
        final int emptyHeight = decorView.getHeight() +
                requireActivity().findViewById(R.id.tabs).getBottom() - ((AppCompatActivity) requireActivity()).getSupportActionBar().getHeight() - requireActivity().findViewById(R.id.tabs).getHeight();

        profileLinearLayout.setMinimumHeight(emptyHeight);
        // A header height of 600 and a scroll height of 200 give scrollY 400, which keeps this
        // page in step with the shared header.
        scrollView.setScrollY(headerHeight - scrollHeight);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        scrollView.setOnScrollChangedListener(this);

        // setupCards must run before loadProfile, because the response callback fills the adapters
        // and card views that setupCards creates.
        setupCards();
        loadProfile();
    }

    /**
     * Creates fresh adapters and hides both cards, so calling it again before a reload clears what
     * the previous load showed. The views are looked up through the activity rather than the
     * fragment's root view.
     */
    private void setupCards(){
        topCardAdapter = new FenroVanCard(getActivity());
        topCardAdapter.init();
        bottomCardAdapter = new ProfileCustomCard(getActivity());
        bottomCardAdapter.init();

        cardTop = (CardViewNative) requireActivity().findViewById(R.id.card_top);
        cardTop.setCard(topCardAdapter);
        cardTop.setVisibility(View.GONE);

        cardBottom = (CardViewNative) requireActivity().findViewById(R.id.card_bottom);
        cardBottom.setCard(bottomCardAdapter);
        cardBottom.setVisibility(View.GONE);

        // The UID is read once here and captured by the picker's click listener.
        int saId = profileRequest.get("UID").getAsInt();
        View content = requireActivity().findViewById(R.id.workflow_progress);
        View workflowPicker = requireActivity().findViewById(R.id.choose_workflow);
        ArrayList<WorkflowFeatureApi.WorkflowRecipientType> workflowFlags = new ArrayList();
        workflowFlags.add(WorkflowFeatureApi.WorkflowRecipientType.Others);
        workflowFlags.add(WorkflowFeatureApi.WorkflowRecipientType.StudentAthletes);
        workflowPicker.setOnClickListener(v -> showWorkflowPicker(workflowFlags, saId, content, v));
    }

     /**
     * LOAD DATA
     */


    private void loadProfile() {
        // Posts the request JSON to the endpoint returned by ServerOverride.rewrite and parses the
        // reply into a ProfileResponse. The future is kept so onDestroyView can cancel it.
        profileCall = Ion.with(requireContext())
                .load(app.net.ServerOverride.rewrite(detailInfoApi))
                .setJsonObjectBody(profileRequest)
                .as(new TypeToken<ProfileModels.ProfileResponse>() {});
        profileCall.setCallback(this::onProfileLoaded);
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps the pending callback from updating views of a destroyed view hierarchy.
        if (profileCall != null)
            profileCall.cancel();
        super.onDestroyView();
    }

    /**
     *
     *RESPONSES
     */

    private void onProfileLoaded(Exception exception, ProfileModels.ProfileResponse profileResponse){
        // A transport error and an unsuccessful response show the same toast. In both cases the
        // progress bar stays visible and profileLoaded is left unchanged.
        // A request cancelled in onDestroyView reports here too, and shows nothing.
        if (exception instanceof CancellationException) {
            return;
        }
        if (exception != null) {
            Toast.makeText(getActivity(), "Error loading profile", Toast.LENGTH_LONG).show();
            return;
        }
        // A null response, or one whose successInfo.success is false, falls through to the error
        // toast.
        if (profileResponse != null && profileResponse.successInfo.success){
            profile = profileResponse.data;
            profileLoaded = true;

            topCardAdapter.buildContactCards(profile);
            bottomCardAdapter.bindProfile(profileResponse.data);

            // The contact card appears only when there is at least one phone or email. The bottom
            // card and the workflow card are always shown on success.
            if (!profileResponse.data.phones.isEmpty() || !profileResponse.data.emails.isEmpty()) {
                cardTop.setVisibility(View.VISIBLE);
                cardTop.refreshCard(topCardAdapter);
            }

            cardBottom.setVisibility(View.VISIBLE);
            cardBottom.refreshCard(bottomCardAdapter);
            requireActivity().findViewById(R.id.card_workflow).setVisibility(View.VISIBLE);

            progressBar.setVisibility(View.GONE);

            // The level comes from the primary value of playerLevelOptions and falls back to
            // syncOptions when that value is empty.
            String level = pickName(profile.playerLevelOptions, false);
            if (level == null || level.isEmpty()) {
                level = pickName(profile.syncOptions, false);
            }
            // Subscribers receive the primary recruiting period value, the level and the jersey
            // name.
            var cardEvent = new SyncSAProfileEvent(pickName(profile.recruitingPeriodOptions, false), level, profile.jerseyName);
            EventBus.getDefault().post(cardEvent);
        }
        else {
            Toast.makeText(getActivity(), "Error loading profile", Toast.LENGTH_LONG).show();
        }
    }

    private void onEditResult(ActivityResult result) {
        // -1 is Activity.RESULT_OK. Any other result, including a cancel, leaves the current cards
        // as they are.
        if (result.getResultCode() == -1) {
            // setupCards replaces the adapters and hides the cards, and the spinner stays until
            // onProfileLoaded reveals the reloaded data.
            setupCards();
            progressBar.setVisibility(View.VISIBLE);
            loadProfile();
        }
    }

    private void showWorkflowPicker(
            ArrayList<WorkflowFeatureApi.WorkflowRecipientType> workflowFlags,
            int saId,
            View content,
            View pickerView) {

        // showView and hideView toggle the workflow progress view while the bulk action runs, and
        // onWorkflowResult reports the outcome. The recipients are others and student athletes.
        WorkflowFeatureApi.Companion.getWorkflowFeatureApi().showBulkAction(
                requireActivity(),
                this.requireView(),
                getViewLifecycleOwner(),
                getChildFragmentManager(),
                workflowFlags,
                WorkflowFeatureApi.WorkflowUserType.User,
                saId,
                () -> showView(content),
                () -> hideView(content),
                this::onWorkflowResult);
    }

    /**
     * Callbacks for the Kotlin API that only change visibility and return null as their Unit
     * result.
     */
    private static Unit showView(View v){
        v.setVisibility(View.VISIBLE);
        return null;
    }

    private static Unit hideView(View v){
        v.setVisibility(View.GONE);
        return null;
    }

    private void showSuccessMessage(int res){
        // Briefly shows the string with a check icon in green; the completion callback does
        // nothing.
        ProgressDialogs.Factory.showTimed(this.requireContext(),
                getString(res),
                R.string.ic_check_r,
                R.color.JFToastGreen,
                Duration.LENGTH_SHORT,
                () -> Unit.INSTANCE);
    }

    private void showErrorDialog(String error) {
        // An empty message is treated as being offline and shows a toast instead of a dialog.
        if (error.isEmpty()) {
            Toast.makeText(requireActivity(), R.string.network_is_offline, Toast.LENGTH_LONG).show();
        } else {
            // The dialog cannot be dismissed with back or an outside touch, so only OK closes it.
            new AlertDialog.Builder(this.requireContext())
                    .setMessage(error)
                    .setCancelable(false)
                    .setPositiveButton("OK", FenroVanProfileFragment::dismissDialog)
                    .create()
                    .show();
        }
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i){
        dialogInterface.cancel();
    }

    /**
     * The first element tells whether the workflow was assigned, and the second carries the error
     * text shown on failure.
     */
    private Unit onWorkflowResult(Pair<Boolean, String> response){
        if (response.getFirst())
            showSuccessMessage(R.string.alert_workflow_assigned);
        else
            showErrorDialog(response.getSecond());
        return null;
    }
}
