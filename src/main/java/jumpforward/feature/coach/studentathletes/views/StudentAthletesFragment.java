/*
 * Shows a pull-to-refresh list of student athletes and lets the user select rows to send mass
 * email or SMS. The list is fetched by a POST carrying the session hash and sport id. Row
 * selection is held by the adapter, either as explicit selected indices or as an all-selected mode
 * with excluded indices. Each swipe redraws a bottom bar whose button opens a mass-actions dialog.
 * Email and SMS each first POST a compose-info check, then open the compose screen for result with
 * user ids resolved against the stored athlete list. OK results either clear the selection or
 * trigger a delayed reload.
 */
package jumpforward.feature.coach.studentathletes.views;

import active.jfapplicationdata.GlobalAppData;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.joanzapata.iconify.IconDrawable;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.coach.R;
import jumpforward.feature.coach.api.listener.StudentAthletesListQuickActionListener;
import jumpforward.feature.coach.api.model.StudentAthletesModels;
import jumpforward.feature.coach.studentathletes.manager.FenroVanQuickActionManager;
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi;
import jumpforward.feature.zentezo.api.data.EmailComposeParam;
import jumpforward.feature.zentezo.api.data.MainSAProfileParam;
import jumpforward.feature.zentezo.api.data.SMSComposeParam;
import jumpforward.feature.zentezo.api.model.MailUserComposeModels;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import app.dialog.IconGlyph;
import jumpforward.foundation.resources.widget.ActiveIconView;

import org.apache.commons.collections4.Closure;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own quick-action listener and swipe-selection listener for the adapter, so row
 * callbacks land directly in this fragment.
 */
