/*
 * Shared helpers for the controllers. They provide small Observables that emit a fixed value or
 * fail with a message, and a mapping function that turns a server ResData into a
 * ControllerMessage. Subclasses chain these onto service calls, so callers receive
 * ControllerMessage streams.
 */
package com.ixsanor.threegames.controller;

import com.ixsanor.threegames.bean.ControllerMessage;
import com.ixsanor.threegames.net.ResData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public abstract class BaseController {

    /**
     * Signals failure through onError, with errorInfo as the exception message, and emits no item
     * first.
     */
    Observable<ControllerMessage<Object>> getErrorObservable(final String errorInfo){
        return Observable.create(new ObservableOnSubscribe<ControllerMessage<Object>>() {
            @Override
            public void subscribe(ObservableEmitter<ControllerMessage<Object>> e) throws Exception {
                // Skips the work for a subscriber that has already disposed.
                if (e.isDisposed())
                    return;

                e.onError(new RuntimeException(errorInfo));
                e.onComplete();
            }
        });
    }

    <T> Observable<T> getSimpleSuccessObservable(final T obj){
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                if (e.isDisposed())
                    return;

                e.onNext(obj);
                e.onComplete();
            }
        });
    }

    <T> Observable<T> getSimpleErrorObservable(final String errorInfo){
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                if (e.isDisposed())
                    return;

                e.onError(new RuntimeException(errorInfo));
                e.onComplete();
            }
        });
    }

    Observable<ControllerMessage<Object>> getSimpleSuccessObservable(final String successInfo){
        return getSimpleSuccessObservable(ControllerMessage.getSimpleMessage(true, successInfo));
    }

    /**
     * The failure travels inside the emitted message as code 500, not as an error signal, so
     * subscribers receive it in onNext.
     */
    Observable<ControllerMessage<Object>> getSimpleFailedObservable(final String failedInfo){
        return getSimpleSuccessObservable(ControllerMessage.getSimpleMessage(false, failedInfo));
    }

    /**
     * Copies the reply's success flag, message and data into a ControllerMessage. The code is 200
     * when isRequestSuccess is true and 500 otherwise, and the cast to R is unchecked.
     */
    protected class SimpleDataHandleFunction<T extends ResData, R extends ControllerMessage> implements Function<T, R> {

        @Override
        public R apply(T t) throws Exception {
            return (R) ControllerMessage.getSimpleMessage(t.isRequestSuccess(), t.message, t.data);
        }
    }

}
