/*
 * Holds one filter section's settings and its chosen values, and KeyValue is a single option that
 * can be written to a Parcel. The defaults are three columns and at most one choice.
 */
package com.jalrarix.rent.ui.activity.home.bar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 筛选栏数据：标题、列数、可选项与选中结果
 */
public class FilterModel {
    public boolean needReset;
    private String title;
    private int column = 3;
    private int maxChoose = 1;
    private List<KeyValue> content;
    /**
     * Chosen values: one slot for a single choice and a list for several; this class does not keep
     * them in step with maxChoose or content.
     */
    private KeyValue singleResult;
    private List<KeyValue> multResult;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getMaxChoose() {
        return maxChoose;
    }

    public void setMaxChoose(int maxChoose) {
        this.maxChoose = maxChoose;
    }

    public List<KeyValue> getContent() {
        return content;
    }

    public void setContent(List<KeyValue> content) {
        this.content = content;
    }

    public KeyValue getSingleResult() {
        return singleResult;
    }

    public void setSingleResult(KeyValue singleResult) {
        this.singleResult = singleResult;
    }

    public List<KeyValue> getMultResult() {
        return multResult;
    }

    public void setMultResult(List<KeyValue> multResult) {
        this.multResult = multResult;
    }

    /**
     * An option with an int key, display text, chosen and custom flags, and a min/max pair.
     */
    public static class KeyValue implements Parcelable {
        public int key;
        public String value;
        public boolean isChosen;
        public boolean isCustomData;
        private int min;
        private int max;

        public KeyValue(int key, String value) {
            this.key = key;
            this.value = value;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        /**
         * Reads fields in the order writeToParcel writes them: key, value, isChosen, isCustomData,
         * min, max; changing either side alone shifts every later field.
         */
        protected KeyValue(Parcel in) {
            key = in.readInt();
            value = in.readString();
            // Booleans travel as one byte each, and any non-zero byte reads as true.
            isChosen = in.readByte() != 0;
            isCustomData = in.readByte() != 0;
            min = in.readInt();
            max = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(key);
            dest.writeString(value);
            dest.writeByte(isChosen ? (byte) 1 : (byte) 0);
            dest.writeByte(isCustomData ? (byte) 1 : (byte) 0);
            dest.writeInt(min);
            dest.writeInt(max);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        public static final Creator<KeyValue> CREATOR = new Creator<KeyValue>() {
            @Override
            public KeyValue createFromParcel(Parcel in) {
                return new KeyValue(in);
            }

            @Override
            public KeyValue[] newArray(int size) {
                return new KeyValue[size];
            }
        };
    }
}
