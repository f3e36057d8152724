/*
 * Gathers string constants that other code uses as keys, so a caller can name a key instead of
 * repeating its literal. Every field is implicitly public, static and final, and there are no
 * methods. All but the last field are plain literals and so compile-time constants, which the
 * compiler copies into each class that uses them; changing a literal means recompiling those
 * classes. The last one, combinedKey, is computed when this interface is initialised from the
 * mutable NetCodes fields: 30 + "_" + -1 gives "30_-1", the same text buildKey(30, -1) returns,
 * and it is not inlined.
 */
package net.lorrivex;

/**
 * Implementing this interface brings every key name into a class's scope unqualified; writing
 * NetLogKeys.name works just as well without implementing it.
 */
public interface NetLogKeys {

    /**
     * Values follow no single style: most are upper snake case, but others are lower case, camel
     * case or hyphenated ("ldcid-level"), so each value must be written exactly as it appears
     * here.
     */
    String hrcKey = "HRC";
    String laKey = "LA";
    String ulibH2Key = "ULib_h2";
    String onShortKey = "ONSHORT";
    String ipStackKey = "IP_STACK";
    String radicalKey = "RADICAL";
    String appViewTriggerKey = "APP_VIEW_TRIGGER";
    String thPoAcKey = "TH_PO_AC";
    String preChanlSelReasonKey = "PRE_CHANL_SEL_REASON";
    String retryCountKey = "RETRYCOUNT";
    String bwwKey = "BWW";
    String h5PageTraceIdKey = "H5_PAGE_TRACE_ID";
    String missKey = "miss";
    /**
     * Keys with the DTN_ prefix are scattered through the list rather than grouped (dtnExeTimeKey,
     * dtnWaitTimeKey, dtnDownReasonKey, dtnStalledTimeKey, dtnDownKey, dtnVerKey), so search by
     * prefix before adding a near-duplicate.
     */
    String dtnGroupKey = "DTN_GROUP";
    String vDigestKey = "v_digest";
    String sslCountKey = "SSL_COUNT";
    String djgBizKey = "DJG_BIZ";
    String qosKey = "QOS";
    String netTunnelKey = "NETTUNNEL";
    String stalledTimeKey = "STALLED_TIME";
    /**
     * A value may begin with a digit, as "0RTT_WORK" and "0RTT" do, because these are only
     * strings, not identifiers.
     */
    String zeroRttWorkKey = "0RTT_WORK";
    /**
     * Many keys end in _TIME; the suffix is only part of the string, and this interface sets no
     * unit or type for whatever is stored under them.
     */
    String reqWaitTimeKey = "REQ_WAIT_TIME";
    String firstPkgTimeKey = "FIRST_PKG_TIME";
    String rangeUnusableKey = "RANGE_UNUSABLE";
    String transferSpeedKey = "TRANSFER_SPEED";
    String swTagKey = "SW_TAG";
    String gateway6Key = "GATEWAY6";
    String sentTimeKey = "SENT_TIME";
    String icsKey = "ics";
    String signErrorCodeKey = "SIGN_ERROR_CODE";
    String miniAppKey = "mini_app";
    String multiLinkKey = "MULTI_LINK";
    String subTypeKey = "SUB_TYPE";
    String preConnKey = "PRE_CONN";
    String h5MainDocKey = "H5_MAIN_DOC";
    String dtnExeTimeKey = "DTN_EXE_TIME";
    String gwTypeKey = "gwType";
    String rpcIdKey = "RPCID";
    String useGmKey = "USE_GM";
    String lbsKey = "LBS";
    String cpsKey = "CPS";
    String appIdKey = "APP_ID";
    String dtnWaitTimeKey = "DTN_WAIT_TIME";
    String downKey = "DOWN";
    String proxyKey = "PROXY";
    String resSizeKey = "RES_SIZE";
    String urgentKey = "URGENT";
    String dtnDownReasonKey = "DTN_DOWN_REASON";
    String tcpTimeKey = "TCP_TIME";
    String amnetAllTimeKey = "AMNET_ALL_TIME";
    String gwRsKey = "GW_RS";
    String redirectKey = "REDIRECT";
    String e200Key = "e200";
    String softKey = "SOFT";
    String aixSizeKey = "aixSize";
    String origHcKey = "ORIGHC";
    String spiKey = "spi";
    String spdyKey = "SPDY";
    String ttxKey = "TTX";
    String tmrxKey = "TMRX";
    String connStateKey = "CONN_STATE";
    String gmTlsKey = "GM_TLS";
    /**
     * Differs from lbsKey ("LBS") only in case; the two are separate strings, and any
     * case-sensitive comparison treats them as different keys.
     */
    String lbsLowerKey = "lbs";
    String rpcSourceKey = "RPC_SOURCE";
    String dnsTimeKey = "DNS_TIME";
    String ttsKey = "TTS";
    String sslTimeKey = "SSL_TIME";
    String hcKey = "HC";
    String awTimeKey = "AW_TIME";
    String cidKey = "CID";
    String lenInconsistentKey = "LEN_INCONSISTENT";
    /**
     * One of three keys whose field names contain netType, beside netTypeKey ("NETTYPE") and
     * netTypeAltKey ("n_net_type"); each is a distinct literal.
     */
    String netTypeTwoKey = "n_net_type_2";
    String uttxKey = "UTTX";
    String duplicateHeaderKey = "DUPLICATE_HEADER";
    String ldcidLevelKey = "ldcid-level";
    String urlKey = "URL";
    String lastNetIntKey = "LAST_NET_INT";
    String nsCodeKey = "NS_CODE";
    String dtnStalledTimeKey = "DTN_STALLED_TIME";
    String signalKey = "SIGNAL";
    String qMtuKey = "Q_MTU";
    String uCtKey = "U_CT";
    String amnetStalledTimeKey = "AMNET_STALLED_TIME";
    String utcTimeKey = "UTC_TIME";
    String longNoRecvKey = "LONG_NORECV";
    String cliCertCostKey = "CLI_CERT_COST";
    String taskExeTimeKey = "TASK_EXE_TIME";
    String ipcTime1Key = "IPC_TIME1";
    String sosRetryKey = "SOS_RETRY";
    String nsslTimeKey = "NSSL_TIME";
    String jtcTimeKey = "JTC_TIME";
    String chanlSelReasonKey = "CHANL_SEL_REASON";
    String zeroRttKey = "0RTT";
    String taskIdKey = "TASKID";
    String hitKey = "hit";
    String viaKey = "VIA";
    String airplaneKey = "AIRPLANE";
    String sysSleepKey = "sys_sleep";
    String allTimeKey = "ALL_TIME";
    String cacheStateKey = "cachestate";
    String uErrInfoKey = "U_ERR_INFO";
    String ipv6Key = "IPv6";
    String bwKey = "BW";
    String multiMainKey = "MULTIMAIN";
    String rpcAllTimeKey = "RPC_ALL_TIME";
    String rspWaitTimeKey = "RSP_WAIT_TIME";
    String rawUrlKey = "RAW_URL";
    String qoeCurKey = "QOE_CUR";
    String waitTimeKey = "WAIT_TIME";
    String errorKey = "ERROR";
    String tryIpv6Key = "try_IPv6";
    String speedKey = "SPEED";
    String netTypeKey = "NETTYPE";
    String reuseLinkKey = "REUSE_LINK";
    String cancelKey = "CANCEL";
    String ntcpTimeKey = "NTCP_TIME";
    String bizLogKey = "BIZ_LOG";
    String reqSizeKey = "REQ_SIZE";
    String localDnsKey = "localdns";
    String safeCdnKey = "SAFE_CDN";
    String bindCellularKey = "BIND_CELLULAR";
    String dnsStoreTimeKey = "DNS_STORE_TIME";
    /**
     * The three ccdn keys (ccdnCodeKey, ccdnQTimeKey, ccdnQueryKey) are all lower case with no
     * separator, unlike the upper snake case majority.
     */
    String ccdnCodeKey = "ccdncode";
    String contentTypeKey = "CONTENT_TYPE";
    String netAvaKey = "NET_AVA";
    String tcpCountKey = "TCP_COUNT";
    String rCookieKey = "R_COOKIE";
    String ignErrKey = "IGN_ERR";
    String downTrafficKey = "DOWN_TRAFFIC";
    String trxKey = "TRX";
    String cpTimeKey = "CP_TIME";
    String connWaitTimeKey = "CONN_WAIT_TIME";
    String infDtnQuicKey = "INF_DTN_QUIC";
    String gmDownGradeKey = "GM_DOWN_GRADE";
    String rebindSavedKey = "REBIND_SAVED";
    String ignMonitorLogKey = "IGN_MONITOR_LOG";
    String httpDnsKey = "httpdns";
    String ccdnQTimeKey = "ccdnqtime";
    String ipcErrGdmKey = "IPC_ERR_GDM";
    String ccdnQueryKey = "ccdnquery";
    String saTimeKey = "SA_TIME";
    String lastBgKey = "LAST_BG";
    String h5RspSrcKey = "H5_RSP_SRC";
    String downloadTimeKey = "DOWNLOAD_TIME";
    String dtnKey = "DTN";
    String imgDownKey = "IMG_DOWN";
    String tagKey = "TAG";
    /**
     * One of four keys with a lower-case v_ prefix, together with vDigestKey, vValuesKey and
     * vResultKey.
     */
    String vHeadersKey = "v_headers";
    String ipRankKey = "iprank";
    String crestypeKey = "crestype";
    String ctjOutTimeKey = "CTJ_OUT_TIME";
    String biAuthKey = "BI_AUTH";
    String oldRpcAllTimeKey = "OLD_RPC_ALL_TIME";
    String ulibQuicKey = "ULib_quic";
    /**
     * IPC_ keys are spread out too: ipcTime1Key, ipcErrGdmKey, ipcRsendKey and ipcTime2Key.
     */
    String ipcBlKey = "IPC_BL";
    String dtnDownKey = "DTN_DOWN";
    String urlConnectionKey = "URLCONNECTION";
    String mtagKey = "MTAG";
    String jumpSrcAppIdKey = "JUMP_SRC_APPID";
    String infH2LongKey = "INF_H2_LONG";
    String raiseThreadPriKey = "RAISE_THREAD_PRI";
    String newLinkKey = "NEW_LINK";
    String rpcPsIntKey = "RPC_PS_INT";
    String netTypeAltKey = "n_net_type";
    String airTimeKey = "AIR_TIME";
    String h5CacheSetupKey = "H5_CACHE_SETUP";
    String rspGainTimeKey = "RSP_GAIN_TIME";
    String printInfoLogKey = "PRINT_INFO_LOG";
    String eagleIdKey = "EagleId";
    String cloneTypeKey = "CLONE_TYPE";
    String dtnVerKey = "DTN_VER";
    String prioKey = "PRIO";
    String channelSelectKey = "CHANNEL_SELECT";
    String qShadowKey = "Q_SHADOW";
    String retryPendKey = "Retry_Pend";
    String dtKey = "DT";
    String dCtKey = "D_CT";
    String vValuesKey = "v_values";
    String cacheStrategyKey = "CACHE_STRATEGY";
    /**
     * Marked deprecated, so each use draws a compiler warning, but the constant still exists and
     * keeps its value.
     */
    @Deprecated
    String atlsDownKey = "ATLS_DOWN";
    String groundKey = "GROUND";
    String vResultKey = "v_result";
    String e304Key = "e304";
    String amnetQueueKey = "AMNET_QUENE";
    String targetHostKey = "TARGET_HOST";
    String libDownKey = "LIB_DOWN";
    String tappIdKey = "TAPPID";
    String amnetEncodeTimeKey = "AMNET_ENCODE_TIME";
    String isWaitPushBifrostStartKey = "IS_WAIT_PUSH_BIFROST_START";
    String dnsRttKey = "DNS_RTT";
    String acceptRangeNoneKey = "ACCEPT_RANGE_NONE";
    String cloneKey = "CLONE";
    String queueOutTimeKey = "QUEUE_OUT_TIME";
    String dwnGzipKey = "DWN_GZIP";
    String dnsServerKey = "DNS_SERVER";
    String tmtxKey = "TMTX";
    String uErrCodeKey = "U_ERR_CODE";
    String disQuicRecordKey = "DIS_QUIC_RECORD";
    String urlTruncatedKey = "urltruncated";
    String methodKey = "METHOD";
    String retryKey = "RETRY";
    String netInfoKey = "NetInfo";
    String waitPushProcTimeKey = "WAIT_PUSH_PROC_TIME";
    String infQuicSmartKey = "INF_QUIC_SMART";
    String readTimeKey = "READ_TIME";
    String originKey = "ORIGIN";
    /**
     * Related range keys sit elsewhere: rangeUnusableKey, rangeEnableKey and acceptRangeNoneKey.
     */
    String rangeRetryKey = "RANGE_RETRY";
    String firstPackageKey = "first_package";
    String reqRawSizeKey = "REQ_RAW_SIZE";
    String cellKey = "CELL";
    String bizFlagKey = "BIZ_FLAG";
    String xssidKey = "XSSID";
    String rangeEnableKey = "RANGE_ENABLE";
    String amnetStKey = "AMNET_ST";
    String resultKey = "RESULT";
    String linkWaitTimeKey = "LINK_WAIT_TIME";
    String opeTypeKey = "OPETYPE";
    String httpStatusKey = "http_status";
    String localCacheDnsKey = "localCacheDns";
    String isNewProKey = "isNewPro";
    String aixCostKey = "aixCost";
    String gwIpKey = "GW_IP";
    String protocolKey = "PROTOCOL";
    String tcpSosCallSwhStKey = "tcp_sos_call_swh_st";
    String tfSKey = "TF_S";
    String respMigKey = "RESP_MIG";
    String signTimeKey = "SIGN_TIME";
    String slenKey = "SLEN";
    String cToKey = "C_TO";
    /**
     * Formed by putting PRE_ before the uErrCodeKey value "U_ERR_CODE", as preChanlSelReasonKey
     * does with chanlSelReasonKey; that pairing exists only in the spelling.
     */
    String preUErrCodeKey = "PRE_U_ERR_CODE";
    String ipcRsendKey = "IPC_RSEND";
    String expeMigKey = "EXPE_MIG";
    String thPoAtcKey = "TH_PO_ATC";
    String ipcTime2Key = "IPC_TIME2";
    String transportTimeKey = "TRANSPORT_TIME";
    String ntIoTimeKey = "NT_IO_TIME";
    /**
     * Mixes cases within one value, as "Retry_Pend" and "EagleId" also do.
     */
    String clientIpKey = "Client_IP";
    String utrxKey = "UTRX";
    String reqPostTimeKey = "REQ_POST_TIME";
    String targetHostShortKey = "TARGET_HOST_SHORT";
    /**
     * Differs from dtnKey ("DTN") only in case, so the two remain separate keys.
     */
    String dtnLowerKey = "dtn";
    String qcidKey = "QCID";
    String traceIdKey = "TRACEID";
    String upMtKey = "UP_MT";
    String channelTransformationKey = "CHANNEL_TRANSFORMATION";
    String amnetHungTimeKey = "AMNET_HUNG_TIME";
    String bizIdKey = "bizId";
    String cipKey = "CIP";
    String dataEnabledKey = "DATA_ENABLED";
    /**
     * 由阶段编号与错误码以下划线拼接而成的key值
     */
    String combinedKey = NetCodes.StageIds.stepThirty + "_" + NetCodes.ErrorCodes.dnsError;
}
