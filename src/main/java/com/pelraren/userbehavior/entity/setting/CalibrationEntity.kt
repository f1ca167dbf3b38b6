/*
 * Holds one calibration event record; only session_id is required, while the page, action and
 * popup fields stay null unless set.
 */
package com.pelraren.userbehavior.entity.setting

data class CalibrationEntity(
    var session_id: String,
    var calibration_session_id: String? = null,
    var calibration_type: String? = null,
    var curr_calibration_page: String? = null,
    var action: String? = null,
    var prev_calibration_page: String? = null,
    var popup_window_name: String? = null,
    var popup_window_response: String? = null,
)
