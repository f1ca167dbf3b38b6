/*
 * Reports voice-assistant events by passing each entity, with its category, to one private report.
 * Instead of a key-value map, the entity is turned into a JSON string with GsonUtil, and that
 * string goes to DataAllocation.report.
 */
package com.pelraren.userbehavior.collection.voice

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.GsonUtil
import com.pelraren.userbehavior.entity.voice.VoiceAppOperationEntity
import com.pelraren.userbehavior.entity.voice.VoiceErrorEntity
import com.pelraren.userbehavior.entity.voice.VoiceKeyEntity
import com.pelraren.userbehavior.entity.voice.VoiceMeaningEntity
import com.pelraren.userbehavior.entity.voice.VoiceSearchEntity
import com.pelraren.userbehavior.entity.voice.VoiceVideoEntity

class VoiceCollection(val context: Context) : IVoiceCollection {

    override fun useCategory(entity: VoiceMeaningEntity?) {
        this.report(entity, ICategory.VoiceEnum.UseCategory)
    }

    override fun appOperation(entity: VoiceAppOperationEntity?) {
        // appOperation reports under the AppLauncher category, not under a category named after
        // the method.
        this.report(entity, ICategory.VoiceEnum.AppLauncher)
    }

    override fun video(entity: VoiceVideoEntity?) {
        this.report(entity, ICategory.VoiceEnum.Video)
    }

    override fun error(entity: VoiceErrorEntity?) {
        this.report(entity, ICategory.VoiceEnum.Error)
    }

    override fun key(entity: VoiceKeyEntity?) {
        this.report(entity, ICategory.VoiceEnum.Key)
    }

    override fun search(entity: VoiceSearchEntity?) {
        this.report(entity, ICategory.VoiceEnum.Search)
    }


    /**
     * Every public method relies on the default Batch strategy. A null entity returns before
     * anything is serialized or sent.
     */
    private fun report(entity: Any?, category: ICategory, strategy: IStrategy = IStrategy.Strategy.Batch) {
        if (entity == null) return
        DataAllocation.report(context, category, GsonUtil.toJson(entity), strategy)
    }
}
