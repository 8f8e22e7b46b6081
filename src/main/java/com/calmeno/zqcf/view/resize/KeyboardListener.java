/*
 * Receives keyboard show and hide events with the first, current and changed heights.
 */
package com.calmeno.zqcf.view.resize;

public interface KeyboardListener {

    void onKeyboardShown(int maxHeight, int currentHeight, int keyboardHeight);

    void onKeyboardHidden(int maxHeight, int currentHeight, int keyboardHeight);


}
