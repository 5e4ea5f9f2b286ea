/*
 * Shows a coach's prospect list one server page at a time, with pull-to-refresh, paging on scroll,
 * row selection for mass email, and per-row call, SMS, email and log actions. onCreateView reads
 * session values from GlobalAppData, wires the list and its adapter, and starts load for page 1,
 * whose callback appends rows to the adapter and updates the footer, filter banner and paging
 * state. refreshView starts a new generation, clears the adapter and loads page 1 again, and
 * callbacks from older requests are dropped. When a background refresh object exists and is idle,
 * rows with no local record are encrypted and saved to the database on a worker thread. Selections
 * collected through the adapter feed loadMailComposeInfo, which fetches compose data, posts it on
 * the EventBus and opens the email composer.
 */
package jumpforward.feature.coach.prospects.views;

import active.jfapplicationdata.GlobalAppData;
import active.jfapplicationdata.applicationdata.backgroundrefresh.BackgroundRefresh;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.joanzapata.iconify.IconDrawable;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.coach.R;
import jumpforward.feature.coach.api.listener.ProspectsListQuickActionListener;
import jumpforward.feature.coach.api.model.ProspectsModels;
import jumpforward.feature.coach.prospects.manager.ProspectQuickActionManager;
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi;
import jumpforward.feature.zentezo.api.data.EmailComposeParam;
import jumpforward.feature.zentezo.api.data.MainProfileParam;
import jumpforward.feature.zentezo.api.model.MailUserComposeModels;
import jumpforward.foundation.database.dao.Prospect;
import jumpforward.foundation.database.encrypt.JFEncryptHelper;
import jumpforward.foundation.database.helper.JFDBHelper;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import app.dialog.IconGlyph;
import jumpforward.foundation.resources.widget.ActiveIconView;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class ProspectsFragment extends Fragment implements ProspectsListQuickActionListener,
        ProspectsListAdapter.OnItemSwipeSelectedListener {

    private static final String TAG = ProspectsFragment.class.getSimpleName();

    private ProspectsListAdapter prospectsAdapter;
    /**
     * Rows from the most recent successful page response only, not the whole list; it is set to
     * null at the start of every load, so it is also null while a request is in flight or after
     * one fails.
     */
    private List<ProspectsModels.ProspectsModel> prospects;
    private ProspectQuickActionManager quickActionManager;
    /**
     * queryHS is sent with every page request; onCreateView replaces a null, empty or
     * whitespace-only value with the sport's default.
     */
    private String sessionHash, queryHS;
    private int sportId, userType;
    /**
     * In-flight page and compose requests; a request that is neither done nor cancelled blocks a
     * second one of the same kind.
     */
    private ApiJob loading, composeLoading;
    /**
     * Bumped by refreshView; each page callback compares it with the value captured when its
     * request started and ignores the response if they differ.
     */
    private int reloadGeneration;
    private TextView textListFooter;
    /**
     * Paging data from the last response; null until the first page arrives and again right after
     * refreshView, which stops onScroll from asking for further pages.
     */
    private BaseModels.PagingModel pagingInfo;
    private View mProgressView;
    private ShimmerTextView textFilterDescription;
    private Shimmer shimmer;
    private Dialog massActionDialog;
    private Button btnTapHere;
    private RelativeLayout tapSelectLayout;
    private ActiveIconView imgSelectAll;
    private SwipeRefreshLayout srlProspects;

    private final static int REQUEST_CODE_MASS_EMAIL = 5;

    @Override
    public void onDestroyView() {
        // The shimmer animation is bound to a text view of the destroyed layout, so it is stopped
        // and dropped here; load makes and starts a new one the next time a filter description
        // comes back.
        if (shimmer != null) {
            shimmer.cancel();
            shimmer = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        quickActionManager = new ProspectQuickActionManager(getActivity());
        sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        sportId = GlobalAppData.INSTANCE.getSportId();
        queryHS = GlobalAppData.INSTANCE.getQueryHS();
        userType = GlobalAppData.INSTANCE.getUserType();

        // StringUtils.isEmpty is true for null and isWhitespace is true for whitespace-only text,
        // so any blank queryHS falls back to the sport default.
        if (StringUtils.isWhitespace(queryHS) || StringUtils.isEmpty(queryHS))
            queryHS = getSportDefault(sportId);

        final View view = inflater.inflate(R.layout.fragment_main_list, container, false);
        setHasOptionsMenu(true);
        srlProspects = view.findViewById(R.id.srl_main);
        // Pull-to-refresh throws away all loaded pages and starts again from page 1.
        srlProspects.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshView();
            }
        });
        srlProspects.setColorSchemeResources(R.color.JFBlue,
                R.color.JFHeadshotGray,
                R.color.JFBlack,
                R.color.JFWhite);

        textFilterDescription = view.findViewById(R.id.filter_description);
        btnTapHere = view.findViewById(R.id.button_tap_here);
        imgSelectAll = view.findViewById(R.id.img_select_all);
        ActiveIconView imgClearAll = view.findViewById(R.id.img_clear_all);
        tapSelectLayout = view.findViewById(R.id.select_menu_layout);

        prospectsAdapter = new ProspectsListAdapter(getActivity(), R.layout.prospects_list_item);
        final ListView listMain = view.findViewById(R.id.lv_main);
        final View footerView = inflater.inflate(R.layout.list_item_footer, null);
        textListFooter = footerView.findViewById(R.id.footerListDetails);
        mProgressView = footerView.findViewById(R.id.footerListProgress);

        // The footer holds the count text and the paging spinner; adding it as not selectable
        // keeps taps on it from reaching ProspectItemClickListener.
        listMain.addFooterView(footerView, null, false);

        prospectsAdapter.setListView(listMain)
                .setOnQuickActionListener(this)
                .setEnableToCheck(true)
                .setOnItemSwipeSelectedListener(this);

        listMain.setAdapter(prospectsAdapter);
        listMain.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer, so this is true once the footer is on
                // screen. For example, with page 2 of 5 loaded, reaching the bottom asks for page
                // 3, and the in-flight check in load stops repeated scroll events from sending
                // duplicates.
                if (firstVisibleItem + visibleItemCount == totalItemCount && pagingInfo != null) {
                    if (pagingInfo.page < pagingInfo.pages) {
                        showProgress(true);
                        load(getActivity(), pagingInfo.page + 1);
                    }
                }
            }
        });
        listMain.setOnItemClickListener(new ProspectItemClickListener());

        imgSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prospectsAdapter.toggleAll();
                // After toggleAll the button label is always set to "(All)", whatever state the
                // toggle produced.
                final String tapHereText = String.format("%s (All)", getResources().getString(R.string.mass_tap_button_text));
                btnTapHere.setText(tapHereText);
                setSelectAllImage();
            }
        });
        imgClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAll();
            }
        });
        btnTapHere.setOnClickListener(new TapHereButtonClickListener());

        // Page 1 is requested as the view is built; posting setRefreshing to the view's queue lets
        // the spinner be set after the layout is attached.
        load(getActivity(), 1);

        srlProspects.post(new Runnable() {
            @Override
            public void run() {
                srlProspects.setRefreshing(true);
            }
        });
        return view;
    }

    private void load(final Context context, final int page) {
        // Returns without sending while an earlier page request is still running; refreshView
        // clears loading first so a reload is not blocked.
        if (loading != null && !loading.isDone() && !loading.isCancelled())
            return;

        final JsonObject parameters = new JsonObject();
        parameters.addProperty("CustomField", 1);
        parameters.addProperty("Page", page);
        parameters.addProperty("QueryHSInfo", queryHS);
        parameters.addProperty("SessionHashKey", sessionHash);
        parameters.addProperty("SportID", sportId);


        final BackgroundRefresh bgRefresh = GlobalAppData.INSTANCE.getBackgroundRefresh();
        // True when no BackgroundRefresh object exists or when one is running, so the local
        // database is written only when a background refresh object exists and is idle.
        boolean bgInProgress = !(bgRefresh != null && !bgRefresh.isBackgroundRefreshInProgress());
        prospects = null;

        // The generation is captured before the request so the callback can tell whether a refresh
        // has replaced it.
        final int generation = reloadGeneration;
        if (context != null)
            loading = new JsonApiHelper().httpPost(context, new JsonApiRequest<>("https://mobile.recruiting-app.example/Prospects/GetProspectsPage", parameters, ProspectsModels.Response.class),
                    (e, result) -> {
                        // A reload has replaced this request; its page is not shown.
                        if (generation != reloadGeneration) return;

                        showProgress(false);
                        srlProspects.setRefreshing(false);

                        if (e != null) {
                            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (result != null) {
                            if (result.successInfo.isSuccess) {
                                prospectsAdapter.addAll(result.data.prospects);
                                pagingInfo = result.data.paging;
                                // The footer shows how many rows the adapter now holds against the
                                // server total, e.g. "40 Prospect(s) out of 112" after two pages
                                // of 20.
                                textListFooter.setText(String.format("%s Prospect(s) out of %s", prospectsAdapter.getCount(), pagingInfo.total));
                                prospects = result.data.prospects;

                                if (StringUtils.isEmpty(result.data.filterDescription) || StringUtils.isWhitespace(result.data.filterDescription)) {
                                    textFilterDescription.setVisibility(View.GONE);
                                } else {
                                    textFilterDescription.setVisibility(View.VISIBLE);
                                    textFilterDescription.setText(String.format("FILTER ON: %s", result.data.filterDescription));
                                    // A shimmer is made only once, so later pages with a filter
                                    // description reuse the running animation.
                                    if (shimmer == null) {
                                        shimmer = new Shimmer();
                                        shimmer.start(textFilterDescription);
                                    }
                                }

                                if (!bgInProgress) {
                                    Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            List<Prospect> prospectList = new ArrayList<>();

                                            // Each prospect is looked up by recruitId and only
                                            // those with no local row are added, so rows that
                                            // already exist are never updated from here.
                                            for (ProspectsModels.ProspectsModel model : result.data.prospects) {
                                                List<Prospect> prospect = JFDBHelper.INSTANCE.getProspects(context, model.recruitId);
                                                if (prospect.isEmpty()) {
                                                    // Empty or null contact fields are stored as "", and
                                                    // a null result from encrypt is also replaced by "",
                                                    // so the entity never gets a null phone or email.
                                                    String homePhone = (model.homePhone == null || model.homePhone.isEmpty()) ? "" : JFEncryptHelper.INSTANCE.encrypt(model.homePhone);
                                                    if (homePhone == null)
                                                        homePhone = "";
                                                    String mobilePhone = (model.mobilePhone == null || model.mobilePhone.isEmpty()) ? "" : JFEncryptHelper.INSTANCE.encrypt(model.mobilePhone);
                                                    if (mobilePhone == null)
                                                        mobilePhone = "";
                                                    String email = (model.preferredEmail == null || model.preferredEmail.isEmpty()) ? "" : JFEncryptHelper.INSTANCE.encrypt(model.preferredEmail);
                                                    if (email == null)
                                                        email = "";

                                                    Prospect prospectEntity =
                                                            new Prospect(Long.valueOf(model.recruitId),
                                                                    model.headShot,
                                                                    model.firstName,
                                                                    model.lastName,
                                                                    model.highSchoolName,
                                                                    model.highSchoolCity,
                                                                    model.highSchoolState,
                                                                    model.customField,
                                                                    email,
                                                                    homePhone,
                                                                    mobilePhone,
                                                                    sportId,
                                                                    model.projectedYear
                                                            );

                                                    prospectList.add(prospectEntity);
                                                }
                                            }

                                            try {
                                                // The whole batch is saved in one transaction; any
                                                // failure is logged and the worker thread ends
                                                // without retrying.
                                                JFDBHelper.INSTANCE.getProspectDao(context).saveInTx(prospectList);
                                            } catch (Exception e) {
                                                Log.e(TAG, "save prospect list error", e);
                                            }
                                        }
                                    };
                                    new Thread(runnable).start();
                                }
                            } else {
                                Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                            }
                        }
                        else
                        {
                            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                        }
                    });
        else
            loading = null;
    }

    /**
     * Sets the progress spinner on or off, should be accessed through the UI thread
     *
     * @param show if true will show the progress bar
     */
    private void showProgress(final boolean show) {
        // Only the footer spinner is toggled; the pull-to-refresh spinner is driven on its own
        // through srlProspects.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void clearAll() {
        // Clears every selection in the adapter and slides the mass-action bar away.
        prospectsAdapter.clearAll();
        showTapLayout(false);
    }

    private void showTapLayout(final boolean show) {
        // Moving the bar down by its own height puts it out of view. Visibility is set to VISIBLE
        // when a show animation starts and to GONE when a hide animation ends, so the bar stays
        // visible for the whole slide in either direction.
        tapSelectLayout.animate()
                .translationY(show ? 0 : tapSelectLayout.getHeight())
                .setDuration(getResources().getInteger(R.integer.row_animate_time_full))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (show) tapSelectLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!show) {
                            tapSelectLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_prospect_fragment, menu);
        menu.findItem(R.id.action_search)
                .setIcon(new IconDrawable(getContext(), IconGlyph.ic_search)
                        .actionBarSize()
                        .colorRes(android.R.color.white));
        menu.findItem(R.id.action_filter)
                .setIcon(new IconDrawable(getContext(), IconGlyph.ic_filter)
                        .actionBarSize()
                        .colorRes(android.R.color.white));
        menu.findItem(R.id.action_add_prospect)
                .setIcon(new IconDrawable(getContext(), IconGlyph.ic_people_add)
                        .actionBarSize()
                        .colorRes(android.R.color.white));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (getActivity() != null) {
            // Opens the add-prospect screen with request code 0; an OK result from it reaches
            // onActivityResult and reloads the list.
            if (id == R.id.action_add_prospect) {
                final int callAction = 1;
                final Intent intent = new Intent(getActivity(), AddProspectActivity.class);
                intent.putExtra("RequestCode", callAction);
                startActivityForResult(intent, 0);
                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                return true;
            }
            // The filter screen also uses request code 0, so an OK result after a filter change
            // reloads the list a second later.
            if (id == R.id.action_filter) {
                final int action = 1;
                final Intent intent = ZenteZoFeatureApi.Companion.getApi().getMainFilterIntent(getActivity(), action);
                startActivityForResult(intent, 0);
                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                return true;
            }
            if (id == R.id.action_search) {
                ZenteZoFeatureApi.Companion.getApi().startMainSearchActivity(getActivity(), 1);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is passed on to the host activity. The mass email result clears the
        // selection only when the composer reports a scheduled email; every other request code, 0
        // from the menu and 3 from a profile, triggers a refresh after a 1000 ms delay.
        if (resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            if (requestCode == REQUEST_CODE_MASS_EMAIL) {
                if (data.getBooleanExtra("ScheduleEmail", false)) clearAll();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView();
                    }
                }, 1000);
            }
        }
    }

    // SIGNAL ACTION
    @Override
    public void onCall(ProspectsModels.ProspectsModel prospect) {
        if (quickActionManager != null) {
            quickActionManager.call(prospect);
        }
    }

    @Override
    public void onSms(ProspectsModels.ProspectsModel prospect) {
        if (quickActionManager != null) {
            quickActionManager.sendSms(prospect);
        }
    }

    @Override
    public void onEmail(ProspectsModels.ProspectsModel prospect) {
        if (quickActionManager != null) {
            quickActionManager.sendEmail(prospect);
        }
    }


    @Override
    public void onLog(ProspectsModels.ProspectsModel prospect) {
        if (quickActionManager != null) {
            quickActionManager.showLogOptions(prospect);
        }
    }

    @Override
    public void swipeSelectItem(int index, boolean isChecked) {
        int listSize = prospectsAdapter.getSwipedCheckedItemCount();
        String title = "";

        if (prospectsAdapter.areAllItemsSelected()) {
            int excludedCount = prospectsAdapter.getExcludedIndices().size();
            if (excludedCount == 0) {
                title = String.format("%s (All)", getResources().getString(R.string.mass_tap_button_text));
            } else {
                title = String.format("%s (%s)", getResources().getString(R.string.mass_tap_button_text), (pagingInfo.total - excludedCount));
            }
        } else {
            if (listSize > 0) {
                title = String.format("%s (%s)", getResources().getString(R.string.mass_tap_button_text), listSize);
            }
        }

        if (!StringUtils.isEmpty(title)) {
            btnTapHere.setText(title);
            setSelectAllImage();
            showTapLayout(true);
        } else {
            showTapLayout(false);
        }
    }

    private class TapHereButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Opens the mass action popup, from which an email to the current selection can be
            // started.
            showMassActionsPopup(getActivity());
        }
    }

    private class ProspectItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final ProspectsModels.ProspectsModel item = (ProspectsModels.ProspectsModel) parent.getItemAtPosition(position);

            // The address is "City, State" when a city is present and empty otherwise, and the
            // name is shown as "Last, First".
            String highSchoolAdd = StringUtils.isEmpty(item.highSchoolCity)
                    || StringUtils.isWhitespace(item.highSchoolCity) ? "" :
                    String.format("%s, %s", item.highSchoolCity, item.highSchoolState);

            MainProfileParam param = new MainProfileParam(
                    item.recruitId,
                    item.headShot,
                    String.format("%s, %s", item.lastName, item.firstName),
                    item.projectedYear,
                    item.highSchoolName,
                    highSchoolAdd

            );

            if (getActivity() != null) {
                Intent intent = ZenteZoFeatureApi.Companion.getApi().getMainProfileIntent(getActivity(), param);
                // Request code 3 is not the mass email code, so an OK result from the profile
                // screen reloads the list.
                startActivityForResult(intent, 3);
            }
        }
    }

    /**
     * Maps the adapter's selected positions to recruit ids using the adapter's loaded rows. The
     * result is empty while prospects is null.
     */
    private ArrayList<Integer> populateSelectedIds() {
        // Only indices below the adapter's count are checked. For example, selected indices {0, 2}
        // with loaded recruit ids [11, 12, 13] give [11, 13].
        ArrayList<Integer> selectedIds = new ArrayList<>();

        if (prospects == null) return selectedIds;

        ArrayList<Integer> selectedIndices = prospectsAdapter.getSelectedIndices();
        for (int ctr = 0; ctr < prospectsAdapter.getCount(); ctr++) {
            if (selectedIndices.contains(ctr)) {
                selectedIds.add(((ProspectsModels.ProspectsModel) prospectsAdapter.getItem(ctr)).recruitId);
            }
        }

        return selectedIds;
    }

    /**
     * Mirrors populateSelectedIds for the adapter's excluded indices and is also empty while
     * prospects is null; with select-all on, these ids name the rows left out of the mass action.
     */
    private ArrayList<Integer> populateExcludedIds() {
        ArrayList<Integer> excludedIds = new ArrayList<>();

        if (prospects == null) return excludedIds;

        ArrayList<Integer> excludedIndices = prospectsAdapter.getExcludedIndices();
        for (int ctr = 0; ctr < prospectsAdapter.getCount(); ctr++) {
            if (excludedIndices.contains(ctr)) {
                excludedIds.add(((ProspectsModels.ProspectsModel) prospectsAdapter.getItem(ctr)).recruitId);
            }
        }

        return excludedIds;
    }

    private void setSelectAllImage() {
        if (getActivity() == null) return;

        // Gray marks the pure select-all state, where everything is selected and nothing excluded;
        // any partial or excluding selection shows green.
        boolean hasNotSelectedList = (prospectsAdapter.areAllItemsSelected() && prospectsAdapter.getExcludedIndices().size() == 0);
        if (hasNotSelectedList) {
            imgSelectAll.setColor(R.color.JFHeadshotGray);
        } else {
            imgSelectAll.setColor(R.color.JFFilterGreen);
        }
    }

    private String getSportDefault(int sportId) {
        // Gives the sport's default high-school query, used when the session has none.
        return GlobalAppData.INSTANCE.getSportQueryHS(sportId);
    }

    private void refreshView() {
        textListFooter.setText("");
        showProgress(false);
        // Clearing pagingInfo stops onScroll paging until page 1 returns new paging data.
        pagingInfo = null;
        srlProspects.post(new Runnable() {
            @Override
            public void run() {
                srlProspects.setRefreshing(true);
            }
        });
        // The generation is bumped and loading cleared before load, so the new page 1 request is
        // sent even if an older one is still running, and that older response is then ignored.
        reloadGeneration++;
        loading = null;
        prospectsAdapter.clear();
        load(getActivity(), 1);

    }

    private void showMassActionsPopup(Activity activity) {
        // A new dialog is made each time and kept in massActionDialog, so the compose callback
        // dismisses the most recently shown one.
        massActionDialog = new Dialog(activity);
        massActionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        massActionDialog.setContentView(R.layout.popup_mass_actions);

        LinearLayout smsLayout = massActionDialog.findViewById(R.id.mass_sms_action_layout);
        LinearLayout emailLayout = massActionDialog.findViewById(R.id.mass_email_action_layout);

        // Only the email action is offered; the SMS layout is hidden.
        smsLayout.setVisibility(View.GONE);
        emailLayout.setVisibility(View.VISIBLE);
        massActionDialog.show();

        ActiveIconView emailIcon = massActionDialog.findViewById(R.id.img_mass_email);

        emailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMailComposeInfo();
            }
        });
    }

    private void loadMailComposeInfo() {
        // Returns while an earlier compose request is still running, so repeated taps on the email
        // icon send one request.
        if (composeLoading != null && !composeLoading.isDone() && !composeLoading.isCancelled())
            return;

        showProgress(true);

        final JsonObject parameters = new JsonObject();
        parameters.addProperty("SessionHashKey", sessionHash);
        parameters.addProperty("SportID", sportId);
        parameters.addProperty("UserType", userType);
        parameters.addProperty("RecipientTypeID", 1);

        Context context = getActivity();
        composeLoading = new JsonApiHelper().httpPost(context, new JsonApiRequest<>("https://mobile.recruiting-app.example/Account/GetMailUserComposeInfo", parameters, MailUserComposeModels.Response.class),
                (e, result) -> {

                    showProgress(false);
                    // The popup is dismissed on every response, whether it succeeded or failed.
                    massActionDialog.dismiss();
                    if (e != null) {
                        Toast.makeText(getActivity(), "Error loading mail compose information", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (result != null) {
                        if (result.successInfo.isSuccess) {
                            // The compose data is posted as a sticky event, so a subscriber that
                            // registers after this call still receives it; the composer opened
                            // below is expected to read it there.
                            EventBus.getDefault().postSticky(result.data);

                            // The composer gets the select-all flag together with both the
                            // selected and the excluded recruit ids, and its result comes back
                            // under REQUEST_CODE_MASS_EMAIL.
                            EmailComposeParam param = new EmailComposeParam(prospectsAdapter.areAllItemsSelected(),
                                    populateSelectedIds(),
                                    populateExcludedIds(), 1);

                            Intent emailComposeIntent = ZenteZoFeatureApi.Companion.getApi().getEmailComposeIntent(getActivity(), param);
                            startActivityForResult(emailComposeIntent, REQUEST_CODE_MASS_EMAIL);
                        } else {
                            // A response the server marks as unsuccessful shows its message in a
                            // modal alert that only the OK button closes.
                            new AlertDialog.Builder(context)
                                    .setTitle("Failed Validation")
                                    .setMessage(result.successInfo.message)
                                    .setCancelable(false)
                                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create()
                                    .show();
                            showProgress(false);
                        }

                    } else {
                        showProgress(false);
                        Toast.makeText(getActivity(), "Error loading mail compose information", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
