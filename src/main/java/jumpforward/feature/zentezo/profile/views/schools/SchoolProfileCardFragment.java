/*
 * A tab page that loads a school's profile from the server and shows it in two cards: a coach card
 * on top and a SchoolDetailsCard below. newInstance packs the request JSON as text, along with the
 * address, location, tab position, a from-profile flag and a recruit id; onCreate restores them.
 * onActivityCreated creates fresh, hidden cards and starts load, whose callback fills the cards,
 * reveals them and hides the spinner. The edit menu item hands the loaded data to MainEditActivity
 * through a sticky EventBus post, and an OK result repeats the create-and-load cycle.
 */
package jumpforward.feature.zentezo.profile.views.schools;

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
import jumpforward.feature.zentezo.profile.data.SchoolProfileModels;
import jumpforward.foundation.resources.widget.NotifyingScrollView;
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment;

import org.greenrobot.eventbus.EventBus;

public class SchoolProfileCardFragment extends ScrollTabHolderFragment implements NotifyingScrollView.OnScrollChangedListener {
    private static final String ARG_POSITION = "position";
    private static final String ARG_SCHOOL_ADDRESS = "schoolAddress";
    private static final String ARG_SCHOOL_LOCATION = "schoolLocation";
    private static final String ARG_JSON = "jsonpost";
    private static final String ARG_IS_FROM_PROFILE = "isFromProfile";
    private static final String ARG_RECRUIT_ID = "RecruitId";
    private int position;
    private String schoolAddress;
    private String schoolLocation;
    private boolean isFromProfile;
    private int mRecruitId;
    /**
     * The request body sent on every load, parsed once in onCreate.
     */
    private JsonObject mPost;
    private SchoolProfileModels.SchoolProfileDataModel mResponse;
    private NotifyingScrollView scrollView;
    private LinearLayout lLayout;
    private CardViewNative cardViewTop;
    private CardViewNative cardViewBottom;
    private TextView infoTitle;
    private TextView detailsTitle;
    private ProgressBarCircularIndeterminate pBar;
    /**
     * Becomes true only after a successful load; until then, the edit menu item does nothing here.
     */
    private boolean dataLoaded=false;
    private Future<SchoolProfileModels.Response> schoolLoading;
    private SchoolCoachCard cardCoach;
    private SchoolDetailsCard cardDetails;

    public static SchoolProfileCardFragment newInstance( int position, JsonObject post, String address, String location, boolean fromProfile, int recruitId ) {
        SchoolProfileCardFragment f = new SchoolProfileCardFragment();
        Bundle b = new Bundle();
        b.putInt( ARG_POSITION, position );
        b.putString( ARG_SCHOOL_ADDRESS, address );
        b.putString( ARG_SCHOOL_LOCATION, location );
        // A JsonObject can't go into a Bundle, so it is stored as its JSON text and parsed back in
        // onCreate.
        b.putString( ARG_JSON, post.toString() );
        b.putBoolean(ARG_IS_FROM_PROFILE, fromProfile);
        b.putInt( ARG_RECRUIT_ID, recruitId);
        f.setArguments( b );
        return f;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View scrollTabHolderFragment = inflater.inflate( R.layout.fragment_school_profile_cards, container, false );

        lLayout     = scrollTabHolderFragment.findViewById( R.id.card_profile_linear_layout);
        infoTitle   = scrollTabHolderFragment.findViewById( R.id.coach_info_title);
        detailsTitle= scrollTabHolderFragment.findViewById( R.id.school_details_title);
        // The titles stay hidden and the spinner stays shown until a load succeeds.
        infoTitle.setVisibility(View.GONE);
        detailsTitle.setVisibility(View.GONE);
        scrollView  = scrollTabHolderFragment.findViewById( R.id.card_scrollview );
        pBar        = scrollTabHolderFragment.findViewById( R.id.cardCoreProgress);
        pBar.setVisibility(View.VISIBLE);

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu( true );
        return scrollTabHolderFragment;
    }

    @Override
    public void adjustScroll( int scrollHeightTabs, int currentScrollY ) {
        int rootParentHeight = getActivity().getWindow().getDecorView().getHeight();
        final int visibleToolbarBottom = getActivity().findViewById( R.id.school_tabs ).getBottom() - ( (AppCompatActivity) getActivity() ).getSupportActionBar().getHeight() - getActivity().findViewById( R.id.school_tabs ).getHeight();
        int minHeight = rootParentHeight + visibleToolbarBottom;
        lLayout.setMinimumHeight( minHeight );

        scrollView.setScrollY( currentScrollY - scrollHeightTabs);
    }

