package com.syrorex.taidocounter.event;

/**
 * An empty message; MainActivity answers it by opening the result pager, just like a tap on the
 * list button.
 */
public class ShouldChangeToResultEvent {
}
