/*
 * Wraps a Druid prepared or callable statement. Its calls are handled by the logic inherited from
 * ShardStatementProxy, and bind returns the proxy.
 */
package com.framework.shard.table;

import com.alibaba.druid.proxy.jdbc.CallableStatementProxy;
import com.alibaba.druid.proxy.jdbc.PreparedStatementProxy;

import java.lang.reflect.Proxy;

/**
 * 分表preparestatement代理
 *
 *
 */
public class ShardDruidPrepareStatementProxy extends ShardStatementProxy{
	
	PreparedStatementProxy statement;
	public ShardDruidPrepareStatementProxy(PreparedStatementProxy statement) {
		super(statement);
		this.statement=statement;
	}

	public PreparedStatementProxy bind() {
		// A callable statement gets the CallableStatementProxy interface, so callers can still
		// cast a prepareCall result to it.
		return (PreparedStatementProxy) Proxy.newProxyInstance(statement.getClass().getClassLoader(), new Class<?>[] { statement instanceof CallableStatementProxy ? CallableStatementProxy.class : PreparedStatementProxy.class }, this);
	}

}
