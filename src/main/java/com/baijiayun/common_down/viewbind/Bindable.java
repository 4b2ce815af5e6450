/*
 * Contract for data objects bound to a view under a lifecycle owner, with pause, resume and
 * refresh hooks.
 */
package com.baijiayun.common_down.viewbind;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

public interface Bindable<T extends BindableView> {

  void bindView(Context context, LifecycleOwner owner, T view);

  void unBindView();

  void start();

  void stop();

  void notifyViewChanged();
}
