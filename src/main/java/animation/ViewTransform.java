/*
 * Applies rotation, scale, translation, pivot and alpha to a view by attaching itself as the
 * view's animation, so the framework calls applyTransformation on each draw and reads the stored
 * fields. of() keeps one transform per view. Each geometry setter runs in a fixed order:
 * saveBounds records the transformed area, the field changes, and invalidateBounds repaints the
 * parent over the old and new areas together. lastBounds, newBounds and matrix are scratch state
 * shared by those steps. Scroll accessors pass straight through to the view.
 */
package animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Hooks into a view and allows you to rotate/move/scale any view.
 */
public final class ViewTransform extends Animation {

  // True before API level 11.
  public static final boolean PRE_HONEYCOMB = Integer.valueOf(Build.VERSION.SDK) < 11;

  /**
   * Keys are weak, so an entry alone does not keep its view reachable; the value points back only
   * through the weak viewRef.
   */
  private static final WeakHashMap<View, ViewTransform> CACHE =
      new WeakHashMap<View, ViewTransform>();

  /**
   * Gets the ViewTransform wrapper for this view, creating and caching a new one if the cached one
   * is missing or no longer the view's animation.
   */
  public static ViewTransform of(View view) {
    ViewTransform mat = CACHE.get(view);
    // A cached transform is reused only while it is still the view's animation; otherwise a new
    // one with default values replaces it, and earlier settings are lost.
    if (mat == null || mat != view.getAnimation()) {
      mat = new ViewTransform(view);
      CACHE.put(view, mat);
    }
    return mat;
  }

  // variables used for the current transformation.
  private final Camera camera = new Camera();
  private float alpha = 1.0f;
  private float pivotX;
  private float pivotY;
  /**
   * While false, computeMatrix uses the view's centre, so the pivot follows size changes until a
   * pivot setter runs.
   */
  private boolean pivotSet;
  private float rotationZ;
  private float rotationX;
  private float rotationY;
  private float scaleX = 1.0f;
  private float scaleY = 1.0f;
  private float translationX;
  private float translationY;

  // bounds before and after a change, used for invalidation
  private final RectF lastBounds = new RectF();
  /**
   * Overwritten on each invalidateBounds call and then unioned with lastBounds.
   */
  private final RectF newBounds = new RectF();

  /**
   * Used only by computeBounds; applyTransformation writes into the Transformation's own matrix
   * instead.
   */
  private final Matrix matrix = new Matrix();

  // view this transform is bound to.
  private final WeakReference<View> viewRef;

  private ViewTransform(View view) {
    // There is no timed progression: applyTransformation ignores interpolatedTime, and fill-after
    // keeps the result applied.
    setDuration(0);
    // keep the transformation after the animation ends
    setFillAfter(true);

    // attach the transform to this view
    view.setAnimation(this);

    // Held weakly, so each method checks for null and does nothing, or returns 0, once the view is
    // gone.
    this.viewRef = new WeakReference<View>(view);
  }

  /**
   * Example: a 100x50 view at left 10, top 20 with scaleX 2 and the default pivot maps 0..100 to
   * -50..150, which the offset turns into -40..160 horizontally and 20..70 vertically.
   */
  private void computeBounds(RectF bounds, View view) {
    bounds.set(0.0f, 0.0f, view.getWidth(), view.getHeight());
    matrix.reset();
    computeMatrix(matrix, view);
    matrix.mapRect(bounds);
    // Shifts from the view's own coordinates into the parent's, which is the space the parent
    // invalidates in.
    bounds.offset(view.getLeft(), view.getTop());

    // Puts the edges in order so that union and the floor/ceil rounding get left <= right and top
    // <= bottom.
    if (bounds.right < bounds.left) {
      final float f = bounds.left;
      bounds.left = bounds.right;
      bounds.right = f;
    }
    if (bounds.bottom < bounds.top) {
      final float f = bounds.top;
      bounds.top = bounds.bottom;
      bounds.bottom = f;
    }
  }

  /** Applies a transformation from this animation. For internal use only. */
  @Override
  protected void applyTransformation(float interpolatedTime, Transformation transformation) {
    // The result depends only on the stored fields, so each frame reapplies the same state.
    View view = viewRef.get();
    if (view != null) {
      transformation.setAlpha(alpha);
      Matrix matrix = transformation.getMatrix();
      computeMatrix(matrix, view);
    }
  }

  // ===============================================================================================
  // Properties
  // ===============================================================================================

  public float getAlpha() {
    return alpha;
  }

  public float getPivotX() {
    return pivotX;
  }

  public float getPivotY() {
    return pivotY;
  }

  public float getRotationX() {
    return rotationX;
  }

  public float getRotationY() {
    return rotationY;
  }

  public float getRotationZ() {
    return rotationZ;
  }

  public float getScaleX() {
    return scaleX;
  }

  public float getScaleY() {
    return scaleY;
  }

  public int getScrollX() {
    View view = viewRef.get();
    return view == null ? 0 : view.getScrollX();
  }

  public int getScrollY() {
    View view = viewRef.get();
    return view == null ? 0 : view.getScrollY();
  }

  public float getTranslationX() {
    return translationX;
  }

  public float getTranslationY() {
    return translationY;
  }

  public float getX() {
    View view = viewRef.get();
    return view == null ? 0 : view.getLeft() + translationX;
  }

  public float getY() {
    View view = viewRef.get();
    return view == null ? 0 : view.getTop() + translationY;
  }

