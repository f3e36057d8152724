/*
 * Mutable record for one IP of a domain, with timing, counts and a grade. Fields start at fixed
 * defaults: -1 for ids, times, netType and grade, 0 for rtt and counts, and empty strings. The
 * full constructor sets every field except recordId, which stays -1 until assigned directly.
 * isExpired compares the current wall clock against ttl.
 */
package app.network.model;

/**
 * IP排序数据模型
 *
 */
public class IpRankModel {
    /**
     * db _id
     */
    public long recordId = -1L;
    /**
     * lbsID
     */
    public long lbsId = -1L;
    /**
     * 域名
     */
    public String domain = "";
    /**
     * IP
     */
    public String ip = "";
    /**
     * 创建时间
     */
    public long time = -1L;
    /**
     * 过期时间
     */
    public long ttl = -1L;
    /**
     * 网络类型
     */
    public int netType = -1;
    /**
     * 耗时
     */
    public int rtt = 0;
    /**
     * 成功次数
     */
    public int successCount = 0;
    /**
     * 失败次数
     */
    public int failCount = 0;
    /**
     * 回报成功次数
     */
    public int feedbackSuccCount = 0;
    /**
     * 回报成功时间
     */
    public long feedbackSuccTime = -1;
    /**
     * 上一次成功时间
     */
    public long lastSuccTime = -1;
    /**
     * 分数
     */
    public float grade = -1;

    public IpRankModel() {
    }

    /**
     * isExpired: 判断数据是否过期
     *
     * @return true=已过期，false=未过期
     */
    public boolean isExpired() {
        // ttl is treated as an absolute millisecond timestamp, not as a duration added to time.
        // With the default -1, every record counts as expired. With ttl set to now plus 60000, the
        // record reports false for the next minute.
        return System.currentTimeMillis() > ttl;
    }

    public IpRankModel(long lbsId, String domain, String ip, long time, long ttl, int netType, int rtt, int successCount, int failCount, int feedbackSuccCount, long feedbackSuccTime, long lastSuccTime, float grade) {
        this.lbsId = lbsId;
        this.domain = domain;
        this.ip = ip;
        this.time = time;
        this.ttl = ttl;
        this.netType = netType;
        this.rtt = rtt;
        this.successCount = successCount;
        this.failCount = failCount;
        this.feedbackSuccCount = feedbackSuccCount;
        this.feedbackSuccTime = feedbackSuccTime;
        this.lastSuccTime = lastSuccTime;
        this.grade = grade;
    }

    @Override
    public String toString() {
        // Prints recordId as _id and lbsId as lbs_id, while the other fields keep their own names.
        return "IpRankModel{" +
                "_id=" + recordId +
                ", lbs_id=" + lbsId +
                ", domain='" + domain + '\'' +
                ", ip='" + ip + '\'' +
                ", time=" + time +
                ", ttl=" + ttl +
                ", netType=" + netType +
                ", rtt=" + rtt +
                ", successCount=" + successCount +
                ", failCount=" + failCount +
                ", feedbackSuccCount=" + feedbackSuccCount +
                ", feedbackSuccTime=" + feedbackSuccTime +
                ", lastSuccTime=" + lastSuccTime +
                ", grade=" + grade +
                '}';
    }
}
