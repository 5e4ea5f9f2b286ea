/*
 * Shows one school's prospects as a list inside a scroll-tab host and loads them from the
 * prospects service. newInstance packs the tab position, school id and school name into the
 * arguments, and onCreate reads them back along with the session, sport and query settings.
 * onCreateView builds the list with a header spacer and a counting footer, and onActivityCreated
 * attaches the coach feature's adapter and the row click handler. The first page loads once the
 * tab becomes visible to the user. A RefreshSchoolProspectsEvent, received only between onStart
 * and onStop, clears the list and reloads it. Every load goes through load(), which appends
 * results to the adapter and updates the footer.
 */
package jumpforward.feature.zentezo.profile.views.schools;

import active.jfapplicationdata.GlobalAppData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import jumpforward.feature.coach.api.CoachFeatureApi;
import jumpforward.feature.coach.api.data.AddProspectParam;
import jumpforward.feature.coach.api.listener.ProspectsListQuickActionListener;
import jumpforward.feature.coach.api.model.ProspectsModels;
import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.event.RefreshSchoolProspectsEvent;
import jumpforward.feature.zentezo.profile.views.core.MainProfileActivity;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SchoolProfileProspectsFragment extends ScrollTabHolderFragment
        implements AbsListView.OnScrollListener, ProspectsListQuickActionListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_POSITION = "position";
    private static final String ARG_SCHOOL_ID = "schoolid";
    private static final String ARG_SCHOOL_NAME = "schoolName";

    /**
     * Tab index of this fragment, passed back to the scroll-tab host in onScroll so the host knows
     * which tab scrolled.
     */
    private int position;
    private int schoolId;
    private String mSchoolName;

    private ListView listView;
    private ArrayAdapter<ProspectsModels.ProspectsModel> prospectsAdapter;
    /**
     * Paging block from the last successful response; its total is shown in the footer text.
     */
    private BaseModels.PagingModel pagingInfo;
    /**
     * Handle of the most recent request, which load checks so that a second request is not started
     * while one is still running.
     */
    private ApiJob loading;
    private TextView textListFooter;
    private View mProgressView;
    private String sessionHash;
    private String queryHS;
    private int sportId;

    //UserVisible Bindings
    private boolean _hasLoadedOnce = false;


    /**
     * Values go through the arguments bundle rather than fields, so onCreate can read them again
     * when the system recreates the fragment.
     */
    public static SchoolProfileProspectsFragment newInstance(int position, int schoolId, String schoolName) {
        SchoolProfileProspectsFragment f = new SchoolProfileProspectsFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putInt(ARG_SCHOOL_ID, schoolId);
        b.putString(ARG_SCHOOL_NAME, schoolName);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering only while started means refresh events sent while the fragment is stopped
        // are never delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Retrieve variables from the Bundle sent from Parent
        position = getArguments().getInt(ARG_POSITION);
        schoolId = getArguments().getInt(ARG_SCHOOL_ID);
        mSchoolName = getArguments().getString(ARG_SCHOOL_NAME);

        //Load the session and sport settings, falling back to the sport's default queryHS
        sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        sportId = GlobalAppData.INSTANCE.getSportId();
        queryHS = GlobalAppData.INSTANCE.getQueryHS();
        // With commons-lang3, isWhitespace is true for "" and whitespace-only text, and isEmpty is
        // true for null, so together they send null, empty and blank values to the sport's
        // default.
        if(StringUtils.isWhitespace(queryHS) || StringUtils.isEmpty(queryHS))
            queryHS = getSportDefault(sportId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_prospects_list, container, false);
        listView = v.findViewById(R.id.profile_prospects_listview);

        // The placeholder header is padded to the school header's height so the first prospect row
        // starts below the header drawn over the list; it takes list position 0.
        View placeHolder = inflater.inflate(R.layout.view_header_placeholder, listView, false);
        placeHolder.setPadding(0, this.getResources().getDimensionPixelSize(R.dimen.school_header_height), 0, 0);
        listView.addHeaderView(placeHolder);

        // The footer shows the count text and a progress spinner; adding it with isSelectable
        // false keeps it from being clicked.
        @SuppressLint("InflateParams") View footer = inflater.inflate(R.layout.list_item_footer, null);
        textListFooter = footer.findViewById(R.id.footerListDetails);
        mProgressView = footer.findViewById(R.id.footerListProgress);
        listView.addFooterView(footer, null, false);

        // Needed for onCreateOptionsMenu to be called, which adds the add-prospect action.
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setOnScrollListener(this);
        // The adapter is created here, once the activity exists; the refresh handler and the load
        // callback both use prospectsAdapter and rely on this having run.
        prospectsAdapter = CoachFeatureApi.Companion.getApi().getProspectsListAdapter(getActivity(), R.layout.prospects_list_item);
        CoachFeatureApi.Companion.getApi().bindProspectsListAdapter(prospectsAdapter, listView);
        CoachFeatureApi.Companion.getApi().setProspectsListQuickActionListener(prospectsAdapter, this);
        listView.setAdapter(prospectsAdapter);
        listView.setOnItemClickListener(new ProspectItemClickListener());
    }


    @Override
    public void adjustScroll(int scrollHeight, int headerHeight) {
        // When the host header is fully expanded (scrollHeight 0) and the list is already scrolled
        // past the spacer, the list is left where it is. Otherwise the first real row (position 1,
        // just after the spacer) is placed scrollHeight pixels from the top, so 120 puts it 120 px
        // down.
        if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= 1) {
            return;
        }
        listView.setSelectionFromTop(1, scrollHeight);
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollTabHolder != null)
            mScrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, position);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile_prospects_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_profile_prospect && getActivity() != null) {
            // Opens the coach feature's add-prospect screen for this school with request code 0
            // and a slide-up transition.
            AddProspectParam param = new AddProspectParam(2, schoolId, mSchoolName);
            Intent intent = CoachFeatureApi.Companion.getApi().getAddProspectIntent(getActivity(), param);
            startActivityForResult(intent, 0);
            getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onRefreshSchoolProspectsEvent(RefreshSchoolProspectsEvent event) {
        // Shows the spinner, empties the list and reloads page 1; if a previous request is still
        // running, load returns without starting another one.
        showProgress(true);
        prospectsAdapter.clear();
        load(getActivity(), 1);
    }

    @Override
    public void onCall(ProspectsModels.ProspectsModel prospect) {
        CoachFeatureApi.Companion.getApi().onCallToProspect(getActivity(), prospect);
    }

    @Override
    public void onSms(ProspectsModels.ProspectsModel prospect) {
        CoachFeatureApi.Companion.getApi().onSmsToProspect(getActivity(), prospect);
    }

    @Override
    public void onEmail(ProspectsModels.ProspectsModel prospect) {
        CoachFeatureApi.Companion.getApi().onEmailToProspect(getActivity(), prospect);
    }

    @Override
    public void onLog(ProspectsModels.ProspectsModel prospect) {
        CoachFeatureApi.Companion.getApi().onLogToProspect(getActivity(), prospect);
    }

    /**
     * Opens the prospect's profile screen, passing the recruit's details as intent extras.
     */
    private class ProspectItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            // Any exception thrown while building or starting the intent, such as a click that
            // yields no prospect, is reported to Crashlytics instead of being rethrown.
            try {
                ProspectsModels.ProspectsModel prospectItem =
                        (ProspectsModels.ProspectsModel) adapterView.getItemAtPosition(position);
                Intent tortaRex = new Intent(getActivity(), MainProfileActivity.class);

                //Pass Prospect Data
                tortaRex.putExtra("RecruitId", prospectItem.recruitId);
                tortaRex.putExtra("RecruitHeadshot", prospectItem.headShot);
                // The name is sent as "Last, First", for example "Smith, Ann".
                tortaRex.putExtra("RecruitName",
                        String.format("%s, %s", prospectItem.lastName, prospectItem.firstName));

                tortaRex.putExtra("RecruitGrad", prospectItem.projectedYear);
                tortaRex.putExtra("RecruitHSName", prospectItem.highSchoolName);
                // The location is "City, State" only when the city is non-blank; otherwise an
                // empty string is sent, so the extra is always present.
                if (!StringUtils.isEmpty(prospectItem.highSchoolCity) &&
                        !StringUtils.isWhitespace(prospectItem.highSchoolCity))
                    tortaRex.putExtra("RecruitHSLoc",
                            String.format("%s, %s", prospectItem.highSchoolCity, prospectItem.highSchoolState));
                else tortaRex.putExtra("RecruitHSLoc", "");

                startActivity(tortaRex);
            } catch(Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private String getSportDefault(int sportId) {
        return GlobalAppData.INSTANCE.getSportQueryHS(sportId);
    }

    private void showProgress(boolean bShow) {
        mProgressView.setVisibility(bShow ? View.VISIBLE : View.GONE);
    }


    /**
     * Posts one page request for this school and appends the returned prospects to the adapter.
     */
    private void load(final Context context, final int pageNbr) {
        //Skip if a load is already in progress.
        if (this.loading != null) {
            // A null handle means no request has been made yet; a finished or cancelled job lets
            // the new request go ahead.
            if (!this.loading.isDone() && !this.loading.isCancelled())
                return;
        }

        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("CustomField", 1);
        jsonBody.addProperty("Page", pageNbr);
        jsonBody.addProperty("QueryHSInfo", this.queryHS);
        jsonBody.addProperty("SessionHashKey", this.sessionHash);
        jsonBody.addProperty("SportID", this.sportId);
        jsonBody.addProperty("HSID", this.schoolId);

        JsonApiRequest<ProspectsModels.Response> request = new JsonApiRequest<>("https://mobile.recruiting.example/Prospects/GetProspectsPage", jsonBody, ProspectsModels.Response.class);
        JsonApiHelper api = new JsonApiHelper();
        // Errors and unsuccessful or null responses each show the same toast and hide the spinner.
        // On success the rows are appended and the paging is saved, and the footer reads for
        // example "20 of 57": the adapter count after appending against the server's total.
        this.loading = api.httpPost(context, request, (error, clientResponse) -> {
            if (error != null) {
                String message = "Error loading school prospects";
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                showProgress(false);
                return;
            }

            if (clientResponse != null && clientResponse.successInfo.isSuccess) {
                prospectsAdapter.addAll(clientResponse.data.prospects);
                pagingInfo = clientResponse.data.paging;
                textListFooter.setText(String.format("%s of %s",
                        prospectsAdapter.getCount(), pagingInfo.total));
                showProgress(false);
                return;
            }

            String message = "Error loading school prospects";
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            showProgress(false);
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible keeps the load from starting before the view is attached. _hasLoadedOnce
        // limits this path to the first time the tab is shown; later reloads come only from the
        // refresh event.
        if (this.isVisible()) {
            if (isVisibleToUser && !_hasLoadedOnce) {
                load(getActivity(), 1);
                showProgress(true);
                _hasLoadedOnce = true;
            }
        }
    }
}
