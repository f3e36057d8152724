package com.zy.gamapp.business

/** One discount entry of a card's price: the id a card's order names. */
class PriceConfig(var id: Int = 0)
