package cards2;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;

import it.gmariotti.cardslib.library.cards.R;

import androidx.annotation.LayoutRes;

import it.gmariotti.cardslib.library.cards.actions.BaseSupplementalAction;
import it.gmariotti.cardslib.library.cards.actions.ClickSupplementalAction;
import it.gmariotti.cardslib.library.internal.Card;

/**
 * Base card with supplemental actions.
 */
public abstract class BaseCard extends Card {

  protected static final int NONE = 0;

  // Supplemental actions keyed by their id.
  private SparseArray<BaseSupplementalAction> supplementalActions;
  /**
   * NONE (0) means no supplemental layout, and inflation is skipped.
   */
  @LayoutRes protected int supplementalLayoutRes = NONE;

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
  public void setupSupplementalActions() {
    super.setupSupplementalActions();

    View baseView = inflateSupplementalActions();
    // Nothing to bind when no layout was inflated or no actions were added.
    if (baseView == null || supplementalActions == null) {
      return;
    }

    // Only ClickSupplementalAction instances are bound; other actions are skipped.
    for (int i = 0, size = supplementalActions.size(); i < size; i++) {
      BaseSupplementalAction action = supplementalActions.valueAt(i);
      if (action instanceof ClickSupplementalAction) {
        ((ClickSupplementalAction) action).bind(this, baseView);
      }
    }
  }

  /** Add the supplemental action to the supplemental actions with the specified action Id. */
  public void addSupplementalAction(BaseSupplementalAction action) {
    ensureActions();
    // Actions with the same id replace each other, so the last one added wins.
    supplementalActions.put(action.getActionId(), action);
  }

  public abstract void setupLayout();

  protected View inflateSupplementalActions() {
    if (getSupplementalLayoutRes() != NONE) {
      View parentView = (View) getCardView();
      ViewStub supplementalActionsVs =
          parentView.findViewById(R.id.card_supplemental_actions_vs);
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
  public @LayoutRes int getSupplementalLayoutRes() {
    return supplementalLayoutRes;
  }

  /**
   * Sets the layout resource used for supplemental actions.
   *
   * @param supplementalLayoutRes resource
   */
  public void setSupplementalLayoutRes(@LayoutRes int supplementalLayoutRes) {
    this.supplementalLayoutRes = supplementalLayoutRes;
  }
}
