/*
 * Downloads an image over HTTPS into a disk cache file whose path comes from HeadShotCacheManager.
 * It then decodes the image back from disk off the main thread and puts it into an ImageView. The
 * view is held only weakly, so if it is gone the work ends early and the view is never touched.
 * doInBackground writes the file through downloadUrlToStream, deletes it if the copy fails, and
 * reads the bitmap back with the cache manager. onPostExecute sets the bitmap only when the view's
 * tag still equals the fetched URL.
 */
package com.pelvivio.chat.network;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.pelvivio.chat.models.utils.HeadShotCacheManager;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class ImageDownloadTask extends AsyncTask<String, Integer, Bitmap> {

    private String TAG = "ActiveChat: " + getClass().getSimpleName();

    /**
     * Weak so a pending download does not keep the view, and its context, alive; both
     * doInBackground and onPostExecute re-check it for null.
     */
    private WeakReference<ImageView> weakReference;
    private String imageUrl;

    public ImageDownloadTask(ImageView imageView) {
        weakReference = new WeakReference<>(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        FileOutputStream fos = null;
        try {
            // Kept in a field so onPostExecute can compare it with the view's tag.
            imageUrl = urls[0];
            ImageView imageView = weakReference.get();
            if(imageView == null) {
                return null;
            }

            HeadShotCacheManager headShotCacheManager =  new HeadShotCacheManager(imageView.getContext());
            String diskCacheFilePath = headShotCacheManager.getDiskCacheFilePath(imageUrl);

            File tmpFile = new File(diskCacheFilePath);
            fos = new FileOutputStream(tmpFile);

            // On success the helper has already closed its buffered wrapper around fos, which
            // flushes every byte into the file before getBitmapFromDisk reads it.
            boolean downloadSuccess = downloadUrlToStream(imageUrl, fos);
            if(downloadSuccess == false) {
                tmpFile.delete();
                return null;
            }

            Bitmap bitmap = headShotCacheManager.getBitmapFromDisk(imageUrl);
            return bitmap;

        } catch (IOException e) {
            Log.d(TAG, "exception caught: " + e.getMessage());
        } finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    Log.d(TAG, "exception caught: " + e.getMessage());
                }
            }

        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        ImageView imageView = weakReference.get();

        // If the tag was set to another URL after this task started, the view now wants a
        // different image, so this result is dropped.
        if(bitmap != null && imageView != null && imageView.getTag() != null && imageView.getTag().equals(imageUrl)) {
            ((ImageView) imageView).setImageBitmap(bitmap);
        }
    }

    private boolean downloadUrlToStream(String urlString, OutputStream outputStream) {

        HttpsURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        InputStream inputStream = null;
        try {
            final URL url = new URL(urlString);
            // An HTTP error status makes getInputStream throw; that and any other exception,
            // including a failed cast, are logged and the method returns false.
            urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument( url.openConnection() );

            inputStream = urlConnection.getInputStream();
            in = new BufferedInputStream(inputStream, 8192);
            out = new BufferedOutputStream(outputStream, 8192);
            int b = 0;
            // Copies one byte per call, and the 8192-byte buffers keep this from reaching the
            // stream for each byte.
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            // The finally block still runs after this return, closing out and so flushing into the
            // caller's file.
            return true;
        } catch (Exception e) {
            Log.d(TAG, "exception caught: " + e.getMessage());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if(inputStream != null) {
                    inputStream.close();
                }
                if(out != null) {
                    out.close();
                }
                if(in != null) {
                    in.close();
                }
            } catch (final IOException e) {
                Log.d(TAG, "exception caught: " + e.getMessage());
            }

        }
        return false;
    }
}
