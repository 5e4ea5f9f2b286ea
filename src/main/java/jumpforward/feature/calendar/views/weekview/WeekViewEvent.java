/*
 * Holds one calendar event for the week view: an id, name, optional location, start and end times,
 * fill and text colors, and flags for all-day, recurrence and selection. A constructor either
 * builds the start and end Calendars from separate numbers or keeps Calendar objects passed in,
 * and setters can change any field afterwards. Equality and hashing use the id alone, so two
 * events with the same id match in hash-based collections even when their times or names differ.
 */
package jumpforward.feature.calendar.views.weekview;

import java.util.Calendar;

public class WeekViewEvent {
    /**
     * Sole input to equals and hashCode; changing it through setId while the event is in a HashSet
     * or is a HashMap key leaves it in the wrong bucket.
     */
    private long mId;
    private String mName;
    private String mLocation;
    private int mPrimaryColor;
    private int mPrimaryFontColor;
    private int mSecondaryColor;
    private int mSecondaryFontColor;
    private boolean mAllDay;
    /**
     * Both times stay null after the no-argument constructor, and nothing here checks that the end
     * comes after the start.
     */
    private Calendar mStartTime;
    private Calendar mEndTime;
    private boolean mIsRecurrence;
    private int mRecurrenceId;
    private boolean mSelected;

    public WeekViewEvent() {
    }

    /**
     * Months are one-based and become Calendar's zero-based MONTH by subtracting one, so
     * startMonth 3 gives MONTH 2, which is March. Each Calendar starts from
     * Calendar.getInstance(), so seconds and milliseconds keep the values of the moment of
     * construction. The location stays null.
     */
    public WeekViewEvent(long id, String name, int startYear, int startMonth, int startDay, int startHour, int startMinute, int endYear, int endMonth, int endDay, int endHour, int endMinute) {
        this.mId = id;
        this.mStartTime = Calendar.getInstance();
        this.mStartTime.set(Calendar.YEAR, startYear);
        this.mStartTime.set(Calendar.MONTH, startMonth - 1);
        this.mStartTime.set(Calendar.DAY_OF_MONTH, startDay);
        this.mStartTime.set(Calendar.HOUR_OF_DAY, startHour);
        this.mStartTime.set(Calendar.MINUTE, startMinute);
        this.mEndTime = Calendar.getInstance();
        this.mEndTime.set(Calendar.YEAR, endYear);
        this.mEndTime.set(Calendar.MONTH, endMonth - 1);
        this.mEndTime.set(Calendar.DAY_OF_MONTH, endDay);
        this.mEndTime.set(Calendar.HOUR_OF_DAY, endHour);
        this.mEndTime.set(Calendar.MINUTE, endMinute);
        this.mName = name;
    }

    /**
     * The Calendar references are stored as given, so changing those objects elsewhere later also
     * changes this event's times.
     */
    public WeekViewEvent(long id, String name, String location, Calendar startTime, Calendar endTime) {
        this.mId = id;
        this.mName = name;
        this.mLocation = location;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
    }

    /**
     * Delegates with a null location.
     */
    public WeekViewEvent(long id, String name, Calendar startTime, Calendar endTime) {
        this(id, name, null, startTime, endTime);
    }
    public Calendar getStartTime() {
        return mStartTime;
    }

    public void setStartTime(Calendar startTime) {
        this.mStartTime = startTime;
    }

    public Calendar getEndTime() {
        return mEndTime;
    }

    public void setEndTime(Calendar endTime) {
        this.mEndTime = endTime;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String mLocation) {
        this.mLocation = mLocation;
    }

    public int getPrimaryColor() {
        return mPrimaryColor;
    }

    public void setPrimaryColor(int mPrimaryColor) {
        this.mPrimaryColor = mPrimaryColor;
    }

    public int getPrimaryFontColor() {
        return mPrimaryFontColor;
    }

    public void setPrimaryFontColor(int mPrimaryFontColor) {
        this.mPrimaryFontColor = mPrimaryFontColor;
    }

    public int getSecondaryColor() {
        return mSecondaryColor;
    }

    public void setSecondaryColor(int mSecondaryColor) {
        this.mSecondaryColor = mSecondaryColor;
    }

    public int getSecondaryFontColor() {
        return mSecondaryFontColor;
    }

    public void setSecondaryFontColor(int mSecondaryFontColor) {
        this.mSecondaryFontColor = mSecondaryFontColor;
    }

    public boolean getAllDay() {
        return mAllDay;
    }

    public void setAllDay(boolean mAllDay) {
        this.mAllDay = mAllDay;
    }

    public boolean isRecurrence() {
        return mIsRecurrence;
    }

    public void setIsRecurrence(boolean mIsRecurrence) {
        this.mIsRecurrence = mIsRecurrence;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.mSelected = isSelected;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public int getRecurrenceId() {
        return mRecurrenceId;
    }

    public void setRecurrenceId(int mRecurrenceId) {
        this.mRecurrenceId = mRecurrenceId;
    }

    /**
     * Runtime classes must match exactly, so a subclass instance never equals a plain
     * WeekViewEvent even when the ids are the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WeekViewEvent that = (WeekViewEvent) o;

        return mId == that.mId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high half onto its low half, which keeps
        // it consistent with equals; for example, id 0x100000002 XOR 0x1 gives 0x100000003, which
        // casts to 3.
        return (int) (mId ^ (mId >>> 32));
    }
}
