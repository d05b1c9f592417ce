/*
 * Meta-annotation for MapperScan that makes scanned mappers be built by ShardMapperFactoryBean.
 * Its two attributes pass through to MapperScan through AliasFor.
 */
package com.framework.shard.annotation;

import com.framework.shard.ShardMapperFactoryBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.core.annotation.AliasFor;

/**
 * 扫描分表mapper
 */
@Retention(RetentionPolicy.RUNTIME)
@MapperScan(factoryBean = ShardMapperFactoryBean.class)
public @interface MapperScaner {

	@AliasFor(annotation = MapperScan.class)
	String[] basePackages() default {};

	@AliasFor(annotation = MapperScan.class)
	String sqlSessionTemplateRef() default "";
}
