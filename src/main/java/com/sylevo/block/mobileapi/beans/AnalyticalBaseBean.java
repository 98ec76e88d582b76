package com.sylevo.block.mobileapi.beans;

/**
 * Type that the models' network-failure listeners name for the failed call.
 */
public class AnalyticalBaseBean extends BaseBean {
}
