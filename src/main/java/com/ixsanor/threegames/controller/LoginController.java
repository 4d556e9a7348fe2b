/*
 * Keeps the logged-in account in memory and mirrors it to a JSON file, so a later start can
 * restore the session without logging in again. login caches and writes the account when the
 * server accepts it, restoreLoginInfoFromFile reads it back, and logout clears both the field and
 * the file. The getters and canLogout read the cached account, so they give useful results only
 * after a login or a successful restore.
 */
package com.ixsanor.threegames.controller;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixsanor.threegames.App;
import com.ixsanor.threegames.bean.ControllerMessage;
import com.ixsanor.threegames.bean.result.ResLogin;
import com.ixsanor.threegames.bean.result.ResUserConfig;
import com.ixsanor.threegames.net.ResData;
import com.ixsanor.threegames.net.RetrofitHelper;
import com.ixsanor.threegames.net.api.LoginService;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class LoginController extends BaseController {

    private static LoginController mInstance;
    private static LoginService mService;

    /**
     * Joined to the app's files directory, these give the path <filesDir>/ThreeGames/loginInfo
     * used for reading, writing and deleting.
     */
    private static final String PATH = "/ThreeGames/";
    private static final String FILE_NAME = "loginInfo";

    /**
     * The current session: null before login or restore, and null again after logout.
     */
    private ResLogin mLoginInfo;

    private LoginController(){
    }

    public static LoginController getInstance(){
        if(mInstance == null){
            synchronized (LoginController.class){
                if (mInstance == null)
                    mInstance = new LoginController();
            }
        }

        return mInstance;
    }

    protected static LoginService getLoginService(){
        if(mService == null){
            synchronized (LoginController.class){
                if (mService == null)
                    mService = RetrofitHelper.getDefaultRetrofit(App.SERVER_ADDRESS).create(LoginService.class);
            }
        }

        return mService;
    }

    /**
     * Returns true only when the external storage state is mounted, the file exists as a regular
     * file and Gson parses it to a non-null object. Any exception, including a parse error, is
     * logged and gives false. An empty file parses to null and also gives false.
     */
    public boolean restoreLoginInfoFromFile(){
        String sdcardState = Environment.getExternalStorageState();
        if(sdcardState.equals(Environment.MEDIA_MOUNTED)){
            boolean success = true;
            try {
                File file = new File(App.app.getFilesDir().getCanonicalPath() + PATH + FILE_NAME);
                if(!file.exists() || !file.isFile()){
                    success = false;
                }else{
                    FileInputStream inputStream = new FileInputStream(file);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    String str = "";
                    StringBuilder stringBuilder = new StringBuilder(str);
                    // Lines are joined without separators, which does no harm to the single JSON
                    // object that writeLoginInfoToFile stores.
                    while ((str = reader.readLine()) != null) {
                        stringBuilder.append(str);
                    }

                    reader.close();
                    inputStream.close();

                    str = stringBuilder.toString();

                    // If Gson throws, mLoginInfo keeps its earlier value. If Gson returns null,
                    // the cached session becomes null.
                    mLoginInfo = new Gson().fromJson(str, ResLogin.class);
                    success = mLoginInfo != null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
                Log.e("three_games", "read file error: " + e.getMessage());
            }
            return success;
        }else{
            return false;
        }
    }

    /**
     * Needs mLoginInfo and its info to be set, because the user id is read from them when this is
     * called. The Boolean is true only when the request succeeded, a config came back and its
     * loginOut equals CAN_LOGOUT. The success flag and message are passed through unchanged.
     */
    public Observable<ControllerMessage<Boolean>> canLogout(){
        return UserConfigController.getInstance().getUserConfig(mLoginInfo.info.id)
                .map(new Function<ControllerMessage<ResUserConfig>, ControllerMessage<Boolean>>() {
                    @Override
                    public ControllerMessage<Boolean> apply(ControllerMessage<ResUserConfig> res) throws Exception {
                        return ControllerMessage.getSimpleMessage(
                                res.isSuccess(),
                                res.getMessage(),
                                (res.isSuccess() && res.getObject() != null) && (res.getObject().loginOut == ResUserConfig.CAN_LOGOUT)
                        );
                    }
                });
    }



    /**
     * The doOnNext step runs before the mapping. So when a caller sees a successful reply that had
     * data, info and a non-empty token, the session is already cached and the file write has been
     * attempted.
     */
    public Observable<ControllerMessage<ResLogin>> login(String userName, String password){
        return getLoginService().login(userName, password)
                .doOnNext(new Consumer<ResData<ResLogin>>() {
                    @Override
                    public void accept(ResData<ResLogin> res) throws Exception {
                        if(res.isRequestSuccess()){
                            // A reply that succeeds but lacks data, info or a token is still
                            // passed on to the caller, but it does not replace the cached session.
                            if(res.data != null
                                    && res.data.info != null
                                    && !TextUtils.isEmpty(res.data.token)){
                                mLoginInfo = res.data;
                                writeLoginInfoToFile();
                            }
                        }
                    }
                })
                .map(new SimpleDataHandleFunction<ResData<ResLogin>, ControllerMessage<ResLogin>>());
    }

    /**
     * Clears memory first and then the file, so once the deletion succeeds a later restore finds
     * no file.
     */
    public void logout(){
        mLoginInfo = null;
        deleteLoginInfoFile();
    }

    private void deleteLoginInfoFile(){
        String sdcardState = Environment.getExternalStorageState();
        if(sdcardState.equals(Environment.MEDIA_MOUNTED)){
            try{
                File file = new File(App.app.getFilesDir() + PATH + FILE_NAME);
                if(file.exists()){
                    file.delete();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the ThreeGames directory when it is missing and writes the file only once that
     * directory exists. Failures are logged and are not reported to login's caller.
     */
    private void writeLoginInfoToFile(){
        String sdcardState = Environment.getExternalStorageState();
        if(sdcardState.equals(Environment.MEDIA_MOUNTED)){
            try {
                File filesDir = App.app.getFilesDir();
                File file = new File(filesDir.getCanonicalPath() + PATH);
                if(!file.exists()){
                    boolean createSuccess = file.mkdirs();
                    if(createSuccess){
                        continueCreateFile(filesDir);
                    }else{
                        Log.e("three_games", "create sdcard file path error");
                    }
                }else{
                    continueCreateFile(filesDir);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("three_games", "create sdcard file exception: " + e.getMessage());
            }
        }
    }

    private void continueCreateFile(File filesDir) throws Exception{
        File file = new File(filesDir.getCanonicalPath() + PATH + FILE_NAME);
        // The old file is removed first because createNewFile returns false when the file already
        // exists, which would skip the write.
        file.delete();
        if(file.createNewFile()){
            String res = new Gson().toJson(mLoginInfo);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(res.getBytes());
            }
        }else{
            Log.e("three_games", "create sdcard file error");
        }
    }

    public ResLogin getCurrentLoginInfo(){
        return mLoginInfo;
    }

    public boolean isCurrentUserAdmin(){
        return mLoginInfo != null ? mLoginInfo.isAdmin() : false;
    }

    public String getToken() {
        // Returns an empty string rather than null when there is no session or no token.
        return mLoginInfo != null && !TextUtils.isEmpty(mLoginInfo.token) ? mLoginInfo.token : "";
    }
}
