/*
 * Pairs a key with a value; only the value has a getter.
 */
package com.framework.shard;

public class KeyValue<K, V> {
	private K key;//键
	private V value;//值

	public KeyValue(K key, V value) {
		this.key = key;
		this.value = value;
	}

	public V getValue() {
		return value;
	}
}
