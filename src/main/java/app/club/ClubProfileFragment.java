/*
 * Shows a club profile as two cards, coach details on top and club details below, filled from one
 * network request. onCreate reads the arguments that newInstance wrote, and onCreateView inflates
 * the layout, adds the menu and registers the edit result launcher. onActivityCreated then builds
 * the cards and sends the request, and onProfileLoaded binds the response to both cards and
 * reveals them, with only a progress bar shown before that. The edit menu item passes the loaded
 * profile to MainEditActivity as a sticky EventBus event. A successful edit result rebuilds the
 * cards and fetches the profile again.
 */
package app.club;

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

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.NonNull;

import com.koushikdutta.ion.Ion;

import androidx.activity.result.ActivityResultLauncher;

import com.koushikdutta.ion.future.ResponseFuture;

import base.BaseFragment;
import app.base.OnHeaderScrollListener;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import androidx.activity.result.contract.ActivityResultContracts;

import it.gmariotti.cardslib.library.view.CardViewNative;

import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.edit.views.MainEditActivity;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

import androidx.core.view.MenuProvider;

import org.greenrobot.eventbus.EventBus;

import recruiting.models.ClubModels;

import com.google.gson.reflect.TypeToken;


public class ClubProfileFragment extends BaseFragment implements NotifyingScrollView.OnScrollListener {
   private static final String IS_FROM_PROFILE_KEY = "isFromProfile";
   private static final String JSON_POST_KEY = "jsonpost";
   private static final String POSITION_KEY = "position";
   private static final String RECRUIT_ID_KEY = "RecruitId";
   private CoachInfoCard coachCard;
   private TextView coachInfoTitle;
   private ClubModels.ClubResponse clubProfile;
   private ClubInfoCard clubCard;
   private TextView clubDetailsTitle;
   private LinearLayout contentLayout;
   private boolean isFromProfile;
   /**
    * Set only after a successful load; until then the edit menu item does nothing.
    */
   private boolean hasProfile = false;
   /**
    * Kept so that setupMenu can remove the previous provider before it adds a new one.
    */
   private MenuProvider menuProvider = null;
   /**
    * The value read from the "position" argument; it is passed to the header scroll listener with
    * each scroll event.
    */
   private int position;
   /**
    * The request body, parsed from the JSON string in the arguments and sent unchanged on every
    * reload.
    */
   private JsonObject requestModel;
   private int recruitId;
   private ProgressBarCircularIndeterminate progressBar;
   /**
    * The latest profile request; each requestProfile call replaces it.
    */
   private ResponseFuture<ClubModels.ClubResponse> profileCall;
   private ActivityResultLauncher<Intent> resultLauncher;
   private NotifyingScrollView scrollView;
   private CardViewNative topCard;
   private CardViewNative bottomCard;

   /**
    * Runs when the request completes. A transport error, a null response or a false
    * successInfo.success only shows a toast, and only while the fragment is attached. In those
    * cases the progress bar stays visible and the cards stay hidden.
    */
   private void onProfileLoaded(Exception error, ClubModels.ClubResponse response) {
      if (error != null) {
         if (this.getActivity() != null)
            Toast.makeText(this.getActivity(), "Error loading club profile", Toast.LENGTH_LONG).show();
      } else {
         // On success the response is kept for the edit screen and both cards are bound to
         // response.data, then swapped in with refreshCard, and the titles replace the spinner.
         // successInfo must be present, or this line throws.
         if (response != null && response.successInfo.success) {
            clubProfile = response;
            hasProfile = true;
            coachCard.bindCoachData(response.data, isFromProfile, recruitId);
            clubCard.bindClubData(response.data);
            topCard.setVisibility(View.VISIBLE);
            topCard.refreshCard(coachCard);
            bottomCard.setVisibility(View.VISIBLE);
            bottomCard.refreshCard(clubCard);
            progressBar.setVisibility(View.GONE);
            coachInfoTitle.setVisibility(View.VISIBLE);
            clubDetailsTitle.setVisibility(View.VISIBLE);
         } else {
            if (this.getActivity() != null)
               Toast.makeText(this.getActivity(), "Error loading club profile", Toast.LENGTH_LONG).show();
         }

      }
   }

