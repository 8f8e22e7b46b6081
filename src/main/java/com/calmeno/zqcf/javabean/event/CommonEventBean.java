/*
 * Abstract base with no members that gives event types a common supertype; EventBusInformBean
 * extends it.
 */
package com.calmeno.zqcf.javabean.event;

public abstract  class CommonEventBean {

}
