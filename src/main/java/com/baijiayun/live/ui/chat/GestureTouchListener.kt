/*
 * Feeds every touch on the view into the given gesture detector and always reports the event as
 * handled.
 */
package com.baijiayun.live.ui.chat

import android.support.v4.view.GestureDetectorCompat
import android.view.MotionEvent
import android.view.View

class GestureTouchListener(private val gestureDetectorCompat: GestureDetectorCompat) : View.OnTouchListener {
  override fun onTouch(v: View?, event: MotionEvent?): Boolean {
    gestureDetectorCompat.onTouchEvent(event)
    // Returning true consumes the event, so the view's own touch handling never runs.
    return true
  }
}
