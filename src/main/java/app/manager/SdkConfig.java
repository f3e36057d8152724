/*
 * Holds process-wide static state for the SDK: tag strings for logs and tasks, endpoint URLs,
 * result codes, carrier identifiers and agreement texts, plus mutable fields that other classes
 * read and write directly. ShanYanApi writes debugEnabled, legacyDebugEnabled,
 * preLoginTimeoutSeconds and fullReportEnabled straight into these fields, with no setter or lock
 * in between. The timestamps are captured once, when the class is first loaded. The atomic flags
 * and counter support compare-and-set across threads, and one timestamp is volatile; every other
 * mutable field is a plain static.
 */
package app.manager;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.listener.AlbumItem;
import app.listener.BlacklistPresenter;
import app.listener.Call;
import app.listener.WebRouter;

/**
 * 静态配置信息
 */
public class SdkConfig {
    public static final String loggerProcess = "ProcessShanYanLogger";
    public static final String loggerNetwork = "NetworkShanYanLogger";
    public static final String taskException = "ExceptionShanYanTask";
    public static final String taskUi = "UIShanYanTask";
    public static final String taskCheckPermission = "CheckPermissionShanYanTask";
    public static final String taskLogInfo = "LogInfoShanYanTask";
    public static final String taskCheckAuthEnable = "CheckAuthEnableShanYanTask";
    public static final String taskActivityLifecycle = "ActivityLifecycleShanYanTask";
    public static final String taskPreFetchDns = "PreFetchDnsShanYanTask";
    public static final String baseUrlSy = "https://api.sdk.example/";
    public static final String pathAccountInitV3 = "/flash/accountInit/v3";
    public static final String pathAccountInitV4 = "/flash/accountInit/v4";
    public static String accountInitUrlV3 = baseUrlSy + pathAccountInitV3.substring(1);
    public static String accountInitUrlV4 = baseUrlSy + pathAccountInitV4.substring(1);
    public static final String baseUrlSysdk = "https://config.sdk.example/";
    public static final String pathFdrV3 = "/flash/fdr/v3";
    public static final String fdrUrlV3 = baseUrlSysdk + pathFdrV3.substring(1);
    public static final String keyMessage = "message";
    public static final String keyInnerCode = "innerCode";
    public static final String keyInnerDesc = "innerDesc";
    public static final String carrierTelecom = "telecom";
    public static final String sdkVersionName = "2.3.5.3";
    public static final int intEleven = 11;
    public static int sdkVersionCode = 0;
    /**
     * Result codes are kept as strings, so they are compared by text; codeOne, codeOneAlt and
     * codeOneB all hold "1" and match the same value.
     */
    public static final String codeZero = "0";
    public static final String codeOne = "1";
    public static final String codeOneAlt = "1";
    public static final String codeOneB = "1";
    public static final String codeTwo = "2";
    public static final String codeThree = "3";
    public static final int intThree = 3;
    public static final String codeFour = "4";
    public static final int intFour = 4;
    public static final String codeFive = "5";
    public static final String codeSix = "6";
    public static final String codeSeven = "7";
    public static final String codeEight = "8";
    /**
     * unknownOperator is declared further down but is a compile-time constant, so operatorName
     * starts as "Unknown_Operator" rather than null.
     */
    public static String operatorName = SdkConfig.unknownOperator;
    /**
     * Wall-clock time taken at class load, not at SDK initialisation, and it shifts if the device
     * clock is changed.
     */
    public static long lastInitTimeMillis = System.currentTimeMillis();
    public static final int intOne = 1;
    public static final int intTwo = 2;
    public static final String unknownOperator = "Unknown_Operator";
    public static final String carrierCmcc = "CMCC";
    public static final String carrierCucc = "CUCC";
    public static final String carrierCtcc = "CTCC";
    public static final String carrierJc = "JC";
    public static final String pleaseCheckAgreement = "请勾选协议";
    // 联通认证 协议相关*****************************************************
    public static final String unicomServiceName = "中国联通提供认证服务";

