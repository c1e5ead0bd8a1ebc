package com.beltelio.presentation.features.onboardingV2.navigation

/**
 * Directed graph kept as a list of successors per vertex.
 */
internal class AdjacencyList<T : AdjacencyList.Vertex> {

    private val map = mutableMapOf<T, MutableList<T>>()

    operator fun get(from: T): List<T> = map.getOrDefault(from, emptyList())

    interface Vertex

    /**
     * Duplicate edges are kept, so a vertex may list the same successor twice.
     */
    fun put(from: T, to: T): Boolean {
        return map.getOrPut(from) { mutableListOf() }.add(to)
    }
}
