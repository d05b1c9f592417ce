package com.framework.shard;

import com.framework.shard.annotation.MapperScaner;

import org.springframework.context.annotation.Configuration;

@Configuration
@MapperScaner(basePackages = "${batis.basePackages}", sqlSessionTemplateRef = "shardSqlSessionTemplate")
public class DynamicMapperScanConfig {
	
}
