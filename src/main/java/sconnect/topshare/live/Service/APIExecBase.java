/*
 * Base for request classes that keep only a listener and write no timing records. Both callAPI and
 * removeCallBack are empty, so each subclass supplies its own request and cancellation.
 */
package sconnect.topshare.live.Service;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;

public class APIExecBase implements IGetAPI {

    public static int EXPIRE_TOKEN = -1;

    protected APIListener apiListener = null;

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {

    }

    public APIListener getApiListener() {
        return apiListener;
    }

    public void setApiListener(APIListener apiListener) {
        this.apiListener = apiListener;
    }

    public void removeCallBack() {

    }
}
