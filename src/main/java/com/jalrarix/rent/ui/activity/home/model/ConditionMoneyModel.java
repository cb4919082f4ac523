/*
 * Holds a rent range filter in which -1 marks an open bound, and turns the bounds into a display
 * label and into a "min,max" string for a request. An explicit show label overrides the derived
 * one, and needReset suppresses the request string. index, maxMoney, minMoney and show are
 * parceled in that order. needReset is not parceled, so a copy rebuilt from a Parcel has it false.
 */
package com.jalrarix.rent.ui.activity.home.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ConditionMoneyModel extends StateModel implements Parcelable {
    /**
     * HouseFilterData.exitAnyFilter treats index -1 together with an open upper bound as no money
     * filter.
     */
    public int index;
    private int maxMoney = -1;  //-1不限
    private int minMoney = -1;  //-1不限
    private String show;
    public boolean needReset = false;

    /**
     * Checks run in order. Min 0 and max 3000 gives "3000元以下", min 2000 and max -1 gives
     * "2000元以上", min and max both 2000 gives "2000元", and min 2000 with max 3000 falls through to
     * "2000-3000元".
     */
    @Override
    public String getShowName() {
        if (TextUtils.isEmpty(show)) {
            if (minMoney == 0 && maxMoney > 0) {
                return maxMoney + "元以下";
            } else if (minMoney == -1 && maxMoney == -1) {
                return "不限";
            } else if (minMoney > 0 && maxMoney == -1) {
                return minMoney + "元以上";
            } else if (minMoney == 0 && maxMoney == -1) {
                return "不限";
            } else if (minMoney == maxMoney) {
                return minMoney + "元";
            }
            return minMoney + "-" + maxMoney + "元";
        }
        return show;
    }

    /**
     * 返回 "minMoney,maxMoney"，不限或需重置时返回 null
     */
    public String getRentRang() {
        if (minMoney == -1 && maxMoney == -1) {
            return null;
        }
        if (needReset) {
            return null;
        }
        // For example, min 0 and max -1 gives "0,-1", because only the case where both bounds are
        // -1 is dropped above.
        return minMoney + "," + maxMoney;
    }

    public int getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(int maxMoney) {
        this.maxMoney = maxMoney;
    }

    public int getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(int minMoney) {
        this.minMoney = minMoney;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public ConditionMoneyModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeInt(this.maxMoney);
        dest.writeInt(this.minMoney);
        dest.writeString(this.show);
    }

    protected ConditionMoneyModel(Parcel in) {
        this.index = in.readInt();
        this.maxMoney = in.readInt();
        this.minMoney = in.readInt();
        this.show = in.readString();
    }

    public static final Creator<ConditionMoneyModel> CREATOR = new Creator<ConditionMoneyModel>() {
        @Override
        public ConditionMoneyModel createFromParcel(Parcel source) {
            return new ConditionMoneyModel(source);
        }

        @Override
        public ConditionMoneyModel[] newArray(int size) {
            return new ConditionMoneyModel[size];
        }
    };
}
