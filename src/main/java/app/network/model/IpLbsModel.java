/*
 * Plain mutable pair of an LBS id and a latitude/longitude string. The no-arg constructor leaves
 * the defaults of 0 and null, and toString prints lbsId under the label id.
 */
package app.network.model;

/**
 * IP排序与LBS对应数据模型
 *
 */
public class IpLbsModel {

    /**
     * LBSID
     */
    public int lbsId;
    /**
     * 经纬度
     */
    public String latlng;

    public IpLbsModel() {
    }

    public IpLbsModel(int lbsId, String latlng) {
        this.lbsId = lbsId;
        this.latlng = latlng;
    }

    @Override
    public String toString() {
        return "IpLbsModel{" +
                "id=" + lbsId +
                ", latlng='" + latlng + '\'' +
                '}';
    }
}
