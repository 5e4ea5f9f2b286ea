/*
 * Shows one pager page of a school profile as two cards, coach contacts and school contacts,
 * filled from a server response. The caller passes the request body and display strings through
 * the newInstance arguments, and onCreate reads them back. onCreateView inflates the layout with a
 * spinner, and onActivityCreated builds the cards and posts the request. onProfileLoaded fills and
 * reveals the cards and sets profileLoaded, which gates the edit menu action; a successful return
 * from the edit screen rebuilds the cards and reloads. Scroll changes go to a header listener
 * along with this page's position, and each scroll-position update registers the menu provider
 * again.
 */
package app.school.cards;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.future.ResponseFuture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;

import recruiting.models.SchoolModels.SchoolInfo;
import recruiting.models.SchoolModels.SchoolResponse;

import base.BaseFragment;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.edit.views.MainEditActivity;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

import androidx.core.view.MenuProvider;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;

public class SchoolProfileFragment extends BaseFragment implements NotifyingScrollView.OnScrollListener {
    private static final String POSITION_KEY = "position";
    private static final String SCHOOL_ADDRESS_KEY = "schoolAddress";
    private static final String SCHOOL_LOCATION_KEY = "schoolLocation";
    private static final String IS_FROM_PROFILE_KEY = "isFromProfile";
    private static final String RECRUIT_ID_KEY = "RecruitId";
    private static final String JSON_POST_KEY = "jsonpost";
    /**
     * Request body for the profile call, parsed in onCreate from the string stored in the
     * arguments.
     */
    private JsonObject profile;
    private String schoolAddress;
    private String schoolLocation;
    private LinearLayout cardLayout;
    private TextView coachInfoTitle, schoolDetailsTitle;
    private NotifyingScrollView scrollView;
    /**
     * The card-data fields hold card content and the CardViewNative fields are the views showing
     * it; setupCards replaces all four, so a reload after editing starts from fresh cards.
     */
    private CoachContactsCard topCardData;
    private CardViewNative topCard;
    private CardViewNative bottomCard;
    private SchoolContactsCard bottomCardData;
    private ProgressBarCircularIndeterminate progressBar;
    /**
     * Set only after a successful response, and the edit action does nothing until then. It is not
     * reset when a reload starts, so after an edit the previous schoolProfile stays editable while
     * the new one loads.
     */
    private boolean profileLoaded = false;
    private ActivityResultLauncher<Intent> editLauncher;
    private SchoolInfo schoolProfile;
    /**
     * Page index from the arguments, passed with each scroll event forwarded to the header
     * listener.
     */
    private int position;
    private boolean isFromProfile;
    private int RecruitId;
    /**
     * Future of the latest profile request; each loadProfile call replaces it.
     */
    private ResponseFuture<SchoolResponse> loadCall;

