/*
 * Records scene download, install and switch events through DataAllocation.report under
 * SituationEnterAndSwitchCategoryEnum categories. Three methods build and report their map inside
 * a Consumer handed to RxUtils.io, so the report runs when RxUtils.io invokes it rather than
 * inline. The three-argument sceneSwitch builds and reports directly on the caller's thread and
 * adds the Batch strategy.
 */
package com.pelraren.userbehavior.collection.scene

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.RxUtils
import io.reactivex.functions.Consumer

class SceneCollection(val context: Context) : ISceneCollection {
    override fun sceneDownload(action: String?, status: Int?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf<String, Any?>()
            map["action"] = action
            // A null status is stored as a null value under status, not left out.
            map["status"] = status
            DataAllocation.report(  context, ICategory.SituationEnterAndSwitchCategoryEnum.SceneDownload,map)
        })
    }

    override fun sceneInstall(action: String?, status: Int?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf<String, Any?>()
            map["action"] = action
            map["status"] = status
            DataAllocation.report(  context, ICategory.SituationEnterAndSwitchCategoryEnum.SceneInstall,map)
        })
    }

    override fun sceneSwitch(action: String?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf<String, Any?>()
            map["action"] = action
            DataAllocation.report(  context, ICategory.SituationEnterAndSwitchCategoryEnum.SceneSwitch,map)
        })
    }

    /**
     * Reports under the same SceneSwitch category as the one-argument overload and adds the
     * from_scene and to_scene keys.
     */
    override fun sceneSwitch(action: String?, fromScene: String?, toScene: String?) {
        val map = mutableMapOf<String, Any?>()
        map["action"] = action
        map["from_scene"] = fromScene
        map["to_scene"] = toScene
        DataAllocation.report(  context, ICategory.SituationEnterAndSwitchCategoryEnum.SceneSwitch,map,IStrategy.Strategy.Batch)
    }
}
