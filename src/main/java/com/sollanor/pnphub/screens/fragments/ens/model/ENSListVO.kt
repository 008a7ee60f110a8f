package com.sollanor.pnphub.screens.fragments.ens.model

/**
 * One school alert as the alerts list shows it: datetime is the "MMM dd" text, timeStamp the
 * server's seconds it was made from.
 */
class ENSListVO {
    var alertId: Int = 0
    var datetime: String? = null
    var timeStamp: Long = 0
    var title: String? = null
    var message: String? = null
    var isRead: Int = 0
    var email: String? = null
    var schoolname: String? = null
    var emergency: Int = 0
}
