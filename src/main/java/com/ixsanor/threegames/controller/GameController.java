/*
 * Entry point for game requests. It is a lazily made singleton that sends the request through a
 * lazily made Retrofit service and returns the reply wrapped as a ControllerMessage.
 */
package com.ixsanor.threegames.controller;

import com.ixsanor.threegames.App;
import com.ixsanor.threegames.bean.ControllerMessage;
import com.ixsanor.threegames.bean.result.ResGameInfo;
import com.ixsanor.threegames.net.ResData;
import com.ixsanor.threegames.net.RetrofitHelper;
import com.ixsanor.threegames.net.api.GameService;

import io.reactivex.Observable;

public class GameController extends BaseController {

    private static GameController mInstance;
    private static GameService mService;

    private GameController(){
    }

    /**
     * The null check is repeated inside the class lock so that two threads racing here still end
     * up with one instance.
     */
    public static GameController getInstance(){
        if(mInstance == null){
            synchronized (GameController.class){
                if (mInstance == null)
                    mInstance = new GameController();
            }
        }

        return mInstance;
    }

    protected static GameService getGameService(){
        if(mService == null){
            synchronized (GameController.class){
                if (mService == null)
                    mService = RetrofitHelper.getDefaultRetrofit(App.SERVER_ADDRESS).create(GameService.class);
            }
        }

        return mService;
    }

    /**
     * Maps each ResData reply to a message whose object is the ResGameInfo and whose code follows
     * the request's success flag.
     */
    public Observable<ControllerMessage<ResGameInfo>> needPlayGame(){

        return getGameService().questNeedPlayGame().map(new SimpleDataHandleFunction<ResData<ResGameInfo>, ControllerMessage<ResGameInfo>>());
    }

}
