package com.firebase.jobdispatcher;

/**
 * Stand-in for firebase-jobdispatcher's JobParameters (the library is not served): the job handed
 * to JobService's callbacks. The app reads none of its members.
 */
public interface JobParameters {
}
