// Stand-in for the Flutter engine (no Dart runs): tells the Dart side's navigator to pop.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class NavigationChannel {
    private final MethodChannel channel;

    /**
     * This stub builds the channel without a codec, while Flutter's NavigationChannel uses
     * JSONMethodCodec.
     */
    public NavigationChannel(BinaryMessenger messenger) { channel = new MethodChannel(messenger, "flutter/navigation"); }

    public void popRoute() { channel.invokeMethod("popRoute", null); }
}
