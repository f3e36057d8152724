package com.zy.gamlib.base.task;

/** The order queued effect tasks play in: a HIGH task goes before DEFAULT ones, DEFAULT before LOW. */
public enum TaskPriority {
    HIGH, DEFAULT, LOW
}
