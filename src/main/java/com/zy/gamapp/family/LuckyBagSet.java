package com.zy.gamapp.family;

/** The small red packets ("lucky bags") on offer in a chat, as the server lists them. */
public class LuckyBagSet {
}
