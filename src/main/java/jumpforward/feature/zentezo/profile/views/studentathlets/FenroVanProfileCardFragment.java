/*
 * Shows a profile as two cards inside a scrolling tab page and keeps it in step with an edit
 * screen. newInstance packs the request body, tab position and edit flag into arguments, and
 * onCreate reads them back. onActivityCreated then builds hidden cards and calls load. load posts
 * the request body to the profile endpoint, fills and reveals the cards, and broadcasts a summary
 * event. The edit menu hands the loaded data to the edit screen through a sticky event, and a
 * successful return rebuilds the cards and reloads. onDestroyView cancels any request still in
 * flight.
 */
package jumpforward.feature.zentezo.profile.views.studentathlets;

import android.app.Activity;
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

import androidx.appcompat.app.AppCompatActivity;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Ion;

import it.gmariotti.cardslib.library.view.CardViewNative;

import java.util.List;
import java.util.concurrent.CancellationException;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.edit.views.MainEditActivity;
import jumpforward.feature.zentezo.profile.data.FenroVanProfileModels;
import jumpforward.feature.zentezo.profile.event.SyncSAProfileEvent;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.widget.NotifyingScrollView;
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;
import org.greenrobot.eventbus.EventBus;

public class FenroVanProfileCardFragment extends ScrollTabHolderFragment implements NotifyingScrollView.OnScrollChangedListener
{
    private static final String ARG_POSITION = "position";
    private static final String ARG_JSON = "jsonpost";
    private static final String ARG_EDIT_ALLOWED = "editAllowed";
    private static final String ARG_DETAIL_INFO_API = "detailInfoApi";

    private int position;
    private JsonObject mPost;
    private String detailInfoApi;
    /**
     * Set only by a successful load, and it gates the edit action so the edit screen never starts
     * without data.
     */
    private boolean dataLoaded = false;
    private boolean editAllowed = true;

    private CardViewNative cardViewTop;
    private CardViewNative cardViewBottom;

    private SAProfileCoreCard cardCore;
    private SAProfileDetailsCard cardDetails;

    private NotifyingScrollView scrollView;
    private ProgressBarCircularIndeterminate pBar;
    private LinearLayout lLayout;

    /**
     * Kept so onDestroyView can cancel the request, and replaced by each new load.
     */
    private Future<FenroVanProfileModels.Response> coreLoading;
    private FenroVanProfileModels.FenroVanProfileDataModel mResponse;

