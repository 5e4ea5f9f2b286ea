/*
 * Shows a prospect's history in a card on one scrolling tab, fetching it over HTTP the first time
 * the tab becomes visible. newInstance stores the tab position and the JSON request body as
 * arguments, and onCreate reads them back. onCreateView inflates the layout and shows the spinner,
 * onActivityCreated attaches the scroll listener and builds the card, and setUserVisibleHint then
 * posts the request. A ReloadHistoryEvent received while the fragment is started clears the loaded
 * flag, so the next time the tab is shown the history is fetched again. Scroll changes are passed
 * to the shared tab holder, tagged with this tab's position.
 */
package jumpforward.feature.zentezo.profile.views.core;

import android.os.Bundle;
import android.view.LayoutInflater;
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

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.profile.data.TortaRexHistoryModels;
import jumpforward.feature.zentezo.profile.event.ReloadHistoryEvent;
import jumpforward.foundation.resources.widget.NotifyingScrollView;
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileHistoryFragment extends ScrollTabHolderFragment implements NotifyingScrollView.OnScrollChangedListener {

    /**
     * Argument keys. The request body is stored as its string form and parsed back into a
     * JsonObject in onCreate.
     */
    private static final String ARG_POSITION = "position";
    private static final String ARG_JSON = "jsonpost";

    /**
     * Blocks repeat requests from setUserVisibleHint. It is set once a request is sent and cleared
     * only by onReloadHistoryEvent.
     */
    private boolean _hasLoadedOnce= false;

    private CardViewNative cardViewHistory;
    private ProfileHistoryCard cardHistory;
    /**
     * Pending Ion request. Its result reaches the UI only through the callback set in
     * setUserVisibleHint.
     */
    private Future<TortaRexHistoryModels.Response> historyLoading;
    private NotifyingScrollView scrollView;
    private LinearLayout lLayout;
    private ProgressBarCircularIndeterminate pBar;
    private int position;

    private JsonObject mPost;

    /**
     * post must not be null, because its toString is stored in the arguments.
     */
    public static ProfileHistoryFragment newInstance(int position , JsonObject post) {
        ProfileHistoryFragment f = new ProfileHistoryFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString(ARG_JSON, post.toString());
        f.setArguments(b);

        return f;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is subscribed only between onStart and onStop, so a plain EventBus post
        // made outside that window never reaches onReloadHistoryEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onReloadHistoryEvent(ReloadHistoryEvent event) {
        // Only marks the data stale. The new request waits for the next setUserVisibleHint(true)
        // call while the tab is visible.
        _hasLoadedOnce=false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_profile_history_cards, container, false);
        lLayout = v.findViewById(R.id.card_history_linear_layout);
        scrollView = v.findViewById(R.id.card_history_scrollview);
        pBar = v.findViewById(R.id.cardHistoryProgress);
        // The spinner stays up until a successful response hides it. A failed load leaves it
        // showing next to the error toast.
        pBar.setVisibility(View.VISIBLE);
        return v;
    }

    @Override
    public void adjustScroll(int scrollHeight, int adjustScroll) {
        // The height is the decor height plus (tabs bottom − action bar height − tabs height). For
        // example, 1920 + (400 − 168 − 144) = 2008. This keeps short content tall enough to scroll
        // under the shared header.
        int heightToMake = (int)(getActivity().getWindow().getDecorView().getHeight() + (  getActivity().findViewById(R.id.tabs).getBottom() - ((AppCompatActivity)(getActivity())).getSupportActionBar().getHeight() - getActivity().findViewById(R.id.tabs).getHeight()) ) ;

        lLayout.setMinimumHeight(heightToMake );
        // Applies the holder's offset. With adjustScroll 300 and scrollHeight 100, the list
        // scrolls to y = 200.
        scrollView.setScrollY(adjustScroll - scrollHeight);
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        // Passing position lets the holder tell which tab reported the scroll.
        if (mScrollTabHolder != null) {
            mScrollTabHolder.onScroll(who, l, t, oldl, oldt, position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance. Without them getArguments() returns null and
        // this line throws.
        position = getArguments().getInt(ARG_POSITION);
        // The cast requires the stored text to be a JSON object. An array or a primitive would
        // throw ClassCastException.
        mPost =  (JsonObject) new JsonParser().parse(getArguments().getString(ARG_JSON));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isVisible() is false until the view is attached, so a hint that arrives before
        // onCreateView loads nothing.
        if (isVisible() && isVisibleToUser && !_hasLoadedOnce) {

            scrollView.post(new Runnable(){
                @Override
                public void run() {
                    // Posted so it runs after layout. The one-pixel scroll triggers
                    // onScrollChanged, which reports this tab to the holder.
                    scrollView.scrollTo(0, 1);
                }
            });

            pBar.setVisibility(View.VISIBLE);
            // cardViewHistory is assigned in initCard, so this needs onActivityCreated to have run
            // first.
            cardViewHistory.setVisibility(View.GONE);



            // noCache forces a network round trip on each load. Gson fills the Response type from
            // the reply.
            historyLoading = Ion.with(getActivity())
                    .load(app.net.ServerOverride.rewrite("https://mobile.recruit-api.example/Prospect/GetProspectHistory"))
                    .noCache()
                    .setJsonObjectBody(mPost)

                    .as(new TypeToken<TortaRexHistoryModels.Response>() {
                    });
                    historyLoading.setCallback((e, profileHistory) -> {
                        // The callback can arrive after the fragment has detached. With no
                        // activity it returns before touching the views or showing a toast.
                        if (getActivity() == null) return;
                        if (e != null) {
                            Toast.makeText(getActivity(), "Error loading profile history", Toast.LENGTH_LONG).show();
                        } else {
                            // A null response and a success flag of false both end in the same
                            // toast as a transport error.
                            if (profileHistory != null && profileHistory.successInfo.isSuccess ) {
                                cardHistory.updateProfileHistory(profileHistory.data);
                                cardViewHistory.refreshCard(cardHistory);
                                pBar.setVisibility(View.GONE);
                                cardViewHistory.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                Toast.makeText(getActivity(), "Error loading profile history", Toast.LENGTH_LONG).show();
                            }
                        }
                    });


            // Set as soon as the request is sent, not when it succeeds, so a failed load is not
            // retried until a reload event arrives.
            _hasLoadedOnce = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        scrollView.setOnScrollChangedListener(this);

        initCard();
    }

    private void initCard()
    {
        cardHistory = new ProfileHistoryCard(getActivity());
        cardHistory.init();

        cardViewHistory = (CardViewNative) getActivity().findViewById(R.id.card_history_main);
        cardViewHistory.setCard(cardHistory);
        cardViewHistory.setVisibility(View.GONE);

    }
}
