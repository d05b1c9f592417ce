/*
 * Drives JDBC through a Druid pool with the "shard" filter and t_item as the shard table. While 7
 * is on the stack, parameterized, plain and callable statements all reach t_item_7. After popping,
 * it confirms that both rows are there and that bad SQL still surfaces as Spring's grammar
 * exception.
 */
package com.framework.shard.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.alibaba.druid.pool.DruidDataSource;
import com.framework.shard.KeyValue;
import com.framework.shard.ShardParamUtil;
import com.framework.shard.TranHolder;

import java.sql.ResultSet;
import java.util.Stack;

import org.junit.Test;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

public class ShardDruidFilterTest {

	@Test
	public void druidStatementsUseTheShardTable() throws Exception {
		DruidDataSource dataSource = new DruidDataSource();
		dataSource.setUrl("jdbc:h2:mem:item;DB_CLOSE_DELAY=-1");
		dataSource.setFilters("shard");
		ShardParamUtil.shardTableExpressions = new String[] { "t_item" };
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.execute("create table t_item_7(id int)");
		TranHolder.shardStack.set(new Stack<>());
		TranHolder.shardStack.get().push(new KeyValue<>("#p0", 7));
		jdbc.update("insert into t_item values(?)", 1);
		jdbc.execute("insert into t_item values(2)");
		// The count of 2 shows that the callable statement path is rewritten as well.
		ResultSet rs = dataSource.getConnection().prepareCall("select count(*) from t_item").executeQuery();
		rs.next();
		assertEquals(2, rs.getInt(1));
		// Once the stack is empty, SQL is left unchanged, so t_item_7 must be named directly.
		TranHolder.shardStack.get().pop();
		assertEquals(2, (int) jdbc.queryForObject("select count(*) from t_item_7", Integer.class));
		// Bad SQL must fail the same way with and without parameters.
		assertThrows(BadSqlGrammarException.class, () -> jdbc.update("x", 1));
		assertThrows(BadSqlGrammarException.class, () -> jdbc.update("x"));
	}
}
