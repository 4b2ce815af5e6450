/*
 * Callback a view implements to receive the latest data of type T together with a Context.
 */
package com.baijiayun.common_down.viewbind;

import android.content.Context;

/**
 * 绑定了数据的视图：数据变化时收到最新的数据
 */
public interface BindableView<T> {

  void infoChanged(Context context, T info);
}
