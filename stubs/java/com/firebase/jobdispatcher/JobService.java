package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for firebase-jobdispatcher's JobService (the library is not served): the two callbacks
 * a job implements. Nothing here schedules or runs jobs.
 */
public abstract class JobService extends Service {

    /** @return true while work is still going on in the background */
    public abstract boolean onStartJob(JobParameters job);

    /** @return true to have the job tried again */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
