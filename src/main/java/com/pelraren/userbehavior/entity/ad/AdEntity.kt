/*
 * Declares AdEntity as a class with no properties or methods.
 */
package com.pelraren.userbehavior.entity.ad

class AdEntity
