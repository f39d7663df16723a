package com.torlatra.app.api.v2;

import io.reactivex.functions.Function;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

/**
 * Similar implementation for Flowables.
 */
public class RetryWithDelayFuncFlow implements Function<Flowable<? extends Throwable>, Flowable<?>> {
    private final int maxRetries;
    private final int retryDelayMillis;
    /**
     * Never reset, so one instance counts errors across every chain it is attached to.
     */
    private int retryCount;

    public RetryWithDelayFuncFlow(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        this.retryCount = 0;
    }

    @Override
    public Flowable<?> apply(Flowable<? extends Throwable> attempts) throws Exception {
        return attempts.flatMap(throwable -> {
            // With maxRetries 3 there are two delayed retries, and the third error is passed on.
            if (++retryCount < maxRetries) {
                // When this Flowable calls onNext, the original Flowable will be retried.
                return Flowable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
            }

            // Max retries hit. Just pass the error along. Should hit the watchers onError.
            return Flowable.error(throwable);
        });
    }
}
