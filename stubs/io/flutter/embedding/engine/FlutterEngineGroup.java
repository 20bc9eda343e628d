// Stand-in for the Flutter engine (no Dart runs): makes engines "running" an entrypoint at a route.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.List;

public class FlutterEngineGroup {
    public FlutterEngineGroup(Context context) { }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint dartEntrypoint) {
        Options options = new Options(context);
        options.dartEntrypoint = dartEntrypoint;
        return createAndRunEngine(options);
    }

    /**
     * Each engine here is independent, whereas in a real group later engines are spawned from the
     * first and share its resources.
     */
    public FlutterEngine createAndRunEngine(Options options) {
        FlutterEngine engine = new FlutterEngine(options.context);
        engine.getDartExecutor().executeDartEntrypoint(options.dartEntrypoint, options.initialRoute, options.dartEntrypointArgs);
        return engine;
    }

    public static class Options {
        private final Context context;
        private DartExecutor.DartEntrypoint dartEntrypoint = DartExecutor.DartEntrypoint.createDefault();
        private String initialRoute = "/";
        private List<String> dartEntrypointArgs;

        public Options(Context context) { this.context = context; }

        public String getInitialRoute() { return initialRoute; }

        public void setInitialRoute(String initialRoute) { this.initialRoute = initialRoute; }

        public List<String> getDartEntrypointArgs() { return dartEntrypointArgs; }

        public void setDartEntrypointArgs(List<String> dartEntrypointArgs) { this.dartEntrypointArgs = dartEntrypointArgs; }
    }
}
