/* Stand-in for the vendor's list-adapter annotation library: marks the factory that picks a holder
 * per item for one generated adapter. The adapters are already generated in the tree, so no
 * processor runs; the annotation only has to exist. */
package com.nj.baijiayun.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model-to-holder factory of the generated adapter named by group.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ModelMultiTypeAdapterCreate {
    /** Name of the generated adapter ("default" when omitted). */
    String group() default "default";
}
