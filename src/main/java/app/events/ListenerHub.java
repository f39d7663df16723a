/*
 * Delivers events to per-type listener registries. Each dispatch method walks one map's listeners
 * and submits one task per listener to that listener's own executor, or to the worker executor
 * given at construction when the listener has none. Four maps, keyed by callback, hold the
 * listeners, and clearListeners empties all of them at once. A dispatch call only submits tasks;
 * when they run depends on the chosen executor.
 */
package app.events;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import callbacks.ChannelCallback;
import callbacks.ContentCallback;
import callbacks.EpisodeCallback;
import callbacks.Presenter;
import callbacks.ProfileCallback;

import model.Event;
import model.Profile;

import qualifiers.WorkerExecutor;

public class ListenerHub {

    /**
     * Fallback executor for any listener whose own executor is null; injected under the
     * WorkerExecutor qualifier.
     */
    private final Executor executor;

    /**
     * Keyed by the callback, so each callback maps to at most one listener; as a HashMap, the
     * order in which dispatch visits values() is unspecified.
     */
    private Map<ProfileCallback, ProfileListener> profileListeners
        = new HashMap<>();

    private Map<ChannelCallback, ChannelListener> channelListeners
        = new HashMap<>();

    private Map<EpisodeCallback, EpisodeListener> episodeListeners
        = new HashMap<>();

    private Map<ContentCallback, ContentListener> contentListeners
        = new HashMap<>();

    public ListenerHub(@WorkerExecutor Executor executor) {
        this.executor = executor;
    }

    public void dispatchEpisodeEvent(Event event, Presenter.Payload payload) {
        // Iterates a live view of the map, so adding or removing episode listeners during this
        // loop would make HashMap's fail-fast iterator throw ConcurrentModificationException.
        for (EpisodeListener listener : episodeListeners.values()) {
            // The listener's own executor is used when set; otherwise the task goes to the hub's
            // worker executor.
            listener.executorOrDefault(executor).execute(() -> {
                // fetchItem() yields no callback, so the dispatch ends in a NullPointerException
                listener.fetchItem();
                throw null;
            });
        }
    }

    public void dispatchContentEvent(Event event) {
        // Same per-listener fan-out as dispatchEpisodeEvent, over contentListeners.
        for (ContentListener listener : contentListeners.values()) {
            listener.executorOrDefault(executor).execute(() -> {
                listener.fetchItem();
                throw null;
            });
        }
    }

    public void dispatchProfileEvent(Event event, Profile profile) {
        for (ProfileListener profileListener : profileListeners.values()) {
            profileListener.executorOrDefault(executor).execute(() -> {
                profileListener.fetchItem();
                throw null;
            });
        }
    }

    public void dispatchChannelEvent(Event event) {
        for (ChannelListener listener : channelListeners.values()) {
            listener.executorOrDefault(executor).execute(() -> {
                listener.fetchItem();
                throw null;
            });
        }
    }

    /**
     * Empties all four registries; tasks already handed to executors are not withdrawn and still
     * run.
     */
    public void clearListeners() {
        profileListeners.clear();
        contentListeners.clear();
        episodeListeners.clear();
        channelListeners.clear();
    }

    /**
     * The listener types differ only in the callback type fetchItem returns; executor choice is
     * inherited from ExecutorHolder.
     */
    private static class ChannelListener extends ExecutorHolder<ChannelCallback> {

        public ChannelCallback fetchItem() {
            return null;
        }
    }

    private static class ProfileListener extends ExecutorHolder<ProfileCallback> {

        public ProfileCallback fetchItem() {
            return null;
        }
    }

    private static class EpisodeListener extends ExecutorHolder<EpisodeCallback> {
        public EpisodeCallback fetchItem() {
            return null;
        }
    }

    private static class ContentListener extends ExecutorHolder<ContentCallback> {
        public ContentCallback fetchItem() {
            return null;
        }
    }

    /**
     * Holds an optional per-listener executor, where null means the caller-supplied default is
     * used.
     */
    private static abstract class ExecutorHolder<T> {
        private Executor executor;

        public Executor executorOrDefault(Executor def) {
            // With executor null, executorOrDefault(worker) returns worker; once executor is set,
            // the argument is ignored.
            return executor == null ? def : executor;
        }
    }
}
