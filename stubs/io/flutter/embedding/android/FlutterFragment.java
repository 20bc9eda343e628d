// Stand-in for the Flutter engine (no Dart runs): a fragment that gets or makes its engine, lets the host configure it and shows a FlutterView.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.ArrayList;
import java.util.List;

public class FlutterFragment extends Fragment {
    private FlutterEngine flutterEngine;
    private boolean ownsEngine;

    public FlutterFragment() { setArguments(new Bundle()); }

    public static NewEngineFragmentBuilder withNewEngine() { return new NewEngineFragmentBuilder(); }

    public FlutterEngine provideFlutterEngine(Context context) { return null; }

    public void configureFlutterEngine(FlutterEngine flutterEngine) { }

    public RenderMode getRenderMode() {
        return RenderMode.valueOf(requireArguments().getString("flutterview_render_mode", RenderMode.surface.name()));
    }

    public FlutterEngine getFlutterEngine() { return flutterEngine; }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        flutterEngine = provideFlutterEngine(context);
        if (flutterEngine == null) {
            Bundle args = requireArguments();
            flutterEngine = new FlutterEngine(context);
            ownsEngine = true;
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault(),
                args.getString("initial_route", "/"), args.getStringArrayList("dart_entrypoint_args"));
        }
        configureFlutterEngine(flutterEngine);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The render mode is read but unused, so the same text view is made for surface or
        // texture.
        getRenderMode();
        FlutterView view = new FlutterView(inflater.getContext());
        view.attachToFlutterEngine(flutterEngine);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (ownsEngine) flutterEngine.destroy();
    }

    public static class NewEngineFragmentBuilder {
        private final Bundle args = new Bundle();

        public NewEngineFragmentBuilder initialRoute(String initialRoute) {
            args.putString("initial_route", initialRoute);
            return this;
        }

        public NewEngineFragmentBuilder dartEntrypointArgs(List<String> dartEntrypointArgs) {
            args.putStringArrayList("dart_entrypoint_args", new ArrayList<>(dartEntrypointArgs));
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            // This always builds a plain FlutterFragment. The real builder instantiates the
            // fragment class given to it and also stores settings such as render mode and
            // transparency.
            FlutterFragment fragment = new FlutterFragment();
            fragment.requireArguments().putAll(args);
            return (T) fragment;
        }
    }
}
