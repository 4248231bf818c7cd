/*
 * Holds one notification record that Gson fills from JSON, with every field nullable, and
 * isEnabled decides from the status field whether the record may be shown.
 */
package com.syravo.app

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationData(
    @field:SerializedName("id") val id: Int?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("large_image") val large_image: String?,
    @field:SerializedName("small_icon") val small_icon: String?,
    @field:SerializedName("link") val link: String?,
    @field:SerializedName("click_action") val click_action: String?,
    @field:SerializedName("target_package") val target_package: String?,
    @field:SerializedName("daily_limit") val daily_limit: Int?,
    @field:SerializedName("status") val status: String? = "1",
    @field:SerializedName("is_popup") val is_popup: Int? = 0
) {
    fun isEnabled(): Boolean {
        // A missing or null status counts as "1", and the match ignores case, so only "off", "OFF"
        // or "0" disable the record.
        val s = status?.lowercase() ?: "1"
        return s != "off" && s != "0"
    }
}
