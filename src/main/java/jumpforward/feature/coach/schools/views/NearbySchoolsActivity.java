/*
 * Shows schools around a point on a Google map and in a list inside a sliding panel, fetched by a
 * JSON POST that carries the session hash, sport id, radius in miles and a latitude and longitude.
 * onCreate wires the views and adds a MapFragment. The map arrives later in onMapReady, which sets
 * isMapReady and starts the first load, because load does nothing before that. Each load uses
 * either the device coordinates or the camera centre picked with the search-this-area button
 * (isButtonClicked), and refuses to start while the previous ApiJob is still running. On success
 * it fills the adapter, redraws the markers and frames them. The radius is stored as a choice
 * index in the "BaseData" preferences and changed through the distance dialog, which triggers a
 * cleared reload.
 */
package jumpforward.feature.coach.schools.views;

import active.jfapplicationdata.GlobalAppData;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.gc.materialdesign.widgets.ProgressDialog;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.Arrays;
import java.util.List;

import jumpforward.feature.coach.R;
import jumpforward.feature.coach.api.model.SchoolsModels;
import jumpforward.feature.coach.schools.data.NearbyDistanceEnum;
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi;
import jumpforward.feature.zentezo.api.data.MainSchoolProfileParam;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import jumpforward.foundation.resources.utils.LocationUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * The activity registers itself as the map's ready callback and as its camera-change listener, so
 * both map events land in this class.
 */
public class NearbySchoolsActivity extends AppCompatActivity implements GoogleMap.OnCameraChangeListener, OnMapReadyCallback {

    private SlidingUpPanelLayout mSlidingUpPanelLayout;
    /**
     * Centre of the last successful search, taken from the device or the button coordinates,
     * whichever that load used.
     */
    private LatLng currentLocation;
    /**
     * Recreated on each successful response and fed every marker position, so the camera can be
     * framed around all the results.
     */
    private LatLngBounds.Builder builder;
    private String sessionHash;
    private int sportId;
    private SharedPreferences prefs;
    private ProgressDialog pDialog;

    /**
     * Positions 0 to 6 match the NearbyDistanceEnum codes, so the position checked in the dialog
     * is the same index stored in preferences and mapped to miles.
     */
    private final List<String> distanceChoices = Arrays.asList(
            "1 mi radius", "2 mi radius", "5 mi radius", "10 mi radius",
            "15 mi radius", "20 mi radius", "25 mi radius"
    );

    private ListView mListView;
    private ArrayAdapter<SchoolsModels.NearbySchoolsModel> schoolsAdapter;
    private TextView mFilteredDescription;
    private ShimmerTextView mResultsDescription;
    private Shimmer mResultsShimmer;

    private Location mLastLocation;
    private LocationManager mLocationManager;
    private LocationListener mLocationListener;

    private Button searchThisArea;
    /**
     * mLatitude and mLongitude come from the device fix in setUpLocation; the mNew pair holds the
     * camera target from onCameraChange and is sent only when isButtonClicked is set.
     */
    private double mLongitude;
    private double mLatitude;
    private double mNewLongitude;
    private double mNewLatitude;
    /**
     * Radius in miles, such as 5, as opposed to the stored choice index, such as 2.
     */
    private int distanceToQuery;
    /**
     * Set only by the search-this-area click and reset to false at the end of every callback
     * branch, so only one request uses the camera centre.
     */
    private boolean isButtonClicked = false;
    private GoogleMap mMap;
    private MapFragment mMapFragment;

