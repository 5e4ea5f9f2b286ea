/*
 * Keeps one optional height selection and one optional weight selection, each a string paired with
 * its entity, in a ViewModel so they outlive the views that read and write them through the plain
 * getters and setters.
 */
package app.profile.list;

import androidx.lifecycle.ViewModel;

import jumpforward.feature.tortarex.data.entity.HeightValueEntity;
import jumpforward.feature.tortarex.data.entity.WeightValueEntity;

import kotlin.Pair;

import org.jetbrains.annotations.Nullable;

public final class TortaRexViewModel extends ViewModel {
    @Nullable
    private Pair<String, HeightValueEntity> heightValue;
    @Nullable
    private Pair<String, WeightValueEntity> weightValue;

    @Nullable
    public final Pair<String, HeightValueEntity> getHeightValue() {
        return this.heightValue;
    }

    @Nullable
    public final Pair<String, WeightValueEntity> getWeightValue() {
        return this.weightValue;
    }

    /**
     * Null clears the stored selection; nothing is validated.
     */
    public final void setHeightValue(@Nullable Pair<String, HeightValueEntity> value) {
        this.heightValue = value;
    }

    public final void setWeightValue(@Nullable Pair<String, WeightValueEntity> value) {
        this.weightValue = value;
    }
}
