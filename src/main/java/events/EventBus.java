package events;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app-wide event bus: a posted event reaches every observe() stream of its type and every
 * registered listener.
 */
public final class EventBus {

    /** A screen that listens on the bus between register and unregister. */
    public interface Listener {
        default void onEvent(Object event) {
        }
    }

    private static final EventBus INSTANCE = new EventBus();

    private final Subject<Object> events = PublishSubject.create().toSerialized();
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

    public void post(Object event) {
        events.onNext(event);
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }

    public <T> Observable<T> observe(Class<T> type) {
        return events.ofType(type);
    }
}
