package com.torlatra.app.api.v2;

import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

// Used as a function for Rx retry operator.
// flatMap's a throwable which is the error that caused the source observable
// to call on error. If we return another Observable that emits something the retry
// is triggered, otherwise the error is passed on.
public class RetryWithDelayFunc implements Function<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries;
    private final int retryDelayMillis;
    /**
     * Shared across all errors this instance sees and never reset, so use a new instance per
     * retried chain.
     */
    private int retryCount;

    public RetryWithDelayFunc(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        this.retryCount = 0;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
        return attempts.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                // Pre-increment: with maxRetries 3, the first two errors retry after the delay and
                // the third is passed on. With maxRetries 1, no retry happens.
                if (++retryCount < maxRetries) {
                    // When this Observable calls onNext, the original Observable will be retried.
                    return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                }

                // Max retries hit. Just pass the error along. Should hit the watchers onError.
                return Observable.error(throwable);


            }
        });
    }
}
