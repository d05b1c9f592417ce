package com.framework.shard.table.policy;

/**
 * 分表使用策略
 *
 *
 */
public interface SplitTablePolicy {

    /**
     * 获取分表后的真实名称
     *
     * @param shard
     * @param shardValue
     * @return
     */
    String getShardTableExpression(String shard, String shardValue);

}
