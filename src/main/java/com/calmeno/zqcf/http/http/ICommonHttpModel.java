/*
 * Empty Retrofit service interface, built by CommonHttpManager through
 * CommonHttpModel.buildService.
 */
package com.calmeno.zqcf.http.http;

public interface ICommonHttpModel {

}