    public static final String unicomAgreementName = "中国联通认证服务协议";
    // 移动协议*****************************************************
    public static final String mobileServiceName = "中国移动提供认证服务";
    public static final String mobileAgreementName = "中国移动认证服务条款";
    public static final String urlContractCmcc = "https://wap.cmpassport.com/resources/html/contract.html";

    public static final String urlOauthProtocol = "https://auth.wosms.cn/html/oauth/protocol2.html";
    // 电信协议*****************************************************
    public static final String telecomAuthServiceName = "天翼账号提供认证服务";

    public static final String telecomPrivacyAgreement = "天翼服务及隐私协议";
    public static final String urlTelecomAgreement = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
    // 解析字段*****************************************************
    public static final String keyProtocolName = "protocolName";
    public static final String keyProtocolUrl = "protocolUrl";
    public static boolean debugEnabled = false;
    public static boolean legacyDebugEnabled = false;
    /**
     * These callback holders stay null until assigned, so readers must null-check them; being
     * static, they keep their referents reachable until they are reassigned.
     */
    public static AlbumItem loginCallbackHolder = null;
    public static Call preLoginCallbackHolder = null;
    public static WebRouter authCallbackHolder = null;
    public static BlacklistPresenter dnsCallback = null;
    // 超时时间配置
    public static int preLoginTimeoutSeconds = 4;
    public static boolean fullReportEnabled = true;
    public static final String keyDeviceImei1 = "deviceImei1";
    public static final String keyDeviceImsi1 = "deviceImsi1";
    public static final String keyDeviceImei2 = "deviceImei2";
    public static final String keyDeviceImsi2 = "deviceImsi2";
    public static final String keyDeviceMac = "deviceMac";
    /**
     * Same text as SdkEnvironment.publicKey, held in a second field; editing one does not update
     * the other.
     */
    public static final String publicKeyRsa = "0MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJaqWkyQhbQ6EbYBFaxhfblDc3wmzSV27D/CncV6b1dG9DW/9rPqKLP9TvpcxA8OTgQR/WZ1YKwtcHJurR83spkCAwEAAQ==";
    public static long lastLoginTimeMillis = System.currentTimeMillis();
    /**
     * The uptime fields come from SystemClock.uptimeMillis, which ignores wall-clock changes, so
     * they must not be subtracted from the currentTimeMillis fields around them. Only this field
     * is volatile, so a write on one thread is visible to readers on others.
     */
    public static volatile long lastPreLoginUptimeMillis = SystemClock.uptimeMillis();
    public static long lastPreLoginTimeMillis = System.currentTimeMillis();
    public static long lastDnsUptimeMillis = SystemClock.uptimeMillis();
    public static long lastLogTimeMillis = System.currentTimeMillis();
    public static long lastAuthUptimeMillis = SystemClock.uptimeMillis();
    public static long lastTimeoutUptimeMillis = SystemClock.uptimeMillis();
    public static int initCount = 0;
    public static boolean sdkInitialized = false;
    /**
     * initFlag starts true while the other flags start false; compareAndSet on them lets a single
     * thread claim a step.
     */
    public static AtomicBoolean initFlag = new AtomicBoolean(true);
    public static AtomicBoolean preLoginFlag = new AtomicBoolean(false);
    public static AtomicBoolean authRunningFlag = new AtomicBoolean(false);
    public static AtomicBoolean dnsFlag = new AtomicBoolean(false);
    public static AtomicBoolean logReportFlag = new AtomicBoolean(false);
    public static AtomicBoolean timeoutFlag = new AtomicBoolean(false);
    public static AtomicInteger retryCounter = new AtomicInteger(0);
    public static boolean sdkFlagA = true;
    public static boolean sdkFlagB = true;
    public static boolean sdkFlagC = true;
    public static boolean sdkFlagD = true;
    public static boolean sdkFlagE = true;
    public static boolean sdkFlagF = true;
    public static boolean sdkFlagG = true;
    public static boolean sdkFlagH = true;
    /**
     * ArrayList has no internal locking, so callers on several threads must coordinate access
     * themselves.
     */
    public static ArrayList<String> reportLogList = new ArrayList<>();
}
