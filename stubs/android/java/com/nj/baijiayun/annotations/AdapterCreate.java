/* Stand-in for the vendor's list-adapter annotation library: the annotation its processor reads to
 * generate the multi-type adapters (com.nj.baijiayun.processor.*). Those adapters are already
 * generated in the tree, so no processor runs; the annotation only has to exist. */
package com.nj.baijiayun.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view holder as a member of the generated adapter named by group.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AdapterCreate {
    /** Name of the generated adapter ("default" when omitted). */
    String group() default "default";
}
