/*
 * Runs one of three parameterless bodies over the shared values list, chosen by kind;
 * Function2Dispatcher uses kinds 1 and 2 to supply a classifier during serializer lookup.
 */
package app.ui;

import collections.Iterables;

import charts.ChartValues;

import reflect.TypeRef;

import java.util.ArrayList;
import java.util.List;

import functions.Function0;

public final class Function0Dispatcher implements Function0 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final List values;

    public Function0Dispatcher(int kind, List list) {
        this.kind = kind;
        this.values = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                List chartList = (List) this.values;
                Iterable<ChartValues> iterable = chartList;
                // Presizes the list from the input size, or 10 when the size is unknown, and
                // collects each chart's model entries in order.
                ArrayList arrayList = new ArrayList(Iterables.collectionSizeOrDefault(iterable, 10));
                for (ChartValues chartValues : iterable) {
                    arrayList.add(chartValues.getModel().getEntries());
                }
                return arrayList;
            case 1:
                List list = (List) this.values;
                // Returns the classifier of the first type, so the list must not be empty.
                return ((TypeRef) list.get(0)).getClassifier();
            default:
                List list2 = (List) this.values;
                return ((TypeRef) list2.get(0)).getClassifier();
        }
    }
}
