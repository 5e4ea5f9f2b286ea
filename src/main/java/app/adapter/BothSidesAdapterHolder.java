/*
 * Adapter holder that always reports Side.BOTH and inherits the rest.
 */
package app.adapter;

public class BothSidesAdapterHolder extends AbstractAdapterHolder {

	@Override
	public Side getSide() {
		return Side.BOTH;
	}
	
}
