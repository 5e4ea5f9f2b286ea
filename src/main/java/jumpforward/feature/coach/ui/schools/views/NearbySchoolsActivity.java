/*
 * Shows nearby schools as map markers and as a list in a sliding panel, searched around either the
 * device location or the current map center within a radius picked from a dialog. onCreate reads
 * the saved radius and the device location, builds the UI and asks for the map. onMapReady sets
 * mapReady, which loadSchools requires before it posts a request. onSchoolsLoaded fills the list
 * and markers, fits the camera and re-enables the distance button. The searchingThisArea flag is
 * set by the search button, read by loadSchools and onSchoolsLoaded, and cleared at the end of
 * every load result.
 */
package jumpforward.feature.coach.ui.schools.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.model.prospect.SchoolModels.SchoolListResponse;
import app.model.prospect.SchoolModels.SchoolLocation;
import app.params.MainSchoolProfileParam;
import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.download.RequestTask;
import session.SessionStore;
import app.util.LocationPermissionUtils;
import featureapi.ZenteZoFeatureApi;
import coach.schools.list.NearbySchoolsAdapter;
import com.google.gson.JsonObject;
import dialog.LoadingDialog;

import java.util.Arrays;
import java.util.List;

import jumpforward.feature.coach.R;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class NearbySchoolsActivity extends JFBaseActivity implements OnMapReadyCallback, GoogleMap.OnCameraChangeListener {

    /**
     * Stores the first fix it receives and then unregisters itself. It updates only
     * currentLocation; loads read lastLatitude and lastLongitude, which only updateLastLocation
     * sets.
     */
    private class LocationUpdateListener implements LocationListener {
        public void onLocationChanged(Location location) {
            currentLocation = location;

            locationManager.removeUpdates(this);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        public void onProviderEnabled(String provider) {

        }

        public void onProviderDisabled(String provider) {

        }
    }


    private class MapClickListener implements GoogleMap.OnMapClickListener {

        @Override public void onMapClick(LatLng latLng) {
            // map clicks are ignored
        }
    }


    private class SearchAreaClickListener implements View.OnClickListener {

        @Override public void onClick(View v) {
            // Makes loadSchools and onSchoolsLoaded use the camera center instead of the device
            // location. onSchoolsLoaded resets it after each load.
            if (schoolsTask != null && !schoolsTask.isDone() && !schoolsTask.isCancelled())
                return;
            searchingThisArea = true;

            loadSchools(getApplicationContext());
        }
    }


    private class SchoolItemClickListener implements ListView.OnItemClickListener {

        /**
         * Builds the "code, state" text, which is empty when the code is empty or only whitespace.
         * The profile is launched only for a positive school id, so a tap on any other row does
         * nothing.
         */
        @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            SchoolLocation schoolLocation = (SchoolLocation) adapterView.getItemAtPosition(position);
            String schoolState = StringUtils.isEmpty(schoolLocation.highSchoolCode) || StringUtils.isWhitespace(schoolLocation.highSchoolCode)
                    ? "" : String.format("%s, %s", schoolLocation.highSchoolCode, schoolLocation.highSchoolState);

            int schoolId = schoolLocation.highSchoolId;
            if (schoolId > 0) {
                MainSchoolProfileParam param = new MainSchoolProfileParam(schoolLocation.highSchoolId, schoolLocation.highSchoolName, schoolLocation.highSchoolAlias,
                        schoolLocation.highSchoolCity, schoolLocation.highSchoolZip, schoolState);

                ZenteZoFeatureApi.Companion.getApi().launchAction(NearbySchoolsActivity.this.getApplicationContext(), param);
            }
        }
    }

    /**
     * Labels in the same order as distanceIndexToMiles decodes them; index 2, the 5 mile entry, is
     * the default.
     */
    private final List<String> distanceOptions = Arrays.asList("1 mi radius", "2 mi radius", "5 mi radius", "10 mi radius",
            "15 mi radius", "20 mi radius", "25 mi radius");

    private GoogleMap googleMap;
    private Location currentLocation;
    private SupportMapFragment mapFragment;
    private LocationManager locationManager;
    private LocationListener locationListener;
    private ArrayAdapter<SchoolLocation> schoolsAdapter;
    /**
     * Request that is running or last ran. loadSchools and the search button both refuse to start
     * another while it is neither done nor cancelled.
     */
    private RequestTask schoolsTask;
    private LoadingDialog loadingDialog;
    private ListView listView;
    private TextView filteredStatus;
    private SharedPreferences prefs;
    private String sessionKey;
    private SlidingUpPanelLayout slidingPanel;
    private ShimmerTextView descriptionText;
    private Shimmer descriptionShimmer;
    private LatLngBounds.Builder boundsBuilder;
    private Button searchAreaButton;
    private boolean filtered;
    /**
     * Center of the last finished load. onCameraChange checks the camera target against it.
     */
    private LatLng mapCenter;
    /**
     * Device coordinates set by updateLastLocation and sent on normal loads.
     */
    private double lastLatitude;
    private double lastLongitude;
    /**
     * Camera center recorded by onCameraChange and sent only when searchingThisArea is set.
     */
    private double cameraLatitude;
    private double cameraLongitude;
    private int sportId;
    private int radius;
    private boolean searchingThisArea = false;
    /**
     * False until onMapReady runs, and reset by requestMapAsync while no map is held; loadSchools
     * does nothing while it is false.
     */
    private boolean mapReady = false;

    /**
     * The choice listener is null, so tapping a row only checks it; onDistanceSelected reads the
     * checked position when Select is pressed.
     */
    private void showDistanceDialog() {
        CharSequence[] options = this.distanceOptions.toArray(new CharSequence[this.distanceOptions.size()]);
        int selectedIndex = getSavedDistanceIndex();

        new AlertDialog.Builder(this).setSingleChoiceItems(options, selectedIndex, null)
                .setTitle("Select Distance")
                .setPositiveButton("Select", this::onDistanceSelected)
                .setNegativeButton("Cancel", NearbySchoolsActivity::onDistanceCancelled)
                .show();
    }

    private int getSavedDistanceIndex() {
        return prefs.getInt("NearbySchoolsDistance", 2);
    }

    /**
     * Maps a dialog index to miles in the order of distanceOptions. Any index outside 0 to 6, such
     * as -1 when nothing is checked, falls through the default case to 5 miles.
     */
    private int distanceIndexToMiles(int index) {
        int selectedDistance;
        switch (index) {
            default:
            case 2:
                selectedDistance = 5;
                break;
            case 0:
                selectedDistance = 1;
                break;
            case 1:
                selectedDistance = 2;
                break;
            case 3:
                selectedDistance = 10;
                break;
            case 4:
                selectedDistance = 15;
                break;
            case 5:
                selectedDistance = 20;
                break;
            case 6:
                selectedDistance = 25;
                break;
        }

        return selectedDistance;
    }

    /**
     * Finds the best enabled provider for fine accuracy and centers on its cached fix at zoom 14.
     * It returns null when no provider is enabled or that provider has no cached fix.
     */
    private CameraUpdate buildLastKnownCameraUpdate() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        String providerName = locationManager.getBestProvider(criteria, true);
        if (providerName == null)
            return null;

        Location lastKnown = locationManager.getLastKnownLocation(providerName);
        if (lastKnown != null)
            return CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(lastKnown.getLatitude(), lastKnown.getLongitude()), 14.0f));
        else
            return null;
    }

    /**
     * Updates the radius label and saves the index before reloading. The reload still searches
     * around the device coordinates, because searchingThisArea is not set here.
     */
    private void onDistanceSelected(DialogInterface d, int which) {
        d.dismiss();
        AlertDialog dialog = (AlertDialog) d;
        ListView list = dialog.getListView();
        int selectedIndex = list.getCheckedItemPosition();
        this.radius = distanceIndexToMiles(selectedIndex);
        TextView distance = this.findViewById(jumpforward.feature.coach.R.id.actionbar_done_text);
        distance.setText(String.format("%s %s", this.radius, "MI"));

        CameraUpdate cam = this.buildLastKnownCameraUpdate();
        if (cam != null)
            this.googleMap.moveCamera(cam);
        saveDistanceIndex(selectedIndex);
        this.refreshSchools();
    }

    private static void onDistanceCancelled(DialogInterface d, int which) {
        d.dismiss();
    }

    /**
     * Every result, failed or not, dismisses the loading dialog and makes the distance button
     * clickable again. Both failure paths also clear searchingThisArea, so the next load uses the
     * device location.
     */
    private void onSchoolsLoaded(Context context, Exception ex, SchoolListResponse response) {

        findViewById(jumpforward.feature.coach.R.id.actionbar_done).setClickable(true);
        loadingDialog.dismiss();

        if (ex != null) {
            searchingThisArea = false;
            Toast.makeText(context, "Error locating schools", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both failure paths return before the list or markers change.
        if (response == null || !response.successInfo.success) {
            searchingThisArea = false;
            Toast.makeText(context, "Error locating schools", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only search-area loads clear the list here; refreshSchools clears it before its own
        // loads.
        if(searchingThisArea) {
            schoolsAdapter.clear();
        }

        boundsBuilder = new LatLngBounds.Builder();

        descriptionText.setText(String.format("%s Schools within %s miles", response.data.size(), radius));
        filteredStatus.setText(filtered ? "Filtered" : "");

        // Cancels the previous shimmer so that descriptionShimmer holds only the one now running.
        if (descriptionShimmer != null)
            descriptionShimmer.cancel();
        Shimmer animator = new Shimmer();
        animator.start(descriptionText);
        descriptionShimmer = animator;

        schoolsAdapter.addAll(response.data);

        // Drops the old markers so that only the schools from this response are shown.
        googleMap.clear();

        for (SchoolLocation school : response.data) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(school.latitude, school.longitude));
            markerOptions.title(String.format("%s, %s, %s", school.highSchoolAlias, school.highSchoolCode, school.highSchoolState));
            markerOptions.snippet(school.highSchoolName);

            boundsBuilder.include(markerOptions.getPosition());
            googleMap.addMarker(markerOptions);
        }

        // Bounds are built only when at least one school came back, because an empty
        // LatLngBounds.Builder cannot build. The camera jumps to the search center first, then
        // animates to fit every marker with 150 px padding.
        if (response.data.size() > 0) {
            LatLngBounds schoolBounds = boundsBuilder.build();
            CameraUpdate boundCam = CameraUpdateFactory.newLatLngBounds(schoolBounds, 150);

            CameraUpdate cam;
            if(searchingThisArea)
                cam = CameraUpdateFactory.newLatLng(new LatLng(cameraLatitude, cameraLongitude));
            else
                cam = CameraUpdateFactory.newLatLng(new LatLng(lastLatitude, lastLongitude));

            this.googleMap.moveCamera(cam);
            this.googleMap.animateCamera(boundCam);
        }

        // Records the center this load used. Only device-location loads open the list panel; a
        // search-area load leaves the panel as it was.
        if(searchingThisArea) {
            mapCenter = new LatLng(cameraLatitude, cameraLongitude);
        } else {
            mapCenter = new LatLng(lastLatitude, lastLongitude);
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }

        searchingThisArea = false;
    }

    /**
     * Any result of RESULT_OK from a launched screen reloads the list, whatever the request code.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK)
            this.refreshSchools();
    }

    /**
     * Returns RESULT_CANCELED with an empty intent and closes with the pull-down animation.
     */
    private void onCloseClicked(View view) {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
        overridePendingTransition(jumpforward.feature.coach.R.anim.pull_up_from_bottom, jumpforward.feature.coach.R.anim.pull_out_to_bottom);
    }

    private void onFilterClicked(View view) {
        this.showDistanceDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nearby_schools);
        this.setupEdgeToEdge(R.id.main_layout);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customActionBarView = inflater.inflate(jumpforward.feature.coach.R.layout.actionbar_custom_view_apply_cancel, null);

        View cancel = customActionBarView.findViewById(jumpforward.feature.coach.R.id.actionbar_cancel);
        cancel.setOnClickListener(this::onCloseClicked);

        TextView title = customActionBarView.findViewById(jumpforward.feature.coach.R.id.custom_actionbar_title);
        title.setText("Nearby Schools");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(customActionBarView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        loadingDialog = new LoadingDialog(this, "Loading Nearby Schools");
        Intent intent = getIntent();
        filtered = intent.getBooleanExtra("IsFiltered", false);

        prefs = getSharedPreferences("BaseData", MODE_PRIVATE);
        SessionStore store = SessionStore.INSTANCE;
        this.sessionKey = store.getSessionKey();
        this.sportId = store.getSportId();
        this.schoolsAdapter = new NearbySchoolsAdapter(this, jumpforward.feature.coach.R.layout.nearby_schools_list_item);

        this.locationListener = new LocationUpdateListener();
        this.locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        // Runs before the views are found, so a missing location with permission already held
        // finishes the activity early.
        this.updateLastLocation();

        descriptionText = findViewById(R.id.nearby_description);
        filteredStatus = findViewById(R.id.nearby_filtered_status);
        listView = findViewById(R.id.list);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        slidingPanel = findViewById(R.id.sliding_layout);
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

                // Collapsing the panel zooms in to 13 and expanding zooms out to 10, each animated
                // over 1000 ms.
                if(newState == SlidingUpPanelLayout.PanelState.COLLAPSED)
                    googleMap.animateCamera(CameraUpdateFactory.zoomTo(13), 1000, null);
                else if(newState == SlidingUpPanelLayout.PanelState.EXPANDED)
                    googleMap.animateCamera(CameraUpdateFactory.zoomTo(10), 1000, null);

            }
        });

        searchAreaButton = findViewById(R.id.searchThisArea);
        searchAreaButton.setOnClickListener(new SearchAreaClickListener());

        listView.setAdapter(schoolsAdapter);
        listView.setOnItemClickListener(new SchoolItemClickListener());

        // The radius comes from the saved index, so a choice made earlier carries over; with
        // nothing saved it is 5 miles.
        this.radius = distanceIndexToMiles(this.getSavedDistanceIndex());
        TextView distance = this.findViewById(jumpforward.feature.coach.R.id.actionbar_done_text);
        distance.setText(String.format("%s %s", this.radius, "MI"));
        View done = this.findViewById(jumpforward.feature.coach.R.id.actionbar_done);
        // Disabled until a load finishes. onSchoolsLoaded re-enables it, and refreshSchools
        // disables it again.
        done.setClickable(false);
        done.setOnClickListener(this::onFilterClicked);

        mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.mapContainer);
        // The map is requested here and again by requestMapAsync just below, since googleMap is
        // still null; a repeat onMapReady is handled by loadSchools' in-flight check.
        mapFragment.getMapAsync(this);

        loadingDialog.show();
        this.requestMapAsync();

        OnBackPressedDispatcher backPressedDispatcher = this.getOnBackPressedDispatcher();
        backPressedDispatcher.addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back first reopens a collapsed list panel; only from any other panel state does
                // it close the screen.
                if(NearbySchoolsActivity.this.slidingPanel != null
                    && NearbySchoolsActivity.this.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    NearbySchoolsActivity.this.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                } else {
                    NearbySchoolsActivity.this.finish();
                    NearbySchoolsActivity.this.overridePendingTransition(jumpforward.feature.coach.R.anim.pull_up_from_bottom, jumpforward.feature.coach.R.anim.pull_out_to_bottom);
                }
            }
        });

        // Does nothing unless onMapReady has already run; otherwise the first load starts from
        // onMapReady.
        this.loadSchools(this);
    }


    @Override public void onDestroy() {
        // Stops the location listener in case it never received a fix and so never removed itself.
        locationManager.removeUpdates(locationListener);

        super.onDestroy();
    }

    @Override public void onPause() {
        super.onPause();
    }

    /**
     * Two guards apply: no request is sent before the map is ready, and none while another is
     * still running.
     */
    private void loadSchools(Context context) {
        if(!mapReady)
            return;

        if (schoolsTask != null && !schoolsTask.isDone() && !schoolsTask.isCancelled())
            return;

        JsonObject queryParams = new JsonObject();
        queryParams.addProperty("SessionHashKey", sessionKey);
        queryParams.addProperty("SportID", sportId);
        queryParams.addProperty("Radius", radius);

        // A search-area load sends the camera center; every other load sends the device
        // coordinates.
        if(searchingThisArea) {
            queryParams.addProperty("UserLatitude", cameraLatitude);
            queryParams.addProperty("UserLongitude", cameraLongitude);
        } else{
            queryParams.addProperty("UserLatitude", lastLatitude);
            queryParams.addProperty("UserLongitude", lastLongitude);
        }

        loadingDialog.show();

        ApiHelper apiHelper = new ApiHelper();
        // The callback passes the error and the response to onSchoolsLoaded, which handles both
        // outcomes.
        schoolsTask = apiHelper.execute(context,
                new JsonBodyRequest<>("https://mobile.service.example/Schools/GetSchoolsByUserLocation",
                        queryParams, SchoolListResponse.class), (ex, response) -> {
                            onSchoolsLoaded(context, ex, response);
                });
    }

    /**
     * Disables the distance button and empties the list before loading; onSchoolsLoaded re-enables
     * the button.
     */
    private void refreshSchools() {
        findViewById(jumpforward.feature.coach.R.id.actionbar_done).setClickable(false);
        loadingDialog.show();

        schoolsAdapter.clear();
        this.loadSchools(this);
    }

    private void saveDistanceIndex(int distanceIndex) {
        SharedPreferences preferences = this.getSharedPreferences("BaseData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("NearbySchoolsDistance", distanceIndex);
        editor.apply();
    }

    /**
     * When no location comes back but permission is already held, the screen closes. Without
     * permission it stays open, and onRequestPermissionsResult then retries or finishes.
     */
    private void updateLastLocation() {
        currentLocation = LocationPermissionUtils.requestLocation(this, this.locationListener);

        if (currentLocation != null) {
            lastLongitude = currentLocation.getLongitude();
            lastLatitude = currentLocation.getLatitude();
        } else {
            if (LocationPermissionUtils.hasLocationPermission(this))
                this.finish();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, @NotNull @NonNull String[] permissions, @NotNull @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A granted permission fetches the location again and turns on the my-location layer if
        // the map is ready; a refusal closes the screen.
        if (LocationPermissionUtils.handlePermissionResult(this, requestCode, grantResults)) {
            this.updateLastLocation();
            if (googleMap != null)
                googleMap.setMyLocationEnabled(true);
        } else {
            this.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.requestMapAsync();

    }

    /**
     * Asks for the map only while none is held, and marks it not ready until onMapReady runs.
     */
    private void requestMapAsync() {
        if (googleMap == null) {
            mapReady = false;
            this.mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap theMap) {
        // The larger bottom padding keeps map content clear of the bottom edge.
        int map_padding_right = 10;
        int map_padding_left = 10;
        int map_padding_top = 10;
        int map_padding_bottom = 80;

        googleMap = theMap;
        if (googleMap != null) {
            mapReady = true;
            if (LocationPermissionUtils.hasLocationPermission(this))
                googleMap.setMyLocationEnabled(true);
            googleMap.setOnMapClickListener(new MapClickListener());
            googleMap.setOnCameraChangeListener(this);
            googleMap.getUiSettings().setCompassEnabled(false);
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);

            googleMap.setPadding(map_padding_left, map_padding_top, map_padding_right, map_padding_bottom);

            // Centers on the cached fix, if any, before the first load, so onSchoolsLoaded can
            // later fit the markers from there.
            CameraUpdate cam = this.buildLastKnownCameraUpdate();
            if (cam != null)
                this.googleMap.moveCamera(cam);

            this.loadSchools(this);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        LatLng currentCenter = googleMap.getCameraPosition().target;

        // This is an object identity check, not a coordinate comparison. On a mismatch the button
        // is shown and the camera center is stored for the next search-area load.
        if(mapCenter != currentCenter) {
            searchAreaButton.setVisibility(View.VISIBLE);
            cameraLatitude = currentCenter.latitude;
            cameraLongitude = currentCenter.longitude;
        }
    }
}
