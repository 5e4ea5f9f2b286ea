package jumpforward.feature.calendar.views.weekview;

import java.util.Calendar;
import java.util.List;

/**
 * To be implemented in order to load the events to the view.
 */
public interface WeekViewLoader {
	
	/**
	 * Convert a date to a WeekView period index
	 *
	 * @param instance
	 */
	public double toWeekViewPeriodIndex(Calendar instance);
	
	/**
	 * Event Loading Handler
	 *
	 * @param periodIndex
	 */
	public List<? extends WeekViewEvent> onLoad(int periodIndex);
}
