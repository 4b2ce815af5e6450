/*
 * Keeps a sliding window of the latest N integer samples with a running sum, so the average needs
 * no loop. For example, with size 3, adding 8 to [2,4,6] drops the 2 and the sum goes from 12 to
 * 18.
 */
package com.baijiayun.bjyrtcengine.Tools;

import java.util.ArrayList;

public class QualityInspectionArray {
    private int mSum;
    private ArrayList<Integer> mContainer;
    private int mSize;

    public QualityInspectionArray(int arraySize) {
        mSize = arraySize;
        mSum = 0;
        mContainer = new ArrayList<Integer>(arraySize);
    }

    public void add(int value) {
        if (mContainer.size() < mSize) {
            mContainer.add(value);
            mSum += value;
        } else {
            int siftValue = mContainer.get(0);
            mContainer.remove(0);
            mContainer.add(value);
            mSum = mSum + value - siftValue;
        }
        // A negative sum empties the window, so sampling starts over.
        if(mSum < 0){
            mSum = 0;
            mContainer.clear();
        }
    }

    private int mCurAverage = 0;

    int getAverage() {
        // Returns -1 until the window is full. The division truncates, so [3,4] gives 3.
        if (mContainer.size() < mSize) {
            return -1;
        } else {
            return mSum / mContainer.size();
        }
    }

    public void clear() {
        if (mContainer != null) {
            mContainer.clear();
            mSum = 0;
        }
    }
}
