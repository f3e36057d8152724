package com.zy.gamapp.ui.live.bean;

/** One programme on an anchor's playbill; a new one has no id until the server keeps it. */
public class PlayBill {
    private Integer id;
    private String name;
    private boolean select;
    private long exp;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public long getExp() { return exp; }
    public void setExp(long exp) { this.exp = exp; }
}
