/*
 * Reusable delegate that holds the bound view and context for a Bindable and pushes refreshes to
 * the view while it is enabled.
 */
package com.baijiayun.common_down.viewbind;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

public class BindableImpl<T extends BindableView> implements Bindable<T>{

   private T mView;


  private Context mContext;
  private Bindable<T> parent;

  private boolean isEnable = true;

  public BindableImpl(Bindable<T> parent){
    this.parent=parent;
  }

  /**
   * 绑定页面,生命周期所有者
   */
  @Override
  public void bindView(Context context, LifecycleOwner owner, T view){
    // The owning parent is registered, not this delegate, so the tracker's stop, start and unbind
    // calls reach the parent, and the view receives the parent in infoChanged.
    BindManager.bindView(owner,parent,view);
    this.mContext=context;
    mView=view;
    isEnable=true;
    notifyViewChanged();
  }

  /**
   * 数据发生了变化
   */
  @Override
  public void notifyViewChanged(){
    if(isEnable && mView != null) {
      mView.infoChanged(mContext, parent);
    }
  }

  /**
   * 解除绑定.
   */
  @Override
  public void unBindView(){
    mContext = null;
    mView = null;
  }

  @Override
  public void stop() {
    isEnable=false;
  }

  @Override
  public void start() {
    // Resuming refreshes the view at once, because notifications were dropped while stopped.
    isEnable=true;
    notifyViewChanged();
  }
}
