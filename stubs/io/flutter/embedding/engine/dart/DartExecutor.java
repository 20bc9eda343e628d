// Stand-in for the Flutter engine (no Dart runs): this executor is the in-process "Dart side" of the engine's channels.
package io.flutter.embedding.engine.dart;

import io.flutter.FlutterInjector;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Native code registers handlers and sends messages here as on the real messenger. In place of
 * Dart, {@link #invokeMethod} calls a native handler the way Dart code would, and
 * {@link #received} lists what the native side sent to Dart on a channel (MethodCall objects from
 * MethodChannel.invokeMethod, decoded messages from BasicMessageChannel.send).
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, MessageHandler> handlers = new HashMap<>();
    private final Map<String, List<Object>> received = new HashMap<>();
    private DartEntrypoint entrypoint;
    private String initialRoute;
    private List<String> entrypointArgs = Collections.emptyList();
    private boolean destroyed;

    public BinaryMessenger getBinaryMessenger() { return this; }

    /** "Runs" Dart: records the entrypoint, the route and the arguments it was started with. */
    public void executeDartEntrypoint(DartEntrypoint entrypoint, String initialRoute, List<String> args) {
        this.entrypoint = entrypoint;
        this.initialRoute = initialRoute;
        if (args != null) entrypointArgs = new ArrayList<>(args);
    }

    public DartEntrypoint getDartEntrypoint() { return entrypoint; }

    public String getInitialRoute() { return initialRoute; }

    public List<String> getEntrypointArgs() { return entrypointArgs; }

    public boolean isDestroyed() { return destroyed; }

    public void destroy() {
        destroyed = true;
        handlers.clear();
    }

    @Override
    public void send(String channel, Object message) {
        // Nothing reaches Dart. Messages are only kept in received for the caller to read back,
        // and after destroy they are dropped silently.
        if (destroyed) return;
        List<Object> list = received.get(channel);
        if (list == null) received.put(channel, list = new ArrayList<>());
        list.add(message);
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) handlers.remove(channel);
        else if (!destroyed) handlers.put(channel, handler);
    }

    /** What the native side sent to Dart on this channel, oldest first. */
    public List<Object> received(String channel) {
        List<Object> list = received.get(channel);
        return list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
    }

    /**
     * Calls the native handler on the channel as Dart would, and returns its success value (null
     * when it does not reply). Throws as Dart would see it: IllegalStateException when no handler
     * is set (MissingPluginException) or the handler replies with an error,
     * UnsupportedOperationException when it replies notImplemented.
     */
    public Object invokeMethod(String channel, String method, Object arguments) {
        MessageHandler handler = handlers.get(channel);
        if (handler == null) throw new IllegalStateException("No handler for " + method + " on channel " + channel);
        Object[] reply = new Object[1];
        // The reply is taken synchronously, so a handler that answers later leaves null, where
        // real Dart would await the later reply.
        handler.onMessage(new MethodCall(method, arguments), r -> reply[0] = r);
        if (reply[0] instanceof RuntimeException) throw (RuntimeException) reply[0];
        return reply[0];
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), "main");
        }
    }
}