public class StudentAthletesFragment extends Fragment implements
        StudentAthletesListQuickActionListener, StudentAthletesListAdapter.OnItemSwipeSelectedListener {

    /**
     * These request codes let onActivityResult tell the compose screens apart; every other code,
     * including the filter screen's 0, takes the delayed-refresh path.
     */
    private static final int REQUEST_CODE_MASS_EMAIL = 5;
    private static final int REQUEST_CODE_MASS_SMS = 6;
    //view widgets
    private SwipeRefreshLayout srlSAs;
    /**
     * Owns all row-selection state; every selection query in this fragment (counts, all-selected
     * mode, selected and excluded indices) goes through it.
     */
    private StudentAthletesListAdapter saAdapter;
    private RelativeLayout tapSelectLayout;
    private Button btnTapHere;
    private ActiveIconView imgSelectAll;
    private ShimmerTextView textFilterDescription;
    /**
     * Created at most once, the first time a non-blank filter description arrives, and cancelled
     * and nulled in onDestroyView.
     */
    private Shimmer shimmer;
    private TextView textListFooter;
    private View mProgressView;
    /**
     * Holds the most recently shown mass-actions dialog; both compose-info callbacks dismiss it
     * whatever the outcome.
     */
    private Dialog massActionDialog;

    //data fields
    private String sessionHash;
    private int sportId, userType;
    /**
     * Kept so a second tap while a compose-info request is still running is ignored rather than
     * sending a duplicate request.
     */
    private ApiJob mailInfoLoading;
    private ApiJob smsInfoLoading;


    private FenroVanQuickActionManager fenroVanQuickActionManager;

    /**
     * Mirrors the list from the last successful load, in adapter order, so adapter indices can be
     * mapped to user ids; it is null while a load is in flight, which makes the id helpers return
     * empty lists.
     */
    private List<StudentAthletesModels.StudentAthletesModel> studentAthletes;

    /**
     * Nulling the shimmer lets the next load after the view is recreated start a fresh one on the
     * new text view, because load only starts a shimmer when the field is null.
     */
    @Override
    public void onDestroyView() {
        if (shimmer != null) {
            shimmer.cancel();
            shimmer = null;
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Session values are read once per view creation and reused by every request this fragment
        // sends.
        sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        sportId = GlobalAppData.INSTANCE.getSportId();
        userType = GlobalAppData.INSTANCE.getUserType();

        final View rootView = inflater.inflate(R.layout.fragment_main_list, container, false);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected would not be called for this
        // fragment.
        setHasOptionsMenu(true);

        fenroVanQuickActionManager = new FenroVanQuickActionManager(getActivity());

        srlSAs = rootView.findViewById(R.id.srl_main);
        //set refresh listener
        srlSAs.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshView();
            }
        });

        srlSAs.setColorSchemeResources(R.color.JFBlue,
                R.color.JFHeadshotGray,
                R.color.JFBlack,
                R.color.JFWhite);

        textFilterDescription = rootView.findViewById(R.id.filter_description);
        btnTapHere = rootView.findViewById(R.id.button_tap_here);
        imgSelectAll = rootView.findViewById(R.id.img_select_all);
        ActiveIconView imgClearAll = rootView.findViewById(R.id.img_clear_all);
        tapSelectLayout = rootView.findViewById(R.id.select_menu_layout);


        // Built with the row layout; the list view is attached through setListView below before
        // the adapter is set.
        saAdapter = new StudentAthletesListAdapter(getActivity(), R.layout.studentathletes_list_item);
        ListView lvSAs = rootView.findViewById(R.id.lv_main);

        //load list footer
        View listFooter = inflater.inflate(R.layout.list_item_footer, null);
        textListFooter = listFooter.findViewById(R.id.footerListDetails);
        mProgressView = listFooter.findViewById(R.id.footerListProgress);
        // The footer is added as non-selectable, so it never reaches the item click listener,
        // whose cast assumes a real athlete row.
        lvSAs.addFooterView(listFooter, null, false);


        // Check mode is enabled so swipes mark rows as selected and report back through
        // swipeSelectItem.
        saAdapter.setListView(lvSAs)
                .setOnQuickActionListener(this)
                .setOnItemSwipeSelectedListener(this)
                .setEnableToCheck(true);
        lvSAs.setAdapter(saAdapter);
        lvSAs.setOnItemClickListener(new StudentAthletesItemClickListener());

        // Toggles all-selected mode in the adapter, sets the label to the "(All)" form directly,
        // then recolours the icon from the resulting state.
        imgSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saAdapter.toggleAll();
                // Set text label for tap to select button
                String text = String.format("%s (All)",getResources().getString(R.string.mass_tap_button_text));
                btnTapHere.setText(text);
                setSelectAllImage();
            }
        });

        // Resets every selection and slides the bottom bar away.
        imgClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearAll();
            }
        });

        btnTapHere.setOnClickListener(new TapHereButtonClickListener());


        //download list
        load(getActivity());

        //set progress view to show refresh indicator
        srlSAs.post(new Runnable() {
            @Override
            public void run() {
                srlSAs.setRefreshing(true);
            }
        });

        return rootView;

    }

    /**
     * The in-flight list request; load uses it to avoid starting a second one.
     */
    private ApiJob loading;
    private void load(final Context context) {


        // A request that is neither done nor cancelled makes this a no-op; for example, a
        // pull-to-refresh during the first load clears the adapter, returns here, and the pending
        // response then refills it.
        if (loading != null && !loading.isDone() && !loading.isCancelled()) {
            return;
        }

        JsonObject inputData = new JsonObject();
        inputData.addProperty("SessionHashKey", sessionHash);
        inputData.addProperty("SportID", sportId);

        // Cleared before the request so selection-to-id mapping yields nothing until fresh data
        // arrives.
        studentAthletes = null;

        loading = new JsonApiHelper().httpPost(context, new JsonApiRequest<>("https://mobile.coachapp.example/StudentAthletes/GetStudentAthletes", inputData, StudentAthletesModels.Response.class),
                (exception, body) -> {
                    //hide progress view
                    showProgress(false);
                    // hide refresh indicator
                    srlSAs.setRefreshing(false);


                    // A network error and an empty body are both reported as offline; the adapter
                    // is left as it was, which is empty after a refresh.
                    if (exception != null || body == null) {
                        Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                        return;
                    }

                    // addAll appends, so the adapter must already be empty; refreshView clears it
                    // before calling load.
                    if (body.successInfo.isSuccess) {
                        saAdapter.addAll(body.data.studentAthletes);
                        studentAthletes = body.data.studentAthletes;
                        // Set list footer text
                        textListFooter.setText(String.format("%s Student(s)", saAdapter.getCount()));

                        // Set filter description text
                        if (StringUtils.isEmpty(body.data.filterDescription) || StringUtils.isWhitespace(body.data.filterDescription)) {
                            textFilterDescription.setVisibility(View.GONE);
                        } else {
                            textFilterDescription.setVisibility(View.VISIBLE);
                            textFilterDescription.setText(String.format("FILTER ON: %s", body.data.filterDescription));
                            if (shimmer == null) {
                                shimmer = new Shimmer();
                                shimmer.start(textFilterDescription);
                            }
                        }


                    } else {
                        // A server-reported failure shows the same offline toast as a network
                        // error.
                        Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Function to show/hide the progress indicator for list load footer
     */
    private void showProgress(boolean show) {
        // Controls only the footer spinner; the swipe-refresh indicator is toggled separately.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    /**
     * Both action icons are drawn as icon-font drawables, sized for the action bar and tinted
     * white.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_fragment, menu);
        menu.findItem(R.id.action_search).setIcon(
                new IconDrawable(getContext(), IconGlyph.ic_search)
                        .actionBarSize().colorRes(android.R.color.white));
        menu.findItem(R.id.action_filter).setIcon(
                new IconDrawable(getContext(), IconGlyph.ic_filter)
                        .actionBarSize().colorRes(android.R.color.white));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();

        // Items are handled only while attached to an activity; otherwise they fall through to the
        // default handling.
        if (getActivity() != null) {
            if (id == R.id.action_filter) {
                // Opened for result with request code 0, so an OK result reaches the
                // delayed-refresh branch of onActivityResult; the 4 is passed through as is.
                Intent filterIntent = ZenteZoFeatureApi.Companion.getApi().getMainFilterIntent(getActivity(), 4);
                startActivityForResult(filterIntent, 0);
                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                return true;
            }
            if (id == R.id.action_search) {
                // Started without a result, so closing search never triggers a refresh here.
                ZenteZoFeatureApi.Companion.getApi().startMainSearchActivity(getActivity(), 4);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act; a cancelled compose screen leaves the selection as it was.
        if (resultCode == Activity.RESULT_OK) {
            boolean clearAll = true;
            if (requestCode == REQUEST_CODE_MASS_EMAIL) {
                // The compose screen reports through a boolean extra; true clears the selection,
                // while false or a missing extra keeps it.
                clearAll = data.getBooleanExtra("ScheduleEmail", false);

            } else if (requestCode == REQUEST_CODE_MASS_SMS) {
                clearAll = data.getBooleanExtra("MassSMS", false);

            } else {
                // Results from any other screen, such as the filter, reload the list after one
                // second on the current thread's looper; clearAll is set to false so no separate
                // selection reset runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView();
                    }
                }, 1000);
                clearAll = false;
            }

            if (clearAll) clearAll();
        }
    }

    /**
     * Quick actions are delegated to the manager; the null check covers callbacks arriving before
     * onCreateView has built it.
     */
    @Override
    public void onCall(StudentAthletesModels.StudentAthletesModel saItem) {
        if (fenroVanQuickActionManager != null) {
            fenroVanQuickActionManager.call(saItem);
        }

    }

    @Override
    public void onSms(StudentAthletesModels.StudentAthletesModel saItem) {
        if (fenroVanQuickActionManager != null) {
            fenroVanQuickActionManager.sendSms(saItem);
        }
    }

    @Override
    public void onEmail(StudentAthletesModels.StudentAthletesModel saItem) {
        if (fenroVanQuickActionManager != null) {
            fenroVanQuickActionManager.sendEmail(saItem);
        }
    }

    /**
     * The position and flag are not used; the label is rebuilt from the adapter's whole selection
     * state after every swipe.
     */
    @Override
    public void swipeSelectItem(int position, boolean isSelected) {
        int checkedItemCount = saAdapter.getSwipedCheckedItemCount();
        String text = "";

        // Set btnTapHere text from the current selection
        if (saAdapter.areAllItemsSelected()) {
            // In all-selected mode the count is the total minus exclusions, e.g. 10 rows with 2
            // excluded gives "(8)"; with no exclusions it reads "(All)".
            int excludedSize = saAdapter.getExcludedIndices().size();

            if (excludedSize == 0) {
                text = String.format("%s (All)", getResources().getString(R.string.mass_tap_button_text));
            } else {
                text = String.format("%s (%s)", getResources().getString(R.string.mass_tap_button_text), saAdapter.getCount() - excludedSize);
            }
        } else if (checkedItemCount > 0) {
            // Otherwise the explicit checked count is shown, e.g. 3 swiped rows gives "(3)".
            text = String.format("%s (%s)", getResources().getString(R.string.mass_tap_button_text), checkedItemCount);
        }

        // Text stays empty only when nothing is selected, which slides the bar away instead of
        // updating it.
        if (!StringUtils.isEmpty(text)) {
            btnTapHere.setText(text);
            setSelectAllImage();
            showTapLayout(true);
        } else {
            showTapLayout(false);
        }

    }

    /******************************************** private inner classes ********************************************************/
    private class TapHereButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showMassActionsPopup(getActivity());
        }
    }

    /**
     * Function to populate all selected student athlete user ids
     *
     * @return arraylist of selected user ids
     */
    private ArrayList<Integer> populateAllSelectedIds() {
        final ArrayList<Integer> selectedIds = new ArrayList<>();
        // Before the first load completes, or during a reload, there is nothing to map, so an
        // empty list is returned.
        if (studentAthletes == null) return selectedIds;
        int checkedItemCount = saAdapter.getSwipedCheckedItemCount();

        // Three cases: all selected with no exclusions adds every id; all selected with exclusions
        // skips excluded indices, e.g. 5 rows excluding {1,3} yields ids of rows 0, 2 and 4;
        // otherwise only explicit selections are added.
        if (saAdapter.areAllItemsSelected()) {
            // In this branch the list holds the adapter's excluded indices.
            ArrayList<Integer> selectedIndices = saAdapter.getExcludedIndices();
            if (selectedIndices.size() == 0) {
                IterableUtils.forEach(studentAthletes, new Closure<StudentAthletesModels.StudentAthletesModel>() {
                    @Override
                    public void execute(StudentAthletesModels.StudentAthletesModel model) {
                        selectedIds.add(model.userId);
                    }
                });
            } else {
                for (int i = 0; i < studentAthletes.size(); i++) {
                    // contains autoboxes i and compares Integer values, costing one linear scan
                    // per row.
                    if (!selectedIndices.contains(i)) {
                        selectedIds.add(studentAthletes.get(i).userId);
                    }
                }
            }
        } else if (checkedItemCount > 0) {
            ArrayList<Integer> selectedIndices = saAdapter.getSelectedIndices();
            for (int i = 0; i < studentAthletes.size(); i++) {
                if (selectedIndices.contains(i)) {
                    selectedIds.add(studentAthletes.get(i).userId);
                }
            }
        }
        return selectedIds;
    }

    /**
     * Maps only the explicit selected indices to ids and ignores all-selected mode; the email path
     * pairs it with the excluded ids and the all-selected flag.
     */
    private ArrayList<Integer> populateSelectedIds() {
        ArrayList<Integer> selectedIds = new ArrayList<>();
        if (studentAthletes == null) return selectedIds;
        ArrayList<Integer> selectedIndices = saAdapter.getSelectedIndices();
        for (int i = 0; i < studentAthletes.size(); i++) {
            if (selectedIndices.contains(i)) {
                selectedIds.add(studentAthletes.get(i).userId);
            }
        }
        return selectedIds;
    }

    /**
     * Maps the adapter's excluded indices to ids, keeping list order rather than exclusion order.
     */
    private ArrayList<Integer> populateExcludedIds() {
        ArrayList<Integer> selectedIds = new ArrayList<>();
        if (studentAthletes == null) return selectedIds;
        ArrayList<Integer> selectedIndices = saAdapter.getExcludedIndices();
        for (int i = 0; i < studentAthletes.size(); i++) {
            if (selectedIndices.contains(i)) {
                selectedIds.add(studentAthletes.get(i).userId);
            }
        }
        return selectedIds;
    }

    /**
     * Function to set select all image color
     */
    private void setSelectAllImage() {

        if (getActivity() == null) return;

        // Gray means every row is selected with no exclusions; any partial selection or none at
        // all shows green.
        if (saAdapter.areAllItemsSelected() && saAdapter.getExcludedIndices().size() == 0) {
            imgSelectAll.setColor(R.color.JFHeadshotGray);
        } else {
            imgSelectAll.setColor(R.color.JFFilterGreen);
        }

    }

    /**
     * Function to refresh the list of student athletes
     */
    private void refreshView() {
        // hide list footer details
        textListFooter.setText("");

        // hide progress view
        showProgress(false);

        // set progress view to show refresh indicator
        srlSAs.post(new Runnable() {
            // The same deferred indicator as in onCreateView; the footer text and spinner are
            // cleared first, and the adapter is emptied before load because the response appends.
            @Override
            public void run() {
                srlSAs.setRefreshing(true);
            }
        });

        // Clear list items
        saAdapter.clear();

        //refresh list items with the api call
        load(getActivity());

    }

    /**
     * Function to clear all list row selections and hide tap
     * to select layout
     */
    private void clearAll() {
        // Clearing the adapter first makes the bar hide even when it was shown for a selection.
        saAdapter.clearAll();
        showTapLayout(false);
    }

    /**
     * Display the tap to select menu to actions
     *
     * @param display indicator to display the menu
     */
    private void showTapLayout(final boolean display) {
        // Slides the bar to 0 when showing or down by its own height when hiding; it is made
        // visible at animation start and gone at the end, so it stays drawn throughout the slide.
        tapSelectLayout.animate()
                .translationY(display ? 0 : tapSelectLayout.getHeight())
                .setDuration(getResources()
                        .getInteger(R.integer.row_animate_time_full))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (display) {
                            tapSelectLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!display) {
                            tapSelectLayout.setVisibility(View.GONE);
                        }
                    }
                });

    }

    /**
     * Display Mass actions popup dialog
     *
     * @param activity Activity
     */
    private void showMassActionsPopup(Activity activity) {
        // A new dialog is built on every tap and replaces the field, so the compose callbacks
        // dismiss the latest one.
        massActionDialog = new Dialog(activity);
        massActionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        massActionDialog.setContentView(R.layout.popup_mass_actions);
        LinearLayout linearSms = massActionDialog.findViewById(R.id.mass_sms_action_layout);
        // Both action rows are forced visible regardless of the layout's defaults.
        linearSms.setVisibility(View.VISIBLE);
        LinearLayout linearEmail = massActionDialog.findViewById(R.id.mass_email_action_layout);
        linearEmail.setVisibility(View.VISIBLE);
        massActionDialog.show();


        ActiveIconView imgMassEmail = massActionDialog.findViewById(R.id.img_mass_email);
        imgMassEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compose-info is requested first; the email screen opens only if the server
                // accepts.
                loadMailComposeInfo();
            }
        });

        ActiveIconView imgMassSms = massActionDialog.findViewById(R.id.img_mass_sms);
        imgMassSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open compose sms screen
                loadSmsComposeInfo();
            }
        });


    }

    /**
     * Function to load the sms compose information for the main student athletes screen
     */
    private void loadSmsComposeInfo() {

        //check the existing task
        if (smsInfoLoading != null && !smsInfoLoading.isDone() && !smsInfoLoading.isCancelled()) return;


        // Show progress view
        showProgress(true);

        JsonObject inputData = new JsonObject();
        inputData.addProperty("SessionHashKey", sessionHash);
        inputData.addProperty("SportID", sportId);
        final Context context = getActivity();

        // Only the success flag and message are used, so the body is read as the base response
        // type.
        smsInfoLoading = new JsonApiHelper().httpPost(context,
                new JsonApiRequest<>("https://mobile.coachapp.example/" +
                        "Account/GetMassSMSComposeInfo", inputData, BaseModels.BaseResponse.class),
                (exception, body) -> {
                    // Hide progress view
                    showProgress(false);

                    // Hide popup dialog
                    massActionDialog.dismiss();

                    //process the response
                    if (exception != null) {
                        // getActivity() may be null here if the fragment has been detached by the
                        // time the response arrives, so the context captured at request time is used.
                        Toast.makeText(context, "Error loading SMS compose information", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // An empty body shows the error toast through getActivity(), unlike the
                    // exception branch, which uses the captured context.
                    if (body == null) {
                        // hide progress view
                        showProgress(false);
                        Toast.makeText(getActivity(), "Error loading SMS compose information", Toast.LENGTH_LONG).show();
                        return;
                    }

                    //process the response
                    if (!body.successInfo.isSuccess) {
                        // A server refusal is shown as a non-cancelable alert carrying the
                        // server's message, and the compose screen is not opened.
                        new AlertDialog.Builder(context)
                                .setTitle("SMS Access")
                                .setMessage(body.successInfo.message)
                                .setCancelable(false)
                                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .create()
                                .show();

                        // hide progress view
                        showProgress(false);

                        return;
                    }

                    // If the fragment has detached by the time the response arrives, no compose
                    // screen is started.
                    if (getActivity() != null) {

                        // SMS receives the fully resolved id list, with all-selected mode expanded
                        // into ids; the 9 is passed through as is.
                        final SMSComposeParam param = new SMSComposeParam(populateAllSelectedIds(), 9);

                        Intent intent = ZenteZoFeatureApi.Companion.getApi().getSMSComposeIntent(getActivity(), param);
                        startActivityForResult(intent, REQUEST_CODE_MASS_SMS);
                    }

                });
    }

    /**
     * Function to load the mail compose information for the main student athletes screen
     */
    private void loadMailComposeInfo() {

        //check the existing task
        if (mailInfoLoading != null && !mailInfoLoading.isDone() && !mailInfoLoading.isCancelled()) return;


        // Show progress view
        showProgress(true);

        JsonObject inputData = new JsonObject();
        inputData.addProperty("SessionHashKey", sessionHash);
        inputData.addProperty("SportID", sportId);
        // Unlike the SMS request, this also sends the user type and a recipient type of 2.
        inputData.addProperty("UserType", userType);
        inputData.addProperty("RecipientTypeID", 2);

        final Context context = getActivity();
        mailInfoLoading = new JsonApiHelper().httpPost(context,
                new JsonApiRequest<>("https://mobile.coachapp.example/" +
                        "Account/GetMailUserComposeInfo", inputData, MailUserComposeModels.Response.class),
                (exception, body) -> {

                    // Hide progress view
                    showProgress(false);

                    // Hide popup dialog
                    massActionDialog.dismiss();

                    //process the response
                    if (exception != null) {
                        Toast.makeText(context, "Error loading mail compose information", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (body == null) {
                        // hide progress view
                        showProgress(false);
                        Toast.makeText(getActivity(), "Error loading mail compose information", Toast.LENGTH_LONG).show();
                        return;
                    }

                    //process the response
                    if (!body.successInfo.isSuccess) {
                        new AlertDialog.Builder(context)
                                .setTitle("Failed Validation")
                                .setMessage(body.successInfo.message)
                                .setCancelable(false)
                                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .create()
                                .show();

                        // hide progress view
                        showProgress(false);

                        return;
                    }


                    //post the mail compose info to the event bus as a sticky event
                    EventBus.getDefault().postSticky(body.data);

                    if (getActivity() != null) {

                        // Email sends the all-selected flag plus separate selected and excluded id
                        // lists rather than one resolved list.
                        final EmailComposeParam param = new EmailComposeParam(saAdapter.areAllItemsSelected(), populateSelectedIds(), populateExcludedIds(), 2);

                        Intent intent = ZenteZoFeatureApi.Companion.getApi().getEmailComposeIntent(getActivity(), param);
                        startActivityForResult(intent, REQUEST_CODE_MASS_EMAIL);
                    }

                });

    }
    /**
     * Opens the tapped athlete's profile screen.
     */
    private class StudentAthletesItemClickListener
            implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The cast holds because the footer is non-selectable, so only adapter rows are
            // clicked.
            final StudentAthletesModels.StudentAthletesModel selectedItem = (StudentAthletesModels.StudentAthletesModel) parent.getItemAtPosition(position);
            // The name is built as last name, a space, then first name; the three nulls are passed
            // as is.
            final MainSAProfileParam param = new MainSAProfileParam(selectedItem.userId,
                    selectedItem.headShot,
                    String.format("%s %s", selectedItem.lastName, selectedItem.firstName),
                    null,
                    null,
                    null,
                    selectedItem.playingStatus,
                    selectedItem.jerseyNumber,
                    selectedItem.position);

            ZenteZoFeatureApi.Companion.getApi().startMainSAProfileActivity(getActivity(), param);
        }
    }

}
