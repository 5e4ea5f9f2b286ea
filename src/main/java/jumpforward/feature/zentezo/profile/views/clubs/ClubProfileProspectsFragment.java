/*
 * Lists a club's prospects from the prospects-page endpoint. It uses an adapter, row binding and
 * quick-action hooks supplied by CoachFeatureApi. onCreate reads the club arguments along with the
 * session, sport and high-school query values from GlobalAppData. onCreateView adds a header
 * placeholder and a footer holding a count text and spinner, and onActivityCreated attaches the
 * adapter and listeners. Page 1 is fetched the first time the tab becomes visible, and a
 * RefreshClubProspectsEvent clears the list and fetches page 1 again. Tapping a row opens
 * MainProfileActivity for that recruit; the add menu item opens the add-prospect screen.
 */
package jumpforward.feature.zentezo.profile.views.clubs;

import active.jfapplicationdata.GlobalAppData;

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
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import jumpforward.feature.coach.api.CoachFeatureApi;
import jumpforward.feature.coach.api.data.AddProspectParam;
import jumpforward.feature.coach.api.listener.ProspectsListQuickActionListener;
import jumpforward.feature.coach.api.model.ProspectsModels;
import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.event.RefreshClubProspectsEvent;
import jumpforward.feature.zentezo.profile.views.core.MainProfileActivity;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClubProfileProspectsFragment extends ScrollTabHolderFragment
        implements AbsListView.OnScrollListener, ProspectsListQuickActionListener{

    private static final String ARG_POSITION = "position";
    private static final String ARG_CLUB_ID = "clubid";
    private static final String ARG_CLUB_NAME = "clubName";

    private android.widget.ListView listView;
    private View mProgressView;
    private TextView textListFooter;

    private int clubId;
    private String mClubName;
    private int sportId;
    /**
     * Falls back to the sport's default query when the stored one is null, empty or only
     * whitespace.
     */
    private String queryHS;
    private String sessionHash;
    private int position;

    /**
     * Paging data from the latest response; its total feeds the footer text.
     */
    private BaseModels.PagingModel pagingInfo;
    /**
     * The job currently running, checked by load so that two requests never run at once.
     */
    private ApiJob loading;
    /**
     * Ensures setUserVisibleHint triggers the first fetch only once.
     */
    private boolean _hasLoadedOnce= false;
    private ArrayAdapter<ProspectsModels.ProspectsModel> prospectsAdapter;

    public static ClubProfileProspectsFragment newInstance(int position, int clubId, String clubName) {
        ClubProfileProspectsFragment f = new ClubProfileProspectsFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putInt(ARG_CLUB_ID, clubId);
        b.putString(ARG_CLUB_NAME, clubName);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means refresh events reach this
        // fragment only while it is started.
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
        position = getArguments().getInt(ARG_POSITION);
        clubId = getArguments().getInt(ARG_CLUB_ID);
        mClubName=getArguments().getString(ARG_CLUB_NAME);

        sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        sportId = GlobalAppData.INSTANCE.getSportId();
        queryHS = GlobalAppData.INSTANCE.getQueryHS();
        // isWhitespace is true for an empty string but false for null, while isEmpty covers null,
        // so together they catch null, empty and blank values.
        if (StringUtils.isWhitespace(queryHS) || StringUtils.isEmpty(queryHS)) {
            queryHS = getSportDefault(sportId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_prospects_list, container, false);
        //listview setup
        listView = view.findViewById(R.id.profile_prospects_listview);
        // The header is a non-selectable placeholder at list position 0; this is why adjustScroll
        // targets position 1, the first prospect row.
        View headerView = inflater.inflate(R.layout.view_header_placeholder, listView, false);
        listView.addHeaderView(headerView, null, false);

        View footerView  =inflater.inflate(R.layout.list_item_footer, null);
        textListFooter=footerView.findViewById(R.id.footerListDetails);
        mProgressView = footerView.findViewById(R.id.footerListProgress);
        // The non-selectable footer holds the count text and spinner that load and showProgress
        // update.
        listView.addFooterView(footerView,null,false);

        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setOnScrollListener(this);
        // The adapter is built, bound and given this fragment as its quick-action listener before
        // it is attached to the list.
        prospectsAdapter = CoachFeatureApi.Companion.getApi().getProspectsListAdapter(getActivity(), R.layout.prospects_list_item);
        CoachFeatureApi.Companion.getApi().bindProspectsListAdapter(prospectsAdapter, listView);
        CoachFeatureApi.Companion.getApi().setProspectsListQuickActionListener(prospectsAdapter, this);
        listView.setAdapter(prospectsAdapter);
        listView.setOnItemClickListener(new ProspectItemClickListener());
    }

    private class ProspectItemClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getItemAtPosition on the parent accounts for the header offset. The header and
            // footer are not selectable, so only data rows reach this cast.
            ProspectsModels.ProspectsModel model=(ProspectsModels.ProspectsModel)parent.getItemAtPosition(position);
            Intent i=new Intent(getActivity(), MainProfileActivity.class);
            i.putExtra("RecruitId",model.recruitId);
            i.putExtra("RecruitHeadshot",model.headShot);
            // The display name is built as "last, first".
            i.putExtra("RecruitName", String.format("%s, %s",model.lastName,model.firstName));
            i.putExtra("RecruitGrad",model.projectedYear);
            i.putExtra("RecruitHSName",model.highSchoolName);
            // Location is sent only when the city has text; it is then "city, state", for example
            // "Austin, TX".
            if (StringUtils.isEmpty(model.highSchoolCity) || StringUtils.isWhitespace(model.highSchoolCity)){
                i.putExtra("RecruitHSLoc","");
            }else {
                i.putExtra("RecruitHSLoc",String.format("%s, %s",model.highSchoolCity ,model.highSchoolState));
            }
            startActivity(i);
        }
    }

    @Override
    public void adjustScroll(int scrollHeight, int currentY) {
        // With no header offset and the list already past the header, the current position is
        // kept.
        if (scrollHeight == 0 && listView.getFirstVisiblePosition() >=1) {
            return;
        }
        // Places the first prospect row scrollHeight pixels from the top; with 300, that row sits
        // at y=300.
        listView.setSelectionFromTop(1, scrollHeight);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollTabHolder != null)
            mScrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, position);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) { }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile_prospects_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_profile_prospect) {
            if (getActivity() != null) {
                // The club id and name passed here let the add-prospect screen attach the new
                // prospect to this club.
                AddProspectParam param= new AddProspectParam(3, clubId, mClubName);
                Intent i=CoachFeatureApi.Companion.getApi().getAddProspectIntent(getActivity(), param);
                startActivityForResult(i, 0);
                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            }

            // The item is reported as handled even when there is no activity, so it never falls
            // through to super.
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }


    }

    @Override
    public void onCall(ProspectsModels.ProspectsModel model) {
        // The quick actions all delegate to CoachFeatureApi with the tapped row's model.
        CoachFeatureApi.Companion.getApi().onCallToProspect(getActivity(), model);
    }

    @Override
    public void onSms(ProspectsModels.ProspectsModel model) {
        CoachFeatureApi.Companion.getApi().onSmsToProspect(getActivity(), model);
    }

    @Override
    public void onEmail(ProspectsModels.ProspectsModel model) {
        CoachFeatureApi.Companion.getApi().onEmailToProspect(getActivity(), model);
    }

    @Override
    public void onLog(ProspectsModels.ProspectsModel model) {
        CoachFeatureApi.Companion.getApi().onLogToProspect(getActivity(), model);
    }

    private String getSportDefault(int sportId) {
        //return the sportQueryHS by sport
        return GlobalAppData.INSTANCE.getSportQueryHS(sportId);
    }

    @Subscribe
    public void onRefreshClubProspectsEvent(RefreshClubProspectsEvent evt) {
        // The list is cleared before page 1 is requested. If a job is already running, load
        // returns early, and only that earlier job's results refill the list.
        showProgress(true);
        prospectsAdapter.clear();
        load(getActivity(), 1);
    }


    private void showProgress(boolean show){
        mProgressView.setVisibility(show? View.VISIBLE:View.GONE);
    }


    private void load(final Context context, final int page) {
        // A job that is neither done nor cancelled blocks a new request; loading is null before
        // the first call.
        if (loading != null && !loading.isDone() && !loading.isCancelled()) {
            return;
        }

        JsonObject body = new JsonObject();
        body.addProperty("CustomField",1);
        body.addProperty("Page", page);
        body.addProperty("QueryHSInfo", queryHS);
        body.addProperty("SessionHashKey", sessionHash);
        body.addProperty("SportID", sportId);
        // The club id is sent as CID, which scopes the prospects page to this club.
        body.addProperty("CID", clubId);

        loading = new JsonApiHelper().httpPost(context,
                new JsonApiRequest<>("https://mobile.api.example/Prospects/GetProspectsPage",
                        body,
                        ProspectsModels.Response.class),
                (e, result) -> {
                    if (e != null) {
                        Toast.makeText(context, "Error loading club prospects", Toast.LENGTH_LONG).show();
                        showProgress(false);
                    } else if (result != null && result.successInfo.isSuccess) {
                        // Results are appended, not replaced. The footer shows loaded rows against
                        // the total, for example 20 rows and a total of 57 gives "20 of 57".
                        prospectsAdapter.addAll(result.data.prospects);
                        pagingInfo= result.data.paging;
                        textListFooter.setText(String.format("%s of %s"
                                ,prospectsAdapter.getCount(),pagingInfo.total));
                        showProgress(false);
                    } else {
                        Toast.makeText(context, "Error loading club prospects", Toast.LENGTH_LONG).show();
                        showProgress(false);
                    }
                });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is false until the fragment is added with its view shown, so a hint arriving
        // before then defers the first fetch to a later call. It also ensures mProgressView exists
        // before showProgress uses it.
        if (isVisible() && isVisibleToUser && !_hasLoadedOnce) {
            load(getActivity(), 1);
            showProgress(true);
            _hasLoadedOnce = true;
        }
    }
}
