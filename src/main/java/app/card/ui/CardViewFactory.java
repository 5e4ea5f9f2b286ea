/*
 * Declares how a card view is inflated for, and attached to, a parent.
 */
package app.card.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface CardViewFactory {

    View inflateCard(Context context, ViewGroup parent);
    void attachTo(ViewGroup parent, View previewLayout);

}
