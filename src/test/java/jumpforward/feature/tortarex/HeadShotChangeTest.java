package jumpforward.feature.tortarex;

import com.vallelor.college.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jumpforward.feature.tortarex.ui.tabs.common.headshot.HeadShotEditActivity;

/**
 * R17 from a Prospects row: tapping the profile header's headshot offers Take photo; the camera's
 * photo opens in the headshot editor, whose Select uploads it (IxleVex/UploadHeadshot), and the
 * prospect's headshot then is the stand-in's stored image.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadShotChangeTest extends ProspectProfileScreen {

    private JsonObject prospect(int id) {
        for (JsonObject p : server.data.prospects) {
            if (p.get("RID").getAsInt() == id) return p;
        }
        return null;
    }

    /** Taps the headshot of [screen] and Take photo: the camera's request. */
    private Intent takePhoto(Activity screen) throws Exception {
        // FileProvider keeps the first test's cache folder for good; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Finger.tap(screen.findViewById(R.id.profile_avatar));
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        Finger.tap(sheet.findViewById(R.id.take_photo));
        idle();
        Intent camera = nextFromProfile();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        return camera;
    }

    /** The file the [camera] request asks the photo to be written to. */
    private static File photo(Intent camera) {
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        return new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "headshot/" + output.getLastPathSegment());
    }

    @Test
    public void aPhotoThatCannotBeOpenedClosesTheEditor() throws Exception {
        Activity screen = openProfile("Brooks, Avery", "Avery Brooks");
        Intent camera = takePhoto(screen);
        assertTrue(photo(camera).delete());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        assertTrue(Robolectric.buildActivity(HeadShotEditActivity.class, nextFromProfile()).setup().get().isFinishing());
    }

    @Test
    public void aCameraPhotoBecomesTheProspectsHeadshot() throws Exception {
        Activity screen = openProfile("Brooks, Avery", "Avery Brooks");
        Intent camera = takePhoto(screen);

        // The camera writes its photo where the request said, and answers OK.
        File photo = photo(camera);
        Bitmap image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(photo.toPath(), jpeg.toByteArray());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        idle();

        Intent edit = nextFromProfile();
        assertEquals(HeadShotEditActivity.class.getName(), edit.getComponent().getClassName());
        HeadShotEditActivity editor = Robolectric.buildActivity(HeadShotEditActivity.class, edit).setup().get();
        Finger.tap(editor.findViewById(R.id.select_button));
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        String url = shadowOf(editor).getResultIntent().getStringExtra("headshot_url");

        // The stand-in keeps the uploaded JPEG as the prospect's headshot.
        assertEquals(url, prospect(1001).get("HS").getAsString());
        byte[] stored;
        try (InputStream in = new URL(url).openStream()) {
            stored = in.readAllBytes();
        }
        assertTrue(stored.length > 0);
        assertEquals((byte) 0xFF, stored[0]);
        assertEquals((byte) 0xD8, stored[1]);
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        idle();
    }
}
