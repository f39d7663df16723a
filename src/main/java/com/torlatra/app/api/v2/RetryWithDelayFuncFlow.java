package com.torlatra.app.api.v2;

import app.functions.ThrowingFunction;

import io.reactivex.h_2;

import java.util.concurrent.TimeUnit;

/**
 * Similar implementation for Flowables.
 */
public class RetryWithDelayFuncFlow implements ThrowingFunction<h_2<? extends Throwable>, h_2<?>> {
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
    public h_2<?> apply(h_2<? extends Throwable> attempts) throws Exception {
        return attempts.r(throwable -> {
            // With maxRetries 3 there are two delayed retries, and the third error is passed on.
            if (++retryCount < maxRetries) {
                // When this Flowable calls onNext, the original Flowable will be retried.
                return h_2.Q(retryDelayMillis, TimeUnit.MILLISECONDS);
            }

            // Max retries hit. Just pass the error along. Should hit the watchers onError.
            return h_2.l(throwable);
        });
    }
}
