/*
 * Shows a headshot in an ImageView. It uses the disk cache when the image is there, and otherwise
 * starts a download task for the URL. Each loader creates one cache manager from the given
 * context.
 */
package com.pelvivio.chat.models.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pelvivio.chat.network.ImageDownloadTask;

public class AsyncImageLoader {

    private HeadShotCacheManager cacheManager;
    private Context context;

    public AsyncImageLoader(Context context) {
        this.context = context;
        initDiskCache();
    }

    private void initDiskCache() {
        cacheManager = new HeadShotCacheManager(context);
    }

    public void loadImage(ImageView imageView, String headShotUrl) {

        // The cache is checked before the URL is validated. A null or empty URL with no cached
        // bitmap leaves the view unchanged.
        Bitmap bitmap = cacheManager.getBitmapFromDisk(headShotUrl);

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (!TextUtils.isEmpty(headShotUrl)) {
            new ImageDownloadTask(imageView).execute(headShotUrl);
        }

    }
}
