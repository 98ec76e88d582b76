package com.sylevo.block.mobileapi.beans;

/**
 * The getUserInfor reply.
 */
public class UserInfoBean extends BaseBean {
}
