/*
 * Top of the chain and the class BackgroundCompatFactory always creates; it sets elevation
 * directly through the API 21 View method and gives image buttons a real image.
 */
package ui.viewcompat;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

@TargetApi(21)
public class LollipopBackgroundCompat extends KitKatBackgroundCompat {

  public LollipopBackgroundCompat(Context context) {
    super(context);
  }

  @Override
  public void setElevation(View view, float elevation) {
    if (view != null) {
      view.setElevation(elevation);
    }
  }

  @Override
  public void setButtonImageResource(ImageButton imageButton, int id) {
    imageButton.setImageResource(id);
  }

}
