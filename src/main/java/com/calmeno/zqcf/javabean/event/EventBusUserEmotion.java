/*
 * Empty class with no data; its type alone marks the event.
 */
package com.calmeno.zqcf.javabean.event;

public class EventBusUserEmotion {
}
