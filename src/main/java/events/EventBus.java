/*
 * One shared instance carries any event object through one serialized subject. Each observe call
 * filters that stream by class, so an event reaches subscribers of its class or a supertype. A
 * PublishSubject replays nothing, so only subscriptions made before dispatch see an event.
 */
package events;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app-wide event bus: observe() streams events of one type; screens register as listeners
 * while they live.
 */
public final class EventBus {

    /** A screen that listens on the bus between register and unregister. */
    public interface Listener {
    }

    private static final EventBus INSTANCE = new EventBus();

    /**
     * Serialized so dispatch may be called from several threads without breaking the subject's
     * ordering rules.
     */
    private final Subject<Object> events = PublishSubject.create().toSerialized();
    /**
     * A set, so registering the same listener twice keeps one entry.
     */
    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    /** Hands the event to everyone observing its type. */
    public void dispatch(Object event) {
        events.onNext(event);
    }

    public <T> Observable<T> observe(Class<T> type) {
        return events.ofType(type);
    }
}
