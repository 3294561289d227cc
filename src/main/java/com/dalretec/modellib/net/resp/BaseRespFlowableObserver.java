/*
 * Base Flowable subscriber that logs any error and gives subclasses the message ExceptionHandler
 * derives from it through onError(String). onNext and onComplete do nothing unless overridden.
 */
package com.dalretec.modellib.net.resp;

import com.elvishew.xlog.XLog;
import com.dalretec.modellib.net.ExceptionHandler;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class BaseRespFlowableObserver<T> extends DisposableSubscriber<T> {

    public BaseRespFlowableObserver() {
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        XLog.e(e);
        onError(ExceptionHandler.handleException(e));
    }

    public abstract void onError(String error);

    @Override
    public void onComplete() {

    }
}
