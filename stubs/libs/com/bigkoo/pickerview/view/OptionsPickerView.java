/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): a picker of up to three linked
 * levels (e.g. province, city, district), shown as a chain of AlertDialog lists: choosing a row
 * opens the next level's list for that row, if it has one, and the last choice sends the three
 * indexes (0 for a level without items) to OnOptionsSelectListener. Items show
 * IPickerViewData.getPickerViewText() (or a getPickerViewText() method, or toString()).
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    public void show() {
        showLevel(options1, new int[3], 0);
    }

    private void showLevel(List<?> items, final int[] chosen, final int level) {
        // With no items at this level the listener is told at once and nothing is shown; the
        // library's picker calls it only when the user confirms a choice.
        if (items == null || items.isEmpty()) {
            listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], null);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen[level] = which;
                        List<?> next = level == 2 ? null : nextLevel(chosen, level + 1);
                        if (next == null || next.isEmpty()) {
                            listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], null);
                        } else {
                            showLevel(next, chosen, level + 1);
                        }
                    }
                })
                .show();
    }

    private List<?> nextLevel(int[] chosen, int level) {
        if (level == 1) {
            return options2 != null && chosen[0] < options2.size() ? options2.get(chosen[0]) : null;
        }
        if (options3 == null || chosen[0] >= options3.size()) {
            return null;
        }
        List<? extends List<?>> cities = options3.get(chosen[0]);
        return cities != null && chosen[1] < cities.size() ? cities.get(chosen[1]) : null;
    }

    private static String text(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        // Calling getPickerViewText() by reflection on items that do not implement IPickerViewData
        // goes beyond the library, which shows such items through toString().
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return String.valueOf(item);
        }
    }
}
