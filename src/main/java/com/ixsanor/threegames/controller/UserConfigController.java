/*
 * Fetches a user's configuration from the server and wraps each reply as a ControllerMessage. The
 * controller and its Retrofit service are each created once, on first use.
 */
package com.ixsanor.threegames.controller;

import com.ixsanor.threegames.App;
import com.ixsanor.threegames.bean.ControllerMessage;
import com.ixsanor.threegames.bean.result.ResUserConfig;
import com.ixsanor.threegames.net.ResData;
import com.ixsanor.threegames.net.RetrofitHelper;
import com.ixsanor.threegames.net.api.UserConfigService;

import io.reactivex.Observable;

public class UserConfigController extends BaseController {

    private static UserConfigController mInstance;
    private static UserConfigService mService;

    private UserConfigController(){
    }

    public static UserConfigController getInstance(){
        if(mInstance == null){
            synchronized (UserConfigController.class){
                if (mInstance == null)
                    mInstance = new UserConfigController();
            }
        }

        return mInstance;
    }

    /**
     * Built on the first call against App.SERVER_ADDRESS and reused afterwards, so every request
     * from this controller goes through one service object.
     */
    protected static UserConfigService getUserConfigService(){
        if(mService == null){
            synchronized (UserConfigController.class){
                if (mService == null)
                    mService = RetrofitHelper.getDefaultRetrofit(App.SERVER_ADDRESS).create(UserConfigService.class);
            }
        }

        return mService;
    }

    /**
     * LoginController.canLogout calls this and reads loginOut from the wrapped ResUserConfig.
     */
    public Observable<ControllerMessage<ResUserConfig>> getUserConfig(long userId){
        return getUserConfigService().getUserConfig(userId)
                .map(new SimpleDataHandleFunction<ResData<ResUserConfig>, ControllerMessage<ResUserConfig>>());
    }
}
