// Stand-in for the Flutter engine (no Dart runs): one-way messages to the Dart side, through the channel's codec.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** The Dart side gets the message as its codec decodes it from the wire bytes. */
    public void send(T message) {
        // Flutter's channel hands the encoded ByteBuffer to the messenger, while this stub hands
        // over the decoded object.
        messenger.send(name, codec.decodeMessage(codec.encodeMessage(message)));
    }
}
