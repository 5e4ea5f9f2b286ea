/*
 * Fragment page that shows one SchoolEvalCard and, the first time the page becomes visible,
 * fetches the prospect's recruiting status and binds the result into that card. The prospect,
 * position and recruit id travel in the arguments, so a re-created fragment can restore them in
 * onCreate. Scroll changes are passed to a header listener tagged with this page's position.
 * onScrollPositionChanged syncs the page's scroll offset, enforces a minimum content height and
 * registers a menu provider that clears the menu.
 */
package app.school.cards;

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

import app.download.ApiHelper;
import app.download.JsonBodyRequest;


import base.BaseFragment;
import it.gmariotti.cardslib.library.internal.Card;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

import androidx.core.view.MenuProvider;

import recruiting.models.RecruitingStatus;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class SchoolLogFragment extends BaseFragment implements NotifyingScrollView.OnScrollChangedListener {
    /**
     * newInstance sets this directly; when it is null, as after re-creation, onCreate falls back
     * to the JSON copy in the arguments.
     */
    protected BaseModels.Prospect prospect;
    /**
     * Page index sent with every scroll event so the header listener knows which page scrolled.
     */
    private int position;

    private LinearLayout cardContainer;
    private NotifyingScrollView scrollView;
    private SchoolEvalCard logCard;

    /**
     * Guards setUserVisibleHint so the status request is sent at most once per fragment instance.
     */
    private boolean hasLoaded = false;

    private static final String ARG_POSITION = "position";
    /**
     * Read from the arguments, so each instance keeps its own id across re-creation.
     */
    private int recruitId;

    /**
     * prospect is kept in the field and, as JSON, in the arguments. position goes in the arguments
     * so onCreate can read it back.
     */
    public static SchoolLogFragment newInstance(int position, int recruitId, BaseModels.Prospect c) {
        SchoolLogFragment f = new SchoolLogFragment();
        f.prospect = c;
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putString("prospect", new Gson().toJson(c));
        b.putInt("recruitId", recruitId);
        f.setArguments(b);

        return f;
    }

    public SchoolLogFragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment is expected to be created through
        // newInstance.
        this.position = getArguments().getInt("position");
        this.recruitId = getArguments().getInt("recruitId");
        if (this.prospect == null) {
            this.prospect = new Gson().fromJson(getArguments().getString("prospect"), BaseModels.Prospect.class);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_school_log_cards, container, false);
        this.cardContainer = rootView.findViewById(R.id.card_school_log_linear_layout);
        this.scrollView = rootView.findViewById(R.id.card_school_log_scrollview);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.scrollView.setOnScrollChangedListener(this);
        // setupLogCard looks up the card view in the activity, so it runs here, once both the
        // activity and this view exist.
        this.setupLogCard();
    }

    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The view must exist for scrollView to be set, a context is needed for the request, and
        // the flag keeps the request from repeating.
        if (this.isVisible() && this.getContext() != null && visible && !hasLoaded) {
            // Posting runs the 1 px scroll after the current layout pass instead of immediately.
            scrollView.post(new Runnable() {
                public void run() {
                     SchoolLogFragment.this.scrollView.scrollTo(0, 1);
                }
            });
            JsonObject p = new JsonObject();
            p.addProperty("SessionHashKey", prospect.sessionHashKey);
            p.addProperty("SportID", prospect.sportId);
            // The request body carries the session hash key and the sport id; the callback
            // receives either an exception or the parsed response.
            new ApiHelper().execute(getContext(), new JsonBodyRequest<RecruitingStatus.StatusResponse>("https://mobile.recruiting.example/Prospect/GetRecruitingInfo", p, RecruitingStatus.StatusResponse.class), (e, r) -> {
                SchoolLogFragment.this.handleLoadResult(e, r);
            });
            // The flag is set right after sending, before any result arrives, so a failed request
            // is not sent again on later visibility changes.
            hasLoaded = true;
        }
    }

    private MenuProvider menuProvider = null;
    private void registerMenuProvider() {

        // Remove the previous one if it is not null
        if (menuProvider != null) {
            requireActivity().removeMenuProvider(menuProvider);
        }

        menuProvider = new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                // Clearing the menu removes every item while this page's view is resumed.
                menu.clear();
            }
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                return false;
            }
        };

        // Tied to the view lifecycle, the provider is active only while the view is RESUMED and
        // goes away when the view is destroyed.
        requireActivity().addMenuProvider(menuProvider, getViewLifecycleOwner(), androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {
        // When no header listener is set, scroll events are ignored.
        if (getHeaderScrollListener() != null) {
            getHeaderScrollListener().onScrollChanged(scrollView, l, t, oldl, oldt, this.position);
        }

    }

    @Override
    public void onScrollPositionChanged(int topCard, int scrollY) {
        int cardMinHeight = 0;
        int screenHeight = getActivity().getWindow().getDecorView().getHeight(); // Full screen value

        // Screen height plus the tab bar's bottom, minus the action bar and tab bar heights
        cardMinHeight = screenHeight +
                (getActivity().findViewById(R.id.school_tabs).getBottom() -
                        ((AppCompatActivity)getActivity()).getSupportActionBar().getHeight() -
                        getActivity().findViewById(R.id.school_tabs).getHeight());

        // With a 1920 px screen, tab bottom 400, action bar height 168 and tab height 112, the minimum is
        // 1920 + (400 - 168 - 112) = 2040.
        this.cardContainer.setMinimumHeight(cardMinHeight);
        // The page scrolls to the shared offset minus topCard; for example, scrollY 500 with
        // topCard 120 gives 380.
        this.scrollView.setScrollY(scrollY - topCard);
        // This runs on every position change; registerMenuProvider removes the previous provider
        // first, so only one stays registered.
        this.registerMenuProvider();
    }

    private void setupLogCard() {
        // recruitId comes from the arguments, so the card's buttons open pages for this recruit.
        logCard = new SchoolEvalCard(getActivity(), R.layout.card_school_log_view, recruitId);
        Card parent = logCard;
        // The card view is found through the activity rather than through this fragment's root
        // view.
        CardViewNative cardLayout = (CardViewNative)getActivity().findViewById(R.id.card_school_log_main);
        cardLayout.setCard(parent);
    }

    /**
     * An exception, an unsuccessful response or missing data all show the same failure toast; only
     * a successful response with data reaches the card.
     */
    private void handleLoadResult(Exception e, RecruitingStatus.StatusResponse r) {
        if (e != null) {
            Toast.makeText(getContext(), R.string.load_prospect_log_fail_message, Toast.LENGTH_LONG).show();
        } else {
            if (r != null && r.successInfo.success && r.data != null) {
                // logCard stays null until onActivityCreated runs setupLogCard.
                if (this.logCard != null) {
                    this.logCard.bindEvalInfo(r.data);
                }
            } else {
                Toast.makeText(getContext(), R.string.load_prospect_log_fail_message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
