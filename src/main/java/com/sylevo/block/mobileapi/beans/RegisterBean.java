package com.sylevo.block.mobileapi.beans;

/**
 * The changePassword reply.
 */
public class RegisterBean extends BaseBean {
}
