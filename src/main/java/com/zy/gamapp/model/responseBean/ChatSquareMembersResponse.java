/*
 * Holds a chat square's member list, readable only through getters. Each Member joins a user id
 * and a family id with the Family and UserBase objects, a creation time and the hideMyself flag.
 */
package com.zy.gamapp.model.responseBean;

import com.zy.gamapp.family.Family;
import com.zy.gamapp.family.UserBase;

import java.util.ArrayList;
import java.util.List;

public class ChatSquareMembersResponse {
    private List<Member> familySquareMembers;

    public List<Member> getFamilySquareMembers() { return familySquareMembers; }

    /** A chat square's member: the user, the family they belong to and whether they hide themselves. */
    public static class Member {
        /**
         * These fields are boxed types, so an unset value reads as null, not 0 or false; unboxing
         * userId or hideMyself without a null check throws NullPointerException.
         */
        private Integer userId;
        private Integer familyId;
        private Family family;
        private Long createDate;
        private UserBase userBase;
        private Boolean hideMyself;

        public Integer getUserId() { return userId; }

        public Integer getFamilyId() { return familyId; }

        public Family getFamily() { return family; }

        public Long getCreateDate() { return createDate; }

        public UserBase getUserBase() { return userBase; }

        public Boolean getHideMyself() { return hideMyself; }
    }
}
