/*
 * Variant for a Druid ConnectionProxy. Call handling is inherited; only bind differs, and it
 * exposes the Druid interface on the returned proxy.
 */
package com.framework.shard.table;

import com.alibaba.druid.proxy.jdbc.ConnectionProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class ShardDruidConnectionProxy extends ShardConnectionProxy implements InvocationHandler {
	ConnectionProxy conn=null;

	public ShardDruidConnectionProxy(ConnectionProxy conn) {
		super(conn);
		// Typed copy of the same object that the superclass forwards calls to.
		this.conn = conn;
		sqlMethod=new String[] { "prepareStatement", "prepareCall", "nativeSQL" };
	}

	public ConnectionProxy bind() {
		return (ConnectionProxy) Proxy.newProxyInstance(conn.getClass().getClassLoader(), new Class<?>[] { ConnectionProxy.class }, this);
	}
}
