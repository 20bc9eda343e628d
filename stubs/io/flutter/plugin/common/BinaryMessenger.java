// Stand-in for the Flutter engine (no Dart runs): carries channel messages as objects between native code and the Dart side.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Native to Dart. */
    void send(String channel, Object message);

    /** Dart to native: the handler gets the messages Dart sends on the channel; null removes it. */
    void setMessageHandler(String channel, MessageHandler handler);

    interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    interface Reply {
        void reply(Object reply);
    }
}
