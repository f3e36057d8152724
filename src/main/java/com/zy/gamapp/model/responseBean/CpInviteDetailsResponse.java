package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class CpInviteDetailsResponse {
    private RelationRecord relationRecord;

    public RelationRecord getRelationRecord() {
        return relationRecord;
    }

    /** The CP relation the invite is about: its record id answers the invite. */
    public static class RelationRecord {
        private String id;

        public String getId() {
            return id;
        }
    }
}
