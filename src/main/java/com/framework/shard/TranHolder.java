/*
 * Holds a separate stack of key/value pairs for each thread.
 */
package com.framework.shard;

import java.util.Stack;

public class TranHolder {
	public static ThreadLocal<Stack<KeyValue<String, Object>>> shardStack=new ThreadLocal<Stack<KeyValue<String, Object>>>();//分表动态变量
}
