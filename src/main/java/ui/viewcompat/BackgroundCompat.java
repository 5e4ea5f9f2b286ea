/*
 * Declares view helpers for background, elevation, image-button resources and theme drawable
 * attributes; implementations form a subclass chain where each level overrides only what changes.
 */
package ui.viewcompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

public interface BackgroundCompat {
  void setBackground(View view, Drawable background);

  void setElevation(View view, float elevation);

  void setButtonImageResource(ImageButton imageButton, int id);

  Drawable resolveDrawableAttr(Context context, int typedRes);

  void setBackgroundCompat(View view, Drawable newDrawable);
}
