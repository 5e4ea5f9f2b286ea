/*
 * Checks how DateFormatter reads and shows server timestamps, how
 * DateTimeUtility.isGreaterThanHour treats one stored date form, and how FormFieldTypesEnum maps
 * numeric codes. setUp and tearDown swap the JVM's default time zone around each test, so the date
 * results do not depend on the machine running them.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jumpforward.foundation.resources.form.data.FormFieldTypesEnum;
import jumpforward.foundation.resources.utils.DateTimeUtility;

/** The date forms that the screens read from the servers and the form field codes they receive. */
public class DateFormatterTest {

    private TimeZone saved;

    @Before
    public void setUp() {
        // The default zone is JVM-wide, so it is kept here and put back after each test to avoid
        // leaking into other tests.
        saved = TimeZone.getDefault();
        // Early March falls before the zone's daylight-saving change, so the offset is eight
        // hours: 02:00 UTC becomes 18:00 the evening before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void utcDueDateShowsOnTheDeviceDay() {
        // 02:00 UTC on March 5 is still March 4 in Los Angeles.
        assertEquals("03/04/2024", new DateFormatter().format("MM/dd/yyyy", "2024-03-05T02:00:00",
                TimeZone.getTimeZone("UTC")));
        // Reading and showing in the same zone leaves 14:30 unshifted as 2:30 PM, and the trailing
        // milliseconds are accepted.
        assertEquals("Mar 5, 2024 2:30 PM", new DateFormatter().format("MMM d, yyyy h:mm a", "2024-03-05T14:30:00.123",
                TimeZone.getDefault()));
    }

    @Test
    public void unreadableDateGivesNothing() {
        assertNull(new DateFormatter().parseDate("not a date"));
        // A null input yields an empty string rather than an exception.
        assertEquals("", new DateFormatter().format("MM/dd/yyyy", null, TimeZone.getDefault()));
    }

    @Test
    public void verificationOlderThanAnHourOnlyInTheStoredForm() {
        // UserVerify stores the time of the last verification in this form.
        SimpleDateFormat stored = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        long now = System.currentTimeMillis();
        // Two hours back passes the check; ten minutes back (600000 ms) does not; a date-only
        // string in another form also gives false.
        assertTrue(DateTimeUtility.isGreaterThanHour(stored.format(new Date(now - 2 * 3600_000L))));
        assertFalse(DateTimeUtility.isGreaterThanHour(stored.format(new Date(now - 600_000L))));
        assertFalse(DateTimeUtility.isGreaterThanHour("03/05/2024"));
    }

    @Test
    public void formFieldCodes() {
        // Code 101 maps to a constant; code 21 maps to none, and invoke returns null.
        assertEquals(FormFieldTypesEnum.HeightWithVerify, FormFieldTypesEnum.Companion.invoke(101));
        assertNull(FormFieldTypesEnum.Companion.invoke(21));
    }
}
