/*
 * Posts the stored request JSON to the club-profile endpoint and shows the result in two cards: a
 * coach card on top and a details card below. onCreate reads the arguments. onCreateView inflates
 * the layout with both titles hidden and the spinner shown. onActivityCreated wires the scroll
 * listener, builds the cards with initCard, then calls load. load's callback fills both cards,
 * stores the response and sets dataLoaded, which gates the edit menu item. A successful return
 * from the edit screen resets the cards and repeats the load.
 */
package jumpforward.feature.zentezo.profile.views.clubs;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Ion;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.edit.views.MainEditActivity;
import jumpforward.feature.zentezo.profile.data.ClubProfileModels;
import jumpforward.foundation.resources.widget.NotifyingScrollView;
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Scroll changes are passed, tagged with this tab's position, to mScrollTabHolder when one has
 * been set.
 */
public class ClubProfileCardFragment extends ScrollTabHolderFragment implements NotifyingScrollView.OnScrollChangedListener{
    private static final String ARG_POSITION = "position";
    private static final String ARG_JSON = "jsonpost";
    private static final String ARG_IS_FROM_PROFILE = "isFromProfile";
    private static final String ARG_RECRUIT_ID = "RecruitId";

    private int position;
    private LinearLayout lLayout;
    /**
     * Request body parsed back from the ARG_JSON string; it is sent unchanged on every load.
     */
    private JsonObject mPost;
    private int mRecruitId;
    private boolean isFromProfile;
    private ClubDetailsCard cardDetails;
    private ClubCoachCard cardCoach;
    private CardViewNative cardViewTop;
    private CardViewNative cardViewBottom;
    private NotifyingScrollView scrollView;
    private ProgressBarCircularIndeterminate pBar;
    private Future<ClubProfileModels.Response> clubLoading;
    private ClubProfileModels.Response clubProfileResponse;
    /**
     * Starts false and is set true only by a successful load. Nothing resets it, so during a
     * reload the edit item still uses the previous clubProfileResponse.
     */
    private boolean dataLoaded=false;
    private TextView infoTitle,detailsTitle;


