package com.syrorex.taidocounter.event;

/**
 * An empty message type, told apart from the others only by its class.
 */
public class ClickFloatingBtnStartEvent {
}
