package app.calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import androidx.annotation.NonNull;

/**
 * Converts {@link CalendarDay} to a String for display
 *
 */
public interface DayFormatter {

    /**
     * Day of month without padding, 1 to 31; DayNumberFormatter's no-argument constructor uses it,
     * and so does DEFAULT_FORMATTER.
     */
    String DAY_PATTERN = "d";

  /**
   * Uses <code>d</code> to format a CalendarDay to a number without leading zeros
   * Example: 1 or 12
   */
  DayFormatter DEFAULT_FORMATTER = new DayNumberFormatter();

    /**
     * Implement to define how the day display is formatted.
     *
     * @param day non-null day to format
     * @return non-null String for display
     */
    @NonNull
    String format(@NonNull CalendarDay day);

}
