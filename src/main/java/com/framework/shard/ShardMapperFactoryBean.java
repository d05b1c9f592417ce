/*
 * Wraps each MyBatis mapper in a JDK proxy so that every mapper call runs with a shard value
 * pushed on the stack held in TranHolder, which the statement proxies later read to rewrite table
 * names. For a Shard method, the annotation's SpEL expression is evaluated against the method's
 * arguments. For a SplitShard method, the collection argument is grouped by an expression
 * evaluated on each element. The mapper is called once per group, and the results are merged:
 * lists are concatenated and integers are summed.
 */
package com.framework.shard;

import com.framework.shard.annotation.Shard;
import com.framework.shard.annotation.SplitShard;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.mybatis.spring.mapper.MapperFactoryBean;
import org.springframework.aop.support.AopUtils;
import org.springframework.context.expression.MapAccessor;
import org.springframework.context.expression.MethodBasedEvaluationContext;
import org.springframework.core.DefaultParameterNameDiscoverer;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;

public class ShardMapperFactoryBean<T> extends MapperFactoryBean<T> {
	private static final SpelExpressionParser PARSER = new SpelExpressionParser();//表达式解析

	public ShardMapperFactoryBean(Class<T> mapperInterface) {
		super(mapperInterface);
	}

	@Override
	public T getObject() throws Exception {
		T mapper = super.getObject();
		return (T) Proxy.newProxyInstance(getMapperInterface().getClassLoader(), new Class<?>[] { getMapperInterface() }, (proxy, method, args) -> {
			Shard shard = method.getAnnotation(Shard.class);
			SplitShard split = method.getAnnotation(SplitShard.class);
			if (split == null) {
				// With no SplitShard, there is one call; with no Shard either, the shard is null
				// and nothing is pushed. "#p0" names the first argument, so items(1) pushes
				// ("#p0", 1).
				return invoke(mapper, method, args, shard == null ? null : new KeyValue<>(shard.value(), PARSER.parseExpression(shard.value()).getValue(new MethodBasedEvaluationContext(null, method, args, new DefaultParameterNameDiscoverer()))));
			}
			StandardEvaluationContext context = new StandardEvaluationContext();
			context.addPropertyAccessor(new MapAccessor());
			Map<Object, List<Object>> groups = new LinkedHashMap<>();
			// The argument at paramPosition must be Iterable. The LinkedHashMap keeps the groups
			// in the order their keys first appear.
			for (Object element : (Iterable<?>) args[split.paramPosition()]) {
				// Each element is exposed as paramObj, so "paramObj.userId" on [{userId 2},{userId
				// 1}] gives the groups 2 and 1.
				groups.computeIfAbsent(PARSER.parseExpression(split.splitPPName()).getValue(context, Map.of("paramObj", element)), key -> new ArrayList<>()).add(element);
			}
			Object result = null;
			for (Map.Entry<Object, List<Object>> group : groups.entrySet()) {
				// The shared args slot is overwritten, so each call sees only its group's
				// elements.
				args[split.paramPosition()] = group.getValue();
				Object part = invoke(mapper, method, args, new KeyValue<>(split.splitPPName(), group.getKey()));
				if (result instanceof List) {
					((List<Object>) result).addAll((List<Object>) part);
				} else {
					// The first part becomes the result. Two single-row inserts return 1 and 1,
					// which sums to 2.
					result = result instanceof Integer ? (Integer) result + (Integer) part : part;
				}
			}
			return result;
		});
	}

	private static Object invoke(Object mapper, Method method, Object[] args, KeyValue<String, Object> shard) throws Throwable {
		if (TranHolder.shardStack.get() == null) {
			TranHolder.shardStack.set(new Stack<>());
		}
		// The shard stack is created on first use. A null shard still makes the call, just without
		// a push.
		if (shard != null) {
			TranHolder.shardStack.get().push(shard);
		}
		try {
			return AopUtils.invokeJoinpointUsingReflection(mapper, method, args);
		} finally {
			// Popping in finally removes this call's entry even when the mapper throws, so outer
			// shards are restored.
			if (shard != null) {
				TranHolder.shardStack.get().pop();
			}
		}
	}
}
