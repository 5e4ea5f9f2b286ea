/*
 * Overrides setBackground to call View.setBackground, the API 16 replacement for the deprecated
 * setter, still skipping a null view; setButtonImageResource routes through it, and other methods
 * are inherited.
 */
package ui.viewcompat;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

@TargetApi(16)
public class JellyBeanBackgroundCompat extends BaseBackgroundCompat {

  public JellyBeanBackgroundCompat(Context context) {
    super(context);
  }

  @Override
  public void setBackground(View view, Drawable background) {
    if (view != null) {
      view.setBackground(background);
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void setButtonImageResource(ImageButton imageButton, int id) {
    setBackground(imageButton, context.getResources().getDrawable(id));
  }

}
