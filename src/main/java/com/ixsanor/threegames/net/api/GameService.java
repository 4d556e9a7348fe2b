/*
 * Retrofit interface with one GET request to push/log/needPlayGame, emitting the game info wrapped
 * in ResData.
 */
package com.ixsanor.threegames.net.api;

import com.ixsanor.threegames.bean.result.ResGameInfo;
import com.ixsanor.threegames.net.ResData;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface GameService {
    @GET("push/log/needPlayGame")
    Observable<ResData<ResGameInfo>> questNeedPlayGame();


}
