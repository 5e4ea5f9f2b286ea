package com.pelvivio.chat.models.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Disk cache of headshots, one file per URL (named by the URL's MD5) under a "headshot" folder of
 * the app's cache. Written from its callers (AsyncImageLoader reads it, ImageDownloadTask writes the
 * downloaded file at getDiskCacheFilePath and reads it back), as the drawer's LogoCacheManager keeps
 * logos.
 */
public class HeadShotCacheManager {

    private final File cacheDir;

    public HeadShotCacheManager(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        cacheDir = new File(base, "headshot");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /** The cached headshot of the URL, or null when none is cached or it can't be decoded. */
    public Bitmap getBitmapFromDisk(String url) {
        File file = new File(getDiskCacheFilePath(url));
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public String getDiskCacheFilePath(String url) {
        return new File(cacheDir, hashKeyForDisk(url)).getAbsolutePath();
    }

    private static String hashKeyForDisk(String key) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes())) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }
}
