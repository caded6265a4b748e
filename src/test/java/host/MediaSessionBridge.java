/*
 * Keeps in process what the system keeps for media sessions. A Record per session token holds the
 * session's callback and handler, its last metadata, playback state and queue, and the controllers
 * built for that token. Session setters store into the record and push metadata and state to each
 * controller, whose registered callbacks get the change posted on their own handlers. A controller
 * joins the record when it is built and takes the stored values at once. Transport controls find
 * the controller's record and post the matching call to the session callback.
 */
package host;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.browse.MediaBrowser;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.app.Service;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's media session service, which Robolectric does not have: under Robolectric a
 * framework MediaSession talks to an inert system service, so controllers never see its metadata,
 * queue or state, and transport controls never reach its callback; and a bound service is never
 * created. These shadows (registered in robolectric.properties) join, in process, each session to
 * the controllers of its token, and create a MediaBrowser's service when it connects.
 */
public final class MediaSessionBridge {
    private MediaSessionBridge() {}

    /** What the system keeps of one session. Keyed by the token's binder object. */
    static final class Record {
        MediaSession.Callback callback;
        Handler handler;
        MediaMetadata metadata;
        PlaybackState state;
        List<MediaSession.QueueItem> queue;
        /**
         * Controllers built for this token, in creation order. The session's metadata and state
         * setters walk a copy of this list.
         */
        final List<ShadowBridgedMediaController> controllers = new ArrayList<>();
    }

    /**
     * Identity map: a session and any controller whose Token holds the same binder object share
     * one record. Two distinct binders never share one, even if equals would match them.
     */
    private static final Map<Object, Record> records = new IdentityHashMap<>();
    private static final Map<ComponentName, IBinder> services = new java.util.HashMap<>();

    /** The application the maps belong to; each test has a new one. */
    private static Object owner;

    /**
     * Empties both maps when the current application differs from the one they were filled for, so
     * no record or service outlives its test. It takes no lock of its own: record is static
     * synchronized, and connect locks MediaSessionBridge.class, which is the same monitor.
     */
    private static void forCurrentApplication() {
        if (owner != RuntimeEnvironment.getApplication()) {
            records.clear();
            services.clear();
            owner = RuntimeEnvironment.getApplication();
        }
    }

    static synchronized Record record(MediaSession.Token token) {
        forCurrentApplication();
        // The key is the binder the token wraps, not the Token object itself.
        Object key = ReflectionHelpers.getField(token, "mBinder");
        // Whichever of session or controller asks first creates the record, and the other finds
        // it.
        return records.computeIfAbsent(key, k -> new Record());
    }

    static void toSession(MediaController controller, Consumer<MediaSession.Callback> call) {
        Record r = record(controller.getSessionToken());
        // A control sent before the session sets a callback, or after it sets null, is dropped.
        if (r.callback == null) return;
        // The callback is read now, so a later setCallback does not change which callback a posted
        // call reaches.
        MediaSession.Callback callback = r.callback;
        // Posted, not run inline: the session callback runs only when its handler's looper
        // processes the message.
        r.handler.post(() -> call.accept(callback));
    }

    @Implements(MediaSession.class)
    public static class ShadowBridgedMediaSession extends ShadowMediaSession {
        @RealObject private MediaSession session;

