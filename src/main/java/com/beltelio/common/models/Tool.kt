/*
 * Describes a tool by numeric id and name, with an optional voucher.
 */
package com.beltelio.common.models

import java.io.Serializable
import java.net.URL

data class Tool (val id: Long,
                 val name: String,
                 val voucher: Voucher?): Serializable {

    /**
     * Serializable like Tool, since a non-null voucher is serialized together with it.
     */
    data class Voucher (val code: String,
                        val description: String,
                        val url: URL): Serializable
}
