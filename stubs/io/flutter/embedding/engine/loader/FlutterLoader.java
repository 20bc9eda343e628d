// Stand-in for the Flutter engine (no Dart runs): names the Dart bundle folder in the assets.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    public String findAppBundlePath() { return "flutter_assets"; }
}
