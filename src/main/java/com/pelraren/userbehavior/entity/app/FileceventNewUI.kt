/*
 * Declares FileceventNewUI as a class with no properties or methods.
 */
package com.pelraren.userbehavior.entity.app

class FileceventNewUI
