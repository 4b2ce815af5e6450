package com.baijiayun.basic.adapter.recycleview2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在 {@link AbstractDefaultViewTypeRegisterFactory} 子类的 static int 字段上：
 * 字段值为 viewType，value 为该类型使用的 ViewHolder（需有 (ViewGroup) 构造方法）。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TypeHolder {
    Class<?> value();
}
