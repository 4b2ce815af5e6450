package com.baijiayun.common_down.viewbind;

import android.arch.lifecycle.d_2;
import android.arch.lifecycle.e_2;
import android.arch.lifecycle.f;
import android.arch.lifecycle.m;

import java.util.HashMap;
import java.util.Map;

public class BindTracker implements e_2{

  private f owner;
  private Map<BindableView,Bindable> bindableViewSet;
  private Map<f,BindTracker> lifeTracker;

  private boolean isEnable = true;

  public BindTracker(f owner, Map<f,BindTracker> lifeTracker){
    owner.getLifecycle().a(this);
    this.owner= owner;
    this.lifeTracker=lifeTracker;
    bindableViewSet = new HashMap<>();
  }

  public void add(Bindable bindableTag,BindableView bindableView){
    // Keyed by view, so a view holds one bindable. Rebinding it to a different bindable unbinds
    // the previous one, while an equal one is kept.
    Bindable oldBind = bindableViewSet.put(bindableView,bindableTag);
    if(oldBind!=null&&!oldBind.equals(bindableTag)){
      oldBind.unBindView();
    }
  }

  @m(a = d_2.a_2.ON_STOP)
  public void stop() {
    // The flag forwards only the first of repeated stop calls. start() mirrors this.
    if(isEnable)for(Bindable bindableTag:bindableViewSet.values()){
      bindableTag.stop();
    }
    isEnable=false;
  }

  @m(a = d_2.a_2.ON_START)
  public void start() {
    if(!isEnable)for(Bindable bindableTag:bindableViewSet.values()){
      bindableTag.start();
    }
    isEnable=true;
  }

  @m(a = d_2.a_2.ON_DESTROY)
  public void destroy(){
    isEnable=false;
    // Leaving the shared map makes a later bindView for this owner create a fresh tracker.
    lifeTracker.remove(owner);
    // Must run before clear(), which drops the bindables to unbind.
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
