/*
 * RxJava observer base that stores the subscription's Disposable so cancelRequest can stop it, and
 * posts every error to the default EventBus as an event, leaving onNext to subclasses.
 */
package com.jalrarix.rent.utils.Observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseObserver<T> implements Observer<T> {
    private Disposable mDis;

    @Override
    public void onSubscribe(Disposable d) {
        mDis=d;
    }

    @Override
    public void onError(Throwable e) {
        EventBus.getDefault().post(e);
    }

    @Override
    public void onComplete() {

    }

    public void cancelRequest(){
        if (mDis!=null && !mDis.isDisposed()){
            mDis.dispose();
        }
    }

}
