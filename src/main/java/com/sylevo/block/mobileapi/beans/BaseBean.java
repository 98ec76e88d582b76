/*
 * Serializable root for the beans, fixing one serialVersionUID.
 */
package com.sylevo.block.mobileapi.beans;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1657241263373319955L;
}
