/*
 * Five callbacks through which requests report a parsed body, raw text, a failure message or a
 * failure code.
 */
package sconnect.topshare.live.Service;

import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;

public interface APIListener {
    void onResponseSuccess(String response);
    void onResponseSuccess(BaseResponseObj response);
    void onResponseFailed(String message);
    void onResponseFailed(int code);
    void onResponseFailed(String msg, int code);
}
