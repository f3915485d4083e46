/*
 * An empty event type whose only payload is its class.
 */
package com.jalvito.shoper.ui.event;

public class OnUnauthorizedEvent {
}
