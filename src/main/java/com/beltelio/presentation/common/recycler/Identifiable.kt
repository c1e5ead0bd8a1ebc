/*
 * Supplies the key DiffCallback uses to decide whether two list entries are the same item.
 */
package com.beltelio.presentation.common.recycler

interface Identifiable {
    val identifier: Any?
}
