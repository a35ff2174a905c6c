/*
 * Holds one shared int constant, read statically without an instance.
 */
package com.syrorex.taidocounter;

public class Const {
	public static final int REVIEW_VISIBLE_DB_COUNT = 5;
}
