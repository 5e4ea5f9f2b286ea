/*
 * Callbacks a service host uses to handle an intent, to finish a job with the platform's
 * reschedule flag, and to ask, given an int, whether to stop.
 */
package app.measurement;

import android.app.job.JobParameters;
import android.content.Intent;

public interface ServiceCallbacks {
    void handleIntent(Intent intent);

    void jobFinished(JobParameters jobParameters, boolean z);

    boolean shouldStopService(int i);
}
