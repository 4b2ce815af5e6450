package com.baijiayun.common_down.viewbind;

import android.arch.lifecycle.f;
import android.content.Context;

public interface Bindable<T extends BindableView> {

  /**
   * Binding should push the current data to the view.
   */
  void bindView(Context context, f owner, T view);

  void unBindView();

  void start();

  void stop();

  void notifyViewChanged();
}
