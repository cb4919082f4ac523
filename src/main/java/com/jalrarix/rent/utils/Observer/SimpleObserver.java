/*
 * Observer that discards every value and silently swallows every error.
 */
package com.jalrarix.rent.utils.Observer;

public class SimpleObserver<T> extends BaseRentObserver<T> {
    @Override
    public void onNext(T str) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
