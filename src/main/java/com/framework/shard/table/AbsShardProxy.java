/*
 * Base for the JDBC proxies. It rewrites the SQL argument of the listed methods, using the shard
 * value on top of the stack.
 */
package com.framework.shard.table;

import com.framework.shard.KeyValue;
import com.framework.shard.ShardParamUtil;
import com.framework.shard.TranHolder;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Stack;

public abstract class AbsShardProxy {
	String[] sqlMethod;//sql方法

	Object[] getArgs(Method method, Object[] args) {
		Stack<KeyValue<String, Object>> stack = TranHolder.shardStack.get();
		// Arguments pass through unchanged when there is no shard, no arguments, or the method is
		// not listed.
		if (stack == null || stack.isEmpty() || args == null || !List.of(sqlMethod).contains(method.getName())) {
			return args;
		}
		// Cloning leaves the caller's array untouched. The first argument is taken to be the SQL
		// string.
		Object[] shardArgs = args.clone();
		for (String table : ShardParamUtil.shardTableExpressions) {
			// "\b" matches only whole table names. In the test, t_item under shard 7 becomes
			// t_item_7.
			shardArgs[0] = ((String) shardArgs[0]).replaceAll("\\b" + table + "\\b", ShardParamUtil.splitTablePolicy.getShardTableExpression(table, String.valueOf(stack.peek().getValue())));
		}
		return shardArgs;
	}
}
