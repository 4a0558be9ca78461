/*
 * Wraps an APIUserAction and registers itself as its listener, keeping an IUserAction to report
 * to. Every callback here has an empty body, so no result reaches iUserAction, and no method in
 * this class starts a request.
 */
package sconnect.topshare.live.BasePresenter;

import sconnect.topshare.live.BaseInterface.IUserAction;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Service.APIUserAction;

public class UserActionPrestener implements APIListener {

    private IUserAction iUserAction;

    private APIUserAction apiUserAction;

    public UserActionPrestener(IUserAction iUserAction) {
        this.iUserAction = iUserAction;
        apiUserAction = new APIUserAction();
        apiUserAction.setApiListener(this);
    }


    @Override
    public void onResponseSuccess(BaseResponseObj objResponse) {

    }

    @Override
    public void onResponseSuccess(String jsonRes) {

    }

    @Override
    public void onResponseFailed(String message) {

    }

    @Override
    public void onResponseFailed(String message, int typeApi) {

    }

    @Override
    public void onResponseFailed(int typeError) {

    }
}
