package com.twitter.sdk.android.core.services;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

import java.io.IOException;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stand-in for Twitter Kit's AccountService (the kit is not served): verifyCredentials answers
 * from the signed-in session with no network. The user's name is the session's screen name and
 * the avatar URL is empty, since the sign-in result carries no picture. With no session the call
 * fails with a TwitterException. enqueue delivers on the main looper, as Retrofit does on Android.
 */
public class AccountService {

    private final TwitterSession session;

    public AccountService(TwitterSession session) {
        this.session = session;
    }

    public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail) {
        return new LocalCall(session);
    }

    /** A Call whose answer is made here. */
    private static final class LocalCall implements Call<User> {

        private final TwitterSession session;
        private boolean executed;
        private volatile boolean canceled;

        LocalCall(TwitterSession session) {
            this.session = session;
        }

        @Override
        public Response<User> execute() throws IOException {
            markExecuted();
            return answer();
        }

        @Override
        public void enqueue(final Callback<User> callback) {
            markExecuted();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        callback.onResponse(LocalCall.this, answer());
                    } catch (IOException e) {
                        callback.onFailure(LocalCall.this, e);
                    }
                }
            });
        }

        private synchronized void markExecuted() {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }

        private Response<User> answer() throws IOException {
            if (canceled) {
                throw new IOException("Canceled");
            }
            if (session == null) {
                throw new IOException(new TwitterException("No signed-in Twitter session"));
            }
            return Response.success(new User(session.getUserName(), ""));
        }

        @Override
        public synchronized boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<User> clone() {
            return new LocalCall(session);
        }

        @Override
        public Request request() {
            return new Request.Builder().url("https://api.twitter.com/1.1/account/verify_credentials.json").build();
        }
    }
}
