/*
 * Wraps a plain JDBC prepared or callable statement for the shard handling inherited from
 * ShardStatementProxy.
 */
package com.framework.shard.table;

import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;

/**
 * 分表preparestatement代理
 *
 *
 */
public class ShardPrepareStatementProxy extends ShardStatementProxy{
	
	PreparedStatement statement;
	public ShardPrepareStatementProxy(PreparedStatement statement) {
		super(statement);
		this.statement=statement;
	}

	public PreparedStatement bind() {
		// Callable statements keep the CallableStatement interface, so code that casts a
		// prepareCall result still works.
		return (PreparedStatement) Proxy.newProxyInstance(statement.getClass().getClassLoader(), new Class<?>[] { statement instanceof CallableStatement ? CallableStatement.class : PreparedStatement.class }, this);
	}

}
