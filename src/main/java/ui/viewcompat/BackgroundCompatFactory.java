package ui.viewcompat;

import android.content.Context;

/**
 * Always creates the API 21 implementation.
 */
public class BackgroundCompatFactory {

  public static BackgroundCompat create(Context context) {
    // Returns a new instance on every call; nothing is cached or shared.
    return new LollipopBackgroundCompat(context);
  }

}
