/*
 * Shows an image in an ImageView by taking a cached bitmap from DiskCache when one exists, and
 * otherwise starting an ImageDownloadTask for the url.
 */
package app.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pelvivio.chat.network.ImageDownloadTask;

public class ImageLoader {

    private DiskCache cache;
    private Context context;

    public ImageLoader(Context context) {
        this.context = context;
        initCache();
    }

    private void initCache() {
        cache = new DiskCache(context);
    }


    public void display(ImageView imageView, String url) {
        // The cache lookup runs before the empty-url test, so it happens for every url passed in.
        Bitmap bitmap = cache.getBitmap(url);
        // When nothing is cached and the url is empty, neither branch runs, so the view keeps its
        // previous image and tag.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (!TextUtils.isEmpty(url)) {
            // The task shows its bitmap only on a view whose tag is still this url.
            imageView.setTag(url);
            new ImageDownloadTask(imageView).execute(url);
        }
    }

}
