package cards2;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;

import eo.b_2;

import it.gmariotti.cardslib.library.cards.R;

import w.j0_2;

import yn.a_2;
import yn.c_2;

/**
 * Base card with supplemental actions.
 */
public abstract class BaseCard extends b_2 {

  protected static final int NONE = 0;

  // Supplemental actions keyed by their id.
  private SparseArray<a_2> supplementalActions;
  /**
   * NONE (0) means no supplemental layout, and inflation is skipped.
   */
  @j0_2 protected int supplementalLayoutRes = NONE;

  public BaseCard(Context context) {
    super(context);
  }

  public BaseCard(Context context, int innerLayout) {
    super(context, innerLayout);
  }

  /** Instantiates supplemental actions. */
  private void ensureActions() {
    if (supplementalActions == null) {
      supplementalActions = new SparseArray<>();
    }
  }

  /** Binds the supplemental actions to the inflated supplemental layout. */
  @Override
  public void E0() {
    super.E0();

    View baseView = inflateSupplementalActions();
    // Nothing to bind when no layout was inflated or no actions were added.
    if (baseView == null || supplementalActions == null) {
      return;
    }

    // Every stored action must be a c_2. Any other a_2 fails this cast.
    for (int i = 0, size = supplementalActions.size(); i < size; i++) {
      ((c_2) supplementalActions.valueAt(i)).a(this, baseView);
    }
  }

  /** Add the supplemental action to the supplemental actions with the specified action Id. */
  public void addSupplementalAction(a_2 action) {
    ensureActions();
    // Actions with the same id replace each other, so the last one added wins.
    supplementalActions.put(action.b(), action);
  }

  public abstract void setupLayout();

  protected View inflateSupplementalActions() {
    if (getSupplementalLayoutRes() != NONE) {
      View parentView = (View) c();
      ViewStub supplementalActionsVs =
          (ViewStub) parentView.findViewById(R.id.card_supplemental_actions_vs);
      // A stub leaves the hierarchy once inflated, so a later lookup returns null.
      if (supplementalActionsVs != null) {
        supplementalActionsVs.setLayoutResource(getSupplementalLayoutRes());
        return supplementalActionsVs.inflate();
      }
    }
    return null;
  }

  /**
   * @return resId Layout resource inflated in the card for supplemental actions.
   *     Default value is NONE
   */
  public @j0_2 int getSupplementalLayoutRes() {
    return supplementalLayoutRes;
  }

  /**
   * Sets the layout resource used for supplemental actions.
   *
   * @param supplementalLayoutRes resource
   */
  public void setSupplementalLayoutRes(@j0_2 int supplementalLayoutRes) {
    this.supplementalLayoutRes = supplementalLayoutRes;
  }
}
