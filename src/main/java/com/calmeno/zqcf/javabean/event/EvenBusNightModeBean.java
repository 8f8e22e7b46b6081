/*
 * Empty class whose instances carry no data, so only the type itself tells it apart.
 */
package com.calmeno.zqcf.javabean.event;

public class EvenBusNightModeBean {
}
