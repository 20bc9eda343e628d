// Stand-in for the Flutter engine (no Dart runs): the Flutter module bundles no plugins here, so there is none to register.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) { }
}
