/*
 * Declares six voice-assistant reporting calls, one for each kind of event. Each call takes a
 * single nullable entity object rather than separate fields, so the implementation can forward the
 * whole object.
 */
package com.pelraren.userbehavior.collection.voice

import com.pelraren.userbehavior.entity.voice.VoiceAppOperationEntity
import com.pelraren.userbehavior.entity.voice.VoiceErrorEntity
import com.pelraren.userbehavior.entity.voice.VoiceKeyEntity
import com.pelraren.userbehavior.entity.voice.VoiceMeaningEntity
import com.pelraren.userbehavior.entity.voice.VoiceSearchEntity
import com.pelraren.userbehavior.entity.voice.VoiceVideoEntity

interface IVoiceCollection {

    /** 使用品类 */
    fun useCategory(entity: VoiceMeaningEntity?)

    /** 应用操作 */
    fun appOperation(entity: VoiceAppOperationEntity?)

    /** 视频播放 */
    fun video(entity: VoiceVideoEntity?)

    /** 识别错误 */
    fun error(entity: VoiceErrorEntity?)

    /** 功能键 */
    fun key(entity: VoiceKeyEntity?)

    /** 搜索 */
    fun search(entity: VoiceSearchEntity?)

}
