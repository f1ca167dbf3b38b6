/*
 * Declares PayEntity as a class with no properties or methods.
 */
package com.pelraren.userbehavior.entity.pay

class PayEntity
