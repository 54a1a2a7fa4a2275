/*
 * Groups the app settings and notification settings into one container, and either part can be
 * replaced.
 */
package com.zaldetia.roulette.spin2024.model

data class AppConfigsModel(
    var configs: ConfigsModel,
    var notifications: NotificationsModel
)
