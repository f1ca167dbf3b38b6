/*
 * Reports an install-reminder pop-up and the user's reaction to it. Each is built as a map of
 * fields from an AppInstallEntity and sent through DataAllocation.report with the Batch strategy.
 */
package com.pelraren.userbehavior.collection.appoperation

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.userbehavior.entity.appop.AppInstallEntity

/**
 *  CHANNEL VERSION 。
 */
class ChannelAppOperationCollection(private val context: Context) : IAppOperationCollection.IChannelAppOperationCollection {

    override fun appInstallReminderPopUp(entity: AppInstallEntity?) {
        // A null entity sends nothing; inside run, the bare names such as condition and
        // reminderType read the entity's own properties.
        entity?.run {
            val map = mutableMapOf(
                "condition" to condition,
                "reminder_type" to reminderType,
                "app_name" to app_name,
                "pkg_name" to pkg_name,
                "ver_name" to ver_name,
                "ver_code" to ver_code,
                "install_from" to installFrom,
                "reminder_session_id" to reminderSessionId

                )

            DataAllocation.report(context, ICategory.AppOperationEnum.AppInstallReminderPopUp, map, IStrategy.Strategy.Batch)
        }
    }

    override fun appInstallReminderUserReaction(entity: AppInstallEntity?) {
        entity?.run {
            // Carries reaction in place of the pop-up's condition, and keeps reminder_session_id
            // and the app fields, so both events report the same session field.
            val map = mutableMapOf(
                    "reminder_type" to reminderType,
                    "reaction" to reaction,
                    "app_name" to app_name,
                    "pkg_name" to pkg_name,
                    "ver_name" to ver_name,
                    "ver_code" to ver_code,
                    "install_from" to installFrom,
                    "reminder_session_id" to reminderSessionId

            )
            DataAllocation.report(context, ICategory.AppOperationEnum.AppInstallReminderUserReaction, map, IStrategy.Strategy.Batch)
        }
    }
}
