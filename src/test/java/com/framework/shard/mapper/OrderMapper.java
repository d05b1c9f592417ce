/*
 * Test mapper. Both statements name the base table t_order: insertAll shards per element's userId,
 * and items shards by its first argument.
 */
package com.framework.shard.mapper;

import com.framework.shard.annotation.Shard;
import com.framework.shard.annotation.SplitShard;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;

public interface OrderMapper {

	@SplitShard(splitPPName = "paramObj.userId")
	@Insert("<script>insert into t_order values<foreach collection='list' item='o' separator=','>(#{o.item})</foreach></script>")
	int insertAll(List<?> orders);

	@Shard("#p0")
	@Select("select item from t_order")
	List<String> items(int userId);
}
