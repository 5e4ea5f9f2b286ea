/*
 * A selection mode whose isSelectable returns true regardless of the inherited selectable field.
 */
package selection;

public class AlwaysSelectableItem extends SelectableItemBase {

    @Override
    public boolean isSelectable() {
        return true;
    }
}