        private Record record() {
            return MediaSessionBridge.record(session.getSessionToken());
        }

        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            Record r = record();
            r.callback = callback;
            // Takes the given handler, else one on the calling thread's looper, else the main
            // looper. For example, null passed from a thread without a looper gets the main
            // looper.
            r.handler = handler != null ? handler : new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
            // Also runs the framework's own setCallback with the original arguments, so the real
            // session keeps its callback as well.
            Shadow.directlyOn(session, MediaSession.class, "setCallback",
                ClassParameter.from(MediaSession.Callback.class, callback), ClassParameter.from(Handler.class, handler));
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            Record r = record();
            // Stored so that a controller built later picks it up in its constructor.
            r.metadata = metadata;
            // Each controller's own value is set before its callbacks are posted, so getMetadata
            // already answers the new value when onMetadataChanged runs. setPlaybackState below
            // follows the same order.
            for (ShadowBridgedMediaController c : new ArrayList<>(r.controllers)) {
                c.setMetadata(metadata);
                c.dispatch(cb -> cb.onMetadataChanged(metadata));
            }
        }

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            Record r = record();
            r.state = state;
            for (ShadowBridgedMediaController c : new ArrayList<>(r.controllers)) {
                c.setPlaybackState(state);
                c.dispatch(cb -> cb.onPlaybackStateChanged(state));
            }
        }

        @Implementation
        protected void setQueue(List<MediaSession.QueueItem> queue) {
            // A copy, so later changes to the caller's list do not show, and null stays null. No
            // callback is posted; controllers read the queue on demand through getQueue.
            record().queue = queue == null ? null : new ArrayList<>(queue);
        }
    }

    @Implements(MediaController.class)
    public static class ShadowBridgedMediaController extends ShadowMediaController {
        @RealObject private MediaController controller;
        /**
         * Registered callbacks with the handler each is posted on. Insertion order is posting
         * order, and registering a callback again replaces its handler without moving it.
         */
        private final Map<MediaController.Callback, Handler> listeners = new java.util.LinkedHashMap<>();

        void dispatch(Consumer<MediaController.Callback> call) {
            for (Map.Entry<MediaController.Callback, Handler> e : new ArrayList<>(listeners.entrySet())) {
                // Each call is posted on that listener's handler, so a listener unregistered after
                // this loop still receives what was already posted to it.
                e.getValue().post(() -> call.accept(e.getKey()));
            }
        }

        @Override
        @Implementation
        protected void registerCallback(MediaController.Callback callback, Handler handler) {
            super.registerCallback(callback, handler);
            // With no handler given, callbacks go to the main looper, unlike the session side,
            // which first tries the calling thread's looper.
            listeners.put(callback, handler != null ? handler : new Handler(Looper.getMainLooper()));
        }

        @Override
        @Implementation
        protected void unregisterCallback(MediaController.Callback callback) {
            super.unregisterCallback(callback);
            listeners.remove(callback);
        }

        @Override
        @Implementation
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            Record r = record(token);
            // Joins the session's record, then copies any stored metadata and state into this
            // controller, so a controller built after the session published them answers them at
            // once. No callback is posted for this copy.
            r.controllers.add(this);
            if (r.metadata != null) setMetadata(r.metadata);
            if (r.state != null) setPlaybackState(r.state);
        }

        @Implementation
        protected List<MediaSession.QueueItem> getQueue() {
            // Read from the record on each call, so it shows the latest setQueue, or null if the
            // session never set one.
            return record(controller.getSessionToken()).queue;
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class ShadowBridgedTransportControls {
        @RealObject private MediaController.TransportControls controls;

        private void send(Consumer<MediaSession.Callback> call) {
            // The controller is the enclosing instance of this TransportControls, read from its
            // outer-instance field.
            toSession(ReflectionHelpers.getField(controls, "this$0"), call);
        }

        /**
         * Each control here becomes the matching Callback call through toSession; none of them
         * runs the framework's own TransportControls code.
         */
        @Implementation protected void prepare() { send(MediaSession.Callback::onPrepare); }
        @Implementation protected void prepareFromMediaId(String id, Bundle extras) { send(c -> c.onPrepareFromMediaId(id, extras)); }
        @Implementation protected void play() { send(MediaSession.Callback::onPlay); }
        @Implementation protected void playFromMediaId(String id, Bundle extras) { send(c -> c.onPlayFromMediaId(id, extras)); }
        @Implementation protected void skipToQueueItem(long id) { send(c -> c.onSkipToQueueItem(id)); }
        @Implementation protected void pause() { send(MediaSession.Callback::onPause); }
        @Implementation protected void stop() { send(MediaSession.Callback::onStop); }
        @Implementation protected void seekTo(long pos) { send(c -> c.onSeekTo(pos)); }
        @Implementation protected void skipToNext() { send(MediaSession.Callback::onSkipToNext); }
        @Implementation protected void skipToPrevious() { send(MediaSession.Callback::onSkipToPrevious); }
    }

    /** Creates the browsed service once (per test) and hands its binder to bindService. */
    @Implements(MediaBrowser.class)
    public static class ShadowBridgedMediaBrowser {
        @RealObject private MediaBrowser browser;

        @Implementation
        protected void connect() {
            ComponentName component = ReflectionHelpers.getField(browser, "mServiceComponent");
            // Locks the same monitor as record, which guards both maps.
            synchronized (MediaSessionBridge.class) {
                forCurrentApplication();
                // Only the first connect to a component in this application builds the service;
                // later connects reuse the binder already handed to bindService.
                if (!services.containsKey(component)) {
                    try {
                        @SuppressWarnings("unchecked")
                        Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
                        Service service = Robolectric.buildService(type).create().get();
                        // The binder comes from the service's onBind, after buildService has run
                        // its onCreate, given an Intent with the browser service action and this
                        // component.
                        IBinder binder = service.onBind(new Intent("android.media.browse.MediaBrowserService").setComponent(component));
                        services.put(component, binder);
                        // Makes the application's bindService for this component answer with this
                        // binder.
                        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(component, binder);
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            // The framework's connect then binds as usual and, through the shadow application,
            // receives the binder registered above.
            Shadow.directlyOn(browser, MediaBrowser.class, "connect");
        }
    }
}
