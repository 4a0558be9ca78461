/*
 * Declares the single entry point each API wrapper implements to start its request from a request
 * body.
 */
package sconnect.topshare.live.Service;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;

public interface IGetAPI {

    void callAPI(BaseBodyObj baseBodyObj);

}
