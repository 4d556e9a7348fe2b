/*
 * Subscribes to an observable of ControllerMessage results, running the work on a new thread and
 * handling the outcome on the Android main thread. Every shorter request overload forwards to the
 * seven-argument one and passes null for the dialog, message or callbacks it does not take. The
 * returned Disposable lets the caller cancel the subscription.
 */
package com.ixsanor.threegames.net;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixsanor.threegames.bean.ControllerMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 封装一些常用的api 以便直接调用
 *
 */
public class SimpleRequest<T> {

    public Disposable request(final Context context, Observable<? extends ControllerMessage<T>> observable) {
        return request(context, observable, null, null, null, null, null);
    }

    public Disposable request(final Context context, Observable<? extends ControllerMessage<T>> observable, Executor<T> success) {
        return request(context, observable, null, null, success, null, null);
    }

    public Disposable request(final Context context, Observable<? extends ControllerMessage<T>> observable, Executor<T> success, Executor<Throwable> error) {
        return request(context, observable, null, null, success, null, error);
    }

    public Disposable request(final Context context, Observable<? extends ControllerMessage<T>> observable, final String errorMessage, Executor<T> success) {
        return request(context, observable, errorMessage, null, success, null, null);
    }

    /**
     * 请求
     *
     * @param loading      加载框
     * @param success      实体请求成功回调
     */
    public Disposable request(final Context context, Observable<? extends ControllerMessage<T>> observable, final String errorMessage, final Dialog loading, Executor<T> success) {
        return request(context, observable, errorMessage, loading, success, null, null);
    }

    /**
     * 请求
     *
     * @param loading      加载框
     * @param success      实体请求成功回调
     * @param mustDo       负责逻辑成功与失败的回调
     * @param error        请求抛出错误的回调
     */
    public Disposable request(final Context context, Observable<? extends ControllerMessage<T>> observable, final String errorMessage, final Dialog loading, final Executor<T> success, final Executor<ControllerMessage<T>> mustDo, final Executor<Throwable> error) {
        return observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<T>>() {
                    @Override
                    public void accept(ControllerMessage<T> message) throws Exception {
                        // The loading dialog is dismissed first on both the result path and the
                        // error path, so it closes whatever the outcome.
                        if (loading != null)
                            loading.dismiss();
                        // A mustDo callback takes over the whole result, so the success callback
                        // and the toast are skipped even when the message failed.
                        if (mustDo != null) {
                            mustDo.execute(message);
                            return;
                        }
                        // A successful message with no success callback falls through to the toast
                        // below, just like a failed one.
                        if (message.isSuccess()) {
                            if (success != null) {
                                success.execute(message.getObject());
                                return;
                            }
                        }
                        // The toast shows only when errorMessage is non-empty. It uses the
                        // server's message if there is one, else errorMessage; for example, with
                        // errorMessage "Failed" and an empty server message, "Failed" is shown.
                        if (!TextUtils.isEmpty(errorMessage))
                            Toast.makeText(context, TextUtils.isEmpty(message.getMessage()) ? errorMessage : message.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (loading != null)
                            loading.dismiss();
                        // An error callback replaces the toast; with neither an error callback nor
                        // an errorMessage, the throwable is consumed without any notice.
                        if (error != null)
                            error.execute(e);
                        else if (!TextUtils.isEmpty(errorMessage))
                            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * One-method callback, used for success payloads, whole messages and throwables alike.
     */
    public interface Executor<T> {
        void execute(T t);
    }

}
