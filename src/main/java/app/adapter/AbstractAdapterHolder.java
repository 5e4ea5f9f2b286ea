/*
 * Base AdapterHolder that stores the assigned adapter in a protected field for subclasses, decides
 * selection from the card alone, and leaves getSide to each subclass.
 */
package app.adapter;

import android.widget.Adapter;

import cards.Card;

public abstract class AbstractAdapterHolder implements AdapterHolder {
	
	protected Adapter adapter;
	
	@Override
	abstract public Side getSide();
	
	@Override
	public void setAdapter(android.widget.Adapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final boolean canSelect(int position, Card card) {
		return card.isSelectable();
	}

}
