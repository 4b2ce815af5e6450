/*
 * Keeps one BindTracker per lifecycle owner in a static map and creates it on the first bind. The
 * tracker removes its own entry on destroy, and getAliveTracker returns a live view of the map's
 * values.
 */
package com.baijiayun.common_down.viewbind;

import android.arch.lifecycle.LifecycleOwner;

import java.util.Collection;
import java.util.HashMap;

public class BindManager {

  private static HashMap<LifecycleOwner, BindTracker> lifeBindTracker = new HashMap<>();

  public static BindTracker bindView(LifecycleOwner owner, Bindable bindableTag, BindableView bindableView){
    BindTracker bindTracker = lifeBindTracker.get(owner);
    if(bindTracker==null){
      bindTracker = new BindTracker(owner,lifeBindTracker);
      lifeBindTracker.put(owner,bindTracker);
    }
    bindTracker.add(bindableTag,bindableView);
    return bindTracker;
  }

  public static Collection<BindTracker> getAliveTracker(){
    return lifeBindTracker.values();
  }
}
