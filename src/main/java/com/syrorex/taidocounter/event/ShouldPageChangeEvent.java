package com.syrorex.taidocounter.event;

/**
 * A message carrying a page index in its public, mutable page field.
 */
public class ShouldPageChangeEvent {
    public int page;

    public ShouldPageChangeEvent(int page) {
        this.page = page;
    }
}
