package com.syravo.app

import androidx.annotation.Keep as DataModel
import com.google.gson.annotations.SerializedName as JsonField

@DataModel
data class NotificationData(
    @field:JsonField("id") val id: Int?,
    @field:JsonField("title") val title: String?,
    @field:JsonField("description") val description: String?,
    @field:JsonField("large_image") val large_image: String?,
    @field:JsonField("small_icon") val small_icon: String?,
    @field:JsonField("link") val link: String?,
    @field:JsonField("click_action") val click_action: String?,
    @field:JsonField("target_package") val target_package: String?,
    @field:JsonField("daily_limit") val daily_limit: Int?,
    @field:JsonField("status") val status: String? = "1",
    @field:JsonField("is_popup") val is_popup: Int? = 0
) {
    /**
     * A null status counts as enabled. Only "off" or "0", in any case, disables; every other value
     * enables.
     */
    fun isEnabled(): Boolean {
        val s = status?.lowercase() ?: "1"
        return s != "off" && s != "0"
    }
}