    /**
     * post must be non-null because its text form is stored. The API is stored only when given, so
     * onCreate can tell the case apart and use its default.
     */
    public static FenroVanProfileCardFragment newInstance(String detailInfoApi, int position, boolean editAllowed, JsonObject post)
    {
        FenroVanProfileCardFragment fragment = new FenroVanProfileCardFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putString(ARG_JSON, post.toString());
        args.putBoolean(ARG_EDIT_ALLOWED, editAllowed);
        if(detailInfoApi != null){
            args.putString(ARG_DETAIL_INFO_API, detailInfoApi);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coach_sa_profile_cards, container, false);
        lLayout = view.findViewById(R.id.card_profile_linear_layout);
        scrollView = view.findViewById(R.id.card_scrollview);
        pBar = view.findViewById(R.id.cardCoreProgress);
        // The spinner shows until a successful load hides it.
        pBar.setVisibility(View.VISIBLE);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void adjustScroll(int scrollHeight, int scrollY) {
        // For example, tabs bottom 400, action bar 112 and tabs height 96 give 192. A decor height
        // of 1920 then yields a minimum of 2112, keeping the layout tall enough for the scroll
        // below to reach its target even when the cards are short.
        int height = getActivity().findViewById(R.id.tabs).getBottom() - ((AppCompatActivity)getActivity()).getSupportActionBar().getHeight()
                - (getActivity().findViewById(R.id.tabs)).getHeight();
        int ll = getActivity().getWindow().getDecorView().getHeight();
        int overallHeight = ll + height;
        lLayout.setMinimumHeight(overallHeight);

        // Scroll 500 with a header offset of 200 puts this page at 300, matching the other tabs.
        scrollView.setScrollY(scrollY - scrollHeight);

    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        // The tab position lets the holder tell which page scrolled.
        if (mScrollTabHolder != null)
            mScrollTabHolder.onScroll(who, l, t, oldl, oldt, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        position = bundle.getInt(ARG_POSITION);
        // Defaults to true when the flag is absent; newInstance always sets it.
        editAllowed = bundle.getBoolean(ARG_EDIT_ALLOWED, true);
        // The body travels as a string in the arguments and is parsed back into an object here for
        // the request.
        mPost = (JsonObject)new JsonParser().parse(this.getArguments().getString(ARG_JSON));

        detailInfoApi = this.getArguments().getString(ARG_DETAIL_INFO_API);
        // Without a supplied API, a fixed profile endpoint is used.
        if(detailInfoApi == null){
            detailInfoApi = "https://mobile.app.example/FenroVan/GetFenroVanProfile";
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        if(editAllowed){
            inflater.inflate(R.menu.menu_profile_fragment, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        if (menuItem.getItemId() == R.id.action_edit_profile){
            // Before the first successful load the tap is passed to super rather than consumed.
            if(dataLoaded){
                Intent intent = new Intent(getActivity(), MainEditActivity.class);
                intent.putExtra("RequestCode", 4);
                // The post is sticky, so the event is kept for the edit screen to pick up after it
                // starts.
                EventBus.getDefault().postSticky(mResponse);
                startActivityForResult(intent, 0);
                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            } else{
                return super.onOptionsItemSelected(menuItem);
            }
            return true;
        }else{
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. Any OK result discards the old cards, hides them behind
        // the spinner and fetches the profile again.
        if(resultCode == Activity.RESULT_OK){
            initCard();
            pBar.setVisibility(View.VISIBLE);
            load();
        }

    }

    private void load()
    {
        // noCache forces a fresh fetch, so data saved on the edit screen shows up on reload.
        coreLoading = Ion.with(getActivity()).load(app.net.ServerOverride.rewrite(detailInfoApi))
                .noCache()
                .setJsonObjectBody(mPost)
                .as(new TypeToken<FenroVanProfileModels.Response>(){});
        coreLoading.setCallback((e, result) -> {
            // On a request error the spinner stays visible and dataLoaded keeps its previous
            // value. A request cancelled in onDestroyView shows nothing.
            if (e instanceof CancellationException) {
                return;
            }
            if(e != null){
                Toast.makeText(getActivity(), "Error loading profile", Toast.LENGTH_LONG).show();
                return;
            }

            // A null result or a failed success flag shows the error toast and leaves the spinner
            // up.
            if (result != null && result.successInfo.isSuccess){
                mResponse = result.data;
                dataLoaded = true;
                cardCore.updateSAProfileCore(result.data);
                cardDetails.updateSAProfileDetails(result.data);
                // The contact card appears only when at least one phone or email exists. The
                // details card is always shown.
                if(!(result.data.phones.isEmpty() && result.data.emails.isEmpty())){
                    cardViewTop.setVisibility(View.VISIBLE);
                    cardViewTop.refreshCard(cardCore);
                }
                cardViewBottom.setVisibility(View.VISIBLE);
                cardViewBottom.refreshCard(cardDetails);
                pBar.setVisibility(View.GONE);

                // Falls back to the selected year entry when no playing status is selected or its
                // description is empty.
                String playingStatus = getSelectedItemProperty(mResponse.playingStatusOptions, false);
                if(playingStatus == null || playingStatus.isEmpty()){
                    playingStatus = getSelectedItemProperty(mResponse.yearOfAthletes, false);
                }
                // Posts the selected position description, the status chosen above and the jersey
                // number so other views can update.
                SyncSAProfileEvent event = new SyncSAProfileEvent(
                        getSelectedItemProperty(mResponse.recruitedPositionOptions, false),
                        playingStatus, mResponse.jerseyNumber);
                EventBus.getDefault().post(event);
            } else{
                Toast.makeText(getActivity(), "Error loading profile", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the callback from touching views after they are gone.
        if (coreLoading != null)
            coreLoading.cancel();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        scrollView.setOnScrollChangedListener(this);
        initCard();
        load();
    }

    /**
     * Builds new card objects each call and hides both card views until load reveals them. Views
     * are looked up through the activity.
     */
    private void initCard(){
        cardCore = new SAProfileCoreCard(getActivity());
        cardCore.init();

        cardDetails = new SAProfileDetailsCard(getActivity());
        cardDetails.init();

        cardViewTop = (CardViewNative) getActivity().findViewById(R.id.card_top);
        cardViewTop.setCard(cardCore);
        cardViewTop.setVisibility(View.GONE);

        cardViewBottom = (CardViewNative) getActivity().findViewById(R.id.card_bottom);
        cardViewBottom.setCard(cardDetails);
        cardViewBottom.setVisibility(View.GONE);

    }

    /**
     * Returns the first option whose selected flag is true, giving its value when isValue is true
     * and otherwise its description. Every call here passes false.
     */
    private String getSelectedItemProperty(List<BaseModels.SelectItemModel> options, boolean isValue){
        BaseModels.SelectItemModel selected = IterableUtils.find(options, new Predicate<BaseModels.SelectItemModel>() {
            @Override
            public boolean evaluate(BaseModels.SelectItemModel object) {
                return object.selected;
            }
        });

        if(selected != null){
            return isValue ? selected.value : selected.description;
        }
        // No selected option yields an empty string, which the status fallback treats the same as
        // null.
        return "";
    }

}
