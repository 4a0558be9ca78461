/*
 * Job service for the Firebase JobDispatcher that only logs when a job starts or stops.
 */
package sconnect.topshare.live.Service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import sconnect.topshare.live.Utils.AndroidUtils;

public class MyJobService extends JobService {
    private static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters job) {
        AndroidUtils.logApp(TAG, "onStartJob");
        // Returning false tells the dispatcher the job finished at once, with no background work
        // still running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        AndroidUtils.logApp(TAG, "onStopJob");
        // Returning false asks the dispatcher not to reschedule the stopped job.
        return false;
    }
}
