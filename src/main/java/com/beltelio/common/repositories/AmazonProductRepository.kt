/*
 * Declares an empty marker interface that requires no members.
 */
package com.beltelio.common.repositories

interface AmazonProductRepository
