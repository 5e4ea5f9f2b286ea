/*
 * Draws a rectangular avatar: a solid background and up to two uppercase initials centred in white
 * bold text. The initials and paints are fixed in the constructor, but the text size and position
 * depend on the bounds, so draw computes them and recomputes them only when the width or height
 * changes. Alpha and colour filter are applied to both paints.
 */
package app.ui.avatar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class AvatarDrawable extends Drawable {

  /**
   * Sets the text height as a percentage of the drawable's height; 40 on a 50-pixel-tall avatar
   * gives a text size of 20.
   */
  public static final int DEFAULT_TEXT_SIZE_PERCENT = 40;
  public static final int DEFAULT_SIZE = 50;
  private static final String DEFAULT_BACKGROUND_COLOR = "#FFC1C1C1";

  private String initials;
  private int textSizePercent;
  private Paint textPaint;
  private float textX;
  private float textY;
  private Paint backgroundPaint;
  private RectF bounds;

  public AvatarDrawable(String name, String backgroundColor) {
    this(name, DEFAULT_TEXT_SIZE_PERCENT, backgroundColor);
  }

  public AvatarDrawable(String name, @IntRange int textSizePercent, String backgroundColor) {
    this.initials = initialsOf(name);
    this.textSizePercent = textSizePercent;

    // create a text paint object
    this.textPaint = new Paint();
    this.textPaint.setAntiAlias(true);
    this.textPaint.setColor(Color.parseColor("white"));
    this.textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

    this.backgroundPaint = new Paint();
    this.backgroundPaint.setAntiAlias(true);
    this.backgroundPaint.setStyle(Paint.Style.FILL);
    // A null colour falls back to DEFAULT_BACKGROUND_COLOR; Color.parseColor throws
    // IllegalArgumentException on a string it cannot parse.
    if (backgroundColor != null) {
      this.backgroundPaint.setColor(Color.parseColor(backgroundColor));
    } else {
      this.backgroundPaint.setColor(Color.parseColor(DEFAULT_BACKGROUND_COLOR));
    }
  }

  private float computeTextSize() {
    // check for validity
    if (this.textSizePercent < 0 || this.textSizePercent > 100) {
      this.textSizePercent = DEFAULT_TEXT_SIZE_PERCENT;
    }

    return (float) getBounds().height() * this.textSizePercent / 100;
  }

  private float computeTextX() {
    float textWidth = this.textPaint.measureText(this.initials);
    // Centres the text horizontally; on bounds 50 wide with text 14 wide, x = 25 - 7 = 18.
    return ((float) this.getBounds().width() / 2 - textWidth / 2);
  }

  private float computeTextY() {
    // Because descent is positive and ascent negative, their half-sum is the offset from the
    // baseline to the middle of the glyphs; subtracting it from half the height centres the text
    // vertically.
    return (float) getBounds().height() / 2 - ((textPaint.descent() + textPaint.ascent()) / 2);
  }

  private String initialsOf(String name) {
    if (name == null) {
      return "";
    }

    name = name.trim();

    if (name.isEmpty()) {
      return "";
    }

    // Splits on single spaces and takes the first letters of the first and last words, so "red
    // green blue" gives "RB" and a single word gives one letter.
    String[] words = name.split(" ");

    String initials = String.valueOf(words[0].charAt(0));
    if (words.length > 1) {
      initials += String.valueOf(words[words.length - 1].charAt(0));
    }

    return initials.toUpperCase();
  }

  /**
   * The text size must be set first, because the width measurement and font metrics used for the
   * position depend on it.
   */
  private void updateTextLayout() {
    // set text size
    textPaint.setTextSize(this.computeTextSize());

    // compute text position
    this.textX = this.computeTextX();
    this.textY = this.computeTextY();
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    // compute bounds if needed
    if (this.bounds == null || this.bounds.width() != getBounds().width()
        || this.bounds.height() != getBounds().height()) {
      // Layout is computed from the current bounds and reused until their size changes.
      this.bounds = new RectF(0, 0, getBounds().width(), getBounds().height());
      updateTextLayout();
    }

    // draw background
    canvas.drawRect(this.bounds, this.backgroundPaint);

    // draw text on top of colored background
    canvas.drawText(this.initials, this.textX, this.textY, textPaint);
  }

  @Override
  public int getIntrinsicHeight() {
    return DEFAULT_SIZE;
  }

  @Override
  public int getIntrinsicWidth() {
    return DEFAULT_SIZE;
  }

  @Override
  public int getOpacity() {
    // Returns TRANSLUCENT because setAlpha can lower the opacity of both paints.
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void setAlpha(int alpha) {
    this.textPaint.setAlpha(alpha);
    this.backgroundPaint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    this.textPaint.setColorFilter(colorFilter);
    this.backgroundPaint.setColorFilter(colorFilter);
  }
}
