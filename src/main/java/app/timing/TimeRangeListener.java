/*
 * Callback pair that reports a start time and an end time as long values.
 */
package app.timing;

public interface TimeRangeListener {

    void onStart(long time);

    void onEnd(long time);
}
