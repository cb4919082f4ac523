// Stand-in for the Baidu Location SDK's LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
    public boolean openGps;
    public String coorType = "gcj02";
    public int scanSpan;
    public String addrType = "noaddr";
    private boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        addrType = needAddress ? "all" : "noaddr";
    }

    public boolean isNeedAddress() {
        return needAddress || "all".equals(addrType);
    }
}
