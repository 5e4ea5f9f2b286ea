/*
 * Formats a CalendarDay as its day-of-month number by applying a threeten DateTimeFormatter to the
 * day's date.
 */
package app.calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Locale;

import org.threeten.bp.format.DateTimeFormatter;

import androidx.annotation.NonNull;

/**
 * Converts a {@link CalendarDay} to a number String
 *
 */
public class DayNumberFormatter implements DayFormatter {

    private final DateTimeFormatter formatter;

    public DayNumberFormatter() {
        // DAY_PATTERN "d" gives an unpadded day, such as 7 rather than 07, in the default locale
        // read once at construction.
        this(DateTimeFormatter.ofPattern(DAY_PATTERN,
                Locale.getDefault()));
    }

    public DayNumberFormatter(@NonNull DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @NonNull
    @Override
    public String format(@NonNull CalendarDay day) {
        return formatter.format(day.getDate());
    }
}
