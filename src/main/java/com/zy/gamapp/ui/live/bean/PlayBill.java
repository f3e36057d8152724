package com.zy.gamapp.ui.live.bean;

/** One programme on an anchor's playbill; a new one has no id until the server keeps it. */
public class PlayBill {
    private Integer id;
    private String name;
    private boolean select;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
