/*
 * Declares VoiceKeyEntity as a class with no properties or methods.
 */
package com.pelraren.userbehavior.entity.voice

class VoiceKeyEntity
