/*
 * Builds comma-separated display text from address and location models, reads the device location
 * setting, and parses server date strings that carry an hhmm time-zone offset.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;

import java.util.Date;

import jumpforward.foundation.network.data.BaseModels;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;
import org.apache.commons.lang3.StringUtils;

public class AddressUtils {
    /**
     * Joins up to three parts with ", ": firstName, the text of the first selected option, and
     * address.text. Any empty part is skipped, and address.text is also skipped when it is only
     * whitespace. A null or disabled address returns firstName unchanged. Example: "Main",
     * selected "North", text "Suite 5" gives "Main, North, Suite 5"; with firstName "" it gives
     * "North, Suite 5". firstName must be non-null when the address is enabled.
     */
    public static String formatAddress(BaseModels.AddressInfo address, String firstName) {
        String tmpFirstName = firstName;
        String tmpOrient = "";

        if (address != null && address.enabled) {
            // Finds the first option marked selected; when none is, the option part is left out.
            BaseModels.FilterOption tmpOFilterOpt = IterableUtils.find(address.options,
                    new Predicate<BaseModels.FilterOption>() {
                        @Override
                        public boolean evaluate(BaseModels.FilterOption filterOption) {
                            return filterOption.selected;
                        }
                    });
            if (!firstName.isEmpty())
                tmpFirstName = String.format("%s", firstName);
            tmpOrient = tmpOFilterOpt != null ? tmpOFilterOpt.text : "";

            if (!tmpOrient.isEmpty())
                tmpFirstName = tmpFirstName.isEmpty() ? tmpOrient : String.format("%s, %s", tmpFirstName, tmpOrient);

            if (!StringUtils.isEmpty(address.text) && !StringUtils.isWhitespace(address.text)) {
                tmpFirstName = tmpFirstName.isEmpty() ? address.text : String.format("%s, %s", tmpFirstName, address.text);
            }
        }

        return tmpFirstName;
    }

    /**
     * Same joining rule as formatAddress for firstName and location.text, with no option part;
     * location is dereferenced, so it must be non-null.
     */
    public static String formatLocation(BaseModels.LocationInfo location, String firstName) {
        String tmpFirstName = firstName;

        if (location.enabled) {
            if (!firstName.isEmpty())
                tmpFirstName = String.format("%s", firstName);

            if (!StringUtils.isEmpty(location.text) && !StringUtils.isWhitespace(location.text)) {
                tmpFirstName = tmpFirstName.isEmpty() ? location.text : String.format("%s, %s", tmpFirstName, location.text);
            }
        }

        return tmpFirstName;
    }

    /**
     * Any mode other than LOCATION_MODE_OFF counts as enabled, and a missing setting returns
     * false.
     */
    public static boolean isLocationEnabled(Context context){
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Takes text like "/Date(1000+0100)/". The regex keeps "1000+0100" and the split gives 1000
     * and 100. The offset 100 is read as hhmm, 60 minutes, and 60 * 60000 = 3600000 is added, or subtracted for '-'. Input without a
     * sign throws.
     */
    public static Date parseGmtOffsetDate(String input) {
        String dateAsString = input.replaceFirst("\\D+([^\\)]+).+", "$1");

        String[] dateValues = dateAsString.split("[\\-\\+]");

        long millis = Long.parseLong(dateValues[0]);

        int offset = Integer.valueOf(dateValues[1]);
        // Converts hhmm to minutes: 530 becomes 5 * 60 + 30 = 330.
        offset = offset / 100 * 60 + offset % 100;

        // The sign is looked for from index 1 onward; a '-' there makes the offset negative,
        // otherwise it is added.
        if(dateAsString.indexOf("-") > 0)
            offset = -(offset * 60000);
        else
            offset = offset * 60000;

        return new Date(millis + offset);
    }
}
