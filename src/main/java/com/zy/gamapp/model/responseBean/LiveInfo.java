/*
 * Holds five String fields for one person's display: a nickname, a declaration, a head image URL,
 * an age and a job. Each field has a getter and a setter, with no checks.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class LiveInfo {
    private String nickName;
    private String declaration;
    private String headImgUrl;
    /**
     * Age is kept as a String, so it is stored exactly as given and must be parsed before any
     * numeric use; it is null when never set.
     */
    private String age;
    private String job;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }
}
