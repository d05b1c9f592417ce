/*
 * Builds the MyBatis session template used by the scanned mapper interfaces, so every JDBC
 * connection MyBatis opens is wrapped in a ShardConnectionProxy. The comma-separated shard.tables
 * setting is copied into ShardParamUtil before the session factory is built.
 */
package com.framework.shard;

import com.framework.shard.annotation.MapperScaner;
import com.framework.shard.table.ShardConnectionProxy;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DelegatingDataSource;

@Configuration
@MapperScaner(basePackages = "${batis.basePackages}", sqlSessionTemplateRef = "shardSqlSessionTemplate")
public class DynamicMapperScanConfig {
	
	@Bean
	public SqlSessionTemplate shardSqlSessionTemplate(DataSource dataSource, @Value("${shard.tables}") String shardTables) throws Exception {
		// Split on commas with no trimming, e.g. "order,user" gives ["order","user"]; the static
		// field is overwritten each time this bean is created.
		ShardParamUtil.shardTableExpressions = shardTables.split(",");
		SqlSessionFactoryBean factory = new SqlSessionFactoryBean();
		factory.setDataSource(new DelegatingDataSource(dataSource) {
			@Override
			public Connection getConnection() throws SQLException {
				// Each connection is wrapped before MyBatis sees it, so the statements it prepares
				// pass through the shard proxies.
				return new ShardConnectionProxy(super.getConnection()).bind();
			}
		});
		return new SqlSessionTemplate(factory.getObject());
	}
}
