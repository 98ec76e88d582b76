/*
 * Empty model that inherits only the shared listener registry.
 */
package com.sylevo.block.mobileapi.model;

public class VideoModel extends BaseModel {

}
