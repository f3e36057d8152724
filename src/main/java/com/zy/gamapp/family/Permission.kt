package com.zy.gamapp.family

/** One permission of a family position. */
class Permission
