/*
 * Stand-in for Android-PickerView's wheel (com.contrarywind): an item that gives its own text
 * to the pickers.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
