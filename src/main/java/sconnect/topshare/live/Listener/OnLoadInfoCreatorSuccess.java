/*
 * Receives the creator object once its info has loaded successfully.
 */
package sconnect.topshare.live.Listener;

import sconnect.topshare.live.RetrofitEntities.CreatorObj;

public interface OnLoadInfoCreatorSuccess {
    void onLoadCreatorSuccess(CreatorObj creatorObj);
}
