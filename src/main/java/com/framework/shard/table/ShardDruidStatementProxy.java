/*
 * Wraps a plain Druid StatementProxy; its calls go to the handler inherited from
 * ShardStatementProxy.
 */
package com.framework.shard.table;

import com.alibaba.druid.proxy.jdbc.StatementProxy;

import java.lang.reflect.Proxy;

public class ShardDruidStatementProxy extends ShardStatementProxy{
	StatementProxy statement;
	public ShardDruidStatementProxy(StatementProxy statement) {
		super(statement);
		this.statement=statement;
	}

	public StatementProxy bind() {
		// The proxy implements only StatementProxy, so casts to the wrapped object's concrete
		// class fail.
		return (StatementProxy) Proxy.newProxyInstance(statement.getClass().getClassLoader(), new Class<?>[] { StatementProxy.class }, this);
	}
}
