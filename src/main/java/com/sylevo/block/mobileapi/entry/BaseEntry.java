/*
 * Empty Serializable base, so every entry subclass is Serializable.
 */
package com.sylevo.block.mobileapi.entry;

import java.io.Serializable;

public class BaseEntry implements Serializable{

}
