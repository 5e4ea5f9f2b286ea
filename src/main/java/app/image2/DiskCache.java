/*
 * Maps a URL to a file path in a "headshot" folder, naming the file by the hex MD5 of the URL, and
 * decodes a Bitmap from that file when it exists. The folder goes in external cache storage when
 * available and in internal cache otherwise. The constructor creates the folder, but every path
 * lookup works it out again.
 */
package app.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DiskCache {

    private Context context;
    /**
     * Static, so every instance shares the same subfolder name.
     */
    private static String cacheDirName = "headshot";

    public DiskCache(Context context) {
        this.context = context;
        final File dir = resolveCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    private String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking with 0xFF turns a signed byte into 0 to 255; for example, byte -1 becomes
            // 255 and prints as "ff".
            String hex = Integer.toHexString(0xFF & aByte);
            // A one-digit value gets a leading zero so each byte yields exactly two characters,
            // e.g. 10 gives "0a". A 16-byte MD5 digest therefore becomes 32 characters.
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }

    private File resolveCacheDir() {
        String dir;
        // External storage is chosen when it is mounted or cannot be removed. getExternalCacheDir
        // can still return null, so the internal cache directory is the fallback.
        if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File ext = context.getExternalCacheDir();
            dir = ext != null ? ext.getPath() : context.getCacheDir().getPath();
        } else {
            dir = context.getCacheDir().getPath();
        }

        return new File(dir + File.separator + cacheDirName);
    }

    private String md5Key(String input) {
        String key;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // The URL is turned into bytes with the platform default charset.
            messageDigest.update(input.getBytes());
            byte[] digest = messageDigest.digest();
            key = toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            // Without MD5, the decimal String.hashCode becomes the file name, which may begin with
            // a minus sign.
            key = String.valueOf(input.hashCode());
        }
        return key;
    }

    public Bitmap getBitmap(String httpUrl) {
        String path = filePathFor(httpUrl);
        File file = new File(path);
        if (file.exists()) {
            // Returns null both when no file exists and when decodeFile cannot decode the file.
            return BitmapFactory.decodeFile(path);
        }

        return null;
    }

    public String filePathFor(String httpUrl) {
        String key = md5Key(httpUrl);
        // The cache folder is looked up again on each call, so the path follows any change in
        // storage state between calls.
        String localFilePath = resolveCacheDir().getAbsolutePath() + File.separator + key;
        return localFilePath;
    }
}
