/*
 * Declares a class with no state, so its instances differ only by identity.
 */
package com.sylevo.block.event;

public class DefaultFragmentEvent {
}
