/*
 * Provides the base implementations of BackgroundCompat, which subclasses override method by
 * method.
 */
package ui.viewcompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.view.ViewCompat;

public class BaseBackgroundCompat implements BackgroundCompat {
  protected Context context;

  public BaseBackgroundCompat(Context context) {
    this.context = context;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void setBackground(View view, Drawable background) {
    if (view != null) {
      view.setBackgroundDrawable(background);
    }
  }

  @Override
  public void setElevation(View view, float elevation) {
    ViewCompat.setElevation(view, elevation);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void setButtonImageResource(ImageButton imageButton, int id) {
    // Sets the resource as the button's background, not its image, through the overridable
    // setBackground.
    setBackground(imageButton, context.getResources().getDrawable(id));
  }

  @Override
  public Drawable resolveDrawableAttr(Context context, int typedRes) {
    // Reads one theme attribute into a one-element array, so index 0 holds it; getDrawable yields
    // null when the theme does not define it.
    TypedArray a = context.obtainStyledAttributes(new int[] { typedRes });
    Drawable drawable = a.getDrawable(0);
    // Recycled before returning; the drawable was already read, so it stays usable.
    a.recycle();
    return drawable;
  }

  @Override
  public void setBackgroundCompat(View view, Drawable newDrawable) {
    setBackground(view, newDrawable);
  }

}
