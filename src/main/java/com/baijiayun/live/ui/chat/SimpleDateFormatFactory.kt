/*
 * Acts as a no-argument function that returns a new hour:minute formatter in the device's default
 * locale.
 */
package com.baijiayun.live.ui.chat

import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Lambda

object SimpleDateFormatFactory: Lambda<SimpleDateFormat>(0), Function0<SimpleDateFormat> {
  override fun invoke(): SimpleDateFormat {
    // A new instance on each call matters because SimpleDateFormat is not thread-safe.
    return SimpleDateFormat("HH:mm",Locale.getDefault())
  }
}
