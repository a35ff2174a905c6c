package com.syrorex.taidocounter.event;

/**
 * An empty message; MainActivity reloads its saved background colour when it receives one.
 */
public class ColorChangedEvent {
}