    /**
     * Handle of the request in flight; load and the area button check it so that two requests
     * never overlap.
     */
    private ApiJob loading;
    /**
     * Read from the launching intent; it only decides whether the results header shows "Filtered".
     */
    private boolean isFiltered;
    /**
     * Gate for load, false until onMapReady supplies a map, because the success path draws markers
     * on mMap.
     */
    private boolean isMapReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_schools);

        // Inflate the custom layout
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view is handed to the action bar as its custom view
        // below.
        View customView = layoutInflater.inflate(R.layout.actionbar_custom_view_apply_cancel, null);

        customView.findViewById(R.id.actionbar_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling returns RESULT_CANCELED with an empty intent to the caller.
                Intent returnIntent = new Intent();
                setResult(RESULT_CANCELED, returnIntent);
                NearbySchoolsActivity.this.finish();
                NearbySchoolsActivity.this.overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            }
        });

        TextView title = (TextView) customView.findViewById(R.id.custom_actionbar_title);
        title.setText("Nearby Schools");

        // Set up your ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        }

        pDialog = new ProgressDialog(this, "Loading Nearby Schools", R.color.JFBlue);

        // The extra defaults to false when the caller does not pass it.
        this.isFiltered = this.getIntent().getBooleanExtra("IsFiltered", false);

        this.prefs = getSharedPreferences("BaseData", Context.MODE_PRIVATE);
        this.sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        this.sportId = GlobalAppData.INSTANCE.getSportId();
        // The list adapter starts empty; it is filled only from successful load responses.
        this.schoolsAdapter = new NearbySchoolsListAdapter(this, R.layout.nearby_schools_list_item);
        this.mLocationListener = new MyLocationListener();
        this.mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Runs before the views are looked up and may call finish when no location is available.
        setUpLocation();

        this.mResultsDescription = findViewById(R.id.nearby_description);
        this.mFilteredDescription = findViewById(R.id.nearby_filtered_status);
        this.mListView = findViewById(R.id.list);
        this.mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.mSlidingUpPanelLayout = findViewById(R.id.sliding_layout);
        this.mSlidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Collapsing the panel zooms the map in to level 13 and expanding zooms out to
                // level 10, each over 1000 ms.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(13), 1000, null);
                } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(10), 1000, null);
                }
            }
        });

        this.searchThisArea = (Button) findViewById(R.id.searchThisArea);
        this.searchThisArea.setOnClickListener(new SearchAreaClick());
        this.mListView.setAdapter(schoolsAdapter);
        this.mListView.setOnItemClickListener(new SchoolItemClickListener());

        // The stored index becomes miles here; with nothing stored, the MILE_RADIUS_5 default
        // gives 5, and the label reads "5 MI".
        this.distanceToQuery = getDistancePreferenceValue(getDistancePreferenceIndex());
        ((TextView) findViewById(R.id.actionbar_done_text)).setText(String.format("%s %s", distanceToQuery, "MI"));
        // The distance picker stays disabled until a load finishes. The load callback enables
        // it and refreshView disables it again.
        findViewById(R.id.actionbar_done).setClickable(false);
        findViewById(R.id.actionbar_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDistanceDialog();
            }
        });

        // The map fragment goes in through the framework fragment manager; its map is requested
        // asynchronously in setUpMapIfNeeded.
        this.mMapFragment = MapFragment.newInstance();
        final FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.mapContainer, mMapFragment, "map");
        transaction.commit();

        // load returns right away at this point unless the map is already ready, so in practice
        // the first request comes from onMapReady.
        pDialog.show();
        setUpMapIfNeeded();
        this.load(this);
    }

    /**
     * Copies the last location fix into the query coordinates. If there is no fix but permission
     * is granted, the activity closes; without permission it stays open and the coordinates keep
     * their previous values (0.0 on first use).
     */
    private void setUpLocation(){
        this.mLastLocation = LocationUtil.setUpLocation(this, mLocationListener);

        if (this.mLastLocation != null) {
            this.mLongitude = this.mLastLocation.getLongitude();
            this.mLatitude = this.mLastLocation.getLatitude();
        } else if (LocationUtil.hasPermission(this)) {
            this.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean result = LocationUtil.onLocationResult(this, requestCode, grantResults);
        if (result) {
            setUpLocation();
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
                refreshView();
            }
        } else {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first expands a collapsed panel and closes the activity only when pressed again
        // from another panel state.
        if (this.mSlidingUpPanelLayout != null && this.mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            this.mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else {
            finish();
            overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the map again only when none is held yet.
        setUpMapIfNeeded();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops location updates so the listener is not left registered after the activity is
        // gone.
        this.mLocationManager.removeUpdates(mLocationListener);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of RESULT_OK from a launched screen triggers a full reload.
        if (resultCode == RESULT_OK) {
            refreshView();
        }
    }

    /**
     * Clears the list, shows the progress dialog and reloads the nearby schools.
     */
    private void refreshView() {
        // The list is cleared here because the success path clears it only for button searches; if
        // a load is still running, load returns without a new request.
        findViewById(R.id.actionbar_done).setClickable(false);
        this.pDialog.show();
        this.schoolsAdapter.clear();
        this.load(this);
    }

    /**
     * Requests the map asynchronously if it isn't set up yet.
     */
    private void setUpMapIfNeeded() {
        if (mMap == null) {
            // Loads are blocked until onMapReady sets this back to true.
            this.isMapReady = false;
            mMapFragment.getMapAsync(this);
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Receives the map, sets up its UI and camera, then runs the load that onCreate could not.
        mMap = googleMap;

        if (mMap != null) {
            this.isMapReady = true;
            if (LocationUtil.hasPermission(this)) {
                mMap.setMyLocationEnabled(true);
            }

            mMap.setOnMapClickListener(new LocationCompare());
            mMap.setOnCameraChangeListener(this);
            mMap.getUiSettings().setCompassEnabled(false);
            mMap.getUiSettings().setZoomControlsEnabled(false);

            // hide current location button
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.setPadding(10, 10, 10, 80);

            // Starts at the last known device fix at zoom 14 when one exists; otherwise the camera
            // stays where the map placed it.
            CameraUpdate cameraUpdate = getLastKnownLocation();
            if (cameraUpdate != null) {
                mMap.moveCamera(cameraUpdate);
            }

            load(this);
        }
    }

    /**
     * Returns null when location permission is missing, no enabled provider matches fine accuracy,
     * or that provider has no cached fix; otherwise it gives a camera position at zoom 14.
     */
    private CameraUpdate getLastKnownLocation() {
        // Get the location manager
        if (!LocationUtil.hasPermission(this)) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // Passing true limits the choice to enabled providers, so a null result means none is
        // usable.
        String bestProvider = locationManager.getBestProvider(criteria, true);
        if (bestProvider == null) {
            return null;
        }
        Location location = locationManager.getLastKnownLocation(bestProvider);

        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            return CameraUpdateFactory.newCameraPosition(
                    CameraPosition.fromLatLngZoom(latLng, 14));
        }
        return null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Reads the target from the map itself, which is the position just reported, then shows
        // the search button and keeps the target for a button-driven load.
        LatLng latLng = mMap.getCameraPosition().target;
        if (currentLocation != latLng) {
            this.searchThisArea.setVisibility(View.VISIBLE);
            this.mNewLatitude = latLng.latitude;
            this.mNewLongitude = latLng.longitude;
        }
    }

    private int getDistancePreferenceIndex() {
        // With nothing stored, the 5-mile choice (index 2) is used.
        return prefs.getInt("NearbySchoolsDistance", NearbyDistanceEnum.MILE_RADIUS_5);
    }

    /**
     * Maps a choice index to miles, for example 3 to 10 and 6 to 25; any other index, including
     * -1, falls through to 5.
     */
    private int getDistancePreferenceValue(int index) {
        switch (index) {
            case NearbyDistanceEnum.MILE_RADIUS_1:
                return 1;
            case NearbyDistanceEnum.MILE_RADIUS_2:
                return 2;
            case NearbyDistanceEnum.MILE_RADIUS_5:
                return 5;
            case NearbyDistanceEnum.MILE_RADIUS_10:
                return 10;
            case NearbyDistanceEnum.MILE_RADIUS_15:
                return 15;
            case NearbyDistanceEnum.MILE_RADIUS_20:
                return 20;
            case NearbyDistanceEnum.MILE_RADIUS_25:
                return 25;
        }
        return 5;
    }

    /**
     * Stores the choice index, not the miles, matching what getDistancePreferenceIndex reads back.
     */
    private void setDistancePreference(int value) {
        SharedPreferences preferences = getSharedPreferences("BaseData", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("NearbySchoolsDistance", value);
        edit.apply();
    }

    private void createDistanceDialog() {
        CharSequence[] items = distanceChoices.toArray(new CharSequence[distanceChoices.size()]);
        // The stored index preselects the matching radio row.
        int checkedItem = getDistancePreferenceIndex();
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(items, checkedItem, null)
                .setTitle("Select Distance")

                // Set the action buttons
                .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // The position comes from the dialog's list after the click; with no row
                        // checked it is -1, which gives 5 miles and is stored as -1.
                        int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        distanceToQuery = getDistancePreferenceValue(selectedPosition);

                        ((TextView) findViewById(R.id.actionbar_done_text)).setText(String.format("%s %s", distanceToQuery, "MI"));

                        // Re-centres on the device's last known fix before the reload, which uses
                        // the device coordinates because isButtonClicked is false at this point.
                        CameraUpdate cameraUpdate = getLastKnownLocation();
                        if (cameraUpdate != null) {
                            mMap.moveCamera(cameraUpdate);
                        }

                        setDistancePreference(selectedPosition);
                        refreshView();
                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Sends one nearby-schools request, unless the map is not ready or an earlier request is still
     * pending.
     */
    private void load(Context context) {
        if (!this.isMapReady) {
            return;
        }

        if (this.loading != null) {
            // A finished or cancelled job allows a new request; a pending one makes this call a
            // no-op.
            if (!this.loading.isDone() && !this.loading.isCancelled()) {
                return;
            }
        }

        JsonObject params = new JsonObject();
        params.addProperty("SessionHashKey", this.sessionHash);
        params.addProperty("SportID", this.sportId);
        // The radius is sent in miles, not as a choice index.
        params.addProperty("Radius", this.distanceToQuery);

        // A button search queries around the camera centre; every other load uses the device
        // coordinates.
        if (this.isButtonClicked) {
            params.addProperty("UserLatitude", this.mNewLatitude);
            params.addProperty("UserLongitude", this.mNewLongitude);
        } else {
            params.addProperty("UserLatitude", this.mLatitude);
            params.addProperty("UserLongitude", this.mLongitude);
        }
        this.pDialog.show();

        JsonApiHelper helper = new JsonApiHelper();
        String path = "https://mobile.vallelor.com/Schools/GetSchoolsByUserLocation";

        JsonApiRequest<SchoolsModels.NearbySchoolsResponse> apiRequest =
                new JsonApiRequest<>(path, params, SchoolsModels.NearbySchoolsResponse.class);
        // The callback handles three outcomes: an error, a response marked successful, and
        // anything else, which is treated like the error.
        this.loading = helper.httpPost(context, apiRequest, (Throwable cause, SchoolsModels.NearbySchoolsResponse response) -> {

            if (cause != null) {
                // Failure re-enables the picker, drops any button search and reports with a toast.
                findViewById(R.id.actionbar_done).setClickable(true);
                this.isButtonClicked = false;
                this.pDialog.dismiss();
                Toast.makeText(context, "Error locating schools", Toast.LENGTH_SHORT).show();
                return;
            } else if (response != null && response.successInfo.isSuccess) {
                findViewById(R.id.actionbar_done).setClickable(true);
                this.pDialog.dismiss();
                // Only a button search clears here; refreshView has already cleared the list for
                // the other reloads.
                if (this.isButtonClicked) {
                    this.schoolsAdapter.clear();
                }
                this.builder = new LatLngBounds.Builder();
                // For example, 12 results at radius 5 give "12 Schools within 5 miles".
                this.mResultsDescription.setText(String.format("%s Schools within %s miles", response.data.size(), this.distanceToQuery));

                this.mFilteredDescription.setText(this.isFiltered ? "Filtered" : "");

                // Stops the previous shimmer before a new one starts on the same text view.
                if (this.mResultsShimmer != null) {
                    this.mResultsShimmer.cancel();
                }
                this.mResultsShimmer = new Shimmer();
                this.mResultsShimmer.start(this.mResultsDescription);

                this.schoolsAdapter.addAll(response.data);
                // Removes the old markers so that only this response is shown.
                this.mMap.clear();
                for (SchoolsModels.NearbySchoolsModel school : response.data) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(school.latitude, school.longitude));
                    markerOptions.snippet(String.format("%s, %s, %s", school.hsAddress, school.hsCity, school.hsState));
                    markerOptions.title(school.hsName);
                    this.builder.include(markerOptions.getPosition());
                    this.mMap.addMarker(markerOptions);
                }
                // Bounds are built only when there are results, since LatLngBounds.Builder.build
                // throws when no point was included.
                if (response.data.size() > 0) {
                    LatLngBounds bounds = this.builder.build();
                    CameraUpdate cu1 = CameraUpdateFactory.newLatLngBounds(bounds, 150);

                    CameraUpdate cu2;
                    if (this.isButtonClicked) {
                        cu2 = CameraUpdateFactory.newLatLng(new LatLng(this.mNewLatitude, this.mNewLongitude));
                    } else {
                        cu2 = CameraUpdateFactory.newLatLng(new LatLng(this.mLatitude, this.mLongitude));
                    }

                    // Jumps to the search centre first, then animates out to fit all markers with
                    // 150 px padding.
                    this.mMap.moveCamera(cu2);
                    this.mMap.animateCamera(cu1);
                }
                // Remembers the centre of the last successful search. isButtonClicked is reset
                // after every load, so the next load uses the device location.
                if (this.isButtonClicked) {
                    this.currentLocation = new LatLng(this.mNewLatitude, this.mNewLongitude);
                } else {
                    this.currentLocation = new LatLng(this.mLatitude, this.mLongitude);
                    // The panel is expanded only after a device-centred search; a button search
                    // leaves its state as it is.
                    this.mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
                this.isButtonClicked = false;
            } else {
                findViewById(R.id.actionbar_done).setClickable(true);
                this.isButtonClicked = false;
                this.pDialog.dismiss();
                Toast.makeText(context, "Error locating schools", Toast.LENGTH_SHORT).show();
                return;
            }
        });
    }

    /**
     * The map click listener has no effect; taps on the map change nothing.
     */
    private class LocationCompare implements GoogleMap.OnMapClickListener {

        @Override
        public void onMapClick(LatLng point) {
        }
    }

    /**
     * Keeps the first fix it receives and then unregisters itself; it updates only mLastLocation,
     * not the query coordinates.
     */
    private class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            mLastLocation = location;
            mLocationManager.removeUpdates(this);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }

    private class SearchAreaClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks while a request is pending are ignored, so isButtonClicked is never set for a
            // request it would not affect.
            if (loading != null && !loading.isDone() && !loading.isCancelled()) {
                return;
            }
            isButtonClicked = true;
            // The application context is passed, so the error toast in the callback is shown
            // through it.
            load(getApplicationContext());
        }
    }

    private class SchoolItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            SchoolsModels.NearbySchoolsModel school = (SchoolsModels.NearbySchoolsModel) parent.getItemAtPosition(pos);

            String schoolCityStateZip = "";
            // StringUtils.isEmpty treats null as empty, so the "City, State" text is built only
            // for a city that is present and not blank.
            if (!StringUtils.isEmpty(school.hsCity) && !StringUtils.isWhitespace(school.hsCity)) {
                schoolCityStateZip = String.format("%s, %s", school.hsCity,school.hsState);
            }

            // Only ids above 0 open the school profile; rows with id -1 or 0 ignore the tap.
            if (school.hsId > 0) {
                MainSchoolProfileParam param = new MainSchoolProfileParam(school.hsId, school.hsName,
                        school.hsAddress, school.hsCounty, school.hsZip, schoolCityStateZip);

                ZenteZoFeatureApi.Companion.getApi().startMainSchoolProfileActivity(getApplicationContext(),
                        param);
            }
        }
    }
}
