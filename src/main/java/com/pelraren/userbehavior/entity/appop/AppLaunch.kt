/*
 * Declares AppLaunch as a class with no properties or methods.
 */
package com.pelraren.userbehavior.entity.appop

class AppLaunch
