// Stand-in for the Flutter engine (no Dart runs): an activity that gets or makes its engine, lets the subclass configure it and shows a FlutterView.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;
    private boolean ownsEngine;

    public FlutterEngine provideFlutterEngine(Context context) { return null; }

    public void configureFlutterEngine(FlutterEngine flutterEngine) { }

    public FlutterEngine getFlutterEngine() { return flutterEngine; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
            ownsEngine = true;
            String route = getIntent().getStringExtra("route");
            // Only the route extra is read. The real activity also honours a cached engine id
            // extra and an initial route set in manifest metadata.
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault(), route != null ? route : "/", null);
        }
        configureFlutterEngine(flutterEngine);
        FlutterView view = new FlutterView(this);
        view.attachToFlutterEngine(flutterEngine);
        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ownsEngine) flutterEngine.destroy();
    }
}
