package com.pelraren.userbehavior.collection.tvmanager

import com.pelraren.userbehavior.collection.inui.INUICollection

/**
 * INUICollection already sends the four projectorManager* events (TvManager category).
 */
typealias TvManager = INUICollection
