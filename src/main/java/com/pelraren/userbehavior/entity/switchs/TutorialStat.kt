/*
 * Memberless class that SystemCollection.tutorialStat reports as-is under the TutorialStat key.
 */
package com.pelraren.userbehavior.entity.switchs

class TutorialStat