  public void setAlpha(float alpha) {
    // Alpha does not change geometry, so only the view itself is invalidated and no bounds are
    // saved.
    if (this.alpha != alpha) {
      this.alpha = alpha;
      View view = viewRef.get();
      if (view != null) {
        view.invalidate();
      }
    }
  }

  public void setPivotX(float pivotX) {
    // The first call always runs, even for an equal value, to switch from the implicit centre.
    // After setPivotX alone, pivotY is its stored value (0 unless set), not h/2.
    if (!pivotSet || this.pivotX != pivotX) {
      saveBounds();
      pivotSet = true;
      this.pivotX = pivotX;
      invalidateBounds();
    }
  }

  public void setPivotY(float pivotY) {
    if (!pivotSet || this.pivotY != pivotY) {
      saveBounds();
      pivotSet = true;
      this.pivotY = pivotY;
      invalidateBounds();
    }
  }

  public void setRotationX(float rotationX) {
    if (this.rotationX != rotationX) {
      saveBounds();
      this.rotationX = rotationX;
      invalidateBounds();
    }
  }

  public void setRotationY(float rotationY) {
    if (this.rotationY != rotationY) {
      saveBounds();
      this.rotationY = rotationY;
      invalidateBounds();
    }
  }

  public void setRotationZ(float rotationZ) {
    if (this.rotationZ != rotationZ) {
      saveBounds();
      this.rotationZ = rotationZ;
      invalidateBounds();
    }
  }

  public void setScaleX(float scaleX) {
    if (this.scaleX != scaleX) {
      saveBounds();
      this.scaleX = scaleX;
      invalidateBounds();
    }
  }

  public void setScaleY(float scaleY) {
    if (this.scaleY != scaleY) {
      saveBounds();
      this.scaleY = scaleY;
      invalidateBounds();
    }
  }

  public void setScrollX(int x) {
    View view = viewRef.get();
    if (view != null) {
      // Scrolling is not part of the matrix, so no bounds are tracked; the other axis keeps its
      // current offset.
      view.scrollTo(x, view.getScrollY());
    }
  }

  public void setScrollY(int y) {
    View view = viewRef.get();
    if (view != null) {
      view.scrollTo(view.getScrollX(), y);
    }
  }

  public void setTranslationX(float translationX) {
    if (this.translationX != translationX) {
      saveBounds();
      this.translationX = translationX;
      invalidateBounds();
    }
  }

  public void setTranslationY(float translationY) {
    if (this.translationY != translationY) {
      saveBounds();
      this.translationY = translationY;
      invalidateBounds();
    }
  }

  public void setX(float x) {
    View view = viewRef.get();
    if (view != null) {
      // Converts a position in the parent to a translation from the layout edge: x 150 with left
      // 100 gives translationX 50.
      setTranslationX(x - view.getLeft());
    }
  }

  public void setY(float y) {
    View view = viewRef.get();
    if (view != null) {
      setTranslationY(y - view.getTop());
    }
  }

  // ===============================================================================================
  // Private utility methods
  // ===============================================================================================

  /** Calculates the modified view matrix. */
  private void computeMatrix(Matrix matrix, View view) {
    final float w = view.getWidth();
    final float h = view.getHeight();

    final float px = pivotSet ? pivotX : w / 2.0f;
    final float py = pivotSet ? pivotY : h / 2.0f;

    final float rx = rotationX;
    final float ry = rotationY;
    final float rz = rotationZ;

    // Only use the camera if we're actually rotating
    if (rx != 0.0f || ry != 0.0f || rz != 0.0f) {
      Camera camera = this.camera;
      // The Camera is shared, so save/restore keeps rotations from adding up across calls;
      // getMatrix overwrites the target matrix.
      camera.save();
      camera.rotateX(rx);
      camera.rotateY(ry);
      camera.rotateZ(-rz);
      camera.getMatrix(matrix);
      camera.restore();
      // Moving the pivot to the origin and back afterwards makes the rotation turn about the
      // pivot.
      matrix.preTranslate(-px, -py);
      matrix.postTranslate(px, py);
    }

    final float sx = scaleX;
    final float sy = scaleY;

    if (sx != 1.0f || sy != 1.0f) {
      matrix.postScale(sx, sy);
      // postScale scales about the origin; this shift keeps the pivot fixed. With w 100, px 50, sx
      // 2: the shift is -(0.5)*(200-100) = -50, so point 50 goes to 100 and then back to 50.
      matrix.postTranslate(
          -(px / w) * ((sx * w) - w),
          -(py / h) * ((sy * h) - h));
    }

    // Move to new position
    matrix.postTranslate(translationX, translationY);
  }

  /** Invalidates the area occupied by this view before and after the change. */
  private void invalidateBounds() {
    final View view = viewRef.get();
    // A view with no parent is not invalidated.
    if (view != null && view.getParent() != null) {
      final RectF d = newBounds;
      computeBounds(d, view);
      // The union repaints both the area the view left and the area it now covers; the edges are
      // rounded outward to whole pixels.
      d.union(lastBounds);
      ((View) view.getParent()).invalidate(
          (int) Math.floor(d.left),
          (int) Math.floor(d.top),
          (int) Math.ceil(d.right),
          (int) Math.ceil(d.bottom));
    }
  }

  /** Saves the bounds before a change. */
  private void saveBounds() {
    // Must run before the field changes, because invalidateBounds reads lastBounds afterwards.
    final View view = viewRef.get();
    if (view != null) {
      computeBounds(lastBounds, view);
    }
  }

}
