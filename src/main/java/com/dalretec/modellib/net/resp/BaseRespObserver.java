/*
 * Base Single observer that keeps its subscription so the caller can dispose it later. It also
 * logs failures and hands subclasses the message ExceptionHandler derives from the throwable.
 */
package com.dalretec.modellib.net.resp;

import com.elvishew.xlog.XLog;
import com.dalretec.modellib.net.ExceptionHandler;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public abstract class BaseRespObserver<T> implements SingleObserver<T> {

    /**
     * This stays null until onSubscribe runs.
     */
    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onSuccess(T value) {

    }

    @Override
    public void onError(Throwable e) {
        XLog.e(e);
        onError(ExceptionHandler.handleException(e));
    }

    public abstract void onError(String error);
}
