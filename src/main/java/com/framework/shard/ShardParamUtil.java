/*
 * Static shard settings shared by the whole program; the config class fills in the table
 * expressions.
 */
package com.framework.shard;

import com.framework.shard.table.policy.SplitTablePolicy;

public class ShardParamUtil {

	public static  String shardTables = null;//配置
	public static  String[] shardTableExpressions = null;//配置
	/**
	 * Default naming rule: ("order","3") yields "order_3".
	 */
	public static  SplitTablePolicy splitTablePolicy = (shard, shardValue) -> shard + "_" + shardValue;//分表策略
	
}
