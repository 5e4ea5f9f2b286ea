/*
 * Carries the mode chosen for a connection. The constructor also takes a quality and an
 * EvaluationDataSource but keeps only the mode. QualityLevel lists source-only values from 0 to 3.
 */
package app.nearby;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Strategy2 {
    private final int mode;

    Strategy2(int mode, int quality, EvaluationDataSource evaluationData) {
        this.mode = mode;
    }

    public int getMode() {
        return this.mode;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface QualityLevel {
        int QUALITY_NONE = 0;
        int QUALITY_LOW = 1;
        int QUALITY_MEDIUM = 2;
        int QUALITY_HIGH = 3;
    }
}
