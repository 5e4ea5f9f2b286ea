package com.vallelor.college;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.net.ServerOverride;
import standin.contacts.ContactsProviderStandIn;
import standin.server.StandInServer;

/**
 * Starts the app the way the launcher does and prints its screen: the stand-in server on a free port,
 * the app's server setting pointed at it, the stand-in contacts provider registered for the device's
 * contacts authority, then the Application and the manifest's launcher activity
 * under Robolectric. Run it with {@code mvn -q test -Dtest=AppStart} (its name keeps it out of the
 * normal test run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        ServerOverride.setBaseUrl(server.url());
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            List<String> texts = new ArrayList<>();
            visibleTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("Application: " + context.getClass().getName());
            System.out.println("Stand-in server: " + server.url());
            System.out.println("Screen: " + activity.getClass().getName());
            for (String text : texts) System.out.println("  " + text);
            assertFalse("the launcher shows nothing", texts.isEmpty());
        } finally {
            ServerOverride.setBaseUrl(null);
            server.stop();
        }
    }

    /**
     * The views that are shown, in layout order, with their id and their text (or an empty field's
     * hint): the views of the app's layouts, not the window's frame.
     */
    private static void visibleTexts(View view, List<String> out) {
        if (!view.isShown()) return;
        String id = view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f
                ? null : view.getResources().getResourceEntryName(view.getId());
        String text = null;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            CharSequence value = t.getText();
            if ((value == null || value.length() == 0) && t instanceof EditText && t.getHint() != null) {
                text = "[" + t.getHint() + "]";
            } else if (value != null && value.toString().trim().length() > 0) {
                text = "\"" + value.toString().trim() + "\"";
            }
        }
        if (id != null || text != null) {
            out.add(view.getClass().getSimpleName() + (id == null ? "" : " " + id) + (text == null ? "" : " " + text));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) visibleTexts(group.getChildAt(i), out);
        }
    }
}
