package com.framework.shard.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Split sql by the field represented in the parameter
 *
 *
 */
@Documented
@Inherited
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SplitShard {
    /**
     *
     * 参数的位置,0开始
     * @return
     */
    int paramPosition() default 0;

    /**
     * 被分割的参数的字段名称，如果参数是StockClass类型，则splitPPName为stockCode，指定的时候写成paramObj.stockCode
     * @return
     */
    String splitPPName() default "";

}
