/*
 * A single callback that receives a Boolean status on each visit.
 */
package com.beltelio.presentation.common

interface ScrollVisitor {
  fun visit(status: Boolean)
}
