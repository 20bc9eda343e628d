// Stand-in for the Flutter engine (no Dart runs): holds the Dart side (DartExecutor) and the navigation channel.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final NavigationChannel navigationChannel = new NavigationChannel(dartExecutor);

    /**
     * Ignores the context, while the real constructor attaches a native engine.
     */
    public FlutterEngine(Context context) { }

    public DartExecutor getDartExecutor() { return dartExecutor; }

    public NavigationChannel getNavigationChannel() { return navigationChannel; }

    /** Stops the engine: the Dart side drops its handlers and takes no more messages. */
    public void destroy() { dartExecutor.destroy(); }
}
