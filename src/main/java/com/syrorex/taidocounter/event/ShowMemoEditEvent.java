package com.syrorex.taidocounter.event;

import db.FetalMovement;

/**
 * A message carrying a FetalMovement record by reference in a public field.
 */
public class ShowMemoEditEvent {
    public FetalMovement fetalMovement;

    public ShowMemoEditEvent(FetalMovement fetalMovement) {
        this.fetalMovement = fetalMovement;
    }
}
