/*
 * Exposes the fragment's recyclerView as a mutable Kotlin property reference, so code expecting a
 * KMutableProperty0 can read and assign it through get and set.
 */
package com.baijiayun.live.ui.chat

import android.support.v7.widget.RecyclerView
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class RecyclerViewProperty(private val fragment: ChatPadFragment): MutablePropertyReference0(fragment) {
  override fun get(): Any? {
    return fragment.run { recyclerView }
  }

  override fun set(value: Any?) {
    // The non-null cast throws when the value is null or is not a RecyclerView.
    fragment.run { recyclerView = value as RecyclerView }
  }

  override val name: String
    get() = "recyclerView"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(ChatPadFragment::class.java)
  }

  override fun getSignature(): String {
    // JVM descriptor of the property's getter, which takes no arguments and returns a
    // RecyclerView.
    return "getRecyclerView()Landroid/support/v7/widget/RecyclerView;"
  }
}
