package jumpforward.feature.contactsmanagement;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.convert.popup.ProspectLogActionsTest.row;

import android.app.Application;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import app.convert.popup.ProspectLogActionsTest;
import app.convert.popup.ProspectsFragment;
import app.form.MenuItemType;
import jumpforward.feature.dashboard.views.MainActivity;
import app.dordetra.DrawerScreen;
import session.SessionStore;
import standin.contacts.ContactsProviderStandIn;

/**
 * A coach picks two prospects in the Prospects screen's select mode and exports them (more actions,
 * Export to contacts, the contacts permissions granted) into a phone-contacts group named after the sport; the group's members are the
 * stand-in's prospects. Then Manage Exported Contacts' group deletion removes the group and the two
 * recruit contacts. The device's contacts provider is a test-side stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsExportTest extends DrawerScreen {

    private static List<String> rows(String sql) {
        List<String> out = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        try (Cursor c = app.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.DISPLAY_NAME}, sql, null, ContactsContract.Data.DISPLAY_NAME)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    private static List<String> groups() {
        List<String> out = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        try (Cursor c = app.getContentResolver().query(ContactsContract.Groups.CONTENT_URI,
                new String[]{ContactsContract.Groups.TITLE}, null, null, null)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    /** The prospects' rows as a user reads them (each title, then the footer's count). */
    private static List<String> listed(RecyclerView list) {
        return Rows.read(list, ProspectLogActionsTest::title);
    }

    private static String settingTitle(View row) {
        TextView t = row.findViewById(jumpforward.feature.setting.R.id.setting_title);
        return t == null ? null : t.getText().toString();
    }

    private DialogFragment dialog(String tag) {
        FragmentManager fm = main.get().getSupportFragmentManager();
        return (DialogFragment) fm.findFragmentByTag(tag);
    }

    @Test
    public void exportsSelectedProspectsToAGroupAndDeletesIt() throws Exception {
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        signInToMain("coach1", "Coach#2025");
        SessionStore.setSelectedSportId(11);
        Fragment shown = openFromDrawer(MenuItemType.Prospects);
        assertTrue(String.valueOf(shown), shown instanceof ProspectsFragment);
        RecyclerView list = app.coach.binding.FragmentProspectsBinding.bind(shown.requireView()).prospectsList;
        // The coach waits for the whole list: read to its end it brings in its next page, then the footer counts all.
        waitFor(() -> listed(list).contains("13 Prospect(s) out of 13"));

        // A long press starts select mode on the first row; a tap adds the second.
        Finger.longPress(row(list, "Brooks, Avery"));
        Finger.tap(row(list, "Diaz, Jordan"));
        View actions = app.coach.binding.FragmentProspectsBinding.bind(shown.requireView()).actionButtonsView;
        Finger.tap(actions.findViewById(jumpforward.foundation.resources.R.id.more_button));
        idle();
        DialogFragment quick = dialog("RosterActionButtonsGridView");
        Finger.tap(quick.requireDialog().findViewById(jumpforward.foundation.resources.R.id.export_to_contact));
        idle();
        // The screen asks for the contacts permissions; once granted, the main screen hands the
        // Prospects screen back to the coach feature (openFragment), which exports.
        ShadowActivity.PermissionsRequest request = shadowOf(main.get()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> {
            idle();
            return dialog("ExportContactsDialogFragment") != null;
        });
        DialogFragment export = dialog("ExportContactsDialogFragment");
        Finger.tap(export.requireDialog().findViewById(R.id.done_button));
        // The sheet closes once the export has come back.
        waitFor(() -> dialog("ExportContactsDialogFragment") == null);

        assertEquals(List.of("Soccer"), groups());
        assertEquals(List.of("Avery Brooks", "Jordan Diaz"), rows("mimetype = '"
                + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE + "'"));

        // Settings' "Manage Exported Contacts / Delete group" row opens the group picker.
        RecyclerView settings = openFromDrawer(MenuItemType.Settings).requireView()
                .findViewById(jumpforward.feature.setting.R.id.list);
        waitFor(() -> Rows.read(settings, ContactsExportTest::settingTitle).contains("Delete group"));
        Finger.tap(Rows.find(settings, row -> "Delete group".equals(settingTitle(row))));
        idle();
        DialogFragment sheet = dialog("SingleSelectionSheetFragment");
        Finger.tap(sheet.requireDialog().findViewById(jumpforward.feature.dashboard.R.id.done_button));
        waitFor(() -> groups().isEmpty());
        waitFor(() -> rows(null).isEmpty());
    }
}
