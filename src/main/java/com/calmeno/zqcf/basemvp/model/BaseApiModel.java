package com.calmeno.zqcf.basemvp.model;

/**
 * Description：基础ModelApi
 */
public interface BaseApiModel {
}
