/*
 * A base for selection modes: selectable starts true, and subclasses may change it or override
 * isSelectable.
 */
package selection;

public abstract class SelectableItemBase {

    protected boolean selectable;

    public SelectableItemBase() {
        selectable = true;
    }

    public boolean isSelectable() {
        return selectable;
    }

}
