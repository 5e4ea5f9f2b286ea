package app.calendar.format;

import org.threeten.bp.DayOfWeek;

/**
 * Format the day of the week using an array of custom strings. The array
 * must have 7 elements with index 0 as Monday.
 *
 */
public class WeekdayLabelFormatter implements WeekdayFormatter {

    private final CharSequence[] labels;

    /**
     * Formatter constructor
     *
     * @param labels  array of all 7 labels for days of the week. Monday is index 0
     */
    public WeekdayLabelFormatter(CharSequence[] labels) {
        // Rejects null and any length other than 7, so every DayOfWeek has a label.
        if (labels == null) {
            throw new IllegalArgumentException("Cannot be null");
        } else if (labels.length != 7) {
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        }
        this.labels = labels;
    }

    @Override
    public CharSequence formatWeekday(DayOfWeek dayOfWeek) {
        // getValue() runs from 1 for Monday to 7 for Sunday; subtracting 1 gives indexes 0 to 6.
        return labels[dayOfWeek.getValue() - 1];
    }
}
