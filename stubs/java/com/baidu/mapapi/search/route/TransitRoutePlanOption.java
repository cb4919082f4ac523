// Stand-in for the Baidu Map SDK's TransitRoutePlanOption.
package com.baidu.mapapi.search.route;

public final class TransitRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
