/*
 * Called by HandlerManager for each registered key with the message's HandlerBean or null.
 */
package com.calmeno.zqcf.manager;

public interface HandlerListener {

    void disposeHandleMessage(int handlerWhat, long key, HandlerBean handlerBean);

}
