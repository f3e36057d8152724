/*
 * A plain holder that the server's red packet data fills. It is read through getters, except
 * isGet, which setGet lets the client change on a packet it already holds.
 */
package com.zy.gamapp.family;

import com.tencent.qcloud.tim.uikit.modules.bean.UserBase;

import java.util.List;

/** A red packet as the server keeps it: its counts and amounts, sender, state and grabs. */
public class RedPacket0 {
    private String id;
    /** 1 can be opened, 2 all taken, 3 expired. */
    private int status;
    private String message;
    private String userId;
    private UserBase userBase;
    private long msgSeq;
    private boolean isGet;
    private int totalCount;
    private int remainingCount;
    private int amount;
    private int balance;
    /**
     * The grabs of the page delivered (see RedpackDetail). Record.equals compares ids, so the same
     * grab arriving in two pages compares equal.
     */
    private List<Record> records;
    private Record myRecord;

    public String getId() { return id; }

    public int getStatus() { return status; }

    public String getMessage() { return message; }

    public String getUserId() { return userId; }

    public UserBase getUserBase() { return userBase; }

    public long getMsgSeq() { return msgSeq; }

    public boolean isGet() { return isGet; }

    public void setGet(boolean get) { isGet = get; }

    public int getTotalCount() { return totalCount; }

    public int getRemainingCount() { return remainingCount; }

    public int getAmount() { return amount; }

    public int getBalance() { return balance; }

    public List<Record> getRecords() { return records; }

    public Record getMyRecord() { return myRecord; }
}
