/*
 * Intercepts calls on a JDBC Connection. Each call's arguments pass through the inherited getArgs
 * and then go to the real connection. Any statement that comes back is wrapped in the matching
 * shard statement proxy. Call bind to get the usable proxied Connection.
 */
package com.framework.shard.table;

import com.alibaba.druid.proxy.jdbc.PreparedStatementProxy;
import com.alibaba.druid.proxy.jdbc.StatementProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.springframework.aop.support.AopUtils;

/**
 * 分表connection代理，需要给druid和jdbc分表use
 *
 *
 */
public class ShardConnectionProxy extends AbsShardProxy implements InvocationHandler {
	Connection conn=null;

	public ShardConnectionProxy(Connection conn) {
		this.conn = conn;
		// Names of the Connection methods that take SQL text, kept in the inherited field.
		sqlMethod=new String[] { "prepareStatement", "prepareCall", "nativeSQL", };
	}

	@Override
	public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
		Object statement = AopUtils.invokeJoinpointUsingReflection(conn, method, getArgs(method, args));
		// Druid types are tested before plain JDBC ones, and prepared statements before plain
		// ones, because a later and broader type would otherwise match them first.
		if (statement instanceof PreparedStatementProxy) {
			return new ShardDruidPrepareStatementProxy((PreparedStatementProxy) statement).bind();
		} else if (statement instanceof StatementProxy) {
			return new ShardDruidStatementProxy((StatementProxy) statement).bind();
		} else if (statement instanceof PreparedStatement) {
			return new ShardPrepareStatementProxy((PreparedStatement) statement).bind();
		} else if (statement instanceof Statement) {
			return new ShardStatementProxy((Statement) statement).bind();
		}
		// Other results, such as nativeSQL's string or null from a void method, are returned
		// unchanged.
		return statement;
	}

	public Connection bind() {
		return (Connection) Proxy.newProxyInstance(conn.getClass().getClassLoader(), new Class<?>[] { Connection.class }, this);
	}
}
