package chatkit;

import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * Callback used to load pictures into image views.
 */
public interface ImageLoader {

    /**
     * Loads an image into image view.
     *
     * @param imageView the image view
     * @param url       The URL of an image
     * @param payload   Can be an object.
     */
    void load(ImageView imageView, @Nullable String url, @Nullable Object payload);
}
