/*
 * Maps item classes to ViewHolder classes and turns holder classes into small integer view types.
 * getViewType checks the item's class, then each superclass, then the interfaces declared directly
 * on the item's class. The holder class found gets an index in mHolderClasses the first time it
 * appears. createViewHolder reads the class back by that index and builds it by reflection, so a
 * view type is valid only after getViewType has produced it on the same factory.
 */
package com.nj.baijiayun.refresh.recycleview;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 以“数据类 -> ViewHolder 类”的映射实现的工厂。
 * 查找数据类时沿父类向上找，所以映射 Object.class 可匹配任意数据；
 * 条目类型是 ViewHolder 类的序号，ViewHolder 通过 (ViewGroup parent) 构造方法反射创建。
 */
public abstract class AbstractMultipleTypeHolderFactoryImpl implements MultipleTypeHolderFactory {

    protected Map<Class, Class> modelHolderMap;
    /**
     * Holder classes in first-seen order. A class's position is its view type, so entries must
     * never be removed or reordered.
     */
    private final List<Class> mHolderClasses = new ArrayList<>();

    public AbstractMultipleTypeHolderFactoryImpl() {
        // Capacity is at least 1, even if the subclass reports 0 or a negative size.
        modelHolderMap = new HashMap<>(Math.max(getHolderMapDefaultSize(), 1));
        // Runs from this constructor, before any subclass field initializers have run, so it
        // should fill the map only with class literals or constants.
        initModelHolderMapData();
    }

    /**
     * 填充 modelHolderMap
     */
    public abstract void initModelHolderMapData();

    /**
     * @return HolderMap的默认容量
     */
    public abstract int getHolderMapDefaultSize();

    @Override
    public int getViewType(Object item) {
        if (item == null) {
            throw new IllegalArgumentException("item is null");
        }
        for (Class<?> cls = item.getClass(); cls != null; cls = cls.getSuperclass()) {
            Class holderClass = modelHolderMap.get(cls);
            if (holderClass != null) {
                return getHolderClassType(holderClass);
            }
        }
        // Checked only after the whole superclass chain has missed, and only for interfaces the
        // item's own class declares, not those of its superclasses.
        for (Class<?> cls : item.getClass().getInterfaces()) {
            Class holderClass = modelHolderMap.get(cls);
            if (holderClass != null) {
                return getHolderClassType(holderClass);
            }
        }
        throw new IllegalArgumentException("no holder registered for " + item.getClass().getName());
    }

    /**
     * ViewHolder 类对应的条目类型（首次出现时登记）
     */
    public int getHolderClassType(Class holderClass) {
        // Example: the first call with HolderA returns 0, then HolderB returns 1, then HolderA
        // again returns 0.
        int index = mHolderClasses.indexOf(holderClass);
        if (index < 0) {
            mHolderClasses.add(holderClass);
            index = mHolderClasses.size() - 1;
        }
        return index;
    }

    @Override
    public BaseMultipleTypeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // A viewType never returned by getViewType throws IndexOutOfBoundsException here.
        Class holderClass = mHolderClasses.get(viewType);
        try {
            // The holder class needs a public constructor taking exactly one ViewGroup, because
            // getConstructor finds only public constructors.
            return (BaseMultipleTypeViewHolder) holderClass.getConstructor(ViewGroup.class).newInstance(parent);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }
}
