/*
 * JDK proxy over a Statement. SQL-taking calls get their text rewritten through getArgs, and every
 * other call is forwarded unchanged.
 */
package com.framework.shard.table;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Statement;

import org.springframework.aop.support.AopUtils;

public class ShardStatementProxy extends AbsShardProxy implements InvocationHandler {
	Statement statement;//statement

	public ShardStatementProxy(Statement statement) {
		this.statement = statement;
		// Each of these methods takes the SQL text as its first argument, as getArgs requires.
		sqlMethod = new String[] { "execute", "executeQuery", "executeUpdate", "executeLargeUpdate", "addBatch" };
	}

	@Override
	public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
		return AopUtils.invokeJoinpointUsingReflection(statement, method, getArgs(method, args));
	}

	public Statement bind() {
		// The proxy implements only Statement, so casting it to a subinterface or to the driver's
		// class fails.
		return (Statement) Proxy.newProxyInstance(statement.getClass().getClassLoader(), new Class<?>[] { Statement.class }, this);
	}
}
