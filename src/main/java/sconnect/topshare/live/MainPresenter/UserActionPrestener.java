/*
 * Presenter that creates its own APIExecUserAction and registers itself as that executor's API
 * listener, while holding the IUserAction view that user-action results are meant for.
 */
package sconnect.topshare.live.MainPresenter;

import sconnect.topshare.live.MainListenerInterface.IUserAction;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.Service.APIExecUserAction;
import sconnect.topshare.live.Service.APIListener;

public class UserActionPrestener implements APIListener {
    private IUserAction iUserAction;
    private APIExecUserAction apiExecUserAction;
    public UserActionPrestener(IUserAction iUserAction){
        this.iUserAction=iUserAction;
        apiExecUserAction=new APIExecUserAction();
        // Registering in the constructor means responses from this executor arrive at the
        // overrides below from the moment the presenter exists.
        apiExecUserAction.setApiListener(this);
    }

    @Override
    public void onResponseSuccess(String jsonRes) {

    }

    @Override
    public void onResponseFailed(String message) {

    }

    public void onResponseSuccess(BaseResponseObj baseResponseObj) {

    }

    @Override
    public void onResponseFailed(String message, int typeApi) {

    }

    @Override
    public void onResponseFailed(int typeError) {

    }
}
