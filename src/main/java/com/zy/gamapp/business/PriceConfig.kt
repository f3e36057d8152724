package com.zy.gamapp.business

/** One discount entry of a card's price. */
class PriceConfig
