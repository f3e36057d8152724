/*
 * Describes one family with its member count, name, declaration, cover image and province as text,
 * plus two doubles, samePorvMemberPercent and diffGenderPercent. Unlike most classes here, it does
 * not extend BaseResponse.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class FamilyInfo {
    /**
     * memberNum is kept as text, not an int, so any arithmetic on it needs parsing first.
     */
    private String memberNum;
    private String familyName;
    private String declaration;
    private String coverImage;
    /**
     * The two percent fields are doubles, and nothing here fixes whether they hold a fraction such
     * as 0.25 or a percentage such as 25, so check the producer before formatting them.
     */
    private double samePorvMemberPercent;
    private String province;
    private double diffGenderPercent;

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public double getSamePorvMemberPercent() {
        return samePorvMemberPercent;
    }

    public void setSamePorvMemberPercent(double samePorvMemberPercent) {
        this.samePorvMemberPercent = samePorvMemberPercent;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public double getDiffGenderPercent() {
        return diffGenderPercent;
    }

    public void setDiffGenderPercent(double diffGenderPercent) {
        this.diffGenderPercent = diffGenderPercent;
    }
}
