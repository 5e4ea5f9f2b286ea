package app.calendar.format;

import android.text.SpannableStringBuilder;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Formats the title as the label at index {@code day.getMonth() - 1} of a String array,
 * followed by a space and {@code day.getYear()}
 *
 */
public class DayLabelFormatter implements DayTitleFormatter {

    private final CharSequence[] labels;

    /**
     * This formatter expects an array of String with at least
     * 12 elements.
     */
    public DayLabelFormatter(CharSequence[] labels) {
        if(labels == null) {
            throw new IllegalArgumentException("Label array cannot be null");
        }
        // Only a minimum length is checked; format reads index day.getMonth() - 1, so a getMonth() of 0 or
        // above the array length throws ArrayIndexOutOfBoundsException.
        if(labels.length < 12) {
            throw new IllegalArgumentException("Label array is too short");
        }
        this.labels = labels;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        return new SpannableStringBuilder()
                .append(labels[day.getMonth()-1])
                .append(" ")
                .append(String.valueOf(day.getYear()));
    }


}
