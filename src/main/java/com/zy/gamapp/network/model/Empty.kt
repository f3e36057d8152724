package com.zy.gamapp.network.model

/** The payload of a reply that carries none. */
class Empty
