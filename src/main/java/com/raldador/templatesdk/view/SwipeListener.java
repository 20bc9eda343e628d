/*
 * Turns a finished touch gesture into a swipe report, sent through the event dispatcher as a
 * performed click and carrying touch times, distance and the configured limits. A swipe counts
 * when its straight-line length in pixels exceeds minSwipeDistance. With swipeDirection 1 it must
 * also go upward within swipeLimitAngle degrees of vertical. A zero-length gesture goes to the
 * base handling when allowZeroDistance is set.
 */
package com.raldador.templatesdk.view;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动监听器
 */
public final class SwipeListener extends BaseTouchListener
    implements TouchListener {

  private int minSwipeDistance = 0;
  private double swipeLimitAngle = 15;
  private int swipeDirection = 0;
  private boolean allowZeroDistance = true;

  private int maxTouchDistance = 0;

  public SwipeListener(View view, BaseTouchListener.TouchMode mode, String name) {
    super(view, mode, name);
  }

  public SwipeListener(View view, BaseTouchListener.TouchMode mode, String name, int minSwipeDistance, double swipeLimitAngle, int swipeDirection, boolean allowZeroDistance) {
    super(view, mode, name);
    this.swipeDirection = swipeDirection;
    this.swipeLimitAngle = swipeLimitAngle;
    this.minSwipeDistance = minSwipeDistance;
    this.allowZeroDistance = allowZeroDistance;
  }

  @Override
  public final void attach() {
    super.attach();
  }

  @Override
  public final void onTouchDown(View view, MotionEvent event) {
    super.onTouchDown(view, event);
    // The tracked maximum starts over with each new touch.
    this.maxTouchDistance = 0;
  }

  @Override
  public final void onTouchMove(View view, MotionEvent event) {
    super.onTouchMove(view, event);
    int dist = (int) Math.sqrt(Math.pow(this.view.getX() - event.getX(), 2) + Math.pow(this.view.getY() - event.getY(), 2));
    if (dist > maxTouchDistance) {
      maxTouchDistance = dist;
    }
  }

  @Override
  public final void onTouchUp(View view, MotionEvent event) {
    super.onTouchUp(view, event);
  }

  @Override
  public final void onGesture(MotionEvent event1, MotionEvent event2) {
    float x1 = event1.getX();
    float y1 = event1.getY();
    float x2 = event2.getX();
    float y2 = event2.getY();
    float dx = x2 - x1;
    float dy = y2 - y1;
    float distanceSquare = dx * dx + dy * dy;
    int dis = (int) Math.abs((float) Math.sqrt(distanceSquare));
    // With allowZeroDistance false, a zero-length gesture falls through to the distance checks
    // below.
    if (dis == 0 && allowZeroDistance) {
      super.onGesture(event1, event2);
      return;
    }
    if (swipeDirection == 1) { // 0:any, 1:up
      float deltaY = event2.getY() - event1.getY();
      float deltaX = event2.getX() - event1.getX();
      if (deltaY < 0) {
        // Measures the angle from the vertical axis: dx 10 and dy -100 give about 5.7 degrees,
        // inside the default 15.
        double angle = Math.toDegrees(Math.atan2(Math.abs(deltaX), Math.abs(deltaY)));
        // The length must strictly exceed the minimum, so with the default of 0 a gesture needs at
        // least 1 pixel after truncation.
        if (dis > minSwipeDistance && angle <= swipeLimitAngle) {
          sendSwipeEvent(dis, event2);
        }
      }
    } else {
      if (dis > minSwipeDistance) {
        sendSwipeEvent(dis, event2);
      }
    }
  }

  @Override
  public final void release() {
    super.release();
  }

  private void sendSwipeEvent(int dis, MotionEvent event2) {
    Bundle extraMessage = new Bundle();

    extraMessage.putString("touchType", "touch_swipe");
    extraMessage.putLong("downTime", downTime);
    extraMessage.putLong("upTime", System.currentTimeMillis());
    extraMessage.putInt("distance", dis);

    // swipeDistance is the configured minimum and distance is the measured one; upTime is read
    // from the wall clock when the event is sent.
    extraMessage.putInt("swipeDistance", minSwipeDistance);
    extraMessage.putDouble("swipeLimitAngle", swipeLimitAngle);
    extraMessage.putInt("swipeDirection", swipeDirection);

    eventDispatcher.onPerformedClick(view, event2, mode, extraMessage);
  }
}
