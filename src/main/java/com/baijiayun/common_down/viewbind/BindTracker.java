/*
 * Follows one lifecycle owner and the views bound under it, forwarding stop and start to each
 * bound Bindable and unbinding all of them on destroy.
 */
package com.baijiayun.common_down.viewbind;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import java.util.HashMap;
import java.util.Map;

public class BindTracker implements LifecycleObserver{

  private LifecycleOwner owner;
  private Map<BindableView,Bindable> bindableViewSet;
  private Map<LifecycleOwner,BindTracker> lifeTracker;

  private boolean isEnable = true;

  public BindTracker(LifecycleOwner owner, Map<LifecycleOwner,BindTracker> lifeTracker){
    owner.getLifecycle().addObserver(this);
    this.owner= owner;
    this.lifeTracker=lifeTracker;
    bindableViewSet = new HashMap<>();
  }

  public void add(Bindable bindableTag,BindableView bindableView){
    // Each bindable stays tied to one view: its old entry is dropped first, and a different
    // bindable already on this view is unbound.
    bindableViewSet.values().remove(bindableTag);
    Bindable oldBind = bindableViewSet.put(bindableView,bindableTag);
    if(oldBind!=null&&!oldBind.equals(bindableTag)){
      oldBind.unBindView();
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void stop() {
    // isEnable stops repeated stop or start events from being forwarded twice; only a change of
    // state reaches the bindables.
    if(isEnable)for(Bindable bindableTag:bindableViewSet.values()){
      bindableTag.stop();
    }
    isEnable=false;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void start() {
    if(!isEnable)for(Bindable bindableTag:bindableViewSet.values()){
      bindableTag.start();
    }
    isEnable=true;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void destroy(){
    isEnable=false;
    // Removes its entry from the map shared with BindManager, so getAliveTracker no longer returns
    // this tracker.
    lifeTracker.remove(owner);
    unbind();
    bindableViewSet.clear();
    owner=null;
  }

  private void unbind(){
    for(Bindable bindableTag:bindableViewSet.values()){
      bindableTag.unBindView();
    }
  }
}