   private void onEditResult(ActivityResult result) {
      // -1 is Activity.RESULT_OK; any other result, such as a cancelled edit, leaves the current
      // cards as they are.
      if (result.getResultCode() == -1) {
         coachInfoTitle.setVisibility(View.GONE);
         clubDetailsTitle.setVisibility(View.GONE);
         // New card objects are built so that their adapters start empty, because binding into the
         // old cards again would append every row a second time.
         this.setupCards();
         progressBar.setVisibility(View.VISIBLE);
         this.requestProfile();
      }

   }

   private void registerResultLauncher() {
      ClubProfileFragment fragment = this;
      // Registered from onCreateView, which runs before the fragment is started, as the Activity
      // Result API requires.
      resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (received) -> {
         fragment.onEditResult(received);
      });
   }

   private void requestProfile() {
      ClubProfileFragment fragment = this;
      // Sends requestModel as the JSON body and parses the reply into a ClubResponse. The callback
      // below receives either an exception or the parsed response.
      profileCall = Ion.with(this.requireActivity())
              .load(app.net.ServerOverride.rewrite("https://mobile.api.example/Club/GetClubProfile"))
              .setJsonObjectBody(requestModel)
              .as(new TypeToken<ClubModels.ClubResponse>() {});
      profileCall.setCallback((error, data) -> fragment.onProfileLoaded(error, data));

   }

   /**
    * The argument keys written here must match the literal keys onCreate reads. The request body
    * travels as a JSON string and is parsed again in onCreate.
    */
   public static app.club.ClubProfileFragment newInstance(int position, JsonObject requestParams, boolean isFromProfile, int recruitId) {
      app.club.ClubProfileFragment fragment = new app.club.ClubProfileFragment();
      Bundle arguments = new Bundle();
      arguments.putInt("position", position);
      arguments.putString("jsonpost", requestParams.toString());
      arguments.putBoolean("isFromProfile", isFromProfile);
      arguments.putInt("RecruitId", recruitId);
      fragment.setArguments(arguments);
      return fragment;
   }

   private void setupCards() {
      // Each card is initialised before it is attached, and both card views stay hidden until
      // onProfileLoaded has data. The views are looked up on the activity, so the fragment's
      // layout must already be attached; that is why this first runs from onActivityCreated.
      coachCard = new CoachInfoCard(this.getActivity());
      coachCard.init();
      clubCard = new ClubInfoCard(this.getActivity());
      clubCard.init();
      topCard = (CardViewNative)this.requireActivity().findViewById(R.id.card_top);
      topCard.setCard(coachCard);
      topCard.setVisibility(View.GONE);
      bottomCard = (CardViewNative)this.requireActivity().findViewById(R.id.card_bottom);
      bottomCard.setCard(clubCard);
      bottomCard.setVisibility(View.GONE);
   }

   private void setupMenu() {
      // setupMenu runs again on every scroll position change, so the old provider is removed first
      // to avoid stacking duplicate edit items.
      if (menuProvider != null) {
         this.requireActivity().removeMenuProvider(menuProvider);
      }

      menuProvider = new MenuProvider() {
         @Override
         public boolean onMenuItemSelected(@NonNull MenuItem item) {
            // Only the edit item is handled, and only once a profile has loaded; every other case
            // returns false so that other handlers can take the item.
            if (item.getItemId() == R.id.action_edit_profile && hasProfileLoaded(app.club.ClubProfileFragment.this)) {
               Intent editIntent = new Intent(ClubProfileFragment.this.getActivity(), MainEditActivity.class);
               editIntent.putExtra("RequestCode", 3);
               // Posted sticky, so the edit screen still receives the profile when it subscribes
               // after this post.
               EventBus.getDefault().postSticky(clubProfile);
               getResultLauncher(app.club.ClubProfileFragment.this).launch(editIntent);
               // Called right after launch so that the edit screen slides up from the bottom.
               app.club.ClubProfileFragment.this.requireActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
               return true;
            } else {
               return false;
            }
         }

         @Override
         public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
            // Clears whatever the menu holds before inflating, so this fragment's items replace
            // the previous contents.
            menu.clear();
            inflater.inflate(R.menu.menu_profile_fragment, menu);
         }
      };
      // Tied to the view lifecycle at RESUMED: the items show only while the fragment is resumed,
      // and the provider goes away when the view is destroyed.
      this.requireActivity().addMenuProvider(menuProvider, this.getViewLifecycleOwner(), androidx.lifecycle.Lifecycle.State.RESUMED);
   }

   static boolean hasProfileLoaded(ClubProfileFragment fragment) {
      return fragment.hasProfile;
   }

   static ActivityResultLauncher<Intent> getResultLauncher(ClubProfileFragment fragment) {
      return fragment.resultLauncher;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Routes this view's scroll changes to onScrollChanged below.
      scrollView.setOnScrollChangedListener(this);
      setupCards();
      requestProfile();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The arguments must be present; for a fragment not made through newInstance, getArguments()
      // is null and this line throws.
      position = this.getArguments().getInt("position");
      // The stored string must parse to a JSON object, or the cast fails.
      requestModel = (JsonObject) JsonParser.parseString(this.getArguments().getString("jsonpost"));
      isFromProfile = this.getArguments().getBoolean("isFromProfile", false);
      recruitId = this.getArguments().getInt("RecruitId", 0);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.fragment_club_profile_cards, container, false);
      contentLayout = root.findViewById(R.id.card_profile_linear_layout);
      coachInfoTitle = root.findViewById(R.id.coach_info_title);
      clubDetailsTitle = root.findViewById(R.id.club_details_title);
      // The titles stay hidden and the spinner shows until the profile arrives.
      coachInfoTitle.setVisibility(View.GONE);
      clubDetailsTitle.setVisibility(View.GONE);
      scrollView = root.findViewById(R.id.card_scrollview);
      progressBar = root.findViewById(R.id.cardCoreProgress);
      progressBar.setVisibility(View.VISIBLE);
      setupMenu();
      registerResultLauncher();
      return root;
   }

   @Override
   public void onScrollChanged(ScrollView view, int left, int top, int oldLeft, int oldTop) {
      // When no header listener is set, scroll events are dropped.
      OnHeaderScrollListener listener = getHeaderScrollListener();
      if (listener != null) {
         listener.onScrollChanged(view, left, top, oldLeft, oldTop, position);
      }
   }

   @Override
   public void onScrollPositionChanged(int offset, int scrollY) {
      // Minimum height is the window height plus the tabs' bottom, minus the action bar height and
      // the tabs' height; for example, 1920 + 400 - 168 - 96 = 2056 px. The cast expects an
      // AppCompatActivity with a support action bar, or this throws.
      int height = this.requireActivity().getWindow().getDecorView().getHeight();
      Activity activity = this.requireActivity();
      int tabsId = R.id.club_tabs;
      // stretch the content so it can scroll below the action bar and the club tabs
      height += activity.findViewById(tabsId).getBottom() - ((AppCompatActivity)this.requireActivity()).getSupportActionBar().getHeight() - this.requireActivity().findViewById(tabsId).getHeight();
      contentLayout.setMinimumHeight(height);
      // Aligns this tab's scroll with the shared header: a scrollY of 500 and an offset of 200
      // scroll to 300.
      scrollView.setScrollY(scrollY - offset);
      // Registers the menu again, replacing the previous provider.
      setupMenu();
   }
}
