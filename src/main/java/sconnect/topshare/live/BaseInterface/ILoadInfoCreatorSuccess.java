/*
 * Callback delivering a creator's loaded information as a CreatorObj.
 */
package sconnect.topshare.live.BaseInterface;

import sconnect.topshare.live.RetrofitEntities.CreatorObj;

public interface ILoadInfoCreatorSuccess {
    void onLoadCreatorSuccess(CreatorObj creatorObj);
}
