/*
 * Hooks that let optional handlers replace the Scheduler chosen at creation or at use.
 * initScheduler calls the Callable directly or through initHandler, and applyScheduler passes an
 * existing Scheduler through handler; both reject a null input. Any Throwable from a handler or
 * Callable goes to ExceptionHelper.wrap and the result is thrown. Both handler fields are volatile
 * and each call reads its field once into a local.
 */
package app.rx;

import app.functions.ThrowingFunction;

import io.reactivex.Scheduler;

import app.errors.ExceptionHelper;

import java.util.concurrent.Callable;

public final class SchedulerPlugins {
    static <T, R> R applyOrThrow(ThrowingFunction<T, R> function, T input) {
        try {
            return function.apply(input);
        } catch (Throwable error) {
            throw ExceptionHelper.wrap(error);
        }
    }

    static Scheduler applyCallableHandler(ThrowingFunction<Callable<Scheduler>, Scheduler> handler, Callable<Scheduler> callable) {
        Scheduler result = applyOrThrow(handler, callable);
        if (result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return result;
    }

    static Scheduler callCallable(Callable<Scheduler> callable) {
        try {
            Scheduler result = callable.call();
            // This NullPointerException is thrown inside the try, so it is also passed through
            // ExceptionHelper.wrap before leaving the method.
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return result;
        } catch (Throwable error) {
            throw ExceptionHelper.wrap(error);
        }
    }

    public static Scheduler initScheduler(Callable<Scheduler> callable) {
        if (callable == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Reading the field once keeps a concurrent change from swapping the handler between the
        // null check and the call.
        ThrowingFunction<Callable<Scheduler>, Scheduler> handler = initHandler;
        if (handler == null) {
            return callCallable(callable);
        }
        return applyCallableHandler(handler, callable);
    }

    public static Scheduler applyScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        ThrowingFunction<Scheduler, Scheduler> handler = SchedulerPlugins.handler;
        if (handler == null) {
            return scheduler;
        }
        return (Scheduler) applyOrThrow(handler, scheduler);
    }

    private static volatile ThrowingFunction<Callable<Scheduler>, Scheduler> initHandler;
    private static volatile ThrowingFunction<Scheduler, Scheduler> handler;
}
