/*
 * Holds shared constants and builds the Retrofit client behind the API wrappers. The first
 * creatApiService call caches one APIService in static fields, using ipConnect as the base URL and
 * either a 10-second or a caller-given timeout. Later calls return that cached service whatever
 * arguments they pass. The three-argument variant skips the cache and builds a new client for the
 * given URL each time. md5 turns a string into a 32-character lowercase hex digest.
 */
package sconnect.topshare.live.Service;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommonVls {

    public static final String REASON_OPEN_APP_LOGIN = "open app";

    public static final String REASON_SESSION_TIME_OUT = "reason session time out";

    public static final String REASON_LOGIN_ON_OTHER_DEVICE = "log on other device";

    public static final String REASON_UPDATE_INFO = "udate info success";

    public static final String REASON_RESET_PASSWORD_SUCCESS = "reason reset password success";

    public static final String STATUS_LOG_OUT = "logout";

    /**
     * HTTP status codes compared against response.code() by the API wrappers.
     */
    public static final int RESPONE_SUCCESS = 200;
    public static final int DUPLICATE_INFO = 302;
    public static final int RESPONE_400 = 400;
    public static final int SESSION_TIME_OUT = 401;
    public static final int RESPONE_DENIED_ACCESS = 405;
    public static final int TOKEN_TIME_OUT = 406;
    public static final int LOGIN_ON_OTHER_DEVICE = 409;
    public static final int RESPONE_499 = 499;
    public static final int RESPONE_500 = 500;


    public static final String SESSION_ID = "session_id";
    public static final String LOGIN_STATUS = "login_status";
    public static final String LOGIN_TYPE = "login_type";


    public static final String OPERATING_SYSTEM = "Android";

    public static final String LAST_USERNAME_LOGIN = "last_user_login";

    public static final int LOGIN_FACEBOOK = 1;
    public static final int LOGIN_EMAIL = 2;
    public static final int LOGIN_GOOGLE = 3;

    public static final int DURATION_LONG = 3200;

    public static final String USER_AVATAR = "current_user";

    public static final String USER = "user";
    public static final String USER_ID = "user_balance";

    public static final String REASON_FOR_LOGIN = "reason for login";





    /**
     * Returns "" if no MD5 provider exists, and a null input throws NullPointerException. getBytes
     * uses the platform default charset, so non-ASCII text may hash differently where that default
     * differs.
     */
    public static String md5(String s) {
        String digest = "";
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            md5Digest.update(s.getBytes());
            byte[] messageDigest = md5Digest.digest();

            // Signum 1 reads the digest as a positive number, but toString(16) drops leading zero
            // digits. A digest starting with byte 0x0a prints as 31 characters, and the loop below
            // pads one "0" to restore 32.
            BigInteger number = new BigInteger(1, messageDigest);
            digest = number.toString(16);

            while (digest.length() < 32) {
                digest = "0" + digest;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return digest;
    }

    public static String BASE_URL_TEST = "http://203.0.113.10:9898/";

    public static String BASE_URL = "https://api.streamhub.example/";


    /**
     * Read only when a Retrofit instance is built, so calling setIpConnect after the cached
     * service exists does not change where creatApiService() requests go.
     */
    public static String ipConnect = BASE_URL;

    public static Retrofit retrofit = null;
    public static APIService apiService = null;


        /**
         * The cache is filled only when both fields are null, so whichever overload runs first
         * fixes the timeout. A later creatApiService(timeOut) returns the client with the earlier
         * timeout.
         */
        public static APIService creatApiService() {
            if (retrofit == null && apiService == null) {
                retrofit = retrofit();
                apiService = retrofit.create(APIService.class);
                return apiService;
            }
            else {
                return apiService;
            }
        }

    public static APIService creatApiService(int timeOut) {
        if (retrofit == null && apiService == null) {
            retrofit = retrofit(timeOut);
            apiService = retrofit.create(APIService.class);
            return apiService;
        }
        else {
            return apiService;
        }
    }


    public static Retrofit retrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS).build();

        return new Retrofit.Builder().baseUrl(ipConnect).
                addConverterFactory(GsonConverterFactory.create()).client(client).build();
    }

    public static Retrofit retrofit(int timeOut) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS).build();

        return new Retrofit.Builder().baseUrl(ipConnect).
                addConverterFactory(GsonConverterFactory.create()).client(client).build();
    }

    /**
     * Builds a new client on every call and leaves the static cache untouched, so it can reach a
     * different URL or use a different timeout.
     */
    public static APIService creatApiService(int timeOut, String urlLink) {

        return retrofit(timeOut, urlLink).create(APIService.class);


    }

    public static Retrofit retrofit(int timeOut, String urlLink) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS).build();

        return new Retrofit.Builder().baseUrl(urlLink).
                addConverterFactory(GsonConverterFactory.create()).client(client).build();
    }


    public static String getIpConnect() {
        return ipConnect;
    }

    public static void setIpConnect(String ipConnect) {
        CommonVls.ipConnect = ipConnect;
    }
}
