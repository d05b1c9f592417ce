package com.framework.shard;

public class ShardParamUtil {

	public static  String shardTables = null;//配置
	public static  String[] shardTableExpressions = null;//配置
	
}
