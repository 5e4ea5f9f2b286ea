/*
 * Contract for objects that receive an Android Adapter, report which Side they serve, and decide
 * whether a card at a position may be selected.
 */
package app.adapter;

import android.widget.Adapter;

import cards.Card;

public interface AdapterHolder {
	void setAdapter(Adapter adapter);

	Side getSide();

	boolean canSelect(int position, Card card);

	public static enum Side {
		/**
		 * Each side carries a fixed integer code: BOTH is 0, LEFT is 1, RIGHT is 2.
		 */
		BOTH(0), LEFT(1), RIGHT(2);
		private final int code;

		Side(int code) {
			this.code = code;
		}

		public int getCode() {
			return this.code;
		}

	}
}
