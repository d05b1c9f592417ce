/*
 * Druid filter that wraps each connection the chain opens in ShardDruidConnectionProxy and returns
 * its bound form.
 */
package com.framework.shard.table;

import com.alibaba.druid.filter.FilterAdapter;
import com.alibaba.druid.filter.FilterChain;
import com.alibaba.druid.proxy.jdbc.ConnectionProxy;

import java.sql.SQLException;
import java.util.Properties;

public class ShardDruidFilter extends FilterAdapter {

	@Override
	public ConnectionProxy connection_connect(FilterChain chain, Properties info) throws SQLException {
		return new ShardDruidConnectionProxy(chain.connection_connect(info)).bind();
	}
}
