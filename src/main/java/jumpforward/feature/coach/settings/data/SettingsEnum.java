/*
 * Numbers each settings row with a fixed position, and maps a position back to its constant
 * through a table filled once when the enum class loads.
 */
package jumpforward.feature.coach.settings.data;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SettingsEnum {
    Default(-1),

    CustomizeProfileTitle(0),
    InfoTab(1),
    OtherInfoTab(2),
    ApplyMyJFLayout(3),

    ProspectDBTitle(4),
    SchoolClubPreference(5),

    SupportTitle(6),
    SupportEmailAction(7),
    SupportPhoneAction(8),

    Walkthrough(9),
    SyncStatus(10),SyncTime(11);

    private final int position;

    private SettingsEnum(int position) {
        this.position = position;
    }

    private static final Map<Integer, SettingsEnum> lookup = new HashMap<Integer, SettingsEnum>();
    static {
        for (SettingsEnum s : EnumSet.allOf(SettingsEnum.class)) {
            lookup.put(s.getPosition(), s);
        }
    }

    /**
     * Returns null for a position with no constant, e.g. get(12). get(-1) gives Default.
     */
    public static SettingsEnum get(int position) {
        return lookup.get(position);
    }

    public int getPosition() {
        return position;
    }

}