    /**
     * The post is stored as its string form because a Bundle cannot hold a JsonObject; onCreate
     * parses it back. The post must not be null, since toString is called on it.
     */
    public static ClubProfileCardFragment newInstance(int position, JsonObject post,boolean isFromProfile,int RecruitId) {
        ClubProfileCardFragment f = new ClubProfileCardFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString(ARG_JSON, post.toString());
        b.putBoolean(ARG_IS_FROM_PROFILE, isFromProfile);
        b.putInt(ARG_RECRUIT_ID,RecruitId);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_club_profile_cards, container, false);
        lLayout = v.findViewById(R.id.card_profile_linear_layout);
        infoTitle=v.findViewById(R.id.coach_info_title);
        detailsTitle=v.findViewById(R.id.club_details_title);
        // The titles stay hidden until load succeeds, so they never sit above empty cards.
        infoTitle.setVisibility(View.GONE);
        detailsTitle.setVisibility(View.GONE);
        scrollView = v.findViewById(R.id.card_scrollview);
        pBar =v.findViewById(R.id.cardCoreProgress);
        pBar.setVisibility(View.VISIBLE);
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void adjustScroll(int scrollHeight, int currentScrollY) {
        // Tabs bottom minus tabs height gives the tabs' top, less the action bar height. For
        // example, bottom 400, height 48 and bar 56 give 296; adding a decor height of 1920 makes
        // the minimum 2216.
        int i=getActivity().findViewById(R.id.club_tabs).getBottom()-((AppCompatActivity)getActivity()).getSupportActionBar().getHeight()-getActivity().findViewById(R.id.club_tabs).getHeight();
        int pixalHeight = getActivity().getWindow().getDecorView().getHeight();
        i+=pixalHeight;
        // The minimum height keeps the content taller than the window, so the scroll view can
        // reach the requested offset even when the cards are short.
        lLayout.setMinimumHeight(i);
        scrollView.setScrollY(currentScrollY-scrollHeight);
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        if (mScrollTabHolder != null)
            mScrollTabHolder.onScroll(who, l, t, oldl, oldt, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only filled when the fragment is built through newInstance.
        position = getArguments().getInt(ARG_POSITION);
        // The cast requires the stored string to be a JSON object.
        mPost=(JsonObject)new JsonParser().parse(getArguments().getString(ARG_JSON));
        isFromProfile=getArguments().getBoolean(ARG_IS_FROM_PROFILE,false);
        mRecruitId=getArguments().getInt(ARG_RECRUIT_ID,0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Before the first successful load the click falls through to super and is not consumed.
        if (item.getItemId() == R.id.action_edit_profile) {
            if (dataLoaded){
                Intent i=new Intent(getActivity(), MainEditActivity.class);
                i.putExtra("RequestCode",3);
                // The response is posted as a sticky event, so the edit activity can still receive
                // it after it starts and subscribes.
                EventBus.getDefault().postSticky(clubProfileResponse);
                startActivityForResult(i, 0);
                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                return true;
            }else {
                return super.onOptionsItemSelected(item);
            }
        }else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK triggers a reload; any other result leaves the current cards as they are.
        if (resultCode == Activity.RESULT_OK) {
            infoTitle.setVisibility(View.GONE);
            detailsTitle.setVisibility(View.GONE);
            // Fresh card objects are built and both card views are hidden, so nothing stale shows
            // while the new load runs.
            initCard();
            pBar.setVisibility(View.VISIBLE);
            load();
        }
    }

    private void load(){
        // noCache makes every call go to the server, which the reload after an edit depends on.
        clubLoading = Ion.with(getActivity())
                .load(app.net.ServerOverride.rewrite("https://mobile.api.example/Club/GetClubProfile"))
                .noCache()
                .setJsonObjectBody(mPost)
                .as(new TypeToken<ClubProfileModels.Response>() {
                });
        clubLoading.setCallback((e, result) -> {
                    // Both failure branches check getActivity, because the callback can arrive
                    // after the fragment has been detached.
                    if (e != null) {
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Error loading club profile", Toast.LENGTH_LONG).show();
                    } else if (result != null && result.successInfo.isSuccess) {
                        // Kept for the edit item, which hands this exact response to the edit
                        // screen.
                        clubProfileResponse = result;
                        dataLoaded =true;
                        // Only the coach card receives isFromProfile and mRecruitId; the details
                        // card uses the data alone.
                        cardCoach.updateClubCoach(result.data,isFromProfile,mRecruitId);
                        cardDetails.updateClubDetails(result.data);

                        cardViewTop.setVisibility(View.VISIBLE);
                        // refreshCard runs after the update, so the view redraws with the new
                        // values.
                        cardViewTop.refreshCard(cardCoach);

                        cardViewBottom.setVisibility(View.VISIBLE);
                        cardViewBottom.refreshCard(cardDetails);
                        pBar.setVisibility(View.GONE);
                        infoTitle.setVisibility(View.VISIBLE);
                        detailsTitle.setVisibility(View.VISIBLE);
                    } else {
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Error loading club profile", Toast.LENGTH_LONG).show();
                    }
                });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is attached here because scrollView only exists once onCreateView has run.
        scrollView.setOnScrollChangedListener(this);
        initCard();
        load();
    }


    /**
     * The card views are looked up through the activity rather than this fragment's view, so their
     * ids must be present in the activity's hierarchy. Every call replaces cardCoach and
     * cardDetails with new instances.
     */
    private void initCard() {
        cardCoach = new ClubCoachCard(getActivity());
        cardCoach.init();

        cardDetails = new ClubDetailsCard(getActivity());
        cardDetails.init();

        cardViewTop = (CardViewNative) getActivity().findViewById(R.id.card_top);
        cardViewTop.setCard(cardCoach);
        cardViewTop.setVisibility(View.GONE);



        cardViewBottom = (CardViewNative) getActivity().findViewById(R.id.card_bottom);
        cardViewBottom.setCard(cardDetails);
        cardViewBottom.setVisibility(View.GONE);
    }
}
