// Stand-in for the Flutter engine (no Dart runs): method calls both ways over the engine's messenger.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, new MethodCall(method, arguments));
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
            handler.onMethodCall((MethodCall) message, new Result() {
                @Override public void success(Object result) { reply.reply(result); }

                @Override public void error(String errorCode, String errorMessage, Object errorDetails) {
                    // This stub replies with an exception object, while Flutter encodes an error
                    // envelope that Dart raises as a PlatformException.
                    reply.reply(new IllegalStateException(errorCode + ": " + errorMessage));
                }

                @Override public void notImplemented() {
                    reply.reply(new UnsupportedOperationException(((MethodCall) message).method + " not implemented on " + name));
                }
            }));
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
