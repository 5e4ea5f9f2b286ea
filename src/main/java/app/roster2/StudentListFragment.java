/*
 * Shows a pull-to-refresh list of students fetched from the server for the session's sport, and
 * lets the coach pick students either one by one or in an "all" mode with exclusions, then start a
 * mass email or SMS for that set. onCreateView reads the session values, wires the views, adapter,
 * menu and result launchers, and starts the first load. onStudentsLoaded fills both the adapter
 * and the students list, and the id helpers match the adapter's selected or deselected positions
 * against that list by index. A mass-action tap opens a dialog whose icons request compose info;
 * the reply either shows an alert or launches a compose screen, and a flagged result clears the
 * selection. Each selection change rewrites the mass button's label and slides the bottom select
 * menu in or out.
 */
package app.roster2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.joanzapata.iconify.IconDrawable;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import session.SessionStore;

import app.profile.listener.PhoneEditListener;

import app.model.prospect.FenroVanModels.FenroVan;
import app.model.prospect.FenroVanModels.FenroVanResponse;

import app.params.SMSComposeParam;
import app.params.EmailComposeParam;
import app.params.MainSAProfileParam;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.coach.R;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.widget.ActiveIconView;

import app.download.JsonBodyRequest;
import app.download.RequestTask;
import app.download.ApiHelper;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import app.contact.ContactActions;

import recruit.models.MailTemplateModels.MailTemplateResponse;

import com.google.gson.JsonObject;

import featureapi.ZenteZoFeatureApi;

import app.dialog.IconGlyph;

