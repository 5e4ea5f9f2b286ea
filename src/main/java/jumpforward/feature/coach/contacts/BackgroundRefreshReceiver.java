/*
 * Runs the background contacts refresh queued by AppListener's alarm, but only for user type 8,
 * called a coach user here, and only while the device is online. Otherwise the work item ends
 * without doing anything.
 */
package jumpforward.feature.coach.contacts;

import active.jfapplicationdata.GlobalAppData;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import jumpforward.foundation.resources.utils.CommonUtils;

public class BackgroundRefreshReceiver extends JobIntentService {

    /**
     * One fixed id, so every enqueue goes to the same JobIntentService job.
     */
    static final int JOB_ID = 0x1000;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, BackgroundRefreshReceiver.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        boolean isCoachUser = GlobalAppData.INSTANCE.getUserType() == 8;
        // Both checks run on every work item, so a non-coach or offline run just returns.
        if(isCoachUser && CommonUtils.isOnline(getApplicationContext())){
            ContactsRefreshHelper.Companion.executeBackgroundData(getApplicationContext());
        }
    }
}
