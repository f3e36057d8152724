package com.zy.gamapp.model.responseBean

/**
 * 公会关系的用户申请信息 */

data class FamilyRelationWbApply(val id:Long ?=null,
                                 /**公会id*/
                                 val familyId:Long ?=null,

                                 val userId:Long ?=null,
                                 /**到期时间*/
                                 val expireTime:String ?=null,

                                 val state: Int?=null,
                                 /**创建时间*/
                                 val createTime:String?=null,
                                 /**修改时间*/
                                 val updateTime:String?=null,
                                 val pageIndex:Int?=null,

                                 val pageSize:Int?=null,

                                 val onLine: Int?=null,

                                 val expireDuration:Long ?=null,
                                 val action: Int?=null,
)
