/*
 * Declares VoiceMeaningEntity as a class with no properties or methods.
 */
package com.pelraren.userbehavior.entity.voice

class VoiceMeaningEntity
