/*
 * Section header placed before wrapped item firstPosition; SectionedAdapter.setSections fills
 * adjustedPosition.
 */
package sections;

public class Section {
	int adjustedPosition;
	int firstPosition;
	CharSequence title;

	public Section(int firstPosition, CharSequence title) {
		this.firstPosition = firstPosition;
		this.title = title;
	}

	public CharSequence getTitle() {
		return title;
	}

}