public class StudentListFragment extends Fragment
        implements PhoneEditListener, FenroVanAdapter.OnItemCheckedListener {

    private static final int PAGE_SIZE_PLACEHOLDER = 5;
    private static final int REQUEST_CODE_PLACEHOLDER = 6;

    /**
     * Copied from SessionStore in onCreateView and sent as SessionHashKey and SportID in every
     * request body built here.
     */
    private int         sportId;
    private String      sessionHashKey;

    /**
     * List from the last successful response, so index i matches adapter row i. It is set to null
     * when a load starts, so the id helpers return empty lists until the reply arrives.
     */
    private List<FenroVan>  students;
    private ActiveIconView        selectAllIcon;
    private TextView              footerDetails;
    private View                  loadingView;
    /**
     * Sent only with the mail compose request, as UserType.
     */
    private int                   userType;
    private ShimmerTextView       filterDescription;
    /**
     * Created the first time a non-blank filter text arrives for the current view. onDestroyView
     * cancels it and sets it to null, so the next view gets a fresh one.
     */
    private Shimmer shimmer;
    private Button                massTapButton;
    private FenroVanAdapter studentAdapter;
    private RelativeLayout        selectMenuLayout;
    private SwipeRefreshLayout    swipeRefresh;
    /**
     * Built anew on each mass-action tap. Both compose callbacks dismiss it, and they can only be
     * reached through its icons.
     */
    private Dialog                massActionsDialog;
    /**
     * Created in onCreateView; the three phone listener callbacks forward to it only when it is
     * set.
     */
    private ContactActions presenter;

    /**
     * Kept so that each loader can return early while its previous request is neither done nor
     * cancelled, which stops duplicate requests from repeated taps or refreshes.
     */
    private RequestTask studentsTask;
    private RequestTask mailComposeTask;
    private RequestTask smsComposeTask;

    /**
     * Each launcher routes its activity result to the matching on...Result method.
     */
    private ActivityResultLauncher<Intent> filterLauncher;
    private ActivityResultLauncher<Intent> emailLauncher;
    private ActivityResultLauncher<Intent> smsLauncher;

    /**
     * Opens the profile feature for the tapped row. Fields the row lacks are passed as nulls in
     * the middle of the parameter list.
     */
    private class StudentClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FenroVan item = (FenroVan) parent.getItemAtPosition(position);

            int userId = item.userId;
            String highSchool = item.highSchool;
            // The name is formatted last name first: lastName "Diaz" and firstName "Ana" give
            // "Diaz Ana".
            String playerName = String.format("%s %s", item.lastName, item.firstName);
            String playerLevel = item.playerLevel;
            String playerJersey = item.jerseyNumber;
            String playerPosition = item.position;

            MainSAProfileParam param = new MainSAProfileParam(
                    userId, highSchool, playerName,
                    null, null, null,
                    playerLevel, playerJersey, playerPosition
            );

            ZenteZoFeatureApi.Companion.getApi().openFeature(requireActivity(), param);
        }
    }

    /**
     * Opens a fresh mass-actions dialog on each tap of the mass button.
     */
    private class MassActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            showMassActionsDialog(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the animation on the text view that is being destroyed. Setting the field to null
        // lets onStudentsLoaded start a new shimmer on the next view's filter banner.
        if (shimmer != null) {
            shimmer.cancel();
            shimmer = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Session values are read on every view creation, so a recreated view uses the current
        // session's key, sport and user type.
        SessionStore store = SessionStore.INSTANCE;
        this.sessionHashKey = store.getSessionHashKey();
        this.sportId = store.getSportId();
        this.userType = store.getUserType();

        View v = inflater.inflate(R.layout.fragment_main_list, container, false);

        // The menu provider is bound to the view's lifecycle and the launchers are registered
        // before any launch can happen. Both must run before the first load can trigger a result.
        setupMenu();
        registerResultLaunchers();

        presenter = new ContactActions(getActivity());
        swipeRefresh = v.findViewById(R.id.srl_main);
        swipeRefresh.setOnRefreshListener(this::reloadStudents);
        swipeRefresh.setColorSchemeResources(
                R.color.JFBlue,
                R.color.JFHeadshotGray,
                R.color.JFBlack,
                R.color.JFWhite
        );

        filterDescription = v.findViewById(R.id.filter_description);
        massTapButton = v.findViewById(R.id.button_tap_here);
        selectAllIcon = v.findViewById(R.id.img_select_all);
        ActiveIconView clearAllIcon = v.findViewById(R.id.img_clear_all);

        selectMenuLayout = v.findViewById(R.id.select_menu_layout);

        studentAdapter = new FenroVanAdapter(getActivity(), R.layout.studentathletes_list_item);

        ListView listView = v.findViewById(R.id.lv_main);
        // Inflated without a parent and added with isSelectable false, so the footer row (count
        // text plus progress bar) is not clickable and does not reach StudentClickListener.
        View footerView = inflater.inflate(R.layout.list_item_footer, null);

        footerDetails = footerView.findViewById(R.id.footerListDetails);
        loadingView = footerView.findViewById(R.id.footerListProgress);
        listView.addFooterView(footerView, null, false);

        // This fragment receives both the phone-edit actions and the checked-row callbacks from
        // the adapter, and swipe actions on rows are turned on.
        studentAdapter
                .attachListView(listView)
                .setActionListener(this)
                .setSelectionListener(this)
                .setSwipeEnabled(true);

        listView.setAdapter(studentAdapter);
        listView.setOnItemClickListener(new StudentClickListener());

        selectAllIcon.setOnClickListener(this::onSelectAllClick);
        clearAllIcon.setOnClickListener(this::onClearAllClick);
        massTapButton.setOnClickListener(new MassActionClickListener());

        // The request starts at once. The spinner is set through post so it runs after the layout
        // is attached; onStudentsLoaded turns it off again.
        loadStudents(getActivity());
        swipeRefresh.post(this::startRefreshing);

        return v;
    }

    /**
     * Forwards the added-phone callback to presenter.call with the row's model.
     */
    @Override
    public void onPhoneAdded(@NonNull FenroVan fenroVan) {
        if (presenter != null)
            presenter.call(fenroVan);
    }

    /**
     * Forwards the removed-phone callback to presenter.email.
     */
    @Override
    public void onPhoneRemoved(@NonNull FenroVan fenroVan) {
        if (presenter != null)
            presenter.email(fenroVan);
    }

    /**
     * Forwards the default-changed callback to presenter.sendSms.
     */
    @Override
    public void onPhoneDefaultChanged(@NonNull FenroVan fenroVan) {
        if (presenter != null)
            presenter.sendSms(fenroVan);
    }

    /**
     * Rebuilds the mass button label from the adapter's selection state; the checked position
     * itself is not used. An empty label means nothing is selected and hides the select menu.
     */
    @Override
    public void onItemChecked(int position, boolean checked) {
        String buttonText = "";
        int selectCount = this.studentAdapter.getSelectedCount();
        boolean selectAll = this.studentAdapter.isAllSelected();

        if (selectAll) {
            // In all mode the count is total rows minus exclusions. For example, 20 rows with 3
            // deselected give selectCount 17 and a label ending in "(17)"; with no exclusions the
            // label ends in "(All)".
            int deselectCount = this.studentAdapter.getDeselectedPositions().size();

            if (deselectCount == 0) {
                buttonText = String.format("%s (All)", getResources().getString(R.string.mass_tap_button_text));
            } else {
                int adapterCount = this.studentAdapter.getCount();
                selectCount = adapterCount - deselectCount;
                buttonText = String.format("%s (%s)", getResources().getString(R.string.mass_tap_button_text), selectCount);
            }
        } else if (selectCount > 0) {
            buttonText = String.format("%s (%s)", getResources().getString(R.string.mass_tap_button_text), selectCount);
        }

        // The label stays empty only when all mode is off and the selected count is 0. That case
        // slides the menu away without touching the button text.
        if (!StringUtils.isEmpty(buttonText)) {
            this.massTapButton.setText(buttonText);
            this.updateFilterIconColor();
            animateSelectMenu(true);
        } else {
            animateSelectMenu(false);
        }
    }

    /**
     * Used by the forEach lambda in getSmsRecipientIds to append one student's userId.
     */
    private static void addStudentId(ArrayList<Integer> smsIds, FenroVan student) {
        smsIds.add(student.userId);
    }

    /**
     * Resets the adapter's selection and hides the select menu. Used by the clear icon and after a
     * flagged compose result.
     */
    private void clearSelection() {
        this.studentAdapter.clearSelection();
        animateSelectMenu(false);
    }

    /**
     * Registers the three StartActivityForResult launchers: one for the filter screen, one for the
     * email compose screen and one for the SMS compose screen.
     */
    private void registerResultLaunchers() {
        this.filterLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onFilterResult
        );

        this.emailLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onScheduleEmailResult
        );

        this.smsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onMassSmsResult
        );
    }

    /**
     * Only an OK result reloads, and the reload runs one second later on the main looper. A
     * cancelled filter screen leaves the list as it is.
     */
    private void onFilterResult(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            Handler delay = new Handler(Looper.getMainLooper());
            delay.postDelayed(this::reloadStudents, 1000);
        }
    }

    /**
     * The selection is cleared only when the email screen returns OK together with a true
     * ScheduleEmail extra. Any other return keeps the picked students.
     */
    private void onScheduleEmailResult(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null && data.getBooleanExtra("ScheduleEmail", false)) {
                clearSelection();
            }
        }
    }

    /**
     * Same rule as the email result, keyed on a true MassSMS extra.
     */
    private void onMassSmsResult(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null && data.getBooleanExtra("MassSMS", false)) {
                clearSelection();
            }
        }
    }

    /**
     * Both spinners are stopped first, so every outcome ends the loading state. A transport error
     * and an unsuccessful or missing response show the same offline toast.
     */
    private void onStudentsLoaded(Context context, Exception error, FenroVanResponse response) {
        this.setLoading(false);
        this.swipeRefresh.setRefreshing(false);

        if (error != null) {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
        } else if (response == null || !response.successInfo.success) {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
        } else {
            // addAll appends, so the adapter must be empty beforehand. reloadStudents clears it,
            // and the first load uses a freshly created adapter. For example, 12 rows give the
            // footer "12 Student(s)".
            this.studentAdapter.addAll(response.data.students);
            this.students = response.data.students;
            this.footerDetails.setText(String.format("%s Student(s)", studentAdapter.getCount()));

            String filterText = response.data.filterText;

            // A null, empty or whitespace-only filter text hides the banner. Anything else shows
            // "FILTER ON: " followed by the text.
            if (StringUtils.isEmpty(filterText) || StringUtils.isWhitespace(filterText)) {
                filterDescription.setVisibility(View.GONE);
            } else {
                filterDescription.setVisibility(View.VISIBLE);
                filterDescription.setText(String.format("FILTER ON: %s", filterText));
                // The shimmer is started once per view; later loads only change the banner text
                // while it keeps animating.
                if (shimmer == null) {
                    shimmer = new Shimmer();
                    shimmer.start(filterDescription);
                }
            }
        }
    }

    /**
     * The footer spinner is hidden and the mass dialog dismissed before any check, so the dialog
     * closes on error, on failed validation and on success alike.
     */
    private void onMailComposeInfoLoaded(Context context, Exception error, MailTemplateResponse response) {
        setLoading(false);
        massActionsDialog.dismiss();

        if (error != null) {
            Toast.makeText(getActivity(), "Error loading mail compose information", Toast.LENGTH_LONG).show();
            return;
        }

        if (response == null) {
            setLoading(false);
            Toast.makeText(getActivity(), "Error loading mail compose information", Toast.LENGTH_LONG).show();
            return;
        }

        // A server-side refusal shows its message in a dialog that cannot be cancelled, and the
        // compose screen is not opened.
        if (!response.successInfo.success) {
            new AlertDialog.Builder(context)
                    .setTitle("Failed Validation")
                    .setMessage(response.successInfo.message)
                    .setCancelable(false)
                    .setNegativeButton("OK", StudentListFragment::dismissDialog)
                    .create()
                    .show();
            setLoading(false);
            return;
        }

        // Posted as sticky so the compose screen can still receive the template data when it
        // subscribes after it starts, as EventBus sticky events reach subscribers registered
        // later.
        EventBus.getDefault().postSticky(response.data);

        if (getActivity() != null) {
            // The all-mode flag, the explicitly selected ids and the excluded ids are all passed
            // together. Which list applies depends on the flag.
            EmailComposeParam param = new EmailComposeParam(
                    this.studentAdapter.isAllSelected(),
                    getSelectedStudentIds(),
                    getExcludedStudentIds(),
                    2
            );

            Intent intent = ZenteZoFeatureApi.Companion.getApi().createDetailIntent(getActivity(), param);
            emailLauncher.launch(intent);
        }
    }

    /**
     * Closes the validation alert; the button index is ignored.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Follows the same order as the mail callback. On success no sticky event is posted, and the
     * recipients are resolved to concrete ids here by getSmsRecipientIds.
     */
    private void onSmsComposeInfoLoaded(Context context, Exception error, BaseModels.ErrorResponse response) {
        setLoading(false);
        massActionsDialog.dismiss();

        if (error != null) {
            Toast.makeText(getActivity(), "Error loading SMS compose information", Toast.LENGTH_LONG).show();
            return;
        }

        if (response == null) {
            setLoading(false);
            Toast.makeText(getActivity(), "Error loading SMS compose information", Toast.LENGTH_LONG).show();
            return;
        }

        if (!response.successInfo.success) {
            new AlertDialog.Builder(context)
                    .setTitle("SMS Access")
                    .setMessage(response.successInfo.message)
                    .setCancelable(false)
                    .setNegativeButton("OK", StudentListFragment::dismissSmsDialog)
                    .create()
                    .show();
            setLoading(false);
            return;
        }

        if (getActivity() != null) {
            SMSComposeParam param = new SMSComposeParam(
                    getSmsRecipientIds(),
                    9
            );

            Intent intent = ZenteZoFeatureApi.Companion.getApi().createFilterIntent(getActivity(), param);
            smsLauncher.launch(intent);
        }
    }

    /**
     * Closes the SMS access alert; the button index is ignored.
     */
    private static void dismissSmsDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Switches the adapter to all mode and sets the "(All)" label directly. updateFilterIconColor
     * then turns the select-all icon gray when no positions are deselected.
     */
    private void onSelectAllClick(View view) {
        this.studentAdapter.selectAll();
        String buttonText = String.format("%s (All)",
                getResources().getString(R.string.mass_tap_button_text)
        );
        this.massTapButton.setText(buttonText);
        this.updateFilterIconColor();
    }

    private void onClearAllClick(View view) {
        clearSelection();
    }

    /**
     * Started through post from onCreateView, so the refresh indicator shows during the first
     * load.
     */
    private void startRefreshing() {
        this.swipeRefresh.setRefreshing(true);
    }

    /**
     * Posted from reloadStudents so the indicator shows during a manual or filter-triggered
     * reload.
     */
    private void showRefreshSpinner() {
        this.swipeRefresh.setRefreshing(true);
    }

    /**
     * Tapped inside the mass dialog; the dialog stays open until the compose callback dismisses
     * it.
     */
    private void onMassSmsClick(View view) {
        loadMassSmsComposeInfo();
    }

    private void onMassEmailClick(View view) {
        loadMailComposeInfo();
    }

    /**
     * Returns without doing anything while a previous student request is still running. The
     * context is captured so the callback uses the same one for its toasts.
     */
    private void loadStudents(Context context) {
        if (this.studentsTask != null && !this.studentsTask.isDone() &&
                !this.studentsTask.isCancelled()) {
            return;
        }

        JsonObject params = new JsonObject();
        params.addProperty("SessionHashKey", this.sessionHashKey);
        params.addProperty("SportID", this.sportId);

        this.students = null;

        this.studentsTask = new ApiHelper().execute(
                context,
                new JsonBodyRequest<>(
                        "https://mobile.coachapp.example/StudentAthletes/GetStudentAthletes",
                        params,
                        FenroVanResponse.class
                ),
                (err, response) -> onStudentsLoaded(context, err, response)
        );
    }

    /**
     * The guard returns before setLoading, so a second tap during a pending request leaves the
     * spinner as it is. The body also carries UserType and a fixed RecipientTypeID.
     */
    private void loadMailComposeInfo() {
        if (this.mailComposeTask != null && !this.mailComposeTask.isDone() &&
                !this.mailComposeTask.isCancelled()) {
            return;
        }

        setLoading(true);

        JsonObject params = new JsonObject();
        params.addProperty("SessionHashKey", this.sessionHashKey);
        params.addProperty("SportID", this.sportId);
        params.addProperty("UserType", this.userType);
        params.addProperty("RecipientTypeID", 2);

        Context context = requireContext();

        this.mailComposeTask = new ApiHelper().execute(
                context,
                new JsonBodyRequest<>(
                        "https://mobile.coachapp.example/Account/GetMailUserComposeInfo",
                        params,
                        MailTemplateResponse.class
                ),
                (err, response) -> onMailComposeInfoLoaded(context, err, response)
        );
    }

    /**
     * Sends only the session key and sport id; which students receive the SMS is decided locally
     * once the reply arrives.
     */
    private void loadMassSmsComposeInfo() {
        if (this.smsComposeTask != null && !this.smsComposeTask.isDone() &&
                !this.smsComposeTask.isCancelled()) {
            return;
        }

        setLoading(true);

        JsonObject params = new JsonObject();
        params.addProperty("SessionHashKey", this.sessionHashKey);
        params.addProperty("SportID", this.sportId);

        Context context = requireContext();

        this.smsComposeTask = new ApiHelper().execute(
                context,
                new JsonBodyRequest<>(
                        "https://mobile.coachapp.example/Account/GetMassSMSComposeInfo",
                        params,
                        BaseModels.ErrorResponse.class
                ),
                (err, response) -> onSmsComposeInfoLoaded(context, err, response)
        );
    }

    /**
     * Resolves the recipients in one of three ways: every loaded student, all students except the
     * deselected positions, or only the selected positions. It returns an empty list when nothing
     * is loaded or nothing is selected.
     */
    private ArrayList<Integer> getSmsRecipientIds() {
        ArrayList<Integer> ids = new ArrayList<>();

        if (this.students == null) {
            return ids;
        }

        int selected = this.studentAdapter.getSelectedCount();

        if (this.studentAdapter.isAllSelected()) {
            ArrayList<Integer> deselected = this.studentAdapter.getDeselectedPositions();
            // "All" mode with no exclusions means every loaded student
            if (deselected.size() == 0) {
                IterableUtils.forEach(students, (s) -> addStudentId(ids, s));
            } else {
                // contains(i) boxes i to an Integer, so positions are compared by value. For
                // example, with 5 students and deselected [1, 3], the ids at positions 0, 2 and 4
                // are returned.
                for (int i = 0; i < this.students.size(); i++) {
                    if (!deselected.contains(i)) {
                        ids.add(this.students.get(i).userId);
                    }
                }
            }
        } else if (selected > 0) {
            ArrayList<Integer> selectedPositions = this.studentAdapter.getSelectedPositions();

            for (int i = 0; i < this.students.size(); i++) {
                if (selectedPositions.contains(i)) {
                    ids.add(this.students.get(i).userId);
                }
            }
        }

        return ids;
    }

    /**
     * Collects the ids at deselected positions regardless of whether all mode is on. An empty
     * deselected list gives an empty result.
     */
    private ArrayList<Integer> getExcludedStudentIds() {
        ArrayList<Integer> ids = new ArrayList<>();

        if (this.students == null) {
            return ids;
        }

        ArrayList<Integer> deselected = studentAdapter.getDeselectedPositions();

        for (int i = 0; i < this.students.size(); i++) {
            if (deselected.contains(i)) {
                ids.add(this.students.get(i).userId);
            }
        }

        return ids;
    }

    /**
     * Collects the ids at explicitly selected positions in list order, not in the order they were
     * selected.
     */
    private ArrayList<Integer> getSelectedStudentIds() {
        ArrayList<Integer> ids = new ArrayList<>();

        if (this.students == null) {
            return ids;
        }

        ArrayList<Integer> selectedPositions = this.studentAdapter.getSelectedPositions();

        for (int i = 0; i < this.students.size(); i++) {
            if (selectedPositions.contains(i)) {
                ids.add(this.students.get(i).userId);
            }
        }

        return ids;
    }

    /**
     * Clears the footer text, hides the footer spinner, shows the pull spinner and empties the
     * adapter so the next addAll does not duplicate rows. If a load is still running, loadStudents
     * returns early and that pending reply refills the cleared adapter.
     */
    private void reloadStudents() {
        footerDetails.setText("");
        setLoading(false);
        this.swipeRefresh.post(this::showRefreshSpinner);
        this.studentAdapter.clear();
        loadStudents(getActivity());
    }

    /**
     * The icon is gray only in all mode with no exclusions and green in every other state. The
     * check on getActivity skips the update when the fragment is detached.
     */
    private void updateFilterIconColor() {
        if (getActivity() == null) return;

        if (this.studentAdapter.isAllSelected() &&
                this.studentAdapter.getDeselectedPositions().isEmpty()) {
            selectAllIcon.setColor(R.color.JFHeadshotGray);
        } else {
            selectAllIcon.setColor(R.color.JFFilterGreen);
        }
    }

    /**
     * Adds the toolbar items through a MenuProvider tied to the view lifecycle. The filter item
     * starts the filter screen for a result, and the search item navigates directly.
     */
    private void setupMenu() {
        requireActivity().addMenuProvider(
                new MenuProvider() {
                    @Override
                    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                        int id = menuItem.getItemId();

                        // Without an activity there is nothing to launch, so the item is reported
                        // as unhandled.
                        if (getActivity() == null) return false;

                        if (id == R.id.action_filter) {
                            Intent intent = ZenteZoFeatureApi.Companion
                                    .getApi()
                                    .createRequestIntent(
                                            getActivity(),
                                            4
                                    );

                            filterLauncher.launch(intent);
                            // Called straight after the launch so the filter screen slides up from
                            // the bottom instead of using the default transition.
                            getActivity().overridePendingTransition(
                                    R.anim.pull_up_from_bottom,
                                    R.anim.pull_out_to_bottom
                            );

                            return true;
                        } else if (id == R.id.action_search) {
                            ZenteZoFeatureApi.Companion
                                    .getApi()
                                    .navigateTo(getActivity(), 4);

                            return true;
                        }

                        // Returning false for any other id lets the host activity or other
                        // providers handle that item.
                        return false;
                    }

                    @Override
                    public void onCreateMenu(
                            @NonNull Menu menu,
                            @NonNull MenuInflater menuInflater
                    ) {
                        menuInflater.inflate(R.menu.menu_main_fragment, menu);

                        // Both items get white action-bar-sized icon drawables instead of any
                        // icons set in the menu resource.
                        menu.findItem(R.id.action_search)
                                .setIcon(new IconDrawable(
                                        getContext(), IconGlyph.ic_search)
                                        .actionBarSize()
                                        .colorRes(android.R.color.white)
                                );

                        menu.findItem(R.id.action_filter)
                                .setIcon(new IconDrawable(
                                        getContext(), IconGlyph.ic_filter)
                                        .actionBarSize()
                                        .colorRes(android.R.color.white)
                                );
                    }
                },
                getViewLifecycleOwner(),
                Lifecycle.State.RESUMED
        );

    }

    /**
     * Builds a titleless dialog from the popup layout and forces both the SMS and email rows
     * visible. The icon listeners are attached after show, which works because the content view is
     * already set.
     */
    private void showMassActionsDialog(Activity ctx) {
        massActionsDialog = new Dialog(ctx);
        massActionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        massActionsDialog.setContentView(R.layout.popup_mass_actions);

        LinearLayout smsActionLayout = massActionsDialog.findViewById(R.id.mass_sms_action_layout);
        smsActionLayout.setVisibility(View.VISIBLE);

        LinearLayout emailActionLayout = massActionsDialog.findViewById(R.id.mass_email_action_layout);
        emailActionLayout.setVisibility(View.VISIBLE);

        massActionsDialog.show();

        ActiveIconView massEmail = massActionsDialog.findViewById(R.id.img_mass_email);
        massEmail.setOnClickListener(this::onMassEmailClick);

        ActiveIconView massSms = massActionsDialog.findViewById(R.id.img_mass_sms);
        massSms.setOnClickListener(this::onMassSmsClick);
    }

    /**
     * Toggles only the footer progress bar; the pull-to-refresh spinner is handled separately.
     */
    private void setLoading(boolean state) {
        loadingView.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    /**
     * Slides the menu to translation 0 to show it or down by its own height to hide it; for
     * example, a 120 px tall menu moves to 120. It is made visible when a show starts and gone
     * when a hide ends, so it stays on screen for the whole slide.
     */
    private void animateSelectMenu(boolean show) {
        this.selectMenuLayout
                .animate()
                .translationY(show ? 0 : selectMenuLayout.getHeight())
                .setDuration(getResources().getInteger(R.integer.row_animate_time_full))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);

                        if (!show) {
                            selectMenuLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);

                        if (show) {
                            selectMenuLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
