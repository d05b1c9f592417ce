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
		Class<?>[] clzz=new Class<?>[] {StatementProxy.class};
		Object obj=Proxy.newProxyInstance(statement.getClass().getClassLoader(), clzz, this);
		return (StatementProxy) obj;
	}
}
