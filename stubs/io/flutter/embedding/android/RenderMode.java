// Stand-in for the Flutter engine (no Dart runs): how a Flutter view would draw.
package io.flutter.embedding.android;

public enum RenderMode { surface, texture, image }
