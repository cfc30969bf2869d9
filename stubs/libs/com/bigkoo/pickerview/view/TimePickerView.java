/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): the date picker, used by the app
 * only as a field type.
 */
package com.bigkoo.pickerview.view;

public class TimePickerView {
}
