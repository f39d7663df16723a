/*
 * A single process-wide RxJava subject carries every event. Observers subscribe through observe,
 * which narrows the stream with ofType, so subclasses of the requested class match too.
 */
package bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: what is posted reaches every current observer of its class.
 */
public final class AppBus {
    private static final AppBus INSTANCE = new AppBus();

    /**
     * Serialized so post may be called from several threads; a PublishSubject replays nothing, so
     * a subscriber misses events posted before it subscribed.
     */
    private final Subject<Object> events = PublishSubject.create().toSerialized();

    /**
     * Private, so the instance held by getInstance is the only bus.
     */
    private AppBus() {
    }

    public static AppBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        events.onNext(event);
    }

    public <T> Observable<T> observe(Class<T> eventClass) {
        return events.ofType(eventClass);
    }
}
