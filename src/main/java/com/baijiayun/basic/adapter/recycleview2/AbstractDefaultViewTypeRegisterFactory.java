/*
 * View type registry for BaseMultTypeRvAdapter, filled by reflection when the factory is built. It
 * scans the concrete class and its superclasses for static int fields annotated with TypeHolder.
 * Each field's value becomes a view type mapped to the annotated holder class. createViewHolder
 * later instantiates that class through its (ViewGroup) constructor.
 */
package com.baijiayun.basic.adapter.recycleview2;

import android.util.SparseArray;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 通过注解注册 ViewHolder 的工厂：子类声明 static int 字段并标注 {@link TypeHolder}，
 * 字段值即 viewType，注解值即对应的 ViewHolder 类。子类只需实现 {@link #getViewType(Object)}。
 */
public abstract class AbstractDefaultViewTypeRegisterFactory implements ViewTypeFactory {

    private final SparseArray<Class<?>> mHolderClasses = new SparseArray<>();

    public AbstractDefaultViewTypeRegisterFactory() {
        // The walk starts at the concrete subclass and stops before this base class, so the
        // subclass's own fields are read first.
        for (Class<?> clazz = getClass(); clazz != null && clazz != AbstractDefaultViewTypeRegisterFactory.class;
             clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                TypeHolder typeHolder = field.getAnnotation(TypeHolder.class);
                // Fields without the annotation, instance fields and fields that are not of type
                // int are skipped without error.
                if (typeHolder == null || !Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                    continue;
                }
                try {
                    // setAccessible lets private constant fields be read.
                    field.setAccessible(true);
                    // The field is static, so it is read with no instance.
                    int viewType = field.getInt(null);
                    // The first mapping for a view type is kept. Because subclasses are scanned
                    // first, a subclass field overrides a superclass field with the same value.
                    if (mHolderClasses.get(viewType) == null) {
                        mHolderClasses.put(viewType, typeHolder.value());
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot read view type field " + field.getName(), e);
                }
            }
        }
    }

    @Override
    public abstract int getViewType(Object model);

    @Override
    public BaseMultTypeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        Class<?> holderClass = mHolderClasses.get(viewType);
        if (holderClass == null) {
            throw new IllegalArgumentException("no holder registered for view type " + viewType + " in " + getClass().getName());
        }
        try {
            // The holder class must declare a constructor taking a single ViewGroup, which may be
            // private. Without it the reflective lookup fails and is rethrown as
            // IllegalStateException.
            Constructor<?> constructor = holderClass.getDeclaredConstructor(ViewGroup.class);
            constructor.setAccessible(true);
            return (BaseMultTypeViewHolder) constructor.newInstance(parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName() + "(ViewGroup)", e);
        }
    }
}
