/*
 * Checks that GlobalAppData turns a sign-in JSON answer into user, sport and session values, and
 * that those values outlive a rebuilt ApplicationData. load() wires every ApplicationData part to
 * its own key of the "jf" SharedPreferences file under the Robolectric application, then installs
 * the result in the GlobalAppData singleton. Calling load() a second time stands for a new app
 * start: the fresh sources read what the first set wrote. Each test calls load() before its first
 * updateData, so the singleton always has an ApplicationData to write through.
 */
package active.jfapplicationdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import active.jfapplicationdata.applicationdata.ApplicationData;
import active.jfapplicationdata.applicationdata.backgroundrefresh.BackgroundRefresh;
import active.jfapplicationdata.applicationdata.databaseupgrade.DBUpgrade;
import active.jfapplicationdata.applicationdata.keeplastloggedinusername.LastLoggedInName;
import active.jfapplicationdata.applicationdata.leftmenu.LeftMenuExpandedStatus;
import active.jfapplicationdata.applicationdata.shareddatasources.SharedPreferenceStringSetDataSource;
import active.jfapplicationdata.applicationdata.shareddatasources.SharedPreferencesBooleanDataSource;
import active.jfapplicationdata.applicationdata.shareddatasources.SharedPreferencesIntDataSource;
import active.jfapplicationdata.applicationdata.shareddatasources.SharedPreferencesStringDataSource;
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.UserManager;
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.DataSource;
import active.jfapplicationdata.applicationdata.userdatamanagement.frameworks.GSONLoginDataConverter;
import active.jfapplicationdata.applicationdata.userverification.UserVerify;
import active.jfapplicationdata.applicationdata.walkthroughmanagement.WalkThrough;

/** The sign-in answer kept by generation A's data store and read back through GlobalAppData. */
@RunWith(RobolectricTestRunner.class)
public class GlobalAppDataTest {
    /**
     * Coach sign-in answer with two sports and a startup sport of 12. 12 matches the second entry
     * of UserSports, so the sport name reads "Tennis" and the sport index is 1. The other tests
     * derive their inputs from it with String.replace, so those replaced fragments must stay
     * character for character as written here.
     */
    private static final String LOGIN = "{\"Data\":{\"LoginId\":\"coach1\",\"SessionHashKey\":\"k1\","
            + "\"UserId\":7,\"UserType\":8,\"CoachName\":\"Pat Coach\",\"InstitutionId\":3,"
            + "\"InstitutionName\":\"State College\",\"MessengerAllowed\":true,"
            + "\"UserSports\":[{\"SportId\":11,\"SportName\":\"Soccer\"},{\"SportId\":12,\"SportName\":\"Tennis\"}],"
            + "\"SelectedStartupSport\":12}}";

    /**
     * Set in setUp before each test; every data source in load() is opened on it.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The string-set source is cast to the raw DataSource type for LeftMenuExpandedStatus, and the
     * unchecked warning that cast raises is silenced here. DBUpgrade gets version 1.
     */
    @SuppressWarnings("unchecked")
    private ApplicationData load() {
        ApplicationData data = new ApplicationData(
                new UserManager(new GSONLoginDataConverter(), new SharedPreferencesStringDataSource(context, "jf", "user")),
                new UserVerify(new SharedPreferencesStringDataSource(context, "jf", "verify")),
                new WalkThrough(new SharedPreferencesBooleanDataSource(context, "jf", "walk")),
                new BackgroundRefresh(new SharedPreferencesBooleanDataSource(context, "jf", "refresh")),
                new DBUpgrade(1, new SharedPreferencesIntDataSource(context, "jf", "db")),
                new LastLoggedInName(new SharedPreferencesStringDataSource(context, "jf", "name")),
                new LeftMenuExpandedStatus((DataSource) new SharedPreferenceStringSetDataSource(context, "jf", "menu")));
        // From here on, every GlobalAppData call in the test reads and writes through this
        // instance until the next load() replaces it.
        GlobalAppData.INSTANCE.setData(data);
        return data;
    }

    @Test
    public void signInAnswerIsKeptAndReadBackAfterRestart() {
        // First start: updateData writes the answer through UserManager's "user" key.
        load();
        GlobalAppData.INSTANCE.updateData(LOGIN);
        load(); // a new start reads what the first one stored

        // Every value below comes from what the first start stored, not from LOGIN held in memory.
        // UserType 8 must read back as "Coach", and the last logged-in name is the LoginId
        // "coach1".
        assertTrue(GlobalAppData.INSTANCE.hasLoginData());
        assertEquals(7, GlobalAppData.INSTANCE.getUserId());
        assertEquals("Coach", GlobalAppData.INSTANCE.getUserTypeName());
        assertEquals("Tennis", GlobalAppData.INSTANCE.getSportName());
        assertEquals(1, GlobalAppData.INSTANCE.getSportIndex());
        assertEquals("k1", GlobalAppData.INSTANCE.getSessionHashKey());
        assertEquals("coach1", GlobalAppData.INSTANCE.getLastLoggedInName());
        assertTrue(GlobalAppData.INSTANCE.isMessagesEnabled());
    }

    @Test
    public void unknownStartupSportFallsBackToTheFirst() {
        load();
        // 99 matches neither sport id, so the chosen sport falls back to the first entry: id 11,
        // "Soccer".
        GlobalAppData.INSTANCE.updateData(LOGIN.replace("\"SelectedStartupSport\":12", "\"SelectedStartupSport\":99"));
        assertEquals(11, GlobalAppData.INSTANCE.getSportId());
        assertEquals("Soccer", GlobalAppData.INSTANCE.getSportName());
    }

    @Test
    public void aUserWithoutSportsOrSchoolLogoSignsIn() {
        load();
        // The sports list becomes empty and SchoolLogoUrl is added as null. Sign-in must still
        // succeed, and with no list to look in, the sport id stays the SelectedStartupSport value
        // 12.
        GlobalAppData.INSTANCE.updateData(LOGIN.replace("\"UserSports\":[{\"SportId\":11,\"SportName\":\"Soccer\"},"
                + "{\"SportId\":12,\"SportName\":\"Tennis\"}]", "\"UserSports\":[],\"SchoolLogoUrl\":null"));
        assertTrue(GlobalAppData.INSTANCE.hasLoginData());
        assertEquals(12, GlobalAppData.INSTANCE.getSportId());
    }

    @Test
    public void answerWithoutDataIsRejectedAndCleanForgetsTheUser() {
        load();
        // An answer with no "Data" object is not taken as a sign-in.
        GlobalAppData.INSTANCE.updateData("{\"Error\":\"x\"}");
        assertFalse(GlobalAppData.INSTANCE.hasLoginData());
        GlobalAppData.INSTANCE.updateData(LOGIN);
        // clean() must remove the stored user as well. The reload after it proves that nothing
        // comes back from preferences, and the session key then reads as an empty string rather
        // than null.
        GlobalAppData.INSTANCE.clean();
        load();
        assertFalse(GlobalAppData.INSTANCE.hasLoginData());
        assertEquals("", GlobalAppData.INSTANCE.getSessionHashKey());
    }
}