    /**
     * Registers the launcher that opens the edit screen; its result goes to onEditResult.
     */
    private void registerEditLauncher() {
        editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEditResult);
    }

    /**
     * Only RESULT_OK triggers a refresh. The titles hide, setupCards swaps in hidden empty cards,
     * and the spinner shows before the new request starts, so the screen looks like the first load
     * until onProfileLoaded runs. Any other result code leaves the current cards as they are.
     */
    private void onEditResult(ActivityResult result) {
        if(result.getResultCode() == Activity.RESULT_OK) {
            coachInfoTitle.setVisibility(View.GONE);
            schoolDetailsTitle.setVisibility(View.GONE);
            setupCards();
            progressBar.setVisibility(View.VISIBLE);
            loadProfile();
        }
    }

    /**
     * Ion callback for loadProfile. A transport error (ex set) and a null or unsuccessful response
     * each show a toast and return early, which leaves the spinner visible and the cards hidden.
     */
    private void onProfileLoaded(java.lang.Exception ex,recruiting.models.SchoolModels.SchoolResponse tmpProfile) {
        if (ex != null) {
            Toast.makeText(getActivity(), "Error loading profile", Toast.LENGTH_LONG).show();
            return;
        }

        if (tmpProfile == null || !tmpProfile.successInfo.success) {
            Toast.makeText(getActivity(), "Error loading profile", Toast.LENGTH_LONG).show();
            return;
        }

        // Both card-data objects are filled before refreshCard is called on their views. The
        // spinner goes away and the section titles appear only on this success path.
        schoolProfile = tmpProfile.data;
        profileLoaded = true;

        topCardData.loadCoachContacts(schoolProfile, isFromProfile, RecruitId);
        bottomCardData
                .loadSchoolContacts(schoolProfile, schoolAddress, schoolLocation);
        topCard.setVisibility(View.VISIBLE);
        topCard.refreshCard(topCardData);
        bottomCard.setVisibility(View.VISIBLE);
        bottomCard.refreshCard(bottomCardData);
        progressBar.setVisibility(View.GONE);
        coachInfoTitle.setVisibility(View.VISIBLE);
        schoolDetailsTitle.setVisibility(View.VISIBLE);
    }

    private void loadProfile(){
        // Posts the profile JSON as the request body and deserializes the reply into
        // SchoolResponse through a TypeToken; the URL goes through ServerOverride.rewrite first
        // and the callback is onProfileLoaded.
        loadCall = Ion.with(requireActivity())
                .load(app.net.ServerOverride.rewrite("https://mobile.app.example/School/GetSchoolProfile"))
                .setJsonObjectBody(profile)
                .as(new TypeToken<SchoolResponse>() {});

        loadCall.setCallback(this::onProfileLoaded);
    }

    /**
     * Packs every parameter into the arguments bundle. The JsonObject is stored as its string form
     * because a Bundle has no JsonObject type, and onCreate parses it back under the same key, so
     * jsonpost must be non-null.
     */
    public static SchoolProfileFragment newInstance(int position, JsonObject jsonpost, String schoolAddress, String schoolLocation, boolean isFromProfile, int RecruitId) {
        SchoolProfileFragment f = new SchoolProfileFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION_KEY, position);
        args.putString(SCHOOL_ADDRESS_KEY, schoolAddress);
        args.putString(SCHOOL_LOCATION_KEY, schoolLocation);
        args.putString(JSON_POST_KEY, jsonpost.toString());
        args.putBoolean(IS_FROM_PROFILE_KEY, isFromProfile);
        args.putInt(RECRUIT_ID_KEY, RecruitId);
        f.setArguments(args);
        return f;
    }

    private MenuProvider menuProvider = null;

    /**
     * Removing the previous provider first stops repeated calls, from onCreateView and from every
     * onScrollPositionChanged, from stacking duplicate providers on the activity.
     */
    private void setupMenu() {
        if(menuProvider != null) {
            requireActivity().removeMenuProvider(menuProvider);
        }

        menuProvider = new MenuProvider() {
            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // The edit item is consumed (returns true) even before the profile has loaded; it
                // just does nothing then. The profile is posted as a sticky EventBus event before
                // launch, so a subscriber that registers after the edit activity starts still
                // receives it, and RequestCode 2 travels as an intent extra.
                if(menuItem.getItemId() == R.id.action_edit_profile) {
                    if(profileLoaded) {
                        Intent intent = new Intent(getActivity(), MainEditActivity.class);
                        intent.putExtra("RequestCode", 2);

                        EventBus.getDefault().postSticky(schoolProfile);
                        editLauncher.launch(intent);
                        requireActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                // The pager's hidden page (setMenuVisibility(false)) adds nothing to the bar; the shown
                // one clears first, leaving only this fragment's menu items, not ones added by another tab.
                if (!isMenuVisible()) return;
                menu.clear();
                menuInflater.inflate(R.menu.menu_profile_fragment, menu);
            }
        };
        // Tied to the view lifecycle and limited to RESUMED, so the menu shows only while this
        // view is resumed and the provider is dropped when the view is destroyed.
        requireActivity().addMenuProvider(menuProvider, getViewLifecycleOwner(), androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    /**
     * Creates fresh card-data objects and attaches them to card views looked up through the
     * activity rather than this fragment's view, so card_top and card_bottom must resolve in the
     * activity's hierarchy. Both views stay hidden until onProfileLoaded shows them.
     */
    private void setupCards() {
        topCardData = new CoachContactsCard(getActivity());
        topCardData.init();

        bottomCardData = new SchoolContactsCard(getActivity());
        bottomCardData.init();

        topCard = (CardViewNative) requireActivity().findViewById(R.id.card_top);
        topCard.setCard(topCardData);
        topCard.setVisibility(View.GONE);

        bottomCard = (CardViewNative) requireActivity().findViewById(R.id.card_bottom);
        bottomCard.setCard(bottomCardData);
        bottomCard.setVisibility(View.GONE);
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Nothing is forwarded when no header listener is set.
        if (getHeaderScrollListener() != null) {
            getHeaderScrollListener().onScrollChanged(scrollView, x, y, oldx, oldy, position);
        }
    }

    @Override
    public void onScrollPositionChanged(int scrollY, int headerHeight) {
        // Sets a minimum height so short content can still scroll far enough to follow the shared
        // header. The value is decor height + tabs bottom - action bar height - tabs height; for example,
        // 1920 + 400 - 168 - 96 = 2056.
        int yOffset = requireActivity().getWindow().getDecorView().getHeight() + ((requireActivity()).findViewById(R.id.school_tabs).getBottom() - ((AppCompatActivity)requireActivity()).getSupportActionBar().getHeight() - (requireActivity()).findViewById(R.id.school_tabs).getHeight());
        cardLayout.setMinimumHeight(yOffset);
        // Scrolls this page to headerHeight - scrollY; for example, headerHeight 400 and scrollY
        // 150 give 250.
        scrollView.setScrollY(headerHeight - scrollY);
        // Registers the menu provider again on each position update; setupMenu removes the old one
        // first.
        setupMenu();
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        // Runs after onCreateView, so scrollView exists. setupCards comes before loadProfile
        // because onProfileLoaded writes into the card-data objects it creates.
        super.onActivityCreated(savedInstanceState);
        scrollView.setOnScrollChangedListener(this);
        setupCards();
        loadProfile();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every value comes from the bundle built in newInstance, and getArguments() is
        // dereferenced directly, so the fragment must be created through that factory. RecruitId
        // defaults to 0 and isFromProfile to false when absent.
        position = getArguments().getInt(POSITION_KEY);
        schoolAddress = getArguments().getString(SCHOOL_ADDRESS_KEY);
        schoolLocation = getArguments().getString(SCHOOL_LOCATION_KEY);
        profile = (JsonObject) JsonParser.parseString(getArguments().getString(JSON_POST_KEY));
        isFromProfile = getArguments().getBoolean(IS_FROM_PROFILE_KEY, false);
        RecruitId = getArguments().getInt(RECRUIT_ID_KEY, 0);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // The titles start hidden and the spinner visible; onProfileLoaded reverses both on
        // success.
        android.view.View swipeView = inflater.inflate(R.layout.fragment_school_profile_cards, container, false);
        cardLayout = swipeView.findViewById(R.id.card_profile_linear_layout);
        coachInfoTitle = swipeView.findViewById(R.id.coach_info_title);
        schoolDetailsTitle = swipeView.findViewById(R.id.school_details_title);
        coachInfoTitle.setVisibility(View.GONE);
        schoolDetailsTitle.setVisibility(View.GONE);
        scrollView = swipeView.findViewById(R.id.card_scrollview);
        progressBar = swipeView.findViewById(R.id.cardCoreProgress);
        progressBar.setVisibility(View.VISIBLE);

        // The launcher is registered here, before any edit click can reach editLauncher.launch.
        setupMenu();
        registerEditLauncher();

        return swipeView;
    }
}
