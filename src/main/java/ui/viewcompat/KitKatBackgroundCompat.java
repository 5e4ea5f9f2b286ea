/*
 * Inherits all behavior from JellyBeanBackgroundCompat unchanged; LollipopBackgroundCompat builds
 * on it.
 */
package ui.viewcompat;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(19)
public class KitKatBackgroundCompat extends JellyBeanBackgroundCompat {

  public KitKatBackgroundCompat(Context context) {
    super(context);
  }

}
