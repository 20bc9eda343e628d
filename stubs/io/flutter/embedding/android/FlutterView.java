// Stand-in for the Flutter engine (no Dart runs): a plain view naming the route its engine shows.
package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * Unlike the real FrameLayout-based view, this shows only a text label.
 */
public class FlutterView extends TextView {
    public FlutterView(Context context) { this(context, null); }

    public FlutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void attachToFlutterEngine(FlutterEngine engine) {
        String route = engine.getDartExecutor().getInitialRoute();
        setText("Flutter " + (route != null ? route : engine.getDartExecutor().getDartEntrypoint().dartEntrypointFunctionName));
    }
}
