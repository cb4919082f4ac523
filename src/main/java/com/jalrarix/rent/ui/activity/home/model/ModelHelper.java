/*
 * Builds filter-bar models: the fixed rent ranges, and two-level location trees from street and
 * metro config, each tree headed by a "no limit" entry.
 */
package com.jalrarix.rent.ui.activity.home.model;

import android.support.v4.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.AreaLocationModel;
import com.jalrarix.rent.bean.RentAllConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 把配置数据转换成筛选栏使用的模型
 */
public class ModelHelper {
    /**
     * 租金预设区间，-1 为不限
     */
    private static final int[][] MONEY_RANGE = {{-1, -1}, {0, 1500}, {1500, 2500}, {2500, 3500}, {3500, 5000}, {5000, 8000}, {8000, -1}};

    /**
     * One model per preset range, with its position as index. Only index 0 gets a label, the "no
     * limit" text, and the rest keep ConditionMoneyModel's default. Example: index 2 gets min 1500
     * and max 2500.
     */
    public static List<ConditionMoneyModel> getChooseMoneyInfo(FragmentActivity activity) {
        List<ConditionMoneyModel> list = new ArrayList<>();
        for (int i = 0; i < MONEY_RANGE.length; i++) {
            ConditionMoneyModel model = new ConditionMoneyModel();
            model.index = i;
            model.setMinMoney(MONEY_RANGE[i][0]);
            model.setMaxMoney(MONEY_RANGE[i][1]);
            if (i == 0) {
                model.setShow(activity.getString(R.string.no_limit));
            }
            list.add(model);
        }
        return list;
    }

    public static List<AreaLocationModel> StreetBean2Area(List<RentAllConfigBean.StreetBean> beans) {
        List<AreaLocationModel> list = new ArrayList<>();
        list.add(noLimit());
        // Null input still yields the "no limit" entry alone.
        if (beans == null) return list;
        for (RentAllConfigBean.StreetBean bean : beans) {
            ArrayList<AreaLocationModel> child = new ArrayList<>();
            if (bean.get_child() != null) {
                for (RentAllConfigBean.StreetBean.ChildBean childBean : bean.get_child()) {
                    // Children carry their parent's aid and title as parentId and parentName.
                    child.add(create(bean.getAid(), bean.getTitle(), childBean.getAid(), childBean.getTitle(), null));
                }
            }
            // A top-level entry takes its own aid as parentId, with no parentName and no id, and
            // holds its children, possibly none.
            list.add(create(bean.getAid(), null, null, bean.getTitle(), child));
        }
        return list;
    }

    public static List<AreaLocationModel> RentBean2Area(List<RentAllConfigBean.MetroBean> beans) {
        List<AreaLocationModel> list = new ArrayList<>();
        list.add(noLimit());
        if (beans == null) return list;
        for (RentAllConfigBean.MetroBean bean : beans) {
            // Line and station ids are numbers, so they are turned into strings to fit the same
            // model as streets.
            String lineId = String.valueOf(bean.getId());
            ArrayList<AreaLocationModel> child = new ArrayList<>();
            if (bean.getStation() != null) {
                for (RentAllConfigBean.MetroBean.StationBean station : bean.getStation()) {
                    child.add(create(lineId, bean.getName(), String.valueOf(station.getId()), station.getName(), null));
                }
            }
            list.add(create(lineId, null, null, bean.getName(), child));
        }
        return list;
    }

    private static AreaLocationModel noLimit() {
        // An empty parentId and an empty child list mark the "no limit" entry, whose name comes
        // from the app's string resources.
        return create("", null, null, Utils.getApp().getString(R.string.no_limit), new ArrayList<>());
    }

    private static AreaLocationModel create(String parentId, String parentName, String id, String name, ArrayList<AreaLocationModel> child) {
        AreaLocationModel model = new AreaLocationModel();
        model.setParentId(parentId);
        model.setParentName(parentName);
        // The id is set only when one is given, so top-level and "no limit" entries keep the
        // model's default id.
        if (id != null) model.setId(id);
        model.setName(name);
        if (child != null) {
            model.setChild(child);
            // childSize is the count at build time and does not follow later changes to the list.
            model.childSize = child.size();
        }
        return model;
    }
}
