/*
 * Runs the mapper proxy end to end against in-memory H2, using only the shard tables t_order_1 and
 * t_order_2. It checks that a split insert lands in each user's table and that a sharded select
 * reads just one of them.
 */
package com.framework.shard;

import static org.junit.Assert.assertEquals;

import com.framework.shard.mapper.OrderMapper;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class ShardMapperTest {

	@Bean
	public DataSource dataSource() {
		DataSource dataSource = new DriverManagerDataSource("jdbc:h2:mem:order;DB_CLOSE_DELAY=-1");
		// No plain t_order table exists, so any SQL that is not rewritten fails.
		new JdbcTemplate(dataSource).execute("create table t_order_1(item char); create table t_order_2(item char)");
		return dataSource;
	}

	@Test
	public void mapperMethodsUseTheirUsersTables() {
		// The properties must be set before the context is built.
		System.setProperty("batis.basePackages", "com.framework.shard.mapper");
		System.setProperty("shard.tables", "t_order");
		OrderMapper mapper = new AnnotationConfigApplicationContext(ShardMapperTest.class, DynamicMapperScanConfig.class).getBean(OrderMapper.class);
		// Two userId groups each insert one row, and the summed count is 2.
		assertEquals(2, mapper.insertAll(List.of(Map.of("userId", 2, "item", "b"), Map.of("userId", 1, "item", "c"))));
		// Only "c" belongs to user 1's table.
		assertEquals(List.of("c"), mapper.items(1));
	}
}
