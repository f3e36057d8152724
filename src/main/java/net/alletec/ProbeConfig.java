/*
 * Holds one probe request's settings as mutable public fields that also have getters and setters.
 * The integer TYPE constants bound the allowed types, and the string constants give protocol names
 * and map keys. isValid checks type, tag, targets and sequence together. addTarget appends to the
 * shared targets list under a per-type rule, and toString prints only some of the fields.
 */
package net.alletec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProbeConfig {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;

    public static final String PROTOCOL_HTTP = "HTTP";
    public static final String PROTOCOL_HTTP2 = "HTTP2";
    public static final String PROTOCOL_MMTP = "MMTP";
    public static final String PROTOCOL_QUIC = "QUIC";

    public static final String KEY_PROBE_CONF = "probeConf";
    public static final String KEY_TARGET = "target";
    public static final String KEY_TAG = "tag";
    public static final String KEY_TYPE = "type";
    public static final String KEY_RPC_PROTOCOL = "rpc_protocol";
    public static final String KEY_RPC_NAME = "rpc_name";
    public static final String KEY_REQ_NUM = "req_num";
    public static final String KEY_REQ_SIZE = "req_size";
    public static final String KEY_SEQUENCE = "sequence";
    public static final String KEY_HEADERS = "headers";
    public static final String KEY_PROBE_EXT = "probe_ext";

    public List<String> targets = new ArrayList<String>();
    public String tag;
    public long sequence;
    public int type = TYPE_NONE;
    public String rpcName;
    public Map<String, String> headerMap;
    public String probeExt;
    public String probeConf;
    public String protocol;
    public int reqSize;
    public int reqNum;

    /**
     * Returns true only when type is 1 through 5 (TYPE_6 fails because the bound is strict), tag
     * is non-empty, targets has at least one entry and sequence is positive. For example, type 6
     * with tag "a", one target and sequence 1 returns false.
     */
    public boolean isValid() {
        if (type > TYPE_NONE && type < TYPE_6 && tag != null && tag.length() != 0
                && targets != null && targets.size() != 0 && sequence > 0) {
            return true;
        }
        return false;
    }

    // Type 1 targets must not contain a path separator
    public int addTarget(String ip) {
        // targets is public and can be set to null; in that case nothing is added and 0 is
        // returned.
        if (targets == null) {
            return 0;
        }
        if (type == TYPE_1 && ip.contains("/")) {
            return 0;
        }
        targets.add(ip);
        return 1;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller affect this object.
     */
    public List<String> getTargets() {
        return targets;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getReqNum() {
        return reqNum;
    }

    public void setReqNum(int reqNum) {
        this.reqNum = reqNum;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public void setHeaderMap(Map<String, String> headerMap) {
        this.headerMap = headerMap;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setProbeConf(String probeConf) {
        this.probeConf = probeConf;
    }

    public String getProbeConf() {
        return probeConf;
    }

    public String getProbeExt() {
        return probeExt;
    }

    public void setProbeExt(String probeExt) {
        this.probeExt = probeExt;
    }

    public String getRpcName() {
        return rpcName;
    }

    public void setRpcName(String rpc_name) {
        this.rpcName = rpc_name;
    }

    public void setReqSize(int reqSize) {
        this.reqSize = reqSize;
    }

    public int getReqSize() {
        return reqSize;
    }

    @Override
    public String toString() {
        // Leaves out rpcName, headers, protocol, reqNum and the probe fields, and throws if
        // targets was set to null.
        return "HttpprobeConf{" + "type=" + type + ",tag=" + tag + ",target="
                + targets.toString() + ",sequence=" + sequence
                + ",req_body_size=" + reqSize + "}";
    }
}
