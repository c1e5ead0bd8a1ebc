package de.beltelio.app.beltelio.com.gcm

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The data of a push message ("u" in its payload) that BaseMobileActivity reads on start: the
 * campaign to track and a link to open.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ZenvotoModel {
    var campaignId: String? = null
    var beltelioUrl: String? = null
}