    @Override
    public void onScrollChanged( ScrollView scrollView, int i, int i1, int i2, int i3 ) {
        if ( mScrollTabHolder != null ) {
            mScrollTabHolder.onScroll( scrollView, i, i1, i2, i3, position );
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        position        = getArguments().getInt( ARG_POSITION );
        schoolAddress   = getArguments().getString( ARG_SCHOOL_ADDRESS );
        schoolLocation  = getArguments().getString( ARG_SCHOOL_LOCATION );
        JsonParser parser = new JsonParser();
        // The cast holds because newInstance always stores the text of a JsonObject.
        mPost           = (JsonObject) parser.parse(getArguments().getString( ARG_JSON ));
        isFromProfile   = getArguments().getBoolean(ARG_IS_FROM_PROFILE, false);
        mRecruitId      = getArguments().getInt(ARG_RECRUIT_ID, 0);
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
        inflater.inflate( R.menu.menu_profile_fragment, menu );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        if ( item.getItemId() == R.id.action_edit_profile ) {
            if ( dataLoaded ) {
                Intent intent = new Intent( getActivity(), MainEditActivity.class );
                intent.putExtra( "RequestCode", 2 );
                // postSticky keeps the event on the bus, so MainEditActivity can still receive
                // mResponse after it starts and registers.
                EventBus.getDefault().postSticky(mResponse);
                // onActivityResult ignores the request code, so any OK result from this or another
                // started activity triggers a reload.
                startActivityForResult(intent, 0);
                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                return true;
            }
            return super.onOptionsItemSelected( item );
        }
        return super.onOptionsItemSelected( item );
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        // The reload runs in a fixed order: titles are hidden, initCard replaces both cards and
        // hides their views, the spinner is shown, and then load fetches again.
        if (resultCode==Activity.RESULT_OK) {
            infoTitle.setVisibility(View.GONE);
            detailsTitle.setVisibility(View.GONE);
            initCard();
            pBar.setVisibility(View.VISIBLE);
            load();
        }
    }

    private void load() {
        // Sends mPost as the JSON body with noCache, so each reload asks the server afresh, and
        // parses the reply into a Response.
        schoolLoading   = Ion.with(getActivity())
                .load(app.net.ServerOverride.rewrite("https://mobile.schoolapp.example/School/GetSchoolProfile"))
                .noCache()
                .setJsonObjectBody(mPost)
                .as(new TypeToken<SchoolProfileModels.Response>() {
                });
        schoolLoading.setCallback((e, response) -> {
            // The reply can arrive after the fragment is detached; with no activity, the UI is
            // left untouched.
            if (getActivity() == null) return;
            if (e != null) {
                Toast.makeText(getActivity(), "Error loading profile", Toast.LENGTH_LONG).show();
                return;
            }
            // Success needs both a non-null response and successInfo.isSuccess. On any failure, a
            // toast is shown, the spinner keeps spinning and dataLoaded keeps its value.
            if (response != null && response.successInfo.isSuccess) {
                mResponse = response.data;
                dataLoaded=true;
                // Both cards are the ones made by the latest initCard, so the rows are appended to
                // empty lists.
                cardCoach.updateSchoolCoach(mResponse, isFromProfile, mRecruitId);
                cardDetails.updateSchoolDetails(mResponse, schoolAddress, schoolLocation);

                cardViewTop.setVisibility(View.VISIBLE);
                // refreshCard rebinds the view so that it shows the card's new content.
                cardViewTop.refreshCard(cardCoach);

                cardViewBottom.setVisibility(View.VISIBLE);
                cardViewBottom.refreshCard(cardDetails);

                pBar.setVisibility(View.GONE);
                infoTitle.setVisibility(View.VISIBLE);
                detailsTitle.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(getActivity(), "Error loading profile", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        scrollView.setOnScrollChangedListener( this );
        // initCard must run before load, so the callback finds both cards and card views set.
        initCard();
        load();
    }

    /**
     * Creates new card objects on every call, so a reload never appends rows to the previous
     * cards.
     */
    private void initCard() {
        cardCoach       = new SchoolCoachCard(getActivity());
        cardCoach.init();
        cardDetails     = new SchoolDetailsCard(getActivity());
        cardDetails.init();

        // Both card views are found through the activity and stay hidden until a load succeeds.
        cardViewTop     = (CardViewNative) getActivity().findViewById( R.id.card_top );
        cardViewTop.setCard(cardCoach);
        cardViewTop.setVisibility(View.GONE);

        cardViewBottom  = (CardViewNative) getActivity().findViewById(R.id.card_bottom);
        cardViewBottom.setCard(cardDetails);
        cardViewBottom.setVisibility(View.GONE);
    }
}
