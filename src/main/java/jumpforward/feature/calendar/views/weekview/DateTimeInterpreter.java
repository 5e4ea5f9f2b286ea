package jumpforward.feature.calendar.views.weekview;

import java.util.Calendar;

/**
 * Interprets the date and time. If you want to modify the date or time, this is where you gotta do it!
 *
 */
public interface DateTimeInterpreter {

    /**
     * Returns the label text for one day.
     */
    String interpretDate(Calendar date);
    /**
     * Receives only the hour as an int, with no date attached.
     */
    String interpretTime(int hour);

}
