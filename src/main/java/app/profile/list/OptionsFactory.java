/*
 * Builds picker option lists whose first entry, "Please select", carries a null value: heights
 * from 4'0" to 7'11" stored as total inches, and fraction labels.
 */
package app.profile.list;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.tortarex.data.entity.OptionEntity;

import org.jetbrains.annotations.NotNull;

public final class OptionsFactory {
    @NotNull
    private final String[] labels = new String[]{"Please select", "1/4", "1/2", "3/4", "1/8", "3/8", "5/8", "7/8"};

    @NotNull
    public final List<OptionEntity> getHeightOptions() {
        List<OptionEntity> values = new ArrayList<>();
        for (int feet = 4; feet < 8; ++feet) {
            for (int inches = 0; inches < 12; ++inches) {
                // Value is total inches, e.g. feet 5, inches 3 gives "63" with label 5'3".
                values.add(new OptionEntity(String.valueOf(feet * 12 + inches), feet + "'" + inches + "\""));
            }
        }
        values.add(0, new OptionEntity(null, "Please select"));
        return values;
    }

    @NotNull
    public final List<OptionEntity> getFractionOptions() {
        String[] data = this.labels;
        List<OptionEntity> values = new ArrayList<OptionEntity>(data.length);
        int index = 0;
        for (String label : data) {
            // Each value is the label's array position, so "3/4" gets "3" and "1/8" gets "4".
            values.add(index == 0 ? new OptionEntity(null, label) : new OptionEntity(String.valueOf(index), label));
            ++index;
        }
        return values;
    }
}
