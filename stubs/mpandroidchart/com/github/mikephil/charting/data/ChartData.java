// Stand-in for MPAndroidChart's ChartData (not served by any registry): the ordered list of a chart's data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> mDataSets;

    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public void addDataSet(T d) {
        mDataSets.add(d);
    }

    /** Removes every data set. */
    public void clearValues() {
        mDataSets.clear();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /** The data set at index, in the order they were added, or null outside the list. */
    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }
}
